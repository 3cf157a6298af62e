/*
 * Stateless static helpers that hold no state of their own. Each one does one of three things: it
 * releases a resource chosen by its runtime type, it forwards to a library call with defaults
 * filled in from a bit mask, or it does arithmetic on two 32-bit floats packed into one long, with
 * the first in the high half and the second in the low half.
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
import androidx.recyclerview.widget.RecyclerView;
import com.ixrilix.modules.alertsnotification.models.SavingsSuppression;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import kotlin.jvm.internal.Intrinsics;

/**
 * Renamed copies of library internals, kept out of the build (see the README's list). They were
 * static helpers of MessageFormatter that no app class calls: Compose density conversions and
 * DrawScope default-argument bodies, a Ktor content-type helper, serialization and Glide
 * internals, AutoCloseable closing and RecyclerView's exception label. The app uses the real
 * libraries. Bodies are unchanged.
 */
public abstract class MessageFormatterLibraryCopies {
    /**
     * The first matching runtime type decides the release call; an object of none of the listed
     * types raises IllegalArgumentException instead of being ignored.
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

    public static void addContentType(c91 config, x91 contentType, uk3 converter) {
        // getClass() is called here only for its effect: it throws NullPointerException when
        // config is null.
        config.getClass();
        Intrinsics.checkNotNullParameter(contentType, "contentType");
        // A contentType for which o(t91.a) holds gets the shared ka2.F matcher; any other gets its
        // own fx2 built around it.
        z91 matcher = contentType.o(t91.a) ? ka2.F : new fx2(contentType);
        b91 registration = new b91(converter, contentType, matcher);
        // Appended to config.b, so registrations stay in the order they were added.
        config.b.add(registration);
    }

    public static void writeNullableValue(pc2 encoder, cj3 serializer, Object obj) {
        Intrinsics.checkNotNullParameter(serializer, "serializer");
        // When the serializer's descriptor reports h(), a null value also goes to the serializer;
        // otherwise a null is written with encoder.f().
        if (serializer.d().h()) {
            encoder.C(serializer, obj);
        } else if (obj == null) {
            encoder.f();
        } else {
            encoder.C(serializer, obj);
        }
    }

    public static void checkOwner(lq3 owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
    }

    public static int dpToRoundedPx(qr1 density, float f) {
        float w = density.w(f);
        // Positive and negative infinity both map to Integer.MAX_VALUE; finite values round half
        // up, so 2.5 gives 3 and -2.5 gives -2.
        if (Float.isInfinite(w)) {
            return Integer.MAX_VALUE;
        }
        return Math.round(w);
    }

    public static long scaleOffsetToPx(long j, qr1 density) {
        // The constant it is compared with is returned as is; any other value has each half
        // converted by density.j0, and the two results are packed again by n01.G.
        return j != 9205357640488583168L ? n01.G(density.j0(Float.intBitsToFloat((int) (j >> 32))), density.j0(Float.intBitsToFloat((int) (j & 4294967295L)))) : 9205357640488583168L;
    }

    public static float spToPx(long j, qr1 density) {
        // When zo6.a rejects yo6.b(j), ib3.b is called with the message; the result is density.w
        // applied to density.E(j).
        if (!zo6.a(yo6.b(j), 4294967296L)) {
            ib3.b("Only Sp can convert to Px");
        }
        return density.w(density.E(j));
    }

    public static long toPxOffset(long j, qr1 density) {
        if (j == 9205357640488583168L) {
            return 9205357640488583168L;
        }
        float w = density.w(cx1.b(j));
        float w2 = density.w(cx1.a(j));
        // w goes into the high 32 bits and w2 into the low 32 bits, the same layout the inputs are
        // read in.
        return (4294967295L & Float.floatToRawIntBits(w2)) | ((long) Float.floatToRawIntBits(w) << 32);
    }

    public static long subtractOffsets(long j, long j2) {
        float intBitsToFloat = Float.intBitsToFloat((int) (j >> 32)) - Float.intBitsToFloat((int) (j2 >> 32));
        float intBitsToFloat2 = Float.intBitsToFloat((int) (j & 4294967295L)) - Float.intBitsToFloat((int) (4294967295L & j2));
        // The halves are subtracted separately: (3.0, 5.0) minus (1.0, 2.0) packs as (2.0, 3.0).
        return (4294967295L & Float.floatToRawIntBits(intBitsToFloat2)) | ((long) Float.floatToRawIntBits(intBitsToFloat) << 32);
    }

    public static void drawLineDefaults(n42 drawScope, long j, float f, long j2, o42 style, int i) {
        // Bit 4 of the mask replaces j2 with drawScope.N(), and bit 16 replaces the style with
        // xi2.a.
        if ((i & 4) != 0) {
            j2 = drawScope.N();
        }
        long j3 = j2;
        if ((i & 16) != 0) {
            style = xi2.a;
        }
        drawScope.k0(j, f, j3, style);
    }

    public static void drawImageDefaults(n42 drawScope, li image, long j, long j2, float f, ei0 colorFilter, int i, int i2) {
        // Bit 16 reuses j in place of j2, bit 32 gives 1.0f and bit 512 gives 1; the leading 0L is
        // passed whatever the mask holds.
        long j3 = (i2 & 16) != 0 ? j : j2;
        float f2 = (i2 & 32) != 0 ? 1.0f : f;
        int i3 = (i2 & 512) != 0 ? 1 : i;
        drawScope.t(image, 0L, j, j3, f2, colorFilter, i3);
    }

    public static void drawPathDefaults(n42 drawScope, ij path, vk0 brush, float f, se6 style, int i) {
        // The last argument is 3 when bit 32 is set and 0 otherwise; bit 4 gives 1.0f and bit 8
        // gives xi2.a.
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
            // Subtracting 0L leaves both halves of drawScope.d() as they are.
            j2 = subtractOffsets(drawScope.d(), 0L);
        }
        drawScope.Y(j, 0L, j2, (i & 8) != 0 ? 1.0f : f, (i & 64) != 0 ? 3 : 0);
    }

    public static void drawArcDefaults(km3 scope, vk0 brush, long j, long j2, long j3, o42 style, int i) {
        // Bit 2 puts the position at 0L; bit 4 then makes the size d() minus that position, so a
        // d() of (100, 80) at (10, 20) gives (90, 60).
        long j4 = (i & 2) != 0 ? 0L : j;
        long subtractOffsets =
                (i & 4) != 0 ? subtractOffsets(scope.d(), j4) : j2;
        if ((i & 32) != 0) {
            style = xi2.a;
        }
        o42 drawStyle = style;
        br0 drawScopeImpl = scope.q;
        // The box is passed as left, top, left plus width, and top plus height, followed by j3's
        // two halves and the paint drawScopeImpl.c builds from the brush and style.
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

    public static void drawRectDefaults(n42 drawScope, long j, long j2, long j3, long j4, o42 style, int i) {
        drawScope.m(
                j,
                (i & 2) != 0 ? 0L : j2,
                j3,
                j4,
                style
        );
    }

    public static String appendItemCount(RecyclerView rv, StringBuilder sb) {
        // Appends the value of rv.C() after what sb already holds and returns the whole text.
        sb.append(rv.C());
        return sb.toString();
    }
}
