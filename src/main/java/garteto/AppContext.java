package garteto;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.ixrilix.IxriLix;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

/**
 * Static helpers the app reaches under one name: the running IxriLix application, a lifecycle
 * owner's coroutine scope, event flows, Compose state holders and map camera updates.
 */
public final class AppContext {
    /**
     * The members the signed-in user may view (MembersICanViewResponseModel); the request-access
     * screen skips a request for one of them. Null until a screen stores the list.
     */
    public static java.util.ArrayList membersICanView;

    private AppContext() {
    }

    /** Drops what the signed-in session cached here (the members list), as leaving login does. */
    public static void clearCache() {
        membersICanView = null;
    }

    // The running application. IxriLix.instance is set once in onCreate; reading it earlier
    // fails as an uninitialized lateinit property does.
    public static IxriLix getApp() {
        IxriLix app = IxriLix.instance;
        if (app == null) {
            Intrinsics.throwUninitializedPropertyAccessException("instance");
        }
        return app;
    }

    public static IxriLix getInstance() {
        return getApp();
    }

    public static IxriLix get() {
        return getApp();
    }

    public static IxriLix getIxriLix() {
        return getApp();
    }

    public static IxriLix current() {
        return getApp();
    }

    public static IxriLix getApplication() {
        return getApp();
    }

    public static IxriLix appInstance() {
        return getApp();
    }

    public static IxriLix getContext() {
        return getApp();
    }

    public static IxriLix context() {
        return getApp();
    }

    public static IxriLix getAppContext() {
        return getApp();
    }

    public static IxriLix getAnalytics() {
        return getApp();
    }

    public static IxriLix getAnalyticsBundle() {
        return getApp();
    }

    // The coroutine scope tied to the owner's lifecycle; it is cancelled when the owner is
    // destroyed.
    public static LifecycleCoroutineScope getLifecycleScope(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }

    // MutableSharedFlow(replay, extraBufferCapacity, onBufferOverflow); bit 4 of mask leaves
    // onBufferOverflow at its default, SUSPEND.
    public static MutableSharedFlow createChannel$default(int replay, int extraBufferCapacity, BufferOverflow onBufferOverflow, int mask) {
        if ((mask & 4) != 0) {
            onBufferOverflow = BufferOverflow.SUSPEND;
        }
        return SharedFlowKt.MutableSharedFlow(replay, extraBufferCapacity, onBufferOverflow);
    }

    public static MutableSharedFlow createChannel(int replay, int extraBufferCapacity, BufferOverflow onBufferOverflow, int mask) {
        return createChannel$default(replay, extraBufferCapacity, onBufferOverflow, mask);
    }

    public static MutableSharedFlow newChannel(int replay, int extraBufferCapacity, BufferOverflow onBufferOverflow, int mask) {
        return createChannel$default(replay, extraBufferCapacity, onBufferOverflow, mask);
    }

    public static MutableSharedFlow b(int replay, int extraBufferCapacity, BufferOverflow onBufferOverflow, int mask) {
        return createChannel$default(replay, extraBufferCapacity, onBufferOverflow, mask);
    }

    public static MutableSharedFlow createSharedFlow(int replay, int extraBufferCapacity, BufferOverflow onBufferOverflow, int mask) {
        return createChannel$default(replay, extraBufferCapacity, onBufferOverflow, mask);
    }

    // Compose state holding value, compared with structural equality.
    public static MutableState mutableStateOf(Object value) {
        return SnapshotStateKt.mutableStateOf(value, SnapshotStateKt.structuralEqualityPolicy());
    }

    public static MutableState mutableStateOf$default(Object value) {
        return mutableStateOf(value);
    }

    // Map camera moves: to a point at the current zoom, or to a full camera position.
    public static CameraUpdate cameraUpdateFor(LatLng latLng) {
        return CameraUpdateFactory.newLatLng(latLng);
    }

    public static CameraUpdate cameraUpdateTo(LatLng latLng) {
        return CameraUpdateFactory.newLatLng(latLng);
    }

    public static CameraUpdate newLatLngUpdate(LatLng latLng) {
        return CameraUpdateFactory.newLatLng(latLng);
    }

    public static CameraUpdate latLngUpdate(LatLng latLng) {
        return CameraUpdateFactory.newLatLng(latLng);
    }

    public static CameraUpdate toCameraUpdate(CameraPosition position) {
        return CameraUpdateFactory.newCameraPosition(position);
    }

    public static CameraUpdate positionUpdate(CameraPosition position) {
        return CameraUpdateFactory.newCameraPosition(position);
    }

    public static CameraUpdate newCameraPositionUpdate(CameraPosition position) {
        return CameraUpdateFactory.newCameraPosition(position);
    }
}
