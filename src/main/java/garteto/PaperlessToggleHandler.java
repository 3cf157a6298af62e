/*
 * Callback that takes a Boolean and acts according to kind. Kind 0 expands or collapses the
 * paperless settings section by swapping the plus and minus icons and showing or hiding the
 * switch, subtitle and card. Any other kind copies the value into the switch. It then enables the
 * action button only when that value differs from the preference saved in the view model's
 * paperlessOptionFlow. Both paths return the unit result.
 */
package garteto;

import android.view.View;

import com.ixrilix.cpp.R;
import com.ixrilix.modules.paperlessdeliverysettings.model.Data;
import com.ixrilix.modules.paperlessdeliverysettings.model.PaperlessOptionResponseModel;
import com.ixrilix.modules.paperlessdeliverysettings.view.PaperlessDeliveryActivity;

public final class PaperlessToggleHandler implements ObjectFunction {
    public final int kind;
    public final PaperlessDeliveryActivity activity;

    public PaperlessToggleHandler(PaperlessDeliveryActivity paperlessDeliveryActivity, int i) {
        this.kind = i;
        this.activity = paperlessDeliveryActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        UnitResult unit = UnitResult.INSTANCE;
        PaperlessDeliveryActivity paperlessDeliveryActivity = this.activity;
        // The argument must be a non-null Boolean, or the cast or unboxing below fails.
        Boolean isChecked = (Boolean) obj;
        switch (i) {
            case 0:
                int expandFlag = PaperlessDeliveryActivity.DEFAULT_FLAG;
                // true expands the section with a minus icon and visible views; false collapses it
                // with a plus icon and GONE views, which take no layout space.
                if (isChecked.booleanValue()) {
                    ((PaperlessDeliverySettingsFragmentBinding) paperlessDeliveryActivity.getRootBinding()).iconView.setImageResource(R.drawable.ic_minus);
                    ((PaperlessDeliverySettingsFragmentBinding) paperlessDeliveryActivity.getRootBinding()).toggleSwitch.setVisibility(View.VISIBLE);
                    ((PaperlessDeliverySettingsFragmentBinding) paperlessDeliveryActivity.getRootBinding()).subtitleView.setVisibility(View.VISIBLE);
                    ((PaperlessDeliverySettingsFragmentBinding) paperlessDeliveryActivity.getRootBinding()).cardView.setVisibility(View.VISIBLE);
                } else {
                    ((PaperlessDeliverySettingsFragmentBinding) paperlessDeliveryActivity.getRootBinding()).iconView.setImageResource(R.drawable.ic_plus);
                    ((PaperlessDeliverySettingsFragmentBinding) paperlessDeliveryActivity.getRootBinding()).toggleSwitch.setVisibility(View.GONE);
                    ((PaperlessDeliverySettingsFragmentBinding) paperlessDeliveryActivity.getRootBinding()).subtitleView.setVisibility(View.GONE);
                    ((PaperlessDeliverySettingsFragmentBinding) paperlessDeliveryActivity.getRootBinding()).cardView.setVisibility(View.GONE);
                }
                return unit;
            default:
                int toggleFlag = PaperlessDeliveryActivity.DEFAULT_FLAG;
                ((PaperlessDeliverySettingsFragmentBinding) paperlessDeliveryActivity.getRootBinding()).toggleSwitch.setChecked(isChecked.booleanValue());
                // Example: with "Y" saved, areEqual is true, so isChecked false enables the button
                // and isChecked true disables it.
                View actionButton = ((PaperlessDeliverySettingsFragmentBinding) paperlessDeliveryActivity.getRootBinding()).actionButton;
                ValueFlow stateFlow = paperlessDeliveryActivity.getViewModel().paperlessOptionFlow;
                // The saved preference counts as off unless the flow holds a response with data
                // whose paperlessDeliveryYN is exactly "Y"; a missing response, missing data or
                // any other value leaves it false.
                boolean areEqual = false;
                if (stateFlow.getValue() != null) {
                    PaperlessOptionResponseModel value = (PaperlessOptionResponseModel) stateFlow.getValue();
                    String paperlessDeliveryYN = null;
                    if ((value != null ? value.getData() : null) != null) {
                        PaperlessOptionResponseModel paperlessOptionResponseModel = (PaperlessOptionResponseModel) stateFlow.getValue();
                        if (paperlessOptionResponseModel != null) {
                            Data data = paperlessOptionResponseModel.getData();
                            if (data != null) {
                                paperlessDeliveryYN = data.getPaperlessDeliveryYN();
                            }
                        }
                        areEqual = ValueChecks.areEqual(paperlessDeliveryYN, "Y");
                    }
                }
                // Enabled only when the switch differs from the saved preference
                actionButton.setEnabled(true ^ isChecked.equals(areEqual));
                return unit;
        }
    }
}
