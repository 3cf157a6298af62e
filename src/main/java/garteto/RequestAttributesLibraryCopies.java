/*
 * One class plays several unrelated roles, and the kind field picks the role. Each constructor
 * sets kind and puts that role's state in target, and every method casts target to the type its
 * role expects. The roles include a notification-parameter reader over a Bundle (kind 5), fling
 * physics (kind 21), spring float specs (kind 29), a showcase builder (kind 2), a profile-install
 * reporter, a stream encoder, a disk-cache reader and layout-manager child bounds. Calling a
 * method on an instance of the wrong kind fails with a ClassCastException on target.
 */
package garteto;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.autofill.AutofillManager;

import androidx.profileinstaller.ProfileInstallReceiver;

import com.ixrilix.common.component.IxriLixTextInputEditText;
import com.ixrilix.modules.benefitcard.views.BenefitCardActivity;
import com.ixrilix.modules.dpc.api.PharmacyLocateResult;
import com.ixrilix.modules.login.views.activities.TempPwdChangeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Iterator;
import java.util.MissingFormatArgumentException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * The kinds of RequestAttributes that are renamed copies of library internals (profile installer,
 * fling physics, a showcase builder, a disk cache, notification params, settings parsing, a stream
 * encoder, a layout manager), moved out of it unchanged. No app code creates them, so this file stays
 * out of the build (README's list, last group).
 */
public final class RequestAttributesLibraryCopies implements ProfileDiagnosticsCallback, ChildBoundsCallback,
        MenuCallback, FileEncoder, SnapshotEditor, SizeTransform, FloatSpecs {
    public final int kind;
    /**
     * Role state set by the constructor of each kind. The int-only constructor leaves it null, so
     * methods that read target need one of the other constructors or a later assignment.
     */
    public Object target;

    public RequestAttributesLibraryCopies(int i) {
        this.kind = i;
    }

    /**
     * Drops the six-character "gcm.n." prefix for log messages, so "gcm.n.body" becomes "body";
     * any other key is returned unchanged.
     */
    public static String stripGcmPrefix(String key) {
        return key.startsWith("gcm.n.") ? key.substring(6) : key;
    }

    /**
     * True when the "e" flag is "1" under either the short "gcm.n." key or its long
     * "gcm.notification." form.
     */
    public static boolean isFlaggedAsLocal(Bundle bundle) {
        return "1".equals(bundle.getString("gcm.n.e")) ||
                "1".equals(bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification.")));
    }

    public RequestAttributesLibraryCopies() {
        this(4);
        this.target = new Throttler(500L);
    }

    public RequestAttributesLibraryCopies(DensityProvider density) {
        this(21);
        float labelSize = ScrollDefaults.SCROLL_FRICTION;
        FlingPhysics flingBehavior = new FlingPhysics(0);
        flingBehavior.friction = labelSize;
        float friction = density.getDensity();
        float baseRate = FlingConstants.baseRate;
        // The coefficient grows linearly with screen density, so a density of 2 gives twice the
        // value of a density of 1.
        flingBehavior.physicalCoefficient = friction * 386.0878F * 160.0F * 0.84F;
        this.target = flingBehavior;
    }

    public RequestAttributesLibraryCopies(HashableValue moduleSerializersModule) {
        this(19);
        NullChecks.checkParameter("serializersModule", moduleSerializersModule);
        this.target = moduleSerializersModule;
    }

    public RequestAttributesLibraryCopies(float mainAxisScale, float sweepAngle, FloatVector rithmresult) {
        this(29);
        // One spring spec per vector element; each shares the two given parameters and takes its
        // third value from element i, and get(i) reads them back.
        SpringFloatSpec[] shaders = new SpringFloatSpec[rithmresult.getSize()];
        for (int i = 0; i < shaders.length; i++) {
            shaders[i] = new SpringFloatSpec(mainAxisScale, sweepAngle, rithmresult.getFloat(i));
        }
        this.target = shaders;
    }

    public RequestAttributesLibraryCopies(Bundle bundle) {
        this(5);
        // Copies the bundle, so later changes to the caller's bundle do not affect the parameters
        // read here.
        this.target = new Bundle(bundle);
    }

    public RequestAttributesLibraryCopies(Activity activity, int i) {
        this(2);
        this.target = new ShowcaseBuilder(activity, i);
    }

    @Override
    public final boolean onMenuItemSelected(Item menuItem, MenuItem controller) {
        // Target must be an ExtraFields here; with no click listener set, the selection is
        // reported as not handled.
        FailureCallback navigationCallback = (FailureCallback) ((ExtraFields) target).clickListener;
        if (navigationCallback != null) {
            return navigationCallback.onMenuItemClick(controller);
        }
        return false;
    }

    /**
     * Each showcase setter forwards to ShowcaseBuilder with target, so it needs the kind 2
     * constructor.
     */
    public final void applyIntSetting(int i) {
        ShowcaseBuilder.applyRadius((ShowcaseBuilder) this.target, i);
    }

    public final void applyPendingSettings() {
        ShowcaseBuilder.applyPending((ShowcaseBuilder) this.target);
    }

    public final void applyIntOption(int i) {
        ShowcaseBuilder.applyStyle((ShowcaseBuilder) this.target, i);
    }

    public final void resetSettings() {
        ShowcaseBuilder.applyUseAutoRadius((ShowcaseBuilder) this.target);
    }

    public final void applyStringSetting(String str) {
        ShowcaseBuilder.applyContentText((ShowcaseBuilder) this.target, str);
    }

    public final RectMeasurer negate(RectMeasurer rectMeasurer) {
        // A zero-size measurer is returned as it is; any other is wrapped so the inset is
        // subtracted from it.
        if (rectMeasurer instanceof ZeroRectMeasurer) {
            return rectMeasurer;
        }
        return new OffsetCornerSize(-((InsetSource) target).getInset(), rectMeasurer);
    }

    @Override
    public final void logCompressedProfile() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public final void onTabSelected(Item menuItem) {
    }

    @Override
    public final int getRemainingCount() {
        LayoutManagerBase manager = (LayoutManagerBase) target;
        return manager.width - manager.getPaddingRight();
    }

    @Override
    public final int getLeftOffset(View child) {
        // Child layout params must be ItemLayoutParams; the offset is the decorated left edge
        // minus the left margin, so 40 with a margin of 8 gives 32.
        ViewGroup.MarginLayoutParams params = (ItemLayoutParams) child.getLayoutParams();
        int offset = LayoutManagerBase.getDecoratedLeft(child);
        return offset - ((ViewGroup.MarginLayoutParams) params).leftMargin;
    }

    @Override
    public final void reportResult(int resultCode, Object info) {
        String message;
        switch (resultCode) {
            case 1: message = "RESULT_INSTALL_SUCCESS"; break;
            case 2: message = "RESULT_ALREADY_INSTALLED"; break;
            case 3: message = "RESULT_UNSUPPORTED_ART_VERSION"; break;
            case 4: message = "RESULT_NOT_WRITABLE"; break;
            case 5: message = "RESULT_DESIRED_FORMAT_UNSUPPORTED"; break;
            case 6: message = "RESULT_BASELINE_PROFILE_NOT_FOUND"; break;
            case 7: message = "RESULT_IO_EXCEPTION"; break;
            case 8: message = "RESULT_PARSE_EXCEPTION"; break;
            case 10: message = "RESULT_INSTALL_SKIP_FILE_SUCCESS"; break;
            case 11: message = "RESULT_DELETE_SKIP_FILE_SUCCESS"; break;
            default: message = ""; break;
        }
        // Only the not-found, I/O and parse results (6, 7 and 8) are logged as errors with info
        // cast to a Throwable; a code with no entry, such as 9, logs an empty message. The code is
        // then passed on to the receiver in every case.
        if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
            Log.e("ProfileInstaller", message, (Throwable) info);
        } else {
            Log.d("ProfileInstaller", message);
        }
        ((ProfileInstallReceiver) target).setResultCode(resultCode);
    }

    @Override
    public final int getRightOffset(View child) {
        ViewGroup.MarginLayoutParams params = (ItemLayoutParams) child.getLayoutParams();
        int offset = LayoutManagerBase.getDecoratedRight(child);
        // Mirrors getLeftOffset: the decorated right edge plus the right margin.
        return params.rightMargin + offset;
    }

    public final SnapshotAdapter getNextEntry() {
        CacheEditor reader = (CacheEditor) this.target;
        LruDiskCache cache = (LruDiskCache) reader.cache;

        SnapshotAdapter entry = null;
        CacheSnapshot xmlEntry;

        // Completing the edit and reading the entry's snapshot under the cache lock means no other
        // cache operation can run between them. A null snapshot gives a null result.
        synchronized (cache) {
            reader.complete(true);
            xmlEntry = cache.get(((CacheEntry) reader.entry).key);
        }

        if (xmlEntry != null)
            entry = new SnapshotAdapter(xmlEntry);

        return entry;
    }

    public final boolean getBooleanParam(String str) {
        String value = getParam(str);
        // Accepts "1" or any case of "true"; a missing key reads as false.
        return "1".equals(value) ||
                Boolean.parseBoolean(value);
    }

    public final Integer getIntParam(String str) {
        String value = getParam(str);

        Integer result;
        // Null or empty values give null, as do values that are not integers (logged), so "12"
        // gives 12 and "abc" gives null.
        if (!TextUtils.isEmpty(value)) {
            try {
                result = Integer.parseInt(value);
            } catch (NumberFormatException e) {
                Log.w("NotificationParams", "Couldn't parse value of " +
                        stripGcmPrefix(str) + "(" + value + ") into an int");
                result = null;
            }
        } else {
            result = null;
        }

        return result;
    }

    @Override
    public final boolean encodeStream(Object stream, File file, EncodeOptions d) {
        InputStream inputStream = (InputStream) stream;
        ByteArrayPool pool = (ByteArrayPool) this.target;

        // The 64 KiB buffer is borrowed from the pool and handed back in the finally block whether
        // or not the copy succeeds.
        byte[] bArr = (byte[]) pool.get(65536, byte[].class);
        boolean z = false;
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            while (true) {
                int read = inputStream.read(bArr);
                if (read == -1) {
                    break;
                }
                outputStream.write(bArr, 0, read);
            }
            outputStream.close();
            // True only once every byte is copied and the stream has closed; an IOException leaves
            // it false and is logged only when debug logging is on.
            z = true;
        } catch (IOException e) {
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException unused) {
                }
            }
            pool.put(bArr);
        }
        return z;
    }

    public final JSONArray getJsonArrayParam(String str) {
        String value = getParam(str);
        // A missing, empty or malformed value gives null, so callers fall back to their default.
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            return new JSONArray(value);
        } catch (JSONException unused) {
            Log.w("NotificationParams", "Malformed JSON for key " + stripGcmPrefix(str) + ": " + value + ", falling back to default");
            return null;
        }
    }

    public final String getLocalizedMessage(Resources resources, String packageName, String str) {
        String value = getParam(str);
        // A literal value under the key wins; otherwise the "_loc_key" variant names a string
        // resource in the given package.
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        String value2 = getParam(str.concat("_loc_key"));
        if (TextUtils.isEmpty(value2)) {
            return null;
        }
        int identifier = resources.getIdentifier(value2, "string", packageName);
        // getIdentifier returns 0 when no such string resource exists, which falls through to the
        // warning and a null result.
        if (identifier != 0) {
            JSONArray modes = getJsonArrayParam(str.concat("_loc_args"));
            String[] strArr = null;
            // Format arguments come from the "_loc_args" JSON array, each entry read as a string;
            // with no array the resource is returned unformatted.
            if (modes != null) {
                int length = modes.length();
                strArr = new String[length];
                for (int i = 0; i < length; i++) {
                    strArr[i] = modes.optString(i);
                }
            }
            if (strArr == null) {
                return resources.getString(identifier);
            }
            try {
                return resources.getString(identifier, strArr);
            } catch (MissingFormatArgumentException e) {
                Log.w("NotificationParams", "Missing format argument for " + stripGcmPrefix(str) + ": " + Arrays.toString(strArr) + " Default value will be used.", e);
                return null;
            }
        }
        Log.w("NotificationParams", stripGcmPrefix(str.concat("_loc_key")) + " resource not found: " + str + " Default value will be used.");
        return null;
    }

    public final String getParam(String str) {
        Bundle bundle = (Bundle) this.target;
        // A "gcm.n." key that is absent is retried in its "gcm.notification." form, so
        // "gcm.n.title" reads "gcm.notification.title" when only that exists. If neither form is
        // present, getString returns null.
        if (!bundle.containsKey(str) && str.startsWith("gcm.n.")) {
            String str2 = !str.startsWith("gcm.n.") ? str : str.replace("gcm.n.", "gcm.notification.");
            if (bundle.containsKey(str2)) {
                str = str2;
            }
        }
        return bundle.getString(str);
    }

    public final void notifyVisibilityChanged(View view, int i, boolean z) {
        // The visibility notice is sent only on API 27 and above; on older releases the call does
        // nothing.
        if (Build.VERSION.SDK_INT >= 27) {
            ((AutofillManager) target).notifyViewVisibilityChanged(view, i, z);
        }
    }

    @Override
    public final View getChildAt(int i) {
        return ((LayoutManagerBase) this.target).getChildAt(i);
    }

    @Override
    public final int getChildCount() {
        return ((LayoutManagerBase) this.target).getPaddingLeft();
    }

    @Override
    public final FloatSpec get(int i) {
        return ((SpringFloatSpec[]) this.target)[i];
    }

    public final Bundle stripForwardedKeys() {
        // Keys are removed from a copy while the loop iterates the original key set, so the set
        // being iterated is never changed. Only "from" and keys starting with "google.c.a."
        // survive.
        Bundle result = new Bundle((Bundle) this.target);
        Iterator it = ((Bundle) this.target).keySet().iterator();
        while (it.hasNext()) {
            String key = (String) it.next();
            if (!key.startsWith("google.c.a.") && !key.equals("from")) {
                result.remove(key);
            }
        }
        return result;
    }

    public final SettingsData parseSettings(JSONObject newSettings) throws JSONException {
        int version = newSettings.getInt("settings_version");
        JsonResponseParser updater;
        // Only settings version 3 selects the NoOpUpdater path; any other version is logged and
        // parsed with DefaultSettingsParser. Both paths parse with target, which must be a
        // NoOpUpdater.
        if (version != 3) {
            Log.e("FirebaseCrashlytics", "Could not determine SettingsJsonTransform for settings version " + version + ". Using default settings values.", null);
            updater = new DefaultSettingsParser(3);
        } else {
            updater = new NoOpUpdater(18);
        }
        NoOpUpdater noOpUpdater = (NoOpUpdater) target;
        return updater.parse(noOpUpdater, newSettings);
    }
}
