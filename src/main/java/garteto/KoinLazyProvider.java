package garteto;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import org.koin.androidx.viewmodel.GetViewModelKt;
import org.koin.core.scope.Scope;

import com.ixrilix.common.activities.WebViewActivity;
import com.ixrilix.common.component.VerticalIxriLixTextView;
import com.ixrilix.common.component.theme.ThemeCheckBox;
import com.ixrilix.common.component.theme.ThemeCircleProgressBar;
import com.ixrilix.common.component.theme.ThemeConstraintLayout;
import com.ixrilix.common.component.theme.ThemeEditText;
import com.ixrilix.common.component.theme.ThemeFloatingActionButton;
import com.ixrilix.common.component.theme.ThemeImageView;
import com.ixrilix.common.component.theme.ThemeImageViewStateBased;
import com.ixrilix.common.component.theme.ThemeLinearLayout;
import com.ixrilix.common.component.theme.ThemeRadioButton;
import com.ixrilix.common.component.theme.ThemeTabLayout;
import com.ixrilix.common.component.theme.ThemeTextViewDrawableOnly;
import com.ixrilix.common.component.theme.ThemeTextViewWithDrawable;
import com.ixrilix.common.component.theme.ThemeView;
import com.ixrilix.common.component.theme.ThemedBGTextView;
import com.ixrilix.common.component.theme.revamp.ThemeTabLayoutNew;
import com.ixrilix.modules.prescriptions.presentation.ui.activities.TransferPrescriptionActivity;
import com.ixrilix.modules.prescriptions.ui.views.ThemeTextViewWithDrawablePrescriptionFilter;
import com.ixrilix.modules.universallink.views.activities.UniversalLink;

public final class KoinLazyProvider implements Supplier {
    public final int caseIndex;
    public final Object target;

    public KoinLazyProvider(int index, Object obj) {
        this.caseIndex = index;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return ((ThemeCheckBox) this.target).getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(StateHolder2.class), null, null);
            case 1:
                return ((ThemeCircleProgressBar) this.target).getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(StateHolder2.class), null, null);
            case 2:
                return ((ThemeConstraintLayout) this.target).getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(StateHolder2.class), null, null);
            case 3:
                return ((ThemeEditText) this.target).getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(StateHolder2.class), null, null);
            case 4:
                return ((ThemeFloatingActionButton) this.target).getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(StateHolder2.class), null, null);
            case 5:
                return ((ThemeImageView) this.target).getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(StateHolder2.class), null, null);
            case 6:
                return ((ThemeImageViewStateBased) this.target).getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(StateHolder2.class), null, null);
            case 7:
                return ((ThemeLinearLayout) this.target).getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(StateHolder2.class), null, null);
            case 8:
                return ((ThemeRadioButton) this.target).getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(StateHolder2.class), null, null);
            case 9:
                return ((ThemeTabLayout) this.target).getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(StateHolder2.class), null, null);
            case 10:
                return ((ThemeTabLayoutNew) this.target).getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(StateHolder2.class), null, null);
            case 11:
                return ((ThemeTextViewDrawableOnly) this.target).getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(StateHolder2.class), null, null);
            case 12:
                return ((ThemeTextViewWithDrawable) this.target).getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(StateHolder2.class), null, null);
            case 13:
                return ((ThemeTextViewWithDrawablePrescriptionFilter) this.target).getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(StateHolder2.class), null, null);
            case 14:
                return ((ThemeView) this.target).getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(StateHolder2.class), null, null);
            case 15:
                return ((ThemedBGTextView) this.target).getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(StateHolder2.class), null, null);
            case 16:
                TransferPrescriptionActivity transferPrescriptionActivity = (TransferPrescriptionActivity) this.target;
                ViewModelStore viewModelStore = transferPrescriptionActivity.getViewModelStore();
                CreationExtras extras = transferPrescriptionActivity.getDefaultViewModelCreationExtras();
                Scope koinFor = CoroutineUtils.koinFor(transferPrescriptionActivity);
                return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(DrugRequestViewModel.class), viewModelStore, null, extras, null, koinFor, null);
            case 17:
                UniversalLink universalLink = (UniversalLink) this.target;
                ViewModelStore viewModelStore2 = universalLink.getViewModelStore();
                CreationExtras extras2 = universalLink.getDefaultViewModelCreationExtras();
                Scope koinFor2 = CoroutineUtils.koinFor(universalLink);
                return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(VaccineDetailViewModel.class), viewModelStore2, null, extras2, null, koinFor2, null);
            case 18:
                return CoroutineUtils.koinFor((VaccineMainFragment) this.target).get(Reflection.getOrCreateKotlinClass(StateHolder2.class), null, null);
            case 19:
                return (VaccineRecommendedFragment2) this.target;
            case 20:
                return ((VerticalIxriLixTextView) this.target).getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(StateHolder2.class), null, null);
            default:
                WebViewActivity webViewActivity = (WebViewActivity) this.target;
                ViewModelStore viewModelStore3 = webViewActivity.getViewModelStore();
                CreationExtras extras3 = webViewActivity.getDefaultViewModelCreationExtras();
                Scope koinFor3 = CoroutineUtils.koinFor(webViewActivity);
                return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(HelpCenterViewModel.class), viewModelStore3, null, extras3, null, koinFor3, null);
        }
    }
}
