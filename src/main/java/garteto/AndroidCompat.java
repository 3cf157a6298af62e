/*
 * Static one-line wrappers around Android platform calls: color space and config fields of bitmap
 * decode options, notification channel creation and lookup, a StrictMode detection flag, a canvas
 * clip-out, an sRGB lookup and a cast to an autofill callback. The class is abstract and holds no
 * state, so callers use each method directly and in any order.
 */
package garteto;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorSpace;
import android.graphics.RectF;
import android.os.StrictMode;
import android.view.autofill.AutofillManager;

public abstract class AndroidCompat
{
    public static void clearOutColorSpace(final BitmapFactory.Options options) {
        options.outColorSpace = null;
    }
    
    public static void clearOutConfig(final BitmapFactory.Options options) {
        options.outConfig = null;
    }
    
    /**
     * Importance 4 is NotificationManager.IMPORTANCE_HIGH. The caller supplies the channel id, and
     * the user-visible name is fixed.
     */
    public static NotificationChannel createAppChannel(final String s) {
        return new NotificationChannel(s, "Example Health", 4);
    }
    
    /**
     * Here the id is fixed and the caller supplies the name. getFallbackChannel looks up this same
     * id, so the two strings must stay equal. Importance 3 is IMPORTANCE_DEFAULT.
     */
    public static NotificationChannel createFallbackChannel(final String s) {
        return new NotificationChannel("fcm_fallback_notification_channel", s, 3);
    }
    
    public static void enableUnbufferedIoDetection(final StrictMode.ThreadPolicy.Builder builder) {
        builder.detectUnbufferedIo();
    }
    
    public static NotificationChannel getFallbackChannel(final NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("fcm_fallback_notification_channel");
    }
    
    public static ColorSpace getSrgbColorSpace() {
        return ColorSpace.get(ColorSpace.Named.SRGB);
    }
    
    public static void noOp() {
    }
    
    public static void clearPreferredColorSpace(final BitmapFactory.Options options) {
        options.inPreferredColorSpace = null;
    }
    
    public static void setPreferredColorSpace(final BitmapFactory.Options options, final ColorSpace inPreferredColorSpace) {
        options.inPreferredColorSpace = inPreferredColorSpace;
    }
    
    public static void clipOut(final Canvas canvas, final RectF rect) {
        canvas.clipOutRect(rect);
    }
    
    /**
     * Unchecked cast: it throws ClassCastException when o is not an AutofillCallback, and null
     * passes through as null.
     */
    public static AutofillManager.AutofillCallback toAutofillCallback(final Object o) {
        return (AutofillManager.AutofillCallback)o;
    }
}
