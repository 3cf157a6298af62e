/*
 * Static view helpers. One records a view's current padding and installs an insets listener that
 * is given that padding. One converts dp to pixels, and one maps integer mode codes to Porter-Duff
 * blend modes. One builds a message by putting arguments into literal %s placeholders; it lists
 * extra arguments in brackets and tolerates failing toString calls.
 */
package garteto;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.TypedValue;
import android.view.View;

import java.util.WeakHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class ViewInsetsUtils {
	public static void applyInsetsPadding(final View view, WindowInsetsListener windowInsetsListener) {
        final int paddingStart = view.getPaddingStart();
        final int paddingTop = view.getPaddingTop();
        final int paddingEnd = view.getPaddingEnd();
        final int paddingBottom = view.getPaddingBottom();
        // The padding is captured before the listener is installed, so the listener starts from
        // the view's original values.
        final InitialPadding initialPadding = new InitialPadding();
        initialPadding.start = paddingStart;
        initialPadding.top = paddingTop;
        initialPadding.end = paddingEnd;
        initialPadding.bottom = paddingBottom;
        final InsetsBounds insetsListener = new InsetsBounds(1, windowInsetsListener, initialPadding);
        // read only so that ViewStateRegistry is initialised before the listener is set
        final WeakHashMap registeredViews = ViewStateRegistry.views;
        ViewCompat.setInsetsListener(view, insetsListener);

        // An attached view has insets requested right away; a detached view gets an attach-state
        // listener instead.
        if (view.isAttachedToWindow()) {
            view.requestApplyInsets();
        } else {
            view.addOnAttachStateChangeListener(new DetachListener(1));
        }
    }
	
	public static float dpToPx(final Context context, final int dipValue) {
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so a value of 16 at density 2.0 gives 32 pixels.
        return TypedValue.applyDimension(1, dipValue, context.getResources().getDisplayMetrics());
    }

    public static PorterDuff.Mode toPorterDuffMode(final int appCompatSkinImageViewMode, final PorterDuff.Mode defaultValue) {
        // Codes other than 3, 5, 9, 14, 15 and 16 return the caller's default.
        switch (appCompatSkinImageViewMode) {
        	default: {
                return defaultValue;
            }
            case 3: {
                return PorterDuff.Mode.SRC_OVER;
            }
            case 5: {
                return PorterDuff.Mode.SRC_IN;
            }
            case 9: {
                return PorterDuff.Mode.SRC_ATOP;
            }
            case 14: {
                return PorterDuff.Mode.MULTIPLY;
            }
            case 15: {
                return PorterDuff.Mode.SCREEN;
            }
            case 16: {
                return PorterDuff.Mode.ADD;
            }
            
        }
    }
    
    public static String formatMessage(final String format, final Object... array) {
        // Arguments are replaced in place by their string forms, so the caller's array is
        // modified.
        for (int i = 0; i < array.length; ++i) {
            array[i] = lenientToString(array[i]);
        }
        // The buffer is sized as the format length plus 16 characters per argument.
        final StringBuilder sb = new StringBuilder(format.length() + 16 * array.length);
        int n = 0;
        int j = 0;
        while (j < array.length) {
            // Only the literal %s counts as a placeholder; other percent sequences are copied as
            // they are, and placeholders left without an argument stay in the output.
            final int index = format.indexOf("%s", n);
            if (index == -1) {
                break;
            }
            sb.append(format, n, index);
            sb.append(array[j]);
            ++j;
            n = index + 2;
        }
        sb.append(format, n, format.length());
        // Leftover arguments are appended in brackets; for example, formatMessage("a %s", 1, 2)
        // gives "a 1 [2]".
        if (j < array.length) {
            sb.append(" [");
            sb.append(array[j]);
            for (int n3 = j + 1; n3 < array.length; ++n3) {
                sb.append(", ");
                sb.append(array[n3]);
            }
            sb.append(']');
        }
        return sb.toString();
    }
    
    private static String lenientToString(final Object o) {
        // A null argument becomes the text null.
        if (o == null) {
            return "null";
        }
        try {
            return o.toString();
        }
        catch (Exception ex) {
            final String string = o.getClass().getName();
            // The identity hash does not call the object's own hashCode, so it cannot fail the way
            // toString just did.
            final String hexString = Integer.toHexString(System.identityHashCode(o));
            final StringBuilder sb = new StringBuilder(string.length() + 1 + String.valueOf(hexString).length());
            sb.append(string);
            sb.append("@");
            sb.append(hexString);
            final String string2 = sb.toString();
            final Logger logger = Logger.getLogger("com.google.common.base.Strings");
            final Level warning = Level.WARNING;
            logger.logp(warning, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for ".concat(string2), ex);
            final String name = ex.getClass().getName();
            final StringBuilder sb2 = new StringBuilder(name.length() + 9 + string2.length());
            sb2.append("<");
            sb2.append(string2);
            sb2.append(" threw ");
            sb2.append(name);
            sb2.append(">");
            return sb2.toString();
        }
    }
}
