/*
 * View model with two SubmitOrderResultHolder sources, each turned by Transformations.switchMap
 * into the LiveData its observers follow, using PharmacyLocatorMapper with selector 0 for the
 * first and 1 for the second. marker and stateHolder are stored as given.
 */
package garteto;

import android.app.Application;

public final class StateViewModel extends ViewModelBase
{
    public final PlaceholderMarker marker;
    public final StateHolder2 stateHolder;
    public final SubmitOrderResultHolder firstHolder;
    public final androidx.lifecycle.LiveData firstObserver;
    public final SubmitOrderResultHolder secondHolder;
    public final androidx.lifecycle.LiveData secondObserver;
    
    public StateViewModel(final Application application, final PlaceholderMarker marker, final StateHolder2 stateHolder) {
        super(application);
        this.marker = marker;
        this.stateHolder = stateHolder;
        final SubmitOrderResultHolder submitOrderResultHolder = new SubmitOrderResultHolder();
        this.firstHolder = submitOrderResultHolder;
        // Each request gives the LiveData its answer fills (PharmacyLocatorMapper): the observers follow it.
        this.firstObserver = androidx.lifecycle.Transformations.switchMap(submitOrderResultHolder, (kotlin.jvm.functions.Function1) new PharmacyLocatorMapper(this, 0));
        final SubmitOrderResultHolder submitOrderResultHolder2 = new SubmitOrderResultHolder();
        this.secondHolder = submitOrderResultHolder2;
        // Same wiring as the first pair, with mapper selector 1; switchMap stops following the
        // previous LiveData whenever the holder emits a new value.
        this.secondObserver = androidx.lifecycle.Transformations.switchMap(submitOrderResultHolder2, (kotlin.jvm.functions.Function1) new PharmacyLocatorMapper(this, 1));
    }
}
