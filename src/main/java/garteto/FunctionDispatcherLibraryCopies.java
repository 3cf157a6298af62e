/*
 * Each call casts payload to the type its kind expects, so a kind paired with the wrong payload
 * fails with ClassCastException. Kind 0 returns the start index and length of the first delimiter
 * at or after a start position, or null if there is none. Kind 2 returns Unit after appending.
 * Kinds 5, 6 and the default return a position packed into one long, with the horizontal offset in
 * the high 32 bits and the vertical offset in the low 32 bits.
 */
package garteto;

import kotlin.Pair;

import android.widget.TextView;

import com.ixrilix.cpp.R;
import com.ixrilix.modules.dpc.api.Data;
import com.ixrilix.modules.dpc.api.DrugPriceResponse;
import com.ixrilix.modules.dpc.api.LocatedDrug;
import com.ixrilix.modules.vaccine.models.network.VaccineSortBy;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import kotlin.jvm.internal.Intrinsics;

/**
 * Renamed copies of library internals, kept out of the build (see the README's list). They were
 * kinds of FunctionDispatcher that no app class creates: Kotlin's delimited-ranges search (0),
 * Ktor's parameters appendAll (2) and Compose's bias alignments (5, 6 and the old default). The
 * app uses the real libraries. Bodies are unchanged, under their old kind numbers.
 */
public final class FunctionDispatcherLibraryCopies implements TwoArgFunction {
    public final int kind;
    /**
     * Kind 0 takes the delimiter list, kind 2 the request attributes, and the others a bias
     * object.
     */
    public final Object payload;

    public FunctionDispatcherLibraryCopies(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        switch (kind) {
            case 0: {
                List list = (List) payload;
                CharSequence charSequence = (CharSequence) o;
                // The start index comes in boxed and must be an Integer.
                int iIntValue = ((Integer) o2).intValue();
                Intrinsics.checkNotNullParameter(charSequence, "$this$DelimitedRangesSequence");
                // first delimiter found at or after the start index, as (index, delimiter)
                Pair match = null;
                // With exactly one delimiter, a plain indexOf from the start index replaces the
                // position-by-position scan.
                if (list.size() == 1) {
                    int size = list.size();
                    if (size == 0) {
                        throw new NoSuchElementException("List is empty.");
                    }
                    if (size != 1) {
                        throw new IllegalArgumentException("List has more than one element.");
                    }
                    String str = (String) list.get(0);
                    int index = StringUtils.indexOf(charSequence, str, iIntValue, false, 4);
                    if (index >= 0) {
                        match = new Pair(index, str);
                    }
                } else {
                    // A negative start is treated as 0.
                    int i = iIntValue >= 0 ? iIntValue : 0;
                    IndexProgression progression = new IndexRange(i, charSequence.length(), 1);
                    // A String target uses the String region comparison, and any other
                    // CharSequence uses the general one; both are called with false as their last
                    // argument.
                    boolean z = charSequence instanceof String;
                    int step = progression.step;
                    int last = progression.last;
                    // The scan runs only when the progression is non-empty for its step direction;
                    // otherwise match stays null.
                    if ((step > 0 && i <= last) || (step < 0 && last <= i)) {
                        while (true) {
                            String found = null;
                            Iterator it = list.iterator();
                            // Candidates are tried in list order, so at any one position the
                            // earliest delimiter in the list wins, even over a longer one listed
                            // later.
                            while (it.hasNext()) {
                                String candidate = (String) it.next();
                                boolean matches = z
                                        ? StringUtils2.regionMatches(0, i, candidate.length(), candidate, (String) charSequence, false)
                                        : StringUtils.regionMatches(candidate, 0, charSequence, i, candidate.length(), false);
                                if (matches) {
                                    found = candidate;
                                    break;
                                }
                            }
                            if (found != null) {
                                match = new Pair(i, found);
                                break;
                            }
                            // Reaching the progression's last index without a hit ends the scan,
                            // with match still null.
                            if (i == last) {
                                break;
                            }
                            i += step;
                        }
                    }
                }
                if (match == null) {
                    return null;
                }
                // Only the matched delimiter's length is returned. For example, text "a,b;c" with
                // delimiters "," and ";" and start 2 finds ";" at 3 and returns (3, 1).
                return new Pair(match.getFirst(), ((String) match.getSecond()).length());
            }
            case 2: {
                RequestAttributes requestAttributes = (RequestAttributes) payload;
                String str7 = (String) o;
                List list2 = (List) o2;
                Intrinsics.checkNotNullParameter(str7, "key");
                Intrinsics.checkNotNullParameter(list2, "values");
                // Both arguments are null-checked first, so a null key or value list throws before
                // the builder is touched.
                requestAttributes.builder.appendAll(str7, list2);
                return kotlin.Unit.INSTANCE;
            }
            case 5: {
                HorizontalBias horizontalBias = (HorizontalBias) payload;
                SizeConstraint sizeConstraint = (SizeConstraint) o;
                tl3 layoutDirection = (tl3) o2;
                // The width, in the high half of packedValue, is aligned from 0 in the given
                // direction. For example, packed width 100 gives align(0, 100, direction) in the
                // high 32 bits and 0 in the low half.
                return new fd3((((long) horizontalBias.align(0, (int) (sizeConstraint.packedValue >> 32), layoutDirection)) << 32) | (0 & 4294967295L));
            }
            case 6: {
                VerticalBias verticalBias = (VerticalBias) payload;
                SizeConstraint sizeConstraint2 = (SizeConstraint) o;
                tl3 layoutDirection2 = (tl3) o2;
                // The height, from the low half of packedValue, gives the vertical offset, which
                // goes in the low 32 bits with the high half left at 0.
                return new fd3((((long) 0) << 32) | (4294967295L & verticalBias.computeOffset(0, (int) (sizeConstraint2.packedValue & 4294967295L))));
            }
            default: {
                TwoAxisBias twoAxisBias = (TwoAxisBias) payload;
                SizeConstraint sizeConstraint3 = (SizeConstraint) o;
                tl3 layoutDirection3 = (tl3) o2;
                // The whole packed size goes to the two-axis bias, which aligns both axes at once
                // from a zero origin.
                return new fd3(twoAxisBias.align(0L, sizeConstraint3.packedValue, layoutDirection3));
            }
        }
    }
}
