/*
 * Looks up, once at class load and through reflection, Drawable's getOpticalInsets method and the
 * four edge fields of android.graphics.Insets. The static fields hold either all five members with
 * available set true, or all nulls with available false, so callers should check available before
 * using any of them.
 */
package garteto;

import android.graphics.drawable.Drawable;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class InsetsReflection {
    public static boolean available;
    public static Method opticalInsetsMethod;
    public static Field leftField;
    public static Field topField;
    public static Field rightField;
    public static Field bottomField;

    static {
        Method method;
        Field left;
        Field top;
        Field right;
        Field bottom;
        boolean found;
        // all members must resolve, otherwise none is used
        try {
            Class<?> insetsClass = Class.forName("android.graphics.Insets");
            // An empty parameter array selects the no-argument overload.
            method = Drawable.class.getMethod("getOpticalInsets", new Class[0]);
            left = insetsClass.getField("left");
            top = insetsClass.getField("top");
            right = insetsClass.getField("right");
            bottom = insetsClass.getField("bottom");
            found = true;
        } catch (NoSuchMethodException | ClassNotFoundException | NoSuchFieldException e) {
            method = null;
            left = null;
            top = null;
            right = null;
            bottom = null;
            found = false;
        }
        if (found) {
            opticalInsetsMethod = method;
            leftField = left;
            topField = top;
            rightField = right;
            bottomField = bottom;
            available = true;
        } else {
            opticalInsetsMethod = null;
            leftField = null;
            topField = null;
            rightField = null;
            bottomField = null;
            available = false;
        }
    }
}
