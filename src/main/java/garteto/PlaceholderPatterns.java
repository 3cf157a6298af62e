/*
 * Exposes a constant fixed at 0 and compiles a ${name} placeholder pattern when the class loads.
 */
package garteto;

import java.util.regex.Pattern;

public abstract class PlaceholderPatterns {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        Pattern.compile("\\$\\{(.*?)\\}");
    }
}
