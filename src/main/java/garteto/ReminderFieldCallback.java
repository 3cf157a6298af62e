/*
 * One-argument callback that parses a numeric string into a reminder field. Index 0 sets
 * refillsLeft and refreshes the refill text; every other index sets pillCount and copies the raw
 * text into the refill-amount-left field. It always returns Unit.
 */
package garteto;

import com.ixrilix.modules.medicinechest.views.component.MCReminderField;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ReminderFieldCallback implements Function1<Object, Object> {

    public final int index;

    public final MCReminderField field;

    public ReminderFieldCallback(MCReminderField field, int i) {
        this.index = i;
        this.field = field;
    }

    @Override
    public final Object invoke(Object value) {
        int i = this.index;
        Object unit = kotlin.Unit.INSTANCE;
        MCReminderField reminderField = this.field;
        String it = (String) value;
        switch (i) {
            case 0: {
                int flag = MCReminderField.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(it, "it");
                // parseDouble throws NumberFormatException on empty or non-numeric text; a null
                // value fails the null check just before.
                reminderField.refillsLeft = Double.parseDouble(it);
                reminderField.updateRefillText();
                return unit;
            }
            default: {
                int flag = MCReminderField.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(it, "it");
                reminderField.pillCount = Double.parseDouble(it);
                // The text is shown as typed, not re-formatted from the parsed number, so "30"
                // stays "30" rather than "30.0".
                reminderField.getMBinding().mcfiRefillAmountLeft.setValueText(it);
                return unit;
            }
        }
    }
}
