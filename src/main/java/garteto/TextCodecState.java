/*
 * Per-instance state made of an empty insertion-ordered set and map plus the charset read from
 * CharsetConstants.defaultCharset at construction.
 */
package garteto;

import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class TextCodecState {
    public final LinkedHashSet seen;
    public final LinkedHashMap values;
    public final Charset charset;

    public TextCodecState() {
        this.seen = new LinkedHashSet();
        this.values = new LinkedHashMap();
        this.charset = CharsetConstants.defaultCharset;
    }
}
