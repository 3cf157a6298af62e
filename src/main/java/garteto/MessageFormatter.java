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

import androidx.recyclerview.widget.RecyclerView;

import com.ixrilix.modules.alertsnotification.models.SavingsSuppression;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

/**
 * Static string, drawing and flag helpers. Each method stands alone and keeps no state.
 */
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
     * str comes first and sb second. sb itself is left unchanged.
     */
    public static String concatBuilder(StringBuilder sb, String str) {
        return new StringBuilder(str).append(sb).toString();
    }

    /**
     * This appends to the caller's sb and returns the whole builder content, not just str plus
     * str2.
     */
    public static String appendTwo(StringBuilder sb, String str, String str2) {
        sb.append(str);
        sb.append(str2);
        return sb.toString();
    }

    /**
     * item only supplies the Context for the LayoutInflater. parent and z are passed through to
     * gk1.b unchanged.
     */
    public static x77 inflateBinding(ViewGroup item, int i, ViewGroup parent, boolean z, String message) {
        x77 b = gk1.b(LayoutInflater.from(item.getContext()), i, parent, z);
        ee3.p(message, b);
        return b;
    }

    /**
     * The cursor is released by whichever method its runtime type offers. AutoCloseable is checked
     * first, so a type matching several branches goes through close(). Any other type throws
     * IllegalArgumentException.
     */
    public static void closeQuietly(Cursor cursor) {
        if (cursor instanceof AutoCloseable) {
            cursor.close();
        } else if (cursor instanceof ExecutorService) {
            tf1.x((ExecutorService) cursor);
        } else if (cursor instanceof TypedArray) {
            ((TypedArray) cursor).recycle();
        } else if (cursor instanceof MediaMetadataRetriever) {
            ((MediaMetadataRetriever) cursor).release();
        } else if ((Object) cursor instanceof MediaDrm) {
            ((MediaDrm) (Object) cursor).release();
        } else if (cursor instanceof DrmManagerClient) {
            ((DrmManagerClient) cursor).release();
        } else if (cursor instanceof ContentProviderClient) {
            ((ContentProviderClient) cursor).release();
        } else {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Readers must read the int before the long. A null l throws NullPointerException when
     * unboxed, after the int has already been written.
     */
    public static void writeIntAndLong(Parcel parcel, int i, Long l) {
        parcel.writeInt(i);
        parcel.writeLong(l.longValue());
    }

    public static void appendFour(Integer num, String str, String str2, String str3, StringBuilder sb) {
        sb.append(num);
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
    }

    /**
     * str2 is the log tag. The message is str followed by i.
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
     * Values 1 to 9 map to names. Any other value reaches throw null, which throws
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

    public static void addContentType(c91 config, x91 contentType, uk3 converter) {
        config.getClass();
        ee3.q("contentType", contentType);
        // When contentType.o(t91.a) holds, the shared ka2.F matcher is used. Otherwise each
        // content type gets its own fx2.
        z91 matcher = contentType.o(t91.a) ? ka2.F : new fx2(contentType);
        b91 registration = new b91(converter, contentType, matcher);
        // Registrations are appended, so they stay in call order.
        config.b.add(registration);
    }

    /**
     * Values outside 1 to 5 return the four-letter string "null", not a null reference.
     */
    public static String dataSourceName(int i) {
        return i != 1 ? i != 2 ? i != 3 ? i != 4 ? i != 5 ? "null" : "MEMORY_CACHE" : "RESOURCE_DISK_CACHE" : "DATA_DISK_CACHE" : "REMOTE" : "LOCAL";
    }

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
     * If serializer.d().h() holds, obj goes to encoder.C even when it is null. Otherwise a null
     * obj is written through encoder.f().
     */
    public static void writeNullableValue(pc2 encoder, cj3 serializer, Object obj) {
        ee3.q("serializer", serializer);
        if (serializer.d().h()) {
            encoder.C(serializer, obj);
        } else if (obj == null) {
            encoder.f();
        } else {
            encoder.C(serializer, obj);
        }
    }

    public static void checkOwner(lq3 owner) {
        ee3.q("owner", owner);
    }

    /**
     * An infinite w returns Integer.MAX_VALUE. A finite w rounds half up, so 2.5 gives 3.
     */
    public static int dpToRoundedPx(qr1 density, float f) {
        float w = density.w(f);
        if (Float.isInfinite(w)) {
            return Integer.MAX_VALUE;
        }
        return Math.round(w);
    }

    /**
     * Offsets are packed into one long: the high 32 bits hold the first float and the low 32 bits
     * hold the second. The sentinel value passes through unconverted.
     */
    public static long scaleOffsetToPx(long j, qr1 density) {
        return j != 9205357640488583168L ? n01.G(density.j0(Float.intBitsToFloat((int) (j >> 32))), density.j0(Float.intBitsToFloat((int) (j & 4294967295L)))) : 9205357640488583168L;
    }

    public static float spToPx(long j, qr1 density) {
        // A failed unit check only calls ib3.b. The conversion below still runs.
        if (!zo6.a(yo6.b(j), 4294967296L)) {
            ib3.b("Only Sp can convert to Px");
        }
        return density.w(density.E(j));
    }

    /**
     * The sentinel is returned untouched. Otherwise cx1.b(j) goes into the high word and cx1.a(j)
     * into the low word.
     */
    public static long toPxOffset(long j, qr1 density) {
        if (j == 9205357640488583168L) {
            return 9205357640488583168L;
        }
        float w = density.w(cx1.b(j));
        float w2 = density.w(cx1.a(j));
        return (4294967295L & Float.floatToRawIntBits(w2)) | ((long) Float.floatToRawIntBits(w) << 32);
    }

    /**
     * The subtraction is per component. For example, (3,5) minus (1,2) gives (2,3). The low word
     * is masked because widening an int sign-extends, and a negative float would otherwise set
     * every high bit.
     */
    public static long subtractOffsets(long j, long j2) {
        float intBitsToFloat = Float.intBitsToFloat((int) (j >> 32)) - Float.intBitsToFloat((int) (j2 >> 32));
        float intBitsToFloat2 = Float.intBitsToFloat((int) (j & 4294967295L)) - Float.intBitsToFloat((int) (4294967295L & j2));
        return (4294967295L & Float.floatToRawIntBits(intBitsToFloat2)) | ((long) Float.floatToRawIntBits(intBitsToFloat) << 32);
    }

    /**
     * In i, bit 4 replaces j2 with drawScope.N() and bit 16 replaces style with xi2.a. Other bits
     * are ignored.
     */
    public static void drawLineDefaults(n42 drawScope, long j, float f, long j2, o42 style, int i) {
        if ((i & 4) != 0) {
            j2 = drawScope.N();
        }
        long j3 = j2;
        if ((i & 16) != 0) {
            style = xi2.a;
        }
        drawScope.k0(j, f, j3, style);
    }

    /**
     * Bit 16 reuses j in place of j2, bit 32 forces alpha 1.0 and bit 512 forces the last argument
     * to 1. The source offset is always 0L.
     */
    public static void drawImageDefaults(n42 drawScope, li image, long j, long j2, float f, ei0 colorFilter, int i, int i2) {
        long j3 = (i2 & 16) != 0 ? j : j2;
        float f2 = (i2 & 32) != 0 ? 1.0f : f;
        int i3 = (i2 & 512) != 0 ? 1 : i;
        drawScope.t(image, 0L, j, j3, f2, colorFilter, i3);
    }

    /**
     * Bit 4 gives alpha 1.0 and bit 8 gives style xi2.a. The last argument is 3 when bit 32 is set
     * and 0 otherwise.
     */
    public static void drawPathDefaults(n42 drawScope, ij path, vk0 brush, float f, se6 style, int i) {
        drawScope.U(
                path,
                brush,
                (i & 4) != 0 ? 1.0f : f,
                (i & 8) != 0 ? xi2.a : style,
                (i & 32) != 0 ? 3 : 0
        );
    }

    public static void drawLineSimple(n42 drawScope, long j, long j2, float f, int i) {
        if ((i & 4) != 0) {
            // Subtracting the zero offset leaves drawScope.d() as it is.
            j2 = subtractOffsets(drawScope.d(), 0L);
        }
        drawScope.Y(j, 0L, j2, (i & 8) != 0 ? 1.0f : f, (i & 64) != 0 ? 3 : 0);
    }

    /**
     * With bit 4 set, the size fills from j4 to scope.d(). For example, j4 (10,20) and d()
     * (100,50) give size (90,30) and the rect 10,20,100,50.
     */
    public static void drawArcDefaults(km3 scope, vk0 brush, long j, long j2, long j3, o42 style, int i) {
        long j4 = (i & 2) != 0 ? 0L : j;
        long subtractOffsets =
                (i & 4) != 0 ? subtractOffsets(scope.d(), j4) : j2;
        if ((i & 32) != 0) {
            style = xi2.a;
        }
        o42 drawStyle = style;
        br0 drawScopeImpl = scope.q;
        drawScopeImpl.q.c.b(
                Float.intBitsToFloat((int) (j4 >> 32)),
                Float.intBitsToFloat((int) (j4 & 4294967295L)),
                Float.intBitsToFloat((int) (j4 >> 32)) + Float.intBitsToFloat((int) (subtractOffsets >> 32)),
                Float.intBitsToFloat((int) (subtractOffsets & 4294967295L)) + Float.intBitsToFloat((int) (j4 & 4294967295L)),
                Float.intBitsToFloat((int) (j3 >> 32)),
                Float.intBitsToFloat((int) (4294967295L & j3)),
                drawScopeImpl.c(brush, drawStyle, 1.0f, null, 3, 1)
        );
    }

    /**
     * Bit 2 replaces j2 with 0L. All other arguments pass through as given.
     */
    public static void drawRectDefaults(n42 drawScope, long j, long j2, long j3, long j4, o42 style, int i) {
        drawScope.m(
                j,
                (i & 2) != 0 ? 0L : j2,
                j3,
                j4,
                style
        );
    }

    /**
     * Values 1 to 4 are returned unchanged. Anything else throws NullPointerException.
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
     * A null field counts as -1, so only an explicit 1 means suppressed. A StateHolder2 that is
     * not a SettingsRepository throws ClassCastException. The six methods below follow the same
     * rule.
     */
    public static boolean isAlternateDosageSuppressed(StateHolder2 repository) {
        SavingsSuppression savingsSuppression = ((SettingsRepository) repository).getSavingsSuppression();
        ((SettingsRepository) repository).getClass();
        ee3.q("savingsSuppression", savingsSuppression);
        Integer index = savingsSuppression.getAlternateDosage();
        return (index != null ? index.intValue() : -1) == 1;
    }

    public static boolean isBrandGenericSuppressed(StateHolder2 repository) {
        SavingsSuppression savingsSuppression = ((SettingsRepository) repository).getSavingsSuppression();
        ((SettingsRepository) repository).getClass();
        ee3.q("savingsSuppression", savingsSuppression);
        Integer index = savingsSuppression.getBrandGeneric();
        return (index != null ? index.intValue() : -1) == 1;
    }

    public static boolean isChangeYourPharmacySuppressed(StateHolder2 repository) {
        SavingsSuppression savingsSuppression = ((SettingsRepository) repository).getSavingsSuppression();
        ((SettingsRepository) repository).getClass();
        ee3.q("savingsSuppression", savingsSuppression);
        Integer index = savingsSuppression.getChangeYourPharmacy();
        return (index != null ? index.intValue() : -1) == 1;
    }

    public static boolean isDaySupplySuppressed(StateHolder2 repository) {
        SavingsSuppression savingsSuppression = ((SettingsRepository) repository).getSavingsSuppression();
        ((SettingsRepository) repository).getClass();
        ee3.q("savingsSuppression", savingsSuppression);
        Integer index = savingsSuppression.getDaySupply();
        return (index != null ? index.intValue() : -1) == 1;
    }

    public static boolean isPreferredPharmacySuppressed(StateHolder2 repository) {
        SavingsSuppression savingsSuppression = ((SettingsRepository) repository).getSavingsSuppression();
        ((SettingsRepository) repository).getClass();
        ee3.q("savingsSuppression", savingsSuppression);
        Integer index = savingsSuppression.getPreferredPharmacy();
        return (index != null ? index.intValue() : -1) == 1;
    }

    public static boolean isSavingsModuleSuppressed(StateHolder2 repository) {
        SavingsSuppression savingsSuppression = ((SettingsRepository) repository).getSavingsSuppression();
        ((SettingsRepository) repository).getClass();
        ee3.q("savingsSuppression", savingsSuppression);
        Integer index = savingsSuppression.getSavingsModule();
        return (index != null ? index.intValue() : -1) == 1;
    }

    public static boolean isSimilarDrugsSuppressed(StateHolder2 repository) {
        SavingsSuppression savingsSuppression = ((SettingsRepository) repository).getSavingsSuppression();
        ((SettingsRepository) repository).getClass();
        ee3.q("savingsSuppression", savingsSuppression);
        Integer index = savingsSuppression.getSimilarDrugs();
        return (index != null ? index.intValue() : -1) == 1;
    }

    /**
     * This computes (f - f2) * f3 + f4. For example, (5 - 2) * 3 + 1 gives 10.
     */
    public static float interpolate(float f, float f2, float f3, float f4) {
        return (f - f2) * f3 + f4;
    }

    /**
     * size 1 returns the last element. size 0, or a size larger than the list, throws
     * IndexOutOfBoundsException.
     */
    public static Object getFromEnd(int size, ArrayList arrayList) {
        return arrayList.get(arrayList.size() - size);
    }

    /**
     * This mutates the caller's sb as well as returning its content.
     */
    public static String appendItemCount(RecyclerView rv, StringBuilder sb) {
        sb.append(rv.C());
        return sb.toString();
    }

    /**
     * The number comes first. For example, (".", 3, "x") gives "3.x".
     */
    public static String concatPrefix(String str, int size, String str2) {
        return size + str + str2;
    }

    public static String concatLong(String str, long j) {
        return new StringBuilder(str).append(j).toString();
    }
}
