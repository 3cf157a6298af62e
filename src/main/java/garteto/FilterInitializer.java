package garteto;

import com.ixrilix.modules.dpcnew.ui.filter.DpcFilterActivity;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function0;

/**
 * The drug filter screen's lazies. Kind 0 is the app settings (StateHolder2) that give the
 * theme colour, from the activity's Koin scope; kind 2 is the drug price view model the filter
 * refreshes the search through, held by the activity; any other kind is the screen's binding.
 */
public final class FilterInitializer implements Function0 {
    public final DpcFilterActivity activity;
    public final int kind;

    public FilterInitializer(final DpcFilterActivity activity, final int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return CoroutineUtils.scopeOf(this.activity).get(ClassRefs.of(StateHolder2.class), null, null);
            case 2:
                return KoinResolver.resolveViewModel(JvmClassMappingKt.getKotlinClass(DrugPriceViewModel.class), this.activity.getViewModelStore(), this.activity.getDefaultViewModelCreationExtras(), null, CoroutineUtils.scopeOf(this.activity), null);
            default:
                return this.activity.getBinding();
        }
    }
}
