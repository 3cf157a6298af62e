package garteto;

import kotlin.jvm.functions.Function1;

/**
 * The map from one of DpcViewModel's input holders to the output the DPC screens observe (the
 * kinds are listed on DpcViewModel). Every kind hands the holder's value on as it is, so a screen
 * sees each value the view model posts, once per change.
 */
public final class DpcTransform implements Function1<Object, Object> {
    public final DpcViewModel viewModel;
    public final int kind;

    public DpcTransform(final DpcViewModel viewModel, final int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final Object invoke(final Object value) {
        return value;
    }
}
