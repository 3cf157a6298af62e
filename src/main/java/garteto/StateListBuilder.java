/*
 * Maps view state sets to ac1 values, with a default. Entries live in two parallel arrays in
 * insertion order. addState appends to both arrays, and inflate adds one entry for each item child
 * of the current XML element. resolve returns the value of the first entry whose state spec
 * matches, then falls back to an entry matching the wildcard, then to the default.
 */
package garteto;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.StateSet;

import com.ixrilix.cpp.R;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public final class StateListBuilder {
    public ac1 defaultValue;
    public int stateCount;
    public int[][] stateSpecs = new int[10][];
    public ac1[] values = new ac1[10];

    public final void addState(int[] iArr, ac1 value) {
        int i = this.stateCount;
        // The first entry added, or any entry with an empty state spec, becomes the default; a
        // later empty spec overwrites it.
        if (i == 0 || iArr.length == 0) {
            this.defaultValue = value;
        }
        int[][] iArr2 = this.stateSpecs;
        // Both arrays start with 10 slots and grow by 10 when full, copying the existing entries.
        // For example, the 11th add, at count 10, makes both arrays 20 long.
        if (i >= iArr2.length) {
            int i2 = i + 10;
            int[][] iArr3 = new int[i2][];
            System.arraycopy(iArr2, 0, iArr3, 0, i);
            this.stateSpecs = iArr3;
            ac1[] valueArr = new ac1[i2];
            System.arraycopy(this.values, 0, valueArr, 0, i);
            this.values = valueArr;
        }
        int[][] iArr4 = this.stateSpecs;
        int i3 = this.stateCount;
        iArr4[i3] = iArr;
        this.values[i3] = value;
        this.stateCount = i3 + 1;
    }

    public final void inflate(Context context, XmlResourceParser xmlResourceParser, AttributeSet attributeSet, Resources.Theme theme) throws IOException, XmlPullParserException {
        TypedArray typedArray;
        // Only direct children count: items are read at one level below the starting element. The
        // loop ends at end of document (1) or at an end tag (3) at the start depth or shallower.
        int depth = xmlResourceParser.getDepth() + 1;
        while (true) {
            int next = xmlResourceParser.next();
            if (next != 1) {
                int depth2 = xmlResourceParser.getDepth();
                if (depth2 >= depth || next != 3) {
                    if (next == 2 && depth2 <= depth && xmlResourceParser.getName().equals("item")) {
                        Resources resources = context.getResources();
                        int[] iArr = hg5.J;
                        if (theme == null) {
                            typedArray = resources.obtainAttributes(attributeSet, iArr);
                        } else {
                            typedArray = theme.obtainStyledAttributes(attributeSet, iArr, 0, 0);
                        }
                        // Attribute index 5 gives the value, with s(0.0f) as fallback; it is read
                        // through the theme when one is given, otherwise through plain resources.
                        ac1 value = n46.d(typedArray, 5, new s(0.0f));
                        typedArray.recycle();
                        int attributeCount = attributeSet.getAttributeCount();
                        int[] iArr2 = new int[attributeCount];
                        int i = 0;
                        for (int i2 = 0; i2 < attributeCount; i2++) {
                            int attributeNameResource = attributeSet.getAttributeNameResource(i2);
                            // Every attribute except cornerSize becomes a state. It stays positive
                            // when its boolean value is true and is negated when false, so
                            // state_pressed="false" is stored as minus the pressed attribute id.
                            if (attributeNameResource != R.attr.cornerSize) {
                                int i3 = i + 1;
                                if (!attributeSet.getAttributeBooleanValue(i2, false)) {
                                    attributeNameResource = -attributeNameResource;
                                }
                                iArr2[i] = attributeNameResource;
                                i = i3;
                            }
                        }
                        // trimStateSet cuts the array to the i states actually written, dropping
                        // the slot that cornerSize would have used.
                        addState(StateSet.trimStateSet(iArr2, i), value);
                    }
                } else {
                    return;
                }
            } else {
                return;
            }
        }
    }

    public static StateListBuilder withDefault(ac1 value) {
        StateListBuilder stateListBuilder = new StateListBuilder();
        stateListBuilder.addState(StateSet.WILD_CARD, value);
        return stateListBuilder;
    }

    /**
     * The first pass returns the first entry whose spec matches the given states, so the order in
     * which entries were added decides ties.
     */
    public final ac1 resolve(int[] iArr) {
        int[][] iArr3 = this.stateSpecs;
        int i = -1;
        int i2 = 0;
        while (true) {
            if (i2 >= this.stateCount) {
                i2 = -1;
                break;
            } else if (StateSet.stateSetMatches(iArr3[i2], iArr)) {
                break;
            } else {
                i2++;
            }
        }
        if (i2 < 0) {
            int[] iArr4 = StateSet.WILD_CARD;
            int[][] iArr5 = this.stateSpecs;
            int i3 = 0;
            while (true) {
                if (i3 >= this.stateCount) {
                    break;
                } else if (StateSet.stateSetMatches(iArr5[i3], iArr4)) {
                    i = i3;
                    break;
                } else {
                    i3++;
                }
            }
            i2 = i;
        }
        if (i2 < 0) {
            return this.defaultValue;
        }
        return this.values[i2];
    }
}
