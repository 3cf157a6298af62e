package garteto;

import android.content.Intent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.ixrilix.common.component.IxriLixTextInputEditText;
import com.ixrilix.modules.medicinechest.views.activities.MCAddDrugActivity;
import com.ixrilix.modules.useraccount.views.activities.ChangePasswordActivity;

/**
 * The app's kinds: the confirm-password text listener of ChangePasswordActivity (18) and the
 * add-drug choices. The library kinds this class once held are in MultiTypeHolderLibraryCopies.
 */
public class MultiTypeHolder implements OtpCodeListener, PrescriptionChoiceListener, DrugSearchListener, ViewActionListener {
    public final int kind;
    public Object target;

    public MultiTypeHolder(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public void onTextChanged(String message) {
        ChangePasswordActivity activity = (ChangePasswordActivity) this.target;
        IxriLixTextInputEditText text = ((ChangePasswordBinding) activity.getRootBinding()).confirmNewPassword;
        Intrinsics.checkNotNullExpressionValue(text, "confirmNewPassword");
        Intrinsics.checkNotNull(message);
        activity.updateValidation(text, message);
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
