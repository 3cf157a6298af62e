/*
 * Holds the state of a multi-step add-drug form and turns it into a new request object for
 * submission. The constructor stores the activity and scroll view and creates an empty request
 * whose drug fields buildRequest later copies. It also creates a lazily resolved user store and
 * two field watchers. buildRequest copies the drug identity from that request, adds the device
 * time zone and the stored user's master person id, then derives the frequency, schedule and cycle
 * fields from mFrequency, which must be assigned first. Reminder and refill fields on the built
 * request are always switched off and zeroed.
 */
package garteto;

import kotlin.jvm.internal.Intrinsics;
import org.koin.core.Koin;

import androidx.core.widget.NestedScrollView;

import com.ixrilix.common.component.theme.ThemeButton;
import com.ixrilix.cpp.R;
import com.ixrilix.modules.medicinechest.model.UnitsTime;
import com.ixrilix.modules.medicinechest.model.request.MCAddDrugRequest;
import com.ixrilix.modules.medicinechest.views.activities.MCAddDrugActivity;
import com.ixrilix.modules.medicinechest.views.component.MCFrequencyField;

import java.util.Date;
import java.util.TimeZone;
import java.util.regex.Pattern;
import kotlin.Lazy;

public final class AddDrugRequestBuilder implements KoinComponent {

    public final MCAddDrugActivity activity;

    public final NestedScrollView nestedScrollView;

    /**
     * Typed as Object but holds the kotlin Lazy made in the constructor; buildRequest casts it to
     * Lazy and its value to UserAccountStore.
     */
    public final Object userLazy;

    /**
     * buildRequest returns a separate request object, not this one, and copies only the drug name,
     * indicator, gcn, user drug id and name, form and strength from it.
     */
    public final MCAddDrugRequest request;

    public int step;

    /**
     * Read by buildRequest for the frequency text, per-day count, selected days, cycle interval
     * and unit, and the time/unit list.
     */
    public MCFrequencyField mFrequency;

    public ThemeButton mButton;

    /** Submits the drug once the last step validates (ClickHandler2 case 26). */
    public android.view.View.OnClickListener buttonOnClickListener;

    /**
     * Both watchers are the same class, told apart by the index passed with this builder: 0 here
     * and 1 for reminderWatcher.
     */
    public final FieldWatcher frequencyWatcher;

    public final FieldWatcher reminderWatcher;

    /** The help dialog the add-drug screen sets; invoked with no arguments. */
    public kotlin.jvm.functions.Function0<kotlin.Unit> helper;

    /**
     * Only the scroll view is null-checked; the activity is stored as given.
     */
    public AddDrugRequestBuilder(MCAddDrugActivity activity, NestedScrollView mNestedScrollView) {
        Intrinsics.checkNotNullParameter(mNestedScrollView, "mNestedScrollView");
        this.activity = activity;
        this.nestedScrollView = mNestedScrollView;
        this.request = new MCAddDrugRequest();
        // SYNCHRONIZED mode resolves the user store once, on the first getValue call, even if
        // several threads ask at the same moment.
        this.userLazy = LazyFactory.create(LazyMode.SYNCHRONIZED, new Environment2(this, 22));
        this.frequencyWatcher = new FieldWatcher(this, 0);
        this.reminderWatcher = new FieldWatcher(this, 1);
    }

    /**
     * Builds a fresh request on each call, so calling it twice gives two independent objects with
     * identical content if the form is unchanged.
     */
    public final MCAddDrugRequest buildRequest() {
        String frequencyValue;
        MCAddDrugRequest mCAddDrugRequest = new MCAddDrugRequest();
        MCAddDrugRequest source = this.request;
        mCAddDrugRequest.setDrugName(source.getDrugName());
        mCAddDrugRequest.setDrugIndicator(source.getDrugIndicator());
        mCAddDrugRequest.setGcn(source.getGcn());
        mCAddDrugRequest.setUserDrugId(source.getUserDrugId());
        mCAddDrugRequest.setUserDrugName(source.getUserDrugName());
        mCAddDrugRequest.setForm(source.getForm());
        mCAddDrugRequest.setStrength(source.getStrength());
        // The zone is read at build time, so a request built after the device zone changes carries
        // the new ID.
        String timeZoneId = TimeZone.getDefault().getID();
        Intrinsics.checkNotNullExpressionValue(timeZoneId, "getID(...)");
        mCAddDrugRequest.setTimeZone(timeZoneId);
        // The first call here resolves userLazy; the stored user is turned into the master person
        // id by DrugPriceUtils.
        mCAddDrugRequest.setMasterPersonId(DrugPriceUtils.toMasterPersonId(((UserAccountStore) ((Lazy) this.userLazy).getValue()).getStoredUser()));
        MCFrequencyField mCFrequencyField = this.mFrequency;
        // mFrequency is assigned after construction. Building before it is set throws instead
        // of sending a request without a frequency.
        if (mCFrequencyField == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mFrequency");
            throw null;
        }
        String valueText = mCFrequencyField.getMBinding().quantityField.getValueText();
        // The visible quantity text is compared with each known label resource in turn; a match is
        // replaced by the matching _server string, so the first label that matches wins.
        if (ResourceUtils.matchesString(mCFrequencyField, R.string.as_needed_item, valueText)) {
            // As-needed starts both schedules with a zero entry. Any listed times and units are
            // appended after it, separated by a comma, as the block below shows.
            mCAddDrugRequest.setTimeSchdule("0000");
            mCAddDrugRequest.setUnitsSchdeule("0");
            frequencyValue = mCFrequencyField.getContext().getResources().getString(R.string.as_needed_item_server);
            Intrinsics.checkNotNull(frequencyValue);
        } else {
            if (ResourceUtils.matchesString(mCFrequencyField, R.string.every_day_item, valueText)) {
                frequencyValue = mCFrequencyField.getContext().getResources().getString(R.string.every_day_item_server);
                Intrinsics.checkNotNull(frequencyValue);
            } else if (ResourceUtils.matchesString(mCFrequencyField, R.string.specific_days_item, valueText)) {
                frequencyValue = mCFrequencyField.getContext().getResources().getString(R.string.specific_days_item_server);
                Intrinsics.checkNotNull(frequencyValue);
            } else if (ResourceUtils.matchesString(mCFrequencyField, R.string.cycle_item, valueText)) {
                frequencyValue = mCFrequencyField.getContext().getResources().getString(R.string.cycle_item_server);
                Intrinsics.checkNotNull(frequencyValue);
            } else if (ResourceUtils.matchesString(mCFrequencyField, R.string.birth_control_item, valueText)) {
                // For birth control the dosage field holds a start date in MM/dd/yyyy form, which
                // is re-formatted as "yyyy-MM-dd HH:mm:ss:SSS" and sent as the create date.
                Date parseDateWithPattern = CommonUtils.parseDateWithPattern(mCFrequencyField.getMBinding().dosageField.getValueText(), "MM/dd/yyyy");
                Object settings = CommonUtils.settingsLazy;
                String formatDate = CommonUtils.formatDate("yyyy-MM-dd HH:mm:ss:SSS", parseDateWithPattern);
                // A date that cannot be formatted is sent as an empty string rather than null.
                if (formatDate == null) {
                    formatDate = "";
                }
                mCAddDrugRequest.setCreateDate(formatDate);
                frequencyValue = mCFrequencyField.getContext().getResources().getString(R.string.birth_control_item_server);
                Intrinsics.checkNotNull(frequencyValue);
            } else {
                // Text that matches none of the known labels is sent exactly as typed.
                frequencyValue = mCFrequencyField.getMBinding().quantityField.getValueText();
            }
        }
        mCAddDrugRequest.setFrequency(frequencyValue);
        mCAddDrugRequest.setDayUsage(mCFrequencyField.perDayCount);
        mCAddDrugRequest.setSpecificDays(mCFrequencyField.getMBinding().specificDayField.getSelectedDays());
        mCAddDrugRequest.setCycleDays(mCFrequencyField.everyInterval);
        String intervalUnit = mCFrequencyField.intervalUnit;
        // Strips every character that is not an ASCII letter, so a unit such as "2 weeks" becomes
        // "weeks".
        Pattern compile = Pattern.compile("[^A-Za-z]");
        Intrinsics.checkNotNullExpressionValue(compile, "compile(...)");
        Intrinsics.checkNotNullParameter(intervalUnit, "input");
        String replaceAll = compile.matcher(intervalUnit).replaceAll("");
        Intrinsics.checkNotNullExpressionValue(replaceAll, "replaceAll(...)");
        mCAddDrugRequest.setCycleType(replaceAll);
        // Times and units are sent as comma-separated lists
        if (!mCFrequencyField.unitTimeList.isEmpty()) {
            StringBuilder timeBuilder = new StringBuilder();
            timeBuilder.append(mCAddDrugRequest.getTimeSchdule());
            // The first entry is appended to whatever the schedule already holds, with a comma in
            // front of it only when the schedule already holds an entry.
            if (mCAddDrugRequest.getTimeSchdule() != null && !mCAddDrugRequest.getTimeSchdule().isEmpty()) {
                timeBuilder.append(",");
            }
            timeBuilder.append(mCFrequencyField.unitTimeList.get(0).getTime());
            mCAddDrugRequest.setTimeSchdule(timeBuilder.toString());
            StringBuilder unitsBuilder = new StringBuilder();
            unitsBuilder.append(mCAddDrugRequest.getUnitsSchdeule());
            if (mCAddDrugRequest.getUnitsSchdeule() != null && !mCAddDrugRequest.getUnitsSchdeule().isEmpty()) {
                unitsBuilder.append(",");
            }
            unitsBuilder.append(mCFrequencyField.unitTimeList.get(0).getUnits());
            mCAddDrugRequest.setUnitsSchdeule(unitsBuilder.toString());
            if (mCFrequencyField.unitTimeList.size() != 1) {
                int size = mCFrequencyField.unitTimeList.size();
                // Example for as-needed with times "0800", "2000" and units "1", "2": the first
                // entry gives "0000,0800" and "0,1", and this loop adds the second to reach
                // "0000,0800,2000" and "0,1,2". Each later entry always gets a leading comma,
                // since the schedule already holds one.
                for (int i = 1; i < size; i++) {
                    StringBuilder nextTimeBuilder = new StringBuilder();
                    nextTimeBuilder.append(mCAddDrugRequest.getTimeSchdule());
                    nextTimeBuilder.append(",");
                    nextTimeBuilder.append(mCFrequencyField.unitTimeList.get(i).getTime());
                    mCAddDrugRequest.setTimeSchdule(nextTimeBuilder.toString());
                    StringBuilder nextUnitsBuilder = new StringBuilder();
                    nextUnitsBuilder.append(mCAddDrugRequest.getUnitsSchdeule());
                    nextUnitsBuilder.append(",");
                    nextUnitsBuilder.append(mCFrequencyField.unitTimeList.get(i).getUnits());
                    mCAddDrugRequest.setUnitsSchdeule(nextUnitsBuilder.toString());
                }
            }
        }
        // Reminder and refill fields are fixed here regardless of what the form holds.
        mCAddDrugRequest.setPillReminderTime("");
        mCAddDrugRequest.setRefillLeft(0.0d);
        mCAddDrugRequest.setRefillReminderCount(0.0d);
        mCAddDrugRequest.setPillReminderActive(0);
        mCAddDrugRequest.setRefillReminderActive(0);
        return mCAddDrugRequest;
    }

    /**
     * Returns the shared container from KoinHolder, the same one for every instance.
     */
    @Override
    public final Koin getKoin() {
        return KoinHolder.get();
    }
}
