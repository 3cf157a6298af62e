/*
 * A one-argument callback that takes a string and launches a NamedLookupLoader coroutine in the
 * BannerFragment's scope, then returns Unit.
 */
package garteto;

import kotlin.jvm.functions.Function1;


import kotlin.Unit;
public final class ItemSelectionCallback implements Function1 {
    public final int kind;
    public final BannerFragment viewModel;

    public ItemSelectionCallback(BannerFragment bannerFragment, int i) {
        this.kind = i;
        this.viewModel = bannerFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        String type = (String) obj;
        BannerFragment viewModel = this.viewModel;
        // Kind 0 passes 1 as the loader's last argument, and every other kind passes 0. The String
        // cast above throws ClassCastException for any other type, while null passes through.
        switch (i) {
            case 0:
                CoroutineLauncher.launch(AppContainer.scopeOf(viewModel), null, null, new NamedLookupLoader(type, viewModel, null, 1), 3);
                break;
            default:
                CoroutineLauncher.launch(AppContainer.scopeOf(viewModel), null, null, new NamedLookupLoader(type, viewModel, null, 0), 3);
                break;
        }
        return Unit.INSTANCE;
    }
}
