/*
 * Stateless static helpers. They join strings, inflate data-binding layouts with a non-null check,
 * write to a Parcel and log debug messages. They also map small 1-based int codes to names, read
 * savings-suppression flags from a SettingsRepository, and do small arithmetic and list lookups.
 */
package garteto;

import android.content.ContentProviderClient;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.drm.DrmManagerClient;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;
import android.os.Parcel;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrilix.modules.alertsnotification.models.SavingsSuppression;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import kotlin.jvm.internal.Intrinsics;

public abstract class MessageFormatter {
    public static String concatObject(String str, Object obj) {
        return new StringBuilder(str).append(obj).toString();
    }

    public static String concat(String str, String str2) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(str2);
        return sb.toString();
    }

    public static String concat3(String str, String str2, String str3) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(str2);
        sb.append(str3);
        return sb.toString();
    }

    /**
     * The order is reversed from the parameter order: str comes first, then the contents of sb.
     * With sb holding "ab" and str "x", the result is "xab".
     */
    public static String concatBuilder(StringBuilder sb, String str) {
        return new StringBuilder(str).append(sb).toString();
    }

    /**
     * Appends to the caller's builder in place, so sb keeps both strings after the call returns.
     */
    public static String appendTwo(StringBuilder sb, String str, String str2) {
        sb.append(str);
        sb.append(str2);
        return sb.toString();
    }

    /**
     * item only supplies the Context for the LayoutInflater. parent and z are passed through to
     * DataBindingUtil.inflate unchanged.
     */
    public static ViewDataBinding inflateBinding(ViewGroup item, int i, ViewGroup parent, boolean z, String message) {
        // checkNotNullExpressionValue throws a NullPointerException carrying message if inflate
        // returned null.
        ViewDataBinding b = DataBindingUtil.inflate(LayoutInflater.from(item.getContext()), i, parent, z);
        Intrinsics.checkNotNullExpressionValue(b, message);
        return b;
    }

    /**
     * Unboxing a null l throws NullPointerException after the int has already been written. A
     * reader must read an int, then a long.
     */
    public static void writeIntAndLong(Parcel parcel, int i, Long l) {
        parcel.writeInt(i);
        parcel.writeLong(l.longValue());
    }

    /**
     * num goes through append(Object), so a null Integer appends the text "null".
     */
    public static void appendFour(Integer num, String str, String str2, String str3, StringBuilder sb) {
        sb.append(num);
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
    }

    /**
     * The tag is the last argument; the message is str followed by i.
     */
    public static void logDebug(String str, int i, String str2) {
        Log.d(str2, new StringBuilder(str).append(i).toString());
    }

    public static void appendFourStrings(StringBuilder sb, String str, String str2, String str3, String str4) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        sb.append(str4);
    }

    /**
     * Maps codes 1 to 9 to anchor names. Any other code runs throw null, which raises
     * NullPointerException.
     */
    public static String anchorName(int i) {
        switch (i) {
            case 1:
                return "NONE";
            case 2:
                return "LEFT";
            case 3:
                return "TOP";
            case 4:
                return "RIGHT";
            case 5:
                return "BOTTOM";
            case 6:
                return "BASELINE";
            case 7:
                return "CENTER";
            case 8:
                return "CENTER_X";
            case 9:
                return "CENTER_Y";
            default:
                throw null;
        }
    }

    public static String dataSourceName(int i) {
        // Codes 1 to 5 map to names, from 1 for LOCAL to 5 for MEMORY_CACHE. Any other code
        // returns the literal text "null" instead of throwing.
        return i != 1 ? i != 2 ? i != 3 ? i != 4 ? i != 5 ? "null" : "MEMORY_CACHE" : "RESOURCE_DISK_CACHE" : "DATA_DISK_CACHE" : "REMOTE" : "LOCAL";
    }

    /**
     * Codes 1 to 6 map to stage names. Other codes return the text "null".
     */
    public static String decodeStageName(int i) {
        switch (i) {
            case 1:
                return "INITIALIZE";
            case 2:
                return "RESOURCE_CACHE";
            case 3:
                return "DATA_CACHE";
            case 4:
                return "SOURCE";
            case 5:
                return "ENCODE";
            case 6:
                return "FINISHED";
            default:
                return "null";
        }
    }

    /**
     * Returns its argument unchanged for 1 to 4 and throws NullPointerException otherwise, so it
     * acts only as a range check.
     */
    public static int qualityIndex(int i) {
        switch (i) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            default:
                throw null;
        }
    }

    /**
     * repository must be a SettingsRepository, or the cast throws ClassCastException. A null
     * suppression object fails checkNotNullParameter. A null index becomes -1, so only exactly 1
     * counts as suppressed: 0, 2 and null all give false.
     */
    public static boolean isAlternateDosageSuppressed(StateHolder2 repository) {
        SavingsSuppression savingsSuppression = ((SettingsRepository) repository).getSavingsSuppression();
        ((SettingsRepository) repository).getClass();
        Intrinsics.checkNotNullParameter(savingsSuppression, "savingsSuppression");
        Integer index = savingsSuppression.getAlternateDosage();
        return (index != null ? index.intValue() : -1) == 1;
    }

    /**
     * Same check as isAlternateDosageSuppressed, reading getBrandGeneric.
     */
    public static boolean isBrandGenericSuppressed(StateHolder2 repository) {
        SavingsSuppression savingsSuppression = ((SettingsRepository) repository).getSavingsSuppression();
        ((SettingsRepository) repository).getClass();
        Intrinsics.checkNotNullParameter(savingsSuppression, "savingsSuppression");
        Integer index = savingsSuppression.getBrandGeneric();
        return (index != null ? index.intValue() : -1) == 1;
    }

    /**
     * Same check, reading getChangeYourPharmacy.
     */
    public static boolean isChangeYourPharmacySuppressed(StateHolder2 repository) {
        SavingsSuppression savingsSuppression = ((SettingsRepository) repository).getSavingsSuppression();
        ((SettingsRepository) repository).getClass();
        Intrinsics.checkNotNullParameter(savingsSuppression, "savingsSuppression");
        Integer index = savingsSuppression.getChangeYourPharmacy();
        return (index != null ? index.intValue() : -1) == 1;
    }

    /**
     * Same check, reading getDaySupply.
     */
    public static boolean isDaySupplySuppressed(StateHolder2 repository) {
        SavingsSuppression savingsSuppression = ((SettingsRepository) repository).getSavingsSuppression();
        ((SettingsRepository) repository).getClass();
        Intrinsics.checkNotNullParameter(savingsSuppression, "savingsSuppression");
        Integer index = savingsSuppression.getDaySupply();
        return (index != null ? index.intValue() : -1) == 1;
    }

    /**
     * Same check, reading getPreferredPharmacy.
     */
    public static boolean isPreferredPharmacySuppressed(StateHolder2 repository) {
        SavingsSuppression savingsSuppression = ((SettingsRepository) repository).getSavingsSuppression();
        ((SettingsRepository) repository).getClass();
        Intrinsics.checkNotNullParameter(savingsSuppression, "savingsSuppression");
        Integer index = savingsSuppression.getPreferredPharmacy();
        return (index != null ? index.intValue() : -1) == 1;
    }

    /**
     * Same check, reading getSavingsModule.
     */
    public static boolean isSavingsModuleSuppressed(StateHolder2 repository) {
        SavingsSuppression savingsSuppression = ((SettingsRepository) repository).getSavingsSuppression();
        ((SettingsRepository) repository).getClass();
        Intrinsics.checkNotNullParameter(savingsSuppression, "savingsSuppression");
        Integer index = savingsSuppression.getSavingsModule();
        return (index != null ? index.intValue() : -1) == 1;
    }

    /**
     * Same check, reading getSimilarDrugs.
     */
    public static boolean isSimilarDrugsSuppressed(StateHolder2 repository) {
        SavingsSuppression savingsSuppression = ((SettingsRepository) repository).getSavingsSuppression();
        ((SettingsRepository) repository).getClass();
        Intrinsics.checkNotNullParameter(savingsSuppression, "savingsSuppression");
        Integer index = savingsSuppression.getSimilarDrugs();
        return (index != null ? index.intValue() : -1) == 1;
    }

    /**
     * Computes (f - f2) * f3 + f4, so (5, 2, 3, 1) gives 3 * 3 + 1 = 10.
     */
    public static float interpolate(float f, float f2, float f3, float f4) {
        return (f - f2) * f3 + f4;
    }

    /**
     * size counts back from the end, so 1 returns the last element. A size of 0, or one larger
     * than the list, throws IndexOutOfBoundsException.
     */
    public static Object getFromEnd(int size, ArrayList arrayList) {
        return arrayList.get(arrayList.size() - size);
    }

    public static String concatPrefix(String str, int size, String str2) {
        // The int comes first in the concatenation, so (":", 3, "x") gives "3:x".
        return size + str + str2;
    }

    public static String concatLong(String str, long j) {
        return new StringBuilder(str).append(j).toString();
    }
}
