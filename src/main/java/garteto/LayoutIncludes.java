package garteto;

/** androidx.databinding.ViewDataBinding.IncludedLayouts, under the binding classes' other name. */
public class LayoutIncludes extends IncludedLayouts {
    public LayoutIncludes(int bindingCount) {
        super(bindingCount);
    }
}
