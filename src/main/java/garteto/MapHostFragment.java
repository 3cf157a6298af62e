/*
 * Hosts a map inside a fragment by forwarding each lifecycle callback to a MapLifecycleDelegate.
 * When delegate.map is non-null, start, resume, pause, stop, low-memory and save-state calls go
 * straight to the remote map delegate as binder transactions, each with its own code. When it is
 * null, they go through the delegate's dispatchLifecycle or runCommand instead. onAttach and
 * onInflate give the delegate the activity and call ensureDelegate, and getMapAsync either
 * forwards a callback or queues it. A RemoteException from any binder call is rethrown unchecked
 * as CoroutineSignal.
 */
package garteto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.StrictMode;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMapOptions;

public class MapHostFragment extends BaseFragment4 {

    /**
     * There is one delegate per fragment. It holds the activity, the map (null while absent),
     * saved state and the callbacks queued by getMapAsync.
     */
    public final MapLifecycleDelegate lifecycleDelegate = new MapLifecycleDelegate(this);

    @Override
    public final void onAttach(Activity activity) {
        called = true;
        MapLifecycleDelegate delegate = this.lifecycleDelegate;
        // The activity is stored first so that ensureDelegate, called next, can see it.
        delegate.activity = activity;
        delegate.ensureDelegate();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        StrictMode.ThreadPolicy policy = StrictMode.getThreadPolicy();
        // All StrictMode thread checks are relaxed while the command runs. The finally block
        // restores the caller's policy even if super.onCreate or runCommand throws.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(policy).permitAll().build());
        try {
            super.onCreate(savedInstanceState);
            MapLifecycleDelegate delegate = this.lifecycleDelegate;
            delegate.getClass();
            delegate.runCommand(savedInstanceState, new MapOptionsWriteCommand(delegate, savedInstanceState));
        } finally {
            StrictMode.setThreadPolicy(policy);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        MapLifecycleDelegate delegate = this.lifecycleDelegate;
        delegate.getClass();
        // The returned view is always this frame. LayoutCommand receives it as the container, and
        // the branch below may add an error panel to it.
        FrameLayout frameLayout = new FrameLayout(layoutInflater.getContext());
        delegate.runCommand(bundle, new LayoutCommand(delegate, frameLayout, layoutInflater, viewGroup, bundle));
        // If the delegate still has no map after the layout command, the frame gets a message
        // built from the availability status.
        if (((InsetsBounds) delegate.map) == null) {
            ApiAvailabilityHelper apiAvailabilityHelper = ApiAvailability.instance;
            Context context = frameLayout.getContext();
            // isAvailable is a status code, not a boolean. The same code selects the message, the
            // button text and the resolution intent.
            int isAvailable = apiAvailabilityHelper.isAvailable(context, ApiAvailabilityHelper.GMS_VERSION_CODE);
            String errorMessage = ApiErrorStrings.getErrorString(context, isAvailable);
            String errorButtonText = ApiErrorStrings.getErrorButtonText(context, isAvailable);
            LinearLayout linearLayout = new LinearLayout(frameLayout.getContext());
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            // -2 is WRAP_CONTENT for both width and height.
            linearLayout.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
            frameLayout.addView(linearLayout);
            TextView textView = new TextView(frameLayout.getContext());
            textView.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
            textView.setText(errorMessage);
            linearLayout.addView(textView);
            Intent errorResolutionIntent = apiAvailabilityHelper.getErrorResolutionIntent(isAvailable, context, null);
            // The button is added only when a resolution intent exists. Clicking it hands the
            // context and the intent to ClickActionListener.
            if (errorResolutionIntent != null) {
                Button button = new Button(context);
                button.setId(android.R.id.button1);
                button.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
                button.setText(errorButtonText);
                linearLayout.addView(button);
                button.setOnClickListener(new ClickActionListener(context, errorResolutionIntent));
            }
        }
        // A clickable frame consumes touches, so they do not fall through to views behind the
        // fragment.
        frameLayout.setClickable(true);
        return frameLayout;
    }

    @Override
    public final void onPause() {
        MapLifecycleDelegate delegate = this.lifecycleDelegate;
        // With a live map, pause is sent as transaction code 8. Otherwise dispatchLifecycle(1) is
        // called.
        InsetsBounds insetsBounds = (InsetsBounds) delegate.map;
        if (insetsBounds != null) {
            try {
                // lets the catch below take the RemoteException of the binder call
                if (false) {
                    throw (RemoteException) null;
                }
                BinderProxyBase proxy = (MapFragmentDelegateProxy) insetsBounds.proxy;
                proxy.transactAndRecycle(proxy.obtainRequest(), 8);
            } catch (RemoteException e) {
                // The remote failure is rethrown unchecked because lifecycle overrides cannot
                // declare checked exceptions.
                throw new CoroutineSignal(e, 8);
            }
        } else {
            delegate.dispatchLifecycle(1);
        }
        // called is set only after forwarding succeeds, so a thrown CoroutineSignal leaves it
        // unset.
        called = true;
    }

    @Override
    public final void onResume() {
        MapLifecycleDelegate delegate = this.lifecycleDelegate;
        // With a live map, resume goes out as code 7. Otherwise dispatchLifecycle(2) is called.
        InsetsBounds insetsBounds = (InsetsBounds) delegate.map;
        if (insetsBounds != null) {
            try {
                // lets the catch below take the RemoteException of the binder call
                if (false) {
                    throw (RemoteException) null;
                }
                BinderProxyBase proxy = (MapFragmentDelegateProxy) insetsBounds.proxy;
                proxy.transactAndRecycle(proxy.obtainRequest(), 7);
            } catch (RemoteException e) {
                throw new CoroutineSignal(e, 8);
            }
        } else {
            delegate.dispatchLifecycle(2);
        }
        called = true;
    }

    @Override
    public final void onInflate(Activity activity, AttributeSet attributeSet, Bundle bundle) {
        StrictMode.ThreadPolicy policy = StrictMode.getThreadPolicy();
        // Same StrictMode relaxation and restore as in onCreate, covering attribute parsing and
        // the inflate command.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(policy).permitAll().build());
        try {
            called = true;
            MapLifecycleDelegate delegate = this.lifecycleDelegate;
            delegate.activity = activity;
            delegate.ensureDelegate();
            // Layout XML attributes become GoogleMapOptions, stored under "MapOptions" in a fresh
            // bundle. That bundle is passed to InflateCommand alongside the saved state.
            GoogleMapOptions options = GoogleMapOptions.createFromAttributes(activity, attributeSet);
            Bundle bundle2 = new Bundle();
            bundle2.putParcelable("MapOptions", options);
            delegate.runCommand(bundle, new InflateCommand(delegate, activity, bundle2, bundle));
        } finally {
            StrictMode.setThreadPolicy(policy);
        }
    }

    @Override
    public final void onStop() {
        MapLifecycleDelegate delegate = this.lifecycleDelegate;
        // With a live map, stop goes out as code 6. Otherwise dispatchLifecycle(5) is called.
        InsetsBounds insetsBounds = (InsetsBounds) delegate.map;
        if (insetsBounds != null) {
            try {
                // lets the catch below take the RemoteException of the binder call
                if (false) {
                    throw (RemoteException) null;
                }
                BinderProxyBase proxy = (MapFragmentDelegateProxy) insetsBounds.proxy;
                proxy.transactAndRecycle(proxy.obtainRequest(), 6);
            } catch (RemoteException e) {
                throw new CoroutineSignal(e, 8);
            }
        } else {
            delegate.dispatchLifecycle(5);
        }
        called = true;
    }

    @Override
    public final void onDestroy() {
        called = true;
        MapLifecycleDelegate delegate = this.lifecycleDelegate;
        delegate.getClass();
        // Destroy and destroy-view both go through runCommand with no saved state, as
        // LifecycleCommand with argument 1 here and 0 in onDestroyView.
        delegate.runCommand(null, new LifecycleCommand(delegate, 1));
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        // Setting this class's loader on the bundle lets parcelable values inside it be
        // unmarshalled with classes from this app.
        ClassLoader classLoader = MapHostFragment.class.getClassLoader();
        if (classLoader != null) {
            bundle.setClassLoader(classLoader);
        }
        MapLifecycleDelegate delegate = this.lifecycleDelegate;
        InsetsBounds insetsBounds = (InsetsBounds) delegate.map;
        if (insetsBounds != null) {
            try {
                Bundle copy = new Bundle();
                // The caller's state is copied into a fresh bundle and sent with code 10. The
                // reply's bundle replaces the copy's contents, and the copy is then copied back
                // into the caller's bundle.
                HttpClientFactory.copyBundle(bundle, copy);
                BinderProxyBase proxy = (MapFragmentDelegateProxy) insetsBounds.proxy;
                Parcel request = proxy.obtainRequest();
                ParcelUtils.writeParcelable(request, copy);
                Parcel reply = proxy.transactForReply(request, 10);
                // A zero leading int means the reply carries no bundle, so the copy keeps what was
                // sent.
                if (reply.readInt() != 0) {
                    copy.readFromParcel(reply);
                }
                reply.recycle();
                HttpClientFactory.copyBundle(copy, bundle);
                return;
            } catch (RemoteException e) {
                throw new CoroutineSignal(e, 8);
            }
        } else {
            // Without a map, the delegate's stored savedState, if any, is merged into the outgoing
            // bundle.
            Bundle savedState = (Bundle) delegate.savedState;
            if (savedState != null) {
                bundle.putAll(savedState);
            }
        }
    }

    @Override
    public final void onDestroyView() {
        this.called = true;
        MapLifecycleDelegate delegate = this.lifecycleDelegate;
        delegate.getClass();
        delegate.runCommand(null, new LifecycleCommand(delegate, 0));
    }

    @Override
    public final void onStart() {
        MapLifecycleDelegate delegate = this.lifecycleDelegate;
        // With a live map, start goes out as code 16. Otherwise dispatchLifecycle(4) is called.
        InsetsBounds insetsBounds = (InsetsBounds) delegate.map;
        if (insetsBounds != null) {
            try {
                // lets the catch below take the RemoteException of the binder call
                if (false) {
                    throw (RemoteException) null;
                }
                BinderProxyBase proxy = (MapFragmentDelegateProxy) insetsBounds.proxy;
                proxy.transactAndRecycle(proxy.obtainRequest(), 16);
            } catch (RemoteException e) {
                throw new CoroutineSignal(e, 8);
            }
        } else {
            delegate.dispatchLifecycle(4);
        }
        called = true;
    }

    public final void getMapAsync(MapReadyCallback onMapReadyCallback) {
        // Calls from any other thread are rejected before the delegate's unsynchronized
        // pendingCallbacks list is touched.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException("getMapAsync must be called on the main thread.");
        }
        MapLifecycleDelegate delegate = this.lifecycleDelegate;
        InsetsBounds insetsBounds = (InsetsBounds) delegate.map;
        if (insetsBounds != null) {
            insetsBounds.getMapAsync(onMapReadyCallback);
        } else {
            // Without a map, the callback is added to pendingCallbacks instead of being invoked.
            delegate.pendingCallbacks.add(onMapReadyCallback);
        }
    }

    @Override
    public final void onLowMemory() {
        MapLifecycleDelegate delegate = this.lifecycleDelegate;
        // Low memory is forwarded only to a live map, as code 9. With no map, nothing is recorded.
        InsetsBounds insetsBounds = (InsetsBounds) delegate.map;
        if (insetsBounds != null) {
            try {
                // lets the catch below take the RemoteException of the binder call
                if (false) {
                    throw (RemoteException) null;
                }
                BinderProxyBase proxy = (MapFragmentDelegateProxy) insetsBounds.proxy;
                proxy.transactAndRecycle(proxy.obtainRequest(), 9);
            } catch (RemoteException e) {
                throw new CoroutineSignal(e, 8);
            }
        }
        called = true;
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        ClassLoader classLoader = MapHostFragment.class.getClassLoader();
        // The loader is set only when both the bundle and the loader are non-null. The bundle is
        // null when there is no saved state.
        if (!(bundle == null || classLoader == null)) {
            bundle.setClassLoader(classLoader);
        }
        called = true;
    }
}
