/*
 * Runs one of several single-argument callbacks, chosen by kind. Depending on the kind, it sets up
 * JSON builders, re-cases strings, maps a price row to a key, tests a screen name against a fixed
 * list, or passes a value to every registered listener while holding a lock. The constructor only
 * stores kind, and invoke switches on it on every call. Each case casts the argument to the type
 * it expects, so a non-null argument of another type throws ClassCastException. A kind with no
 * case throws IllegalStateException.
 */
package garteto;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import com.ixrilix.modules.dpc.api.DrugPriceResponse;
import com.ixrilix.modules.dpc.api.DrugPriceRow;

import java.util.Collection;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.json.JsonBuilder;

/*
 * Kinds 2 to 6, 8 to 14, 16 and 17 of CallbackDispatcher2, moved out of it unchanged. No code in
 * the tree creates them (only kind 7, through the adapter constructor), so this file stays out of
 * the build (README's list).
 */

public final class CallbackDispatcher2Uncreated implements Function1 {

    /**
     * Set once in the constructor and read by nothing but the switch in invoke, so a given
     * instance always takes the same branch.
     */
    public final int kind;

    public CallbackDispatcher2Uncreated(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        // Shared by two cases: case 14 uses it as a match flag and case 17 uses it as the loop
        // counter.
        int index;
        switch (this.kind) {
            // Kinds 2 and 3 configure the builder identically. Unknown keys in the input are
            // skipped instead of failing decoding, and properties that equal their defaults are
            // still written when encoding.
            case 2:
                JsonBuilder jsonBuilder = (JsonBuilder) obj;
                Intrinsics.checkNotNullParameter(jsonBuilder, "$this$Json");
                jsonBuilder.setIgnoreUnknownKeys(true);
                jsonBuilder.setEncodeDefaults(true);
                return Unit.INSTANCE;
            case 3:
                JsonBuilder jsonBuilder2 = (JsonBuilder) obj;
                Intrinsics.checkNotNullParameter(jsonBuilder2, "$this$Json");
                jsonBuilder2.setIgnoreUnknownKeys(true);
                jsonBuilder2.setEncodeDefaults(true);
                return Unit.INSTANCE;
            // Lower-cases the whole string in the default locale, then raises only the first
            // character, and only if it is a lower-case letter. For example, "hELLO wORLD" becomes
            // "Hello world", "1abc" stays "1abc" and an empty string comes back empty.
            case 4:
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(str, "it");
                Locale locale = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
                String lowerCase = str.toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                Locale locale2 = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(locale2, "getDefault(...)");
                if (lowerCase.length() > 0) {
                    char charAt = lowerCase.charAt(0);
                    if (Character.isLowerCase(charAt)) {
                        StringBuilder sb = new StringBuilder();
                        // Title case is used where it differs from upper case, as for the digraph
                        // 'ǆ', which gives 'ǅ' rather than 'Ǆ'. Otherwise the one-character prefix
                        // is upper-cased with the locale, which can produce more than one
                        // character.
                        char titleCase = Character.toTitleCase(charAt);
                        if (titleCase != Character.toUpperCase(charAt)) {
                            sb.append(titleCase);
                        } else {
                            String substring = lowerCase.substring(0, 1);
                            Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
                            String upperCase = substring.toUpperCase(locale2);
                            Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
                            sb.append(upperCase);
                        }
                        String substring2 = lowerCase.substring(1);
                        Intrinsics.checkNotNullExpressionValue(substring2, "substring(...)");
                        sb.append(substring2);
                        lowerCase = sb.toString();
                    }
                }
                return lowerCase;
            case 5:
                DrugPriceRow drugPriceRow = (DrugPriceRow) obj;
                // Picks between two keys according to ConfigManager.isPreferredRow. Kind 6 makes
                // the same choice with a _more_location suffix on both keys.
                return ConfigManager.isPreferredRow(drugPriceRow) ? "is_preferred_pharmacy" : "is_retail_pharmacy";
            case 6:
                DrugPriceRow drugPriceRow2 = (DrugPriceRow) obj;
                return ConfigManager.isPreferredRow(drugPriceRow2) ? "is_preferred_pharmacy_more_location" : "is_retail_pharmacy_more_location";
            case 8:
                // Kinds 8, 9 and 10 do nothing but throw when the event is null, since casting
                // null succeeds and the Kotlin null check then fails.
                Intrinsics.checkNotNullParameter((BlockedEvent) obj, "it");
                return Unit.INSTANCE;
            case 9:
                Intrinsics.checkNotNullParameter((BlockedEvent) obj, "it");
                return Unit.INSTANCE;
            case 10:
                Intrinsics.checkNotNullParameter((BlockedEvent) obj, "it");
                return Unit.INSTANCE;
            case 11:
                // Kinds 11 and 12 hand the builder to the response and row types' own
                // configureJson and return whatever that returns.
                return DrugPriceResponse.configureJson((JsonBuilder) obj);
            case 12:
                return DrugPriceRow.configureJson((JsonBuilder) obj);
            case 13:
                String str2 = (String) obj;
                Intrinsics.checkNotNullParameter(str2, "word");
                // Unlike kind 4, this uses Locale.ROOT, so the result does not depend on the
                // device locale. It raises the first char whenever it is any letter, with no
                // title-case step. For example, "wORD" gives "Word" and "9LIVES" gives "9lives".
                String lowerCase2 = str2.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerCase2, "toLowerCase(...)");
                if (lowerCase2.length() <= 0) {
                    return lowerCase2;
                }
                StringBuilder sb2 = new StringBuilder();
                char charAt2 = lowerCase2.charAt(0);
                return sb2.append((Object) String.valueOf(Character.isLetter(charAt2) ? Character.toUpperCase(charAt2) : charAt2)) + lowerCase2.substring(1);
            case 14:
                String str3 = (String) obj;
                // A null name throws NullPointerException, because a switch on a String calls
                // hashCode. Matching is exact and case-sensitive: true only for the fifteen names
                // listed, false for any other.
                switch (str3) {
                    case "MCAddDrugActivity":
                    case "MCAddDrugFieldManager":
                    case "MCCalendarDrugInfo":
                    case "MCDrugFilterActivity":
                    case "MCDrugManageActivity":
                    case "MCEditFieldActivity":
                    case "MCGraphActivity":
                    case "MCReminderField":
                    case "MCTakenLateActivity":
                    case "MedicineChestActivity":
                    case "MedicineChestNotificationReceiver":
                    case "CalendarMCFragment":
                    case "UICalendar":
                    case "ActiveMCFragment":
                    case "InactiveMCFragment":
                        index = 1;
                        break;
                    default:
                        index = 0;
                        break;
                }
                return index != 0;
            case 16:
                // Only rejects a null string; any other value returns Unit.
                Intrinsics.checkNotNullParameter((String) obj, "it");
                return Unit.INSTANCE;
            case 17:
                // Holding Listeners.LOCK for the whole loop keeps any other code that synchronizes
                // on it from entering meanwhile. The size is read once, so entries appended during
                // the loop are not called this round. Each listener gets the same argument in list
                // order, and their return values are discarded.
                synchronized (Listeners.LOCK) {
                    Object listeners = Listeners.listeners;
                    int size = ((Collection) listeners).size();
                    for (index = 0; index < size; index++) {
                        ((Function1) ((List) listeners).get(index)).invoke(obj);
                    }
                }
                return Unit.INSTANCE;
            default:
                // Kinds 0, 1, 7, 15 and any number outside the cases above end here.
                throw new IllegalStateException("CallbackDispatcher2Uncreated kind " + this.kind + " is not created");
        }
    }
}
