/*
 * Callback that applies an edited dose time and unit to one entry of a frequency field's time
 * list. It turns the picked hour, minute and period into 24-hour text and rejects a time that
 * another entry already holds. Otherwise it replaces the entry, re-sorts the list, and rebuilds
 * every time row from the sorted order. Last, it updates the edited item's labels and marks the
 * field as changed.
 */
package garteto;

import com.ixrilix.modules.medicinechest.model.UnitsTime;
import com.ixrilix.modules.medicinechest.views.component.MCFieldItem;
import com.ixrilix.modules.medicinechest.views.component.MCFrequencyField;

import java.util.ArrayList;
import java.util.Iterator;

public final class FrequencyTimeUpdater implements BodyWriter {
    public final MCFrequencyField frequencyField;
    public final int itemIndex;
    public final MCFieldItem fieldItem;

    public FrequencyTimeUpdater(MCFrequencyField mCFrequencyField, int num, MCFieldItem mCFieldItem) {
        this.frequencyField = mCFrequencyField;
        this.itemIndex = num;
        this.fieldItem = mCFieldItem;
    }

    @Override
    public final Object invoke(Object unit, Object _hour, Object _min, Object ampm) {
        String unitText = (String) unit;
        String hour = (String) _hour;
        String minute = (String) _min;
        String period = (String) ampm;
        int stability = MCFrequencyField.STABILITY;
        RuntimeChecks.checkNotNullParameter("unit", unitText);
        RuntimeChecks.checkNotNullParameter("_hour", hour);
        RuntimeChecks.checkNotNullParameter("_min", minute);
        Object utils = CommonUtils.INSTANCE;
        // For example, "8:30 PM" becomes the 24-hour form produced by CommonUtils, and that form
        // is compared against each stored time.
        String militaryTime = CommonUtils.toMilitaryTime(hour + ":" + minute + " " + period);
        MCFrequencyField field = this.frequencyField;
        ArrayList arrayList = field.unitTimeList;
        int index = this.itemIndex;
        // the chosen time may only repeat the entry being edited
        boolean alreadySelected = false;
        Iterator iterator = arrayList.iterator();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            if (RuntimeChecks.areEqual(((UnitsTime) item).getTime(), militaryTime)) {
                alreadySelected = true;
                break;
            }
        }
        // A match is allowed only when the entry at itemIndex already holds this time. For
        // example, re-picking 08:00 for the 08:00 entry passes, but picking it for the 09:00 entry
        // shows the toast.
        if (alreadySelected && !RuntimeChecks.areEqual(field.unitTimeList.get(index).getTime(), militaryTime)) {
            CommonUtils.showToast(0, "Time already selected, please select a different time");
            // The list and the views are left untouched when the time is rejected.
            return kotlin.Unit.INSTANCE;
        }
        UnitsTime unitsTime = new UnitsTime(null, null);
        unitsTime.setTime(militaryTime);
        unitsTime.setUnits(unitText);
        // The new entry is appended rather than put at index, so the sort below decides its final
        // place.
        field.unitTimeList.remove(index);
        field.unitTimeList.add(unitsTime);
        // Old rows are cleared first, so each entry is drawn once, at its sorted position.
        field.getMBinding().timesContainer.removeAllViews();
        WidgetOrderComparator comparator = new WidgetOrderComparator(25);
        ListSorter.sortWith(field.unitTimeList, comparator);
        Iterator itemIterator = field.unitTimeList.iterator();
        int position = 0;
        while (itemIterator.hasNext()) {
            Object next = itemIterator.next();
            int nextPosition = position + 1;
            // This guards against the int counter wrapping negative on overflow.
            if (position < 0) {
                ResponseStatusHelper.throwIndexOverflow();
                throw null;
            }
            field.addUnitTimeItem((UnitsTime) next, position);
            position = nextPosition;
        }
        String valueText = "Take - ".concat(unitText);
        MCFieldItem item = this.fieldItem;
        item.setValueText(valueText);
        item.setLabelText(hour + ':' + minute + ' ' + period);
        // Observers are told through the live data when one is attached, and the changed flag is
        // set either way.
        if (field.changeLiveData != null) {
            field.changeLiveData.setValue(Boolean.TRUE);
        }
        field.changed = true;
        return kotlin.Unit.INSTANCE;
    }
}
