/*
 * Probes by name at class load for the libcore memory class and the Robolectric class.
 * isNativeMemory is true only when the first loads and the second does not.
 */
package garteto;

public abstract class RuntimeCheck {
    public static final boolean isRobolectric;
    public static final Class memoryClass;

    static {
        Class c;

        c = null;
        try {

            // Any Throwable, including linkage errors, just leaves the class null.
            c = Class.forName("libcore.io.Memory");
        }
        catch (Throwable localThrowable1)
        {
        }
        memoryClass = c;
        c = null;
        try {
            c = Class.forName("org.robolectric.Robolectric");
        }
        catch (Throwable localThrowable2) {

        }
        isRobolectric = (c != null);

    }

    public static boolean isNativeMemory() {
        if ((memoryClass != null) && (!isRobolectric)) {

            return true;
        }
        return false;
    }
}
