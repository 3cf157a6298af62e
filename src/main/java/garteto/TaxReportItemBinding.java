package garteto;

import android.view.View;

import com.ixrilix.common.component.IxriLixTextView;

/**
 * Binding base of a tax report key/value row (KeyValueRowBinding fills it): the key and value
 * texts (tv_key, tv_value).
 */
public abstract class TaxReportItemBinding extends ViewDataBinding {
    public final IxriLixTextView keyText;
    public final IxriLixTextView valueText;

    protected TaxReportItemBinding(Object bindingComponent, View root, IxriLixTextView keyText, IxriLixTextView valueText) {
        super(0, root, bindingComponent);
        this.keyText = keyText;
        this.valueText = valueText;
    }
}
