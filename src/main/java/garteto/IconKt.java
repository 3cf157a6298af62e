package garteto;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * Material 3 Icon(imageVector, contentDescription, modifier) with the default tint
 * (LocalContentColor). The library method's JVM name carries a hash suffix Java can't spell, so it
 * is looked up once by name.
 */
public final class IconKt {
    private static Method icon;

    private IconKt() {
    }

    public static void Icon(ImageVector imageVector, String contentDescription, Modifier modifier, Composer composer, int changed) {
        try {
            if (icon == null) {
                icon = androidx.compose.material3.IconKt.class.getMethod("Icon-ww6aTOc", ImageVector.class, String.class,
                        Modifier.class, long.class, Composer.class, int.class, int.class);
            }
            // Bit 3 of the default mask leaves the tint to the library; the tint's change bits are dropped.
            icon.invoke(null, imageVector, contentDescription, modifier, 0L, composer, changed & 0x3FF, 8);
        } catch (InvocationTargetException e) {
            // Failures inside the composable surface as themselves.
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
