/*
 * Creates a RobolectricStub once, during class initialization, and only when the lowercased build
 * fingerprint equals "robolectric". On any other build robolectricStub stays null, so every reader
 * must check for null.
 */
package garteto;

import android.os.Build;

import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;

public abstract class TestEnvironment {
    public static final RobolectricStub robolectricStub;

    static {
        // Locale.ROOT keeps lowercasing independent of the device locale.
        final String lowerCase = Build.FINGERPRINT.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        RobolectricStub stub;
        if (lowerCase.equals("robolectric")) {
             stub = new RobolectricStub();
        } else {
            stub = null;
        }
        robolectricStub = stub;

    }


}
