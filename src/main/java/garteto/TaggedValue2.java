package garteto;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.database.Cursor;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.ixrilix.common.component.WheelView;

import java.lang.ref.WeakReference;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;

/**
 * The role an instance plays depends on kind, and each method casts value to the type it needs, so
 * calling one meant for another kind throws ClassCastException.
 */
public final class TaggedValue2 implements ReadableSource,
                                    ViewPredicate,
                                    PositionListener,
                                    WheelView.OnItemSelectedListener,
                                    ScrollListener,
                                    BiConsumerCallback,
                                    ConnectionCallbacks,
                                    ResultResolver,
                                    StateSource,
                                    AnalyticsLogger
{

    public final int kind;

    public final Object value;

    public TaggedValue2(int i, Object obj)
    {
        this.kind = i;
        this.value = obj;
    }

    public static TaggedValue2 ofChar(String str)
    {
        // Null, empty or multi-character input maps to UNINITIALIZED; only a single character is
        // looked up.
        CharKind j = !TextUtils.isEmpty(str) && str.length() <= 1 ? CharKinds.of(str.charAt(0)) : CharKind.UNINITIALIZED;
        return new TaggedValue2(13, j);
    }

    @Override
    public final void onStateChanged(int state)
    {
        ((Listener) this.value).onValue(state);
    }

    @Override
    public final void accept(Object obj, Object obj2)
    {
        try {
            BinderHolder binderHolder = (BinderHolder) obj;
            TaskCompletion taskCompletion = (TaskCompletion) obj2;
            BinderProxyBase binderProxyBase = (BinderProxyBase) binderHolder.getService();
            ParcelableRequest request = (ParcelableRequest) this.value;
            Parcel parcel = Parcel.obtain();
            // Layout: interface token, then 0 for no request, or 1 followed by the request.
            parcel.writeInterfaceToken(binderProxyBase.descriptor);
            int version = ParcelCodec.version;
            if (request == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                request.writeToParcel(parcel, 0);
            }
            try {
                // Transaction code 1 with flag 1, IBinder.FLAG_ONEWAY, and no reply parcel, so
                // nothing is awaited.
                binderProxyBase.binder.transact(1, parcel, null, 1);
            } finally {
                parcel.recycle();
            }
            taskCompletion.setResult(null);
        } catch (Throwable th) {
            // Checked exceptions such as RemoteException pass through unwrapped.
            throw rethrow(th);
        }
    }

    @Override
    public final void logEvent(String str, String str2, Bundle bundle) {
        AnalyticsHolder holder = (AnalyticsHolder) this.value;
        // A null or empty app id drops the event; the warning is logged only when measurement
        // exists.
        if (TextUtils.isEmpty(str)) {
            AppMeasurement measurement = holder.measurement;
            if (measurement != null) {
                LogStore logs = measurement.logs;
                AppMeasurement.checkInitialized(logs);
                logs.warn.log("AppId not known when logging event", str2);
            }
            return;
        }
        holder.getScheduler().post(new AnalyticsTask(this, str, str2, bundle, 10));
    }

    @Override
    public final boolean isInfinite() {
        ((ExtraFields) this.value).getClass();
        return false;
    }

    public final void onDelegateCreated(GlobalTracker tracker) {
        MapLifecycleDelegate delegate = (MapLifecycleDelegate) this.value;
        // The tracker is set before the queued actions run, so they can use it; they run in queue
        // order, then the queue and saved state are cleared.
        delegate.tracker = tracker;
        Iterator it2 = ((LinkedList) delegate.pendingActions).iterator();
        while (it2.hasNext()) {
            ((PendingAction) it2.next()).run();
        }
        ((LinkedList) delegate.pendingActions).clear();
        delegate.savedState = null;
    }

    @Override
    public final void onConnected(Bundle bundle)
    {
        ConnectionHolder holder = (ConnectionHolder) this.value;
        holder.lock.lock();
        try
        {
            holder.connectionResult = ConnectionResult.RESULT_SUCCESS;
            ConnectionHolder.handleResult(holder);
            return;
        } finally {
            holder.lock.unlock();
        }
    }

    @Override
    public final boolean perform(View view) {
        ViewPager2 pager = (ViewPager2) view;
        ExtraFields fields = (ExtraFields) this.value;
        // On the first page this is -1.
        int i = pager.getCurrentItem() - 1;
        ViewPager2 target = (ViewPager2) fields.target;
        if (target.H) {
            target.d(i);
        }
        // Returns true whether or not the page changed.
        return true;
    }

    @Override
    public final AnimationVector getValueFromNanos(long j, AnimationVector co1, AnimationVector co2, AnimationVector co3) {
        return ((ExtraFields) this.value).getValueFromNanos(j, co1, co2, co3);
    }

    @Override
    public final void onReset() {
        ((Listener) this.value).update(null);
    }

    /**
     * Index 0 lists "1" to "30", 1 lists "1" to "5", 2 lists "1" to "12"; any other index changes
     * nothing. A missing binding throws.
     */
    public final void updateWheelData(int index, Object obj) {
        TrackedScreen view = (TrackedScreen) this.value;
        Intrinsics.checkNotNullParameter("data", obj);
        if (index == 0) {
            WheelPickerCycleBinding binding = view.binding;
            if (binding != null) {
                WheelView wheelView = binding.wheelView;
                ArrayList arrayList = new ArrayList();
                int i = 1;
                while (true) {
                    if (i >= 31) {
                        wheelView.setData(arrayList);
                        return;
                    } else {
                        arrayList.add(String.valueOf(i));
                        i++;
                    }
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
        } else if (index == 1) {
            WheelPickerCycleBinding binding2 = view.binding;
            if (binding2 != null) {
                WheelView wheelView2 = binding2.wheelView;
                ArrayList arrayList2 = new ArrayList();
                int i2 = 1;
                while (true) {
                    if (i2 >= 6) {
                        wheelView2.setData(arrayList2);
                        return;
                    } else {
                        arrayList2.add(String.valueOf(i2));
                        i2++;
                    }
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
        } else if (index == 2) {
            WheelPickerCycleBinding binding3 = view.binding;
            if (binding3 != null) {
                WheelView wheelView3 = binding3.wheelView;
                ArrayList arrayList3 = new ArrayList();
                int i3 = 1;
                while (true) {
                    if (i3 >= 13) {
                        wheelView3.setData(arrayList3);
                        return;
                    } else {
                        arrayList3.add(String.valueOf(i3));
                        i3++;
                    }
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
        }
    }

    public final Object loadConfig() {
        ConfigLoader loader = (ConfigLoader) this.value;
        ContentResolver contentResolver = loader.resolver;
        Uri uri = loader.uri;
        // Every failure below returns an empty map, so the caller falls back to defaults.
        ContentProviderClient client = contentResolver.acquireUnstableContentProviderClient(uri);
        if (client == null) {
            Log.w("ConfigurationContentLdr", "Unable to acquire ContentProviderClient, using default values");
            return Collections.EMPTY_MAP;
        }
        try (Cursor query = client.query(uri, ConfigLoader.PROJECTION, null, null, null)) {
            if (query == null) {
                Log.w("ConfigurationContentLdr", "ContentProvider query returned null cursor, using default values");
                return Collections.EMPTY_MAP;
            }
            int count = query.getCount();
            if (count == 0) {
                return Collections.EMPTY_MAP;
            }
            Map map;
            // Up to 256 rows use CompactMap; a HashMap with load factor 1.0 sized to count never
            // resizes while filling, e.g. 300 rows get 512 buckets.
            if (count <= 256) {
                map = new CompactMap(count);
            } else {
                map = new HashMap(count, 1.0f);
            }
            while (query.moveToNext()) {
                map.put(query.getString(0), query.getString(1));
            }
            // If moveToNext stopped before the end, the read counts as failed rather than partial.
            if (query.isAfterLast()) {
                return map;
            }
            Log.w("ConfigurationContentLdr", "Cursor read incomplete (ContentProvider dead?), using default values");
            return Collections.EMPTY_MAP;
        } catch (RemoteException e) {
            Log.w("ConfigurationContentLdr", "ContentProvider query failed, using default values", e);
            return Collections.EMPTY_MAP;
        } finally {
            // Released on every path, including the early returns; the cursor is closed by
            // try-with-resources.
            client.release();
        }
    }

    @Override
    public final long getDurationNanos(AnimationVector co1, AnimationVector co2, AnimationVector co3) {
        return ((ExtraFields) this.value).getDurationNanos(co1, co2, co3);
    }

    public final void putFromCode(ConsentType mt, int i) {
        ConsentValue dk;
        // -30 gives TCF, -20 and 0 both give API, -10 MANIFEST, 30 INITIALIZATION, anything else
        // UNSET.
        if (i != -30) {
            if (i != -20) {
                if (i != -10) {
                    if (i != 0) {
                        if (i != 30) {
                            dk = ConsentValue.UNSET;
                        } else {
                            dk = ConsentValue.INITIALIZATION;
                        }
                    } else {
                        dk = ConsentValue.API;
                    }
                } else {
                    dk = ConsentValue.MANIFEST;
                }
            } else {
                dk = ConsentValue.API;
            }
        } else {
            dk = ConsentValue.TCF;
        }
        ((EnumMap) this.value).put(mt, dk);
    }

    @Override
    public final void deliverTo(Callback vo) {
        vo.onLocationChanged((Location) this.value);
    }

    @Override
    public final void onConnectionFailed(ConnectionResult errorCode) {
        ConnectionHolder holder = (ConnectionHolder) this.value;
        holder.lock.lock();
        try {
            holder.connectionResult = errorCode;
            ConnectionHolder.handleResult(holder);
        } finally {
            holder.lock.unlock();
        }
    }

    @Override
    public final AnimationVector getEndVelocity(AnimationVector co1, AnimationVector co2, AnimationVector co3) {
        return ((ExtraFields) this.value).getEndVelocity(co1, co2, co3);
    }

    @Override
    public final AnimationVector getVelocityFromNanos(long j, AnimationVector co1, AnimationVector co2, AnimationVector co3) {
        return ((ExtraFields) this.value).getVelocityFromNanos(j, co1, co2, co3);
    }

    @Override
    public final Object then(Task task) {
        ArrayList arrayList = new ArrayList();
        // Copies the list, so later changes to it do not alter the combined task; the task
        // argument is unused.
        arrayList.addAll((List) this.value);
        return Tasks.whenAll(arrayList);
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 10:
                // "1" followed by one code per ConsentType in declaration order; absent entries
                // write UNSET's code, so the length is one plus the number of types.
                StringBuilder sb = new StringBuilder("1");
                ConsentType[] values = ConsentType.values();
                int length = values.length;
                for (int i = 0; i < length; i++) {
                    ConsentValue dk = (ConsentValue) ((EnumMap) this.value).get(values[i]);
                    if (dk == null) {
                        dk = ConsentValue.UNSET;
                    }
                    sb.append(dk.code);
                }
                return sb.toString();
            default:
                return super.toString();
        }
    }

    @Override
    public final void onConnectionSuspended(int connectionHint)
    {
        ConnectionHolder holder = (ConnectionHolder) value;
        Lock lock = holder.lock;
        lock.lock();
        try
        {
            // Suspends alternate: the first is forwarded to the callbacks and remembered, the next
            // clears the flag and is handled by the holder.
            if (holder.pendingSuspend)
            {
                holder.pendingSuspend = false;
                ConnectionHolder.handleSuspend(holder, connectionHint);
            } else
            {
                holder.pendingSuspend = true;
                holder.callbacks.onConnectionSuspended(connectionHint);
            }
        } finally
        {
            lock.unlock();
        }
    }

    public final void put(ConsentType mt, ConsentValue dk) {
        ((EnumMap) this.value).put(mt, dk);
    }

    public TaggedValue2(Writer writer)
    {
        this.kind = 17;
        Charset charset = ProtoCharsets.UTF_8;
        this.value = writer;
        // Links the writer back to this instance, which the serializers receive as writer.wrapper.
        writer.wrapper = this;
    }

    public final void writeMessage(int i, Object obj, MessageSerializer serializer) throws ProtoEncodingException {
        MessageLite message = (MessageLite) obj;
        Writer writer = (Writer) this.value;
        // The tag is the field number shifted by 3 with wire type 2, length-delimited; field 5
        // gives 42. The length written must match what the serializer then writes.
        writer.writeVarint(i << 3 | 2);
        writer.writeVarint(message.getSerializedSize(serializer));
        serializer.writeTo(message, writer.wrapper);
    }

    public final void writeGroup(int i, Object obj, MessageSerializer serializer) throws ProtoEncodingException {
        MessageLite message = (MessageLite) obj;
        Writer writer = (Writer) this.value;
        // Wire types 3 and 4 open and close the group under the same field number.
        writer.writeTag(i, 3);
        serializer.writeTo(message, writer.wrapper);
        writer.writeTag(i, 4);
    }

    public TaggedValue2(WeakTarget target)
    {
        this.kind = 3;
        // Held weakly, so this instance does not keep the target alive.
        this.value = new WeakReference<>(target);
    }

    public TaggedValue2(EnumMap enumMap)
    {
        this.kind = 10;
        // Copies into a new map, so later changes to the argument do not reach this instance.
        EnumMap enumMap2 = new EnumMap(ConsentType.class);
        this.value = enumMap2;
        enumMap2.putAll(enumMap);
    }

    public TaggedValue2(int i)
    {
        this.kind = i;
        // Kind 11 holds a new Task; every other kind gets an empty consent map.
        switch (i)
        {
        case 11:
            this.value = new Task();
            return;
        default:
            this.value = new EnumMap(ConsentType.class);
            return;
        }
    }

    public TaggedValue2(float f, float f2, AnimationVector co1)
    {
        kind = 0;
        int[] ordinals = FrameHolder.ORDINALS;
        Object obj;
        if(co1 != null) {
            obj = new MedicalHolder(f, f2, co1);
        } else {
            obj = new RelativeHolder(f, f2);
        }
        value = new ExtraFields(23, obj);
    }

    public TaggedValue2(FeatureHost fx, ResultHolder r)
    {
        kind = 14;
        // value is set before registering the listener, since the listener holds this instance.
        value = r;
        fx.addListener(new ViewAction(1, this));
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
