/*
 * Holds the save button and the frequency and reminder fields that a concrete binding finds and
 * hands in, so screen code reaches them through typed final fields instead of looking them up.
 */
package garteto;

import android.view.View;

import com.ixrilix.common.component.theme.ThemeButton;
import com.ixrilix.modules.medicinechest.views.component.MCFrequencyField;
import com.ixrilix.modules.medicinechest.views.component.MCReminderField;

/**
 * Binding base of R.layout.activity_mc_edit_field (MedicineReminderBinding fills it): the save
 * button and the frequency and reminder fields.
 */
public abstract class MCEditFieldBinding extends ViewDataBinding {
    public final ThemeButton tvSave;
    public final MCFrequencyField frequencyField;
    public final MCReminderField reminderField;

    /**
     * Each view is stored as given, so a subclass must find it before calling this.
     */
    protected MCEditFieldBinding(Object bindingComponent, View root, ThemeButton tvSave, MCFrequencyField frequencyField, MCReminderField reminderField) {
        super(0, root, bindingComponent);
        this.tvSave = tvSave;
        this.frequencyField = frequencyField;
        this.reminderField = reminderField;
    }
}
