package garteto;

import android.content.Intent;
import android.view.View;

import com.ixrilix.modules.medicinechest.views.activities.MCAddDrugActivity;

/*
 * The add-drug choices of MultiTypeHolder (its target an AddDrugOptionsSheet), moved out of it
 * unchanged. No code in the tree creates a MultiTypeHolder for them, so this file stays out of the
 * build (README's list); they move back unchanged once something creates them.
 */
public class MultiTypeHolderUncreated implements PrescriptionChoiceListener, DrugSearchListener, ViewActionListener {
    public final int kind;
    public Object target;

    public MultiTypeHolderUncreated(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public void onChooseFromPrescriptions(View view) {
        BaseDialog dialog = (AddDrugOptionsSheet) this.target;
        AnalyticsLogger.trackEvent(dialog, "choose_from_prescriptions", null, null, 6);
        dialog.closeDialog(false, true);
    }

    @Override
    public void onSearchNewDrug(View view) {
        AddDrugOptionsSheet sheet = (AddDrugOptionsSheet) this.target;
        AnalyticsLogger.trackEvent(sheet, "search_a_new_drug", null, null, 6);
        Intent intent = new Intent(sheet.getHostContext(), MCAddDrugActivity.class);
        intent.putExtra("search_option", "option_search_drug");
        sheet.startForResult(intent, 1007);
    }

    @Override
    public void onViewAction(View view) {
    }
}
