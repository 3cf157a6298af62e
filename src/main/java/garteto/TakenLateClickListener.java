/*
 * Handles every click on the taken-late screen, choosing the action from the code given at
 * construction: two codes mark a fixed option, one opens a time picker, one saves the drug status,
 * and any other cancels and closes the activity. Option clicks update the icons and selectedIndex
 * on the activity, and the save click reads that index to decide which time is stored.
 */
package garteto;

import android.view.View;

import com.ixrilix.modules.medicinechest.model.MCDrugInfoData;
import com.ixrilix.modules.medicinechest.views.activities.MCTakenLateActivity;

public final class TakenLateClickListener implements View.OnClickListener {

    public final int action;

    public final MCTakenLateActivity activity;

    public TakenLateClickListener(MCTakenLateActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        final int i = this.action;
        final MCTakenLateActivity this_with = this.activity;
        switch (i) {
            // Code 0 leaves only optionThree's icon at 0 and the other two at 8, then records
            // selectedIndex 0.
            case 0:
                ((TakenLateBinding) this_with.getRootBinding()).optionOne.setIconVisibility(8);
                ((TakenLateBinding) this_with.getRootBinding()).optionTwo.setIconVisibility(8);
                ((TakenLateBinding) this_with.getRootBinding()).optionThree.setIconVisibility(0);
                ((TakenLateBinding) this_with.getRootBinding()).setOptionSelected(Boolean.TRUE);
                this_with.selectedIndex = 0;
                return;
            // Code 1 leaves only optionOne's icon at 0 and stores selectedIndex 2, which the save
            // click turns into an empty time string.
            case 1:
                ((TakenLateBinding) this_with.getRootBinding()).optionOne.setIconVisibility(0);
                ((TakenLateBinding) this_with.getRootBinding()).optionTwo.setIconVisibility(8);
                ((TakenLateBinding) this_with.getRootBinding()).optionThree.setIconVisibility(8);
                ((TakenLateBinding) this_with.getRootBinding()).setOptionSelected(Boolean.TRUE);
                this_with.selectedIndex = 2;
                return;
            case 2:
                // Code 2 only opens the picker; its callback is built with the activity and
                // handles the chosen time.
                new TimePickerFragment("Taken time", new ActionFunction3(13, this_with)).show(this_with.getSupportFragmentManager(), "wheelPickerBSFragment");
                return;
            case 3:
                final Object vM = this_with.viewModel$delegate;
                final MCDrugInfoData mCDrugInfoData = this_with.drugInfo;
                // Without drug info the save click does nothing, not even tracking.
                if (mCDrugInfoData != null) {
                    // The taken time depends on the selected option: now, the picked time or none
                    int selection = this_with.selectedIndex;
                    // Any index outside 0 to 2 skips updateDrugStatus but still reaches the
                    // tracking call below.
                    if (selection == 0) {
                        ((MedicineChestViewModel) ((kotlin.Lazy) vM).getValue()).updateDrugStatus(false, mCDrugInfoData, CommonUtils.getCurrentTimeHHmm(), mCDrugInfoData.getUnitsSchdeule(), false);
                    } else if (selection == 1) {
                        MedicineChestViewModel viewModel = (MedicineChestViewModel) ((kotlin.Lazy) vM).getValue();
                        final Object obj = CommonUtils.settingsLazy;
                        viewModel.updateDrugStatus(false, mCDrugInfoData, CommonUtils.toMilitaryTime(((TakenLateBinding) this_with.getRootBinding()).optionTwo.getValueText()), mCDrugInfoData.getUnitsSchdeule(), false);
                    } else if (selection == 2) {
                        ((MedicineChestViewModel) ((kotlin.Lazy) vM).getValue()).updateDrugStatus(false, mCDrugInfoData, "", mCDrugInfoData.getUnitsSchdeule(), false);
                    }
                    // The save event is tracked after the status update is requested, and the
                    // activity is not finished here.
                    BaseActivity.trackEvent(this_with, "save_taken_late", null, null, 6);
                    return;
                }
                return;
            default:
                // Any code above 3 tracks a cancel event and finishes the activity without saving.
                BaseActivity.trackEvent(this_with, "cancel_taken_late", null, null, 6);
                this_with.finish();
                return;
        }
    }
}
