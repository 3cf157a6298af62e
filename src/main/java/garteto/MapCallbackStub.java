/*
 * Bridges incoming Binder calls from the maps service to app-side handlers, with each instance
 * serving exactly one listener interface. Each constructor passes that interface's descriptor to
 * BinderStub, stores a kind number from 0 to 8, and keeps the handler as target.
 * dispatchTransaction then switches on kind, casts target back to the matching handler type,
 * unpacks the Parcel arguments, calls the handler and writes the reply. The returned boolean tells
 * whether the transaction code was recognised. Only code 1 is handled, except by the info-window
 * adapter, which also answers code 2.
 */
package garteto;

import android.graphics.Color;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.ixrilix.IxriLix;
import com.ixrilix.cpp.R;

import java.util.List;

public final class MapCallbackStub extends BinderStub {
    /**
     * Selects the branch in dispatchTransaction. It is set once, together with target, by the
     * constructor that takes the matching handler type, so the unchecked casts in each branch line
     * up with the stored object.
     */
    public final int kind;
    /**
     * Handler that receives the decoded callback. It is declared as Object so that one stub class
     * can hold any of the nine handler types.
     */
    public final Object target;

    /**
     * Kind 0 handles marker clicks; the handler's boolean goes back to the caller as the int 1 or
     * 0.
     */
    public MapCallbackStub(MarkerClickHandler markerClickHandler) {
        super("com.google.android.gms.maps.internal.IOnMarkerClickListener", 3);
        this.kind = 0;
        this.target = markerClickHandler;
    }

    /**
     * Kind 1 handles map ready; the caller's map delegate binder is wrapped before it reaches the
     * handler.
     */
    public MapCallbackStub(FragmentResultHandler fragmentResultHandler) {
        super("com.google.android.gms.maps.internal.IOnMapReadyCallback", 3);
        this.kind = 1;
        this.target = fragmentResultHandler;
    }

    /**
     * Kind 2 is the info-window adapter, the only kind that answers two transaction codes, and
     * each code replies with a wrapped view binder.
     */
    public MapCallbackStub(CallableHolder callableHolder) {
        super("com.google.android.gms.maps.internal.IInfoWindowAdapter", 3);
        this.kind = 2;
        this.target = callableHolder;
    }

    /**
     * Kind 3 handles map loaded; the stored action's own kind decides which fragment's map is
     * moved.
     */
    public MapCallbackStub(DeferredAction deferredAction) {
        super("com.google.android.gms.maps.internal.IOnMapLoadedCallback", 3);
        this.kind = 3;
        this.target = deferredAction;
    }

    public MapCallbackStub(CameraMoveStartHandler cameraMoveStartHandler) {
        super("com.google.android.gms.maps.internal.IOnCameraMoveStartedListener", 3);
        this.kind = 4;
        this.target = cameraMoveStartHandler;
    }

    public MapCallbackStub(VoidCallback voidCallback) {
        super("com.google.android.gms.maps.internal.IOnCameraMoveListener", 3);
        this.kind = 5;
        this.target = voidCallback;
    }

    public MapCallbackStub(CameraMoveCancelHandler cameraMoveCancelHandler) {
        super("com.google.android.gms.maps.internal.IOnCameraMoveCanceledListener", 3);
        this.kind = 6;
        this.target = cameraMoveCancelHandler;
    }

    public MapCallbackStub(CameraIdleHandler cameraIdleHandler) {
        super("com.google.android.gms.maps.internal.IOnCameraIdleListener", 3);
        this.kind = 7;
        this.target = cameraIdleHandler;
    }

    /**
     * Kind 8 handles map clicks and is served by the default branch of dispatchTransaction, which
     * reads an optional LatLng.
     */
    public MapCallbackStub(LocationSelectListener locationSelectListener) {
        super("com.google.android.gms.maps.internal.IOnMapClickListener", 3);
        this.kind = 8;
        this.target = locationSelectListener;
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
        // Stays null when the map-ready call carries a null binder, in which case the handler
        // receives a wrapper around null.
        MapDelegateProxy delegate = null;
        boolean handled = false;
        switch (kind) {
            case 0: {
                if (code == 1) {
                    MarkerDelegate markerDelegate = MarkerDelegateStub.fromBinder(data.readStrongBinder());
                    ParcelHelper.checkNoData(data);
                    MarkerHandle marker = new MarkerHandle(markerDelegate);
                    // The boolean travels as an int, 1 when onMarkerClicked returned true and 0
                    // otherwise.
                    int result = ((MarkerClickHandler) target).onMarkerClicked(marker) ? 1 : 0;
                    reply.writeNoException();
                    reply.writeInt(result);
                    handled = true;
                }
                return handled;
            }
            case 1: {
                if (code == 1) {
                    IBinder binder = data.readStrongBinder();
                    if (binder != null) {
                        // When the delegate lives in this process under the same descriptor,
                        // queryLocalInterface hands back the existing proxy object, so no second
                        // wrapper is made. Otherwise a new MapDelegateProxy is built around the
                        // remote binder.
                        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate");
                        if (localInterface instanceof MapDelegateProxy) {
                            delegate = (MapDelegateProxy) localInterface;
                        } else {
                            delegate = new MapDelegateProxy(binder, "com.google.android.gms.maps.internal.IGoogleMapDelegate", 3);
                        }
                    }
                    ParcelHelper.checkNoData(data);
                    // The delegate is wrapped in HttpRequestExecutor, the same type that the
                    // fragments in the kind 3 branch hold and call applyCameraUpdate on.
                    HttpRequestExecutor map = new HttpRequestExecutor(delegate);
                    ((FragmentResultHandler) target).handleMap(map);
                    reply.writeNoException();
                    handled = true;
                }
                return handled;
            }
            case 2: {
                CallableHolder adapter = (CallableHolder) target;
                // Any code other than 1 or 2 leaves with false. Code 2 replies with a wrapper
                // around null, and code 1 builds the custom marker view.
                if (code != 1) {
                    if (code != 2) {
                        return handled;
                    }
                    // Even though code 2 returns only a null view, the marker binder is still read
                    // from the parcel and passed to Checks.notNull before the reply is written.
                    MarkerDelegate markerDelegate = MarkerDelegateStub.fromBinder(data.readStrongBinder());
                    ParcelHelper.checkNoData(data);
                    Checks.notNull(markerDelegate);
                    WrappedObject wrapped = new WrappedObject(null);
                    reply.writeNoException();
                    ParcelHelper.writeBinder(reply, wrapped);
                } else {
                    MarkerDelegate markerDelegate = MarkerDelegateStub.fromBinder(data.readStrongBinder());
                    ParcelHelper.checkNoData(data);
                    MarkerHandle marker = new MarkerHandle(markerDelegate);
                    // Inflates the marker layout through the adapter's delegate, cast to
                    // LayoutInflater, with no parent. Every later step tolerates a null binding,
                    // and in that case the returned root view is null too.
                    DualTextBinding binding = (DualTextBinding) DataBindingUtil.inflate((LayoutInflater) adapter.delegate, R.layout.dpc_marker_layout, null, true);
                    String color = marker.getColorValue();
                    // A non-blank colour string tints both labels with the same colour.
                    // Color.parseColor reads forms such as "#RRGGBB" or a colour name.
                    if (color != null && !StringUtils.isBlank(color)) {
                        if (binding != null) {
                            TextView view = binding.secondaryText;
                            if (view != null) {
                                view.setTextColor(Color.parseColor(marker.getColorValue()));
                            }
                        }
                        if (binding != null) {
                            TextView view = binding.primaryText;
                            if (view != null) {
                                view.setTextColor(Color.parseColor(marker.getColorValue()));
                            }
                        }
                    }
                    String priceText = marker.getPriceText();
                    priceLabels: {
                        if (priceText != null) {
                            IxriLix app = IxriLix.instance;
                            // When the price equals the pricing_unavailable resource string, the
                            // whole text goes into secondaryText and primaryText is hidden. The
                            // labelled break then skips the whole-and-fraction split below.
                            if (priceText.equals(AppContext.getApp().getApplicationContext().getString(R.string.pricing_unavailable))) {
                                if (binding != null) {
                                    View view = binding.secondaryText;
                                    if (view != null) {
                                        view.setVisibility(View.VISIBLE);
                                    }
                                }
                                if (binding != null) {
                                    TextView view = binding.secondaryText;
                                    if (view != null) {
                                        view.setText(marker.getPriceText());
                                    }
                                }
                                if (binding != null) {
                                    TextView view = binding.secondaryText;
                                    if (view != null) {
                                        // Sets the unavailable-price label to an exact width of
                                        // three ems.
                                        view.setEms(3);
                                    }
                                }
                                if (binding != null) {
                                    View view = binding.primaryText;
                                    if (view != null) {
                                        view.setVisibility(View.GONE);
                                    }
                                }
                                break priceLabels;
                            }
                        }
                        // This point is reached for any price that is not the unavailable text,
                        // including a null price. With a null price both labels keep their
                        // inflated state.
                        String fullPrice = marker.getPriceText();
                        if (fullPrice != null) {
                            // Split the price into the whole part and the fraction part
                            List parts = StringUtils.split(fullPrice, new String[]{"."});
                            // Worked example: "12.50" splits into ["12", "50"], so secondaryText
                            // shows "12." and primaryText shows "50". A price of "12" gives
                            // secondaryText "12" with no dot and hides primaryText.
                            String wholePart = (String) ListUtils.getOrNull(0, parts);
                            if (wholePart != null) {
                                if (binding != null) {
                                    TextView view = binding.secondaryText;
                                    if (view != null) {
                                        StringBuilder builder = new StringBuilder();
                                        builder.append(StringUtils.trim(wholePart).toString());
                                        // The dot is appended only when a fraction part exists, so
                                        // a whole-number price shows no trailing dot.
                                        if ((String) ListUtils.getOrNull(1, parts) != null) {
                                            builder.append(".");
                                        }
                                        view.setText(builder);
                                    }
                                }
                                if (binding != null) {
                                    View view = binding.secondaryText;
                                    if (view != null) {
                                        view.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else if (binding != null) {
                                View view = binding.secondaryText;
                                if (view != null) {
                                    view.setVisibility(View.GONE);
                                }
                            }
                            // Only indices 0 and 1 are read, so any segment after a second dot is
                            // ignored.
                            String fractionPart = (String) ListUtils.getOrNull(1, parts);
                            if (fractionPart != null) {
                                if (binding != null) {
                                    TextView view = binding.primaryText;
                                    if (view != null) {
                                        view.setText(StringUtils.trim(fractionPart).toString());
                                    }
                                }
                                if (binding != null) {
                                    View view = binding.primaryText;
                                    if (view != null) {
                                        view.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else if (binding != null) {
                                View view = binding.primaryText;
                                if (view != null) {
                                    view.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                    // The inflated root view, or null when there is no binding, is wrapped and
                    // written back to the caller as a binder.
                    Object rootView = binding != null ? binding.rootView : null;
                    WrappedObject wrapped = new WrappedObject(rootView);
                    reply.writeNoException();
                    ParcelHelper.writeBinder(reply, wrapped);
                }
                // Codes 1 and 2 both reach this line, so both report the transaction as handled.
                return true;
            }
            case 3: {
                if (code == 1) {
                    DeferredAction action = (DeferredAction) target;
                    // action.kind picks the type that owner is cast to. Kinds 4 and 7 have their
                    // own fragment types, and every other kind is treated as a
                    // VaccineDetailFragment.
                    switch (action.kind) {
                        case 4: {
                            LocalPriceFragment fragment = (LocalPriceFragment) action.owner;
                            CameraPosition position = (CameraPosition) action.value;
                            HttpRequestExecutor map = fragment.mapController;
                            if (map != null) {
                                // The stored CameraPosition becomes a camera update only when the
                                // fragment already holds its map. If the map is null, the move is
                                // skipped.
                                map.applyCameraUpdate(AppContext.toCameraUpdate(position));
                            }
                            break;
                        }
                        case 7: {
                            DrugPriceMapFragment fragment = (DrugPriceMapFragment) action.owner;
                            CameraPosition position = (CameraPosition) action.value;
                            HttpRequestExecutor map = fragment.googleMap;
                            if (map != null) {
                                map.applyCameraUpdate(AppContext.toCameraUpdate(position));
                            }
                            break;
                        }
                        default: {
                            VaccineDetailFragment fragment = (VaccineDetailFragment) action.owner;
                            CameraPosition position = (CameraPosition) action.value;
                            HttpRequestExecutor map = fragment.googleMap;
                            if (map != null) {
                                map.applyCameraUpdate(AppContext.toCameraUpdate(position));
                            }
                            break;
                        }
                    }
                    reply.writeNoException();
                    handled = true;
                }
                return handled;
            }
            case 4: {
                if (code == 1) {
                    // The single int argument is read and discarded, because onMoveStarted takes
                    // no arguments.
                    data.readInt();
                    ParcelHelper.checkNoData(data);
                    ((CameraMoveStartHandler) target).onMoveStarted();
                    reply.writeNoException();
                    handled = true;
                }
                return handled;
            }
            case 5: {
                // Kinds 5 to 7 read no arguments and only invoke the handler before replying.
                if (code == 1) {
                    ((VoidCallback) target).invoke();
                    reply.writeNoException();
                    handled = true;
                }
                return handled;
            }
            case 6: {
                if (code == 1) {
                    ((CameraMoveCancelHandler) target).onMoveCanceled();
                    reply.writeNoException();
                    handled = true;
                }
                return handled;
            }
            case 7: {
                if (code == 1) {
                    ((CameraIdleHandler) target).onIdle();
                    reply.writeNoException();
                    handled = true;
                }
                return handled;
            }
            default: {
                if (code == 1) {
                    Parcelable.Creator<LatLng> creator = LatLng.CREATOR;
                    int flags = ParcelHelper.flags;
                    // An int presence flag comes before the LatLng. A nonzero flag means a
                    // parcelled LatLng follows, built with LatLng.CREATOR; zero passes null to the
                    // handler.
                    LatLng point = data.readInt() != 0 ? creator.createFromParcel(data) : null;
                    ParcelHelper.checkNoData(data);
                    ((LocationSelectListener) target).onLocationSelected(point);
                    reply.writeNoException();
                    handled = true;
                }
                return handled;
            }
        }
    }
}
