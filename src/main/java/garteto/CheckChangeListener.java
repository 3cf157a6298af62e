package garteto;

import android.widget.CompoundButton;

import com.ixrilix.modules.medicinechest.views.component.MCReminderField;

/**
 * A reminder switch of MCReminderField: its detail rows show while the switch is on. Kind 1 is the
 * pill reminder switch (the time row), any other kind the refill reminder switch (the refill
 * group).
 */
public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final MCReminderField field;
    public final int kind;

    public CheckChangeListener(MCReminderField field, int kind) {
        this.field = field;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (this.kind == 1) {
            this.field.setVisibleForPillDetails(isChecked);
        } else {
            this.field.setVisibleForRefillDetails(isChecked);
        }
    }
}
