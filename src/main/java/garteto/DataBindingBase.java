package garteto;

import android.view.View;
import android.widget.LinearLayout;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.modules.dashboard.network.response.CopaymentAmount;

/**
 * Base of two bindings: the pharmacy results screen (views in its subclass) and the copayment
 * card (its container, benefit and copay texts, and its covered and amount variables).
 */
public abstract class DataBindingBase extends ViewDataBinding {
    public LinearLayout benefitContainer;
    public IxriLixTextView benefitText;
    public IxriLixTextView copayText;
    public Boolean covered;
    public CopaymentAmount amount;

    protected DataBindingBase(int localFieldCount, View root, Object bindingComponent) {
        super(localFieldCount, root, bindingComponent);
    }

    protected DataBindingBase(Object bindingComponent, View root, LinearLayout benefitContainer, IxriLixTextView benefitText, IxriLixTextView copayText) {
        super(0, root, bindingComponent);
        this.benefitContainer = benefitContainer;
        this.benefitText = benefitText;
        this.copayText = copayText;
    }
}
