package garteto;

/**
 * androidx.databinding.ViewDataBinding.IncludedLayouts (which the library keeps to bindings), for the
 * app's classes outside the bindings (see ViewDataBinding.IncludedLayouts).
 */
public class IncludedLayouts extends ViewDataBinding.IncludedLayouts {
    public IncludedLayouts(int bindingCount) {
        super(bindingCount);
    }
}
