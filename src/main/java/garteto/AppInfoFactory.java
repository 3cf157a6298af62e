/*
 * Builds an ew record for the running app from an mj2 environment. It reads the package name and
 * PackageInfo from the environment's Context and chooses the version-code source by SDK level. It
 * then packs these, with the uw2.N and uw2.u results, into an af paired with the environment's
 * application id. Any throwable, including the checked one getPackageInfo can raise, is rethrown
 * unchanged. The static block registers six class-to-encoder pairs in a bh3, sets its d flag, and
 * wraps the builder in the shared ENCODER.
 */
package garteto;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class AppInfoFactory {

    public final static AppInfoFactory INSTANCE = new AppInfoFactory();

    public static final TypedDelegate ENCODER;

    public static ew createAppInfo(mj2 appEnvironment) {
        try {
            appEnvironment.a();

            Context context = appEnvironment.a;
            Intrinsics.checkNotNullExpressionValue(context, "getApplicationContext(...)");
            String str = context.getPackageName();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(str, 0);

            // getLongVersionCode exists only from API 28, so older releases read the int
            // versionCode field instead.
            String versionCode = Build.VERSION.SDK_INT >= 28
                    ? String.valueOf(packageInfo.getLongVersionCode())
                    : String.valueOf(packageInfo.versionCode);

            appEnvironment.a();

            String applicationId = appEnvironment.c.b;
            Intrinsics.checkNotNullExpressionValue(applicationId, "getApplicationId(...)");
            Intrinsics.checkNotNullExpressionValue(Build.MODEL, "MODEL");
            Intrinsics.checkNotNullExpressionValue(Build.VERSION.RELEASE, "RELEASE");
            ju3 logEnvironment = ju3.LOG_ENVIRONMENT_PROD;
            Intrinsics.checkNotNull(str);
            String versionName = packageInfo.versionName;
            // A null versionName falls back to the numeric code string, so version code 42 with no
            // name displays as "42".
            String displayVersion = versionName == null ? versionCode : versionName;
            Intrinsics.checkNotNullExpressionValue(Build.MANUFACTURER, "MANUFACTURER");
            appEnvironment.a();
            gd5 currentProcess = uw2.N(context);
            appEnvironment.a();
            ArrayList processes = uw2.u(context);
            // The af constructor takes the package name, display version, version code, the uw2.N
            // result and the uw2.u list, in that order.
            af applicationInfo = new af(str, displayVersion, versionCode, currentProcess, processes);

            return new ew(applicationId, applicationInfo);
        } catch (Throwable throwable) {
            // sneakyThrow never returns. Its RuntimeException return type only lets this line read
            // as a throw statement.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable passes through untouched whether it
        // is checked or not.
        throw (T) thrown;
    }

    static {
        bh3 encoderConfigBuilder = new bh3();
        encoderConfigBuilder.a(b36.class, y80.a);
        encoderConfigBuilder.a(i36.class, z80.a);
        encoderConfigBuilder.a(nk1.class, w80.a);
        encoderConfigBuilder.a(ew.class, v80.a);
        encoderConfigBuilder.a(af.class, u80.a);
        encoderConfigBuilder.a(gd5.class, x80.a);
        encoderConfigBuilder.d = true;
        // This runs once, when the class is loaded, so every encoder pair is registered before
        // ENCODER is first read.
        ENCODER = new TypedDelegate(26, encoderConfigBuilder);
    }
}
