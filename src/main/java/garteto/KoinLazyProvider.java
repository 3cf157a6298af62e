package garteto;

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
import com.ixrilix.modules.prescriptions.presentation.ui.views.ThemeTextViewWithDrawablePrescriptionFilter;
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
                return ((Scope) ((ThemeCheckBox) this.target).getKoin().registry.resolver).resolve(Reflection.getOrCreateKotlinClass(StateHolder2.class), null, null);
            case 1:
                return ((Scope) ((ThemeCircleProgressBar) this.target).getKoin().registry.resolver).resolve(Reflection.getOrCreateKotlinClass(StateHolder2.class), null, null);
            case 2:
                return ((Scope) ((ThemeConstraintLayout) this.target).getKoin().registry.resolver).resolve(Reflection.getOrCreateKotlinClass(StateHolder2.class), null, null);
            case 3:
                return ((Scope) ((ThemeEditText) this.target).getKoin().registry.resolver).resolve(Reflection.getOrCreateKotlinClass(StateHolder2.class), null, null);
            case 4:
                return ((Scope) ((ThemeFloatingActionButton) this.target).getKoin().registry.resolver).resolve(Reflection.getOrCreateKotlinClass(StateHolder2.class), null, null);
            case 5:
                return ((Scope) ((ThemeImageView) this.target).getKoin().registry.resolver).resolve(Reflection.getOrCreateKotlinClass(StateHolder2.class), null, null);
            case 6:
                return ((Scope) ((ThemeImageViewStateBased) this.target).getKoin().registry.resolver).resolve(Reflection.getOrCreateKotlinClass(StateHolder2.class), null, null);
            case 7:
                return ((Scope) ((ThemeLinearLayout) this.target).getKoin().registry.resolver).resolve(Reflection.getOrCreateKotlinClass(StateHolder2.class), null, null);
            case 8:
                return ((Scope) ((ThemeRadioButton) this.target).getKoin().registry.resolver).resolve(Reflection.getOrCreateKotlinClass(StateHolder2.class), null, null);
            case 9:
                return ((Scope) ((ThemeTabLayout) this.target).getKoin().registry.resolver).resolve(Reflection.getOrCreateKotlinClass(StateHolder2.class), null, null);
            case 10:
                return ((Scope) ((ThemeTabLayoutNew) this.target).getKoin().registry.resolver).resolve(Reflection.getOrCreateKotlinClass(StateHolder2.class), null, null);
            case 11:
                return ((Scope) ((ThemeTextViewDrawableOnly) this.target).getKoin().registry.resolver).resolve(Reflection.getOrCreateKotlinClass(StateHolder2.class), null, null);
            case 12:
                return ((Scope) ((ThemeTextViewWithDrawable) this.target).getKoin().registry.resolver).resolve(Reflection.getOrCreateKotlinClass(StateHolder2.class), null, null);
            case 13:
                return ((Scope) ((ThemeTextViewWithDrawablePrescriptionFilter) this.target).getKoin().registry.resolver)
                        .resolve(Reflection.getOrCreateKotlinClass(StateHolder2.class), null, null);
            case 14:
                return ((Scope) ((ThemeView) this.target).getKoin().registry.resolver).resolve(Reflection.getOrCreateKotlinClass(StateHolder2.class), null, null);
            case 15:
                return ((Scope) ((ThemedBGTextView) this.target).getKoin().registry.resolver).resolve(Reflection.getOrCreateKotlinClass(StateHolder2.class), null, null);
            case 16:
                TransferPrescriptionActivity transferPrescriptionActivity = (TransferPrescriptionActivity) this.target;
                CallbackRegistry viewModelStore = transferPrescriptionActivity.getViewModelStore();
                KoinParameters extras = transferPrescriptionActivity.getExtras();
                Scope koinFor = CoroutineUtils.koinFor(transferPrescriptionActivity);
                return KoinResolver.resolveViewModel(Reflection.getOrCreateKotlinClass(DrugRequestViewModel.class), viewModelStore, extras, null, koinFor, null);
            case 17:
                UniversalLink universalLink = (UniversalLink) this.target;
                CallbackRegistry viewModelStore2 = universalLink.getViewModelStore();
                KoinParameters extras2 = universalLink.getExtras();
                Scope koinFor2 = CoroutineUtils.koinFor(universalLink);
                return KoinResolver.resolveViewModel(Reflection.getOrCreateKotlinClass(VaccineDetailViewModel.class), viewModelStore2, extras2, null, koinFor2, null);
            case 18:
                return CoroutineUtils.koinFor((VaccineMainFragment) this.target).resolve(Reflection.getOrCreateKotlinClass(StateHolder2.class), null, null);
            case 19:
                return (VaccineRecommendedFragment2) this.target;
            case 20:
                return ((Scope) ((VerticalIxriLixTextView) this.target).getKoin().registry.resolver).resolve(Reflection.getOrCreateKotlinClass(StateHolder2.class), null, null);
            default:
                WebViewActivity webViewActivity = (WebViewActivity) this.target;
                CallbackRegistry viewModelStore3 = webViewActivity.getViewModelStore();
                KoinParameters extras3 = webViewActivity.getExtras();
                Scope koinFor3 = CoroutineUtils.koinFor(webViewActivity);
                return KoinResolver.resolveViewModel(Reflection.getOrCreateKotlinClass(HelpCenterViewModel.class), viewModelStore3, extras3, null, koinFor3, null);
        }
    }
}
