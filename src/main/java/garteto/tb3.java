package garteto;

/** androidx.databinding.ViewDataBinding.IncludedLayouts, under the binding classes' other name. */
public class tb3 extends IncludedLayouts {
    public tb3(int bindingCount) {
        super(bindingCount);
    }
}
