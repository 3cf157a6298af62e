/*
 * Supplies one object per call, picked by caseIndex for the target passed at construction. Index
 * 17 and the default case resolve a view model through Koin's resolveViewModel, using the target
 * screen's own ViewModelStore, its default creation extras and the scope CoroutineUtils.koinFor
 * gives for it. Index 13 fetches a StateHolder2 from the Koin root scope reached through the view,
 * and index 19 hands back the target itself. Any index other than 13, 17 and 19 falls to the
 * default case, so the target must then be a WebViewActivity or the cast throws.
 */
package garteto;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import org.koin.androidx.viewmodel.GetViewModelKt;
import org.koin.core.scope.Scope;

import com.ixrilix.common.activities.WebViewActivity;
import com.ixrilix.modules.prescriptions.ui.views.ThemeTextViewWithDrawablePrescriptionFilter;
import com.ixrilix.modules.universallink.views.activities.UniversalLink;

/**
 * The screens' view-model lookups (indexes 17 and 19, anything else the help center of
 * WebViewActivity; index 13 the prescription filter view's settings). They shared
 * KoinLazyProvider's switch in the first commit; apart, the themed views' providers don't wait on
 * these screens. Indexes 16 and 18, which nothing creates, are
 * in ScreenViewModelProviderUncreated.
 */
public final class ScreenViewModelProvider implements Supplier {
    public final int caseIndex;
    /**
     * Cast in each case of invoke, so its type has to match caseIndex or the cast throws
     * ClassCastException.
     */
    public final Object target;

    public ScreenViewModelProvider(int index, Object obj) {
        this.caseIndex = index;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 13:
                // The lookup uses Koin's root scope rather than the view's own scope, so no
                // ViewModelStore is involved here.
                return ((ThemeTextViewWithDrawablePrescriptionFilter) this.target).getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(StateHolder2.class), null, null);
            case 17:
                UniversalLink universalLink = (UniversalLink) this.target;
                ViewModelStore viewModelStore2 = universalLink.getViewModelStore();
                CreationExtras extras2 = universalLink.getDefaultViewModelCreationExtras();
                Scope koinFor2 = CoroutineUtils.koinFor(universalLink);
                return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(VaccineDetailViewModel.class), viewModelStore2, null, extras2, null, koinFor2, null);
            case 19:
                // No lookup happens: the fragment passed in is itself the supplied value.
                return (VaccineRecommendedFragment2) this.target;
            default:
                WebViewActivity webViewActivity = (WebViewActivity) this.target;
                ViewModelStore viewModelStore3 = webViewActivity.getViewModelStore();
                CreationExtras extras3 = webViewActivity.getDefaultViewModelCreationExtras();
                Scope koinFor3 = CoroutineUtils.koinFor(webViewActivity);
                return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(HelpCenterViewModel.class), viewModelStore3, null, extras3, null, koinFor3, null);
        }
    }
}
