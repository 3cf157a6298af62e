package garteto;

import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.ixrilix.modules.medicinechest.views.component.MCFieldItem;
import com.ixrilix.modules.medicinechest.views.component.MCSpecificDayField;

/**
 * Holds the medicine chest card views. It passes 0 local fields to the base, so nothing is
 * observed.
 */
public abstract class MedicineChestBinding extends BaseViewHolder2 {
   public final CardView cardView;
   public final LinearLayout layout;
   /** The dose rows' layout, as FrequencyTimeUpdater names it. */
   public final LinearLayout timesContainer;
   public final MCFieldItem dosageField;
   public final MCFieldItem frequencyField;
   public final MCFieldItem quantityField;
   public final MCFieldItem refillField;
   public final MCFieldItem noteField;
   public final MCSpecificDayField specificDayField;
   /** The rows as FrequencyFieldListener and FrequencyClickListener name them: how often, cycle, birth date, per-day count, the time card and the dose rows. */
   public final MCFieldItem howOftenItem, frequencyInput, cycleLayout, birthControlLayout, perDayItem, timesADayInput;
   public final View reminderTimesLayout, reminderTimesList;
   /** The frequency field's dosage and duration rows; null in the layouts that have none. */
   public View dosageLayout;
   public View durationLayout;
   /** The units title, separator and field the add-drug steps reveal; null in the layouts that have none. */
   public View unitsTitle;
   public View unitsSeparator;
   public View unitsField;

   /**
    * The argument order differs from the field order. The specific-day field comes before dosage,
    * so callers must follow this signature.
    */
   public MedicineChestBinding(BindingComponent bindingComponent, View root, CardView cardView, LinearLayout layout, MCSpecificDayField specificDayField, MCFieldItem dosageField, MCFieldItem frequencyField, MCFieldItem quantityField, MCFieldItem refillField, MCFieldItem noteField) {
      super(0, root, bindingComponent);
      this.cardView = cardView;
      this.layout = layout;
      this.timesContainer = layout;
      this.specificDayField = specificDayField;
      this.dosageField = dosageField;
      this.frequencyField = frequencyField;
      this.quantityField = quantityField;
      this.refillField = refillField;
      this.noteField = noteField;
      this.howOftenItem = this.frequencyInput = quantityField;
      this.cycleLayout = frequencyField;
      this.birthControlLayout = dosageField;
      this.perDayItem = this.timesADayInput = refillField;
      this.reminderTimesLayout = cardView;
      this.reminderTimesList = layout;
   }
}
