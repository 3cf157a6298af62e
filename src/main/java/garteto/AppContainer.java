package garteto;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.ixrilix.IxriLix;
import kotlinx.coroutines.CoroutineScope;

/**
 * Static helpers the app reaches under this name: the running IxriLix application, the coroutine
 * scope of a lifecycle owner or a view model, Compose state and map camera moves.
 */
public final class AppContainer {
    private AppContainer() {
    }

    // The running application; see AppContext.getApp.
    public static IxriLix getInstance() {
        return AppContext.getApp();
    }

    public static IxriLix instance() {
        return AppContext.getApp();
    }

    public static IxriLix getApp() {
        return AppContext.getApp();
    }

    public static IxriLix application() {
        return AppContext.getApp();
    }

    public static IxriLix appContext() {
        return AppContext.getApp();
    }

    public static IxriLix getContext() {
        return AppContext.getApp();
    }

    public static IxriLix getIxriLix() {
        return AppContext.getApp();
    }

    public static IxriLix getSessionHolder() {
        return AppContext.getApp();
    }

    public static LifecycleCoroutineScope scopeOf(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }

    // A view model's scope, cancelled when the view model is cleared.
    public static CoroutineScope scopeOf(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }

    public static LifecycleCoroutineScope lifecycleScope(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }

    public static LifecycleCoroutineScope getLifecycleScope(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }

    public static LifecycleCoroutineScope appScope(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }

    public static MutableState mutableStateOf(Object value) {
        return SnapshotStateKt.mutableStateOf(value, SnapshotStateKt.structuralEqualityPolicy());
    }

    public static CameraUpdate cameraUpdateFor(LatLng latLng) {
        return CameraUpdateFactory.newLatLng(latLng);
    }

    public static CameraUpdate cameraUpdateTo(LatLng latLng) {
        return CameraUpdateFactory.newLatLng(latLng);
    }

    // Fits the bounds in the map view; the call names no padding, so none is added.
    public static CameraUpdate cameraUpdateForBounds(LatLngBounds bounds) {
        return CameraUpdateFactory.newLatLngBounds(bounds, 0);
    }
}
