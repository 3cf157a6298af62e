/*
 * Splits a character sequence into lines lazily, treating "\r\n", a lone '\r' and a lone '\n' as
 * line ends. hasNext scans from nextStart to the next delimiter, caches the line end and delimiter
 * length, and sets state to 1. next consumes that cache, advances nextStart past the delimiter and
 * sets state back to 0 so the following hasNext scans again. The final segment is cached with
 * delimiter length -1, which makes the next hasNext set state 2 and return false; an empty text
 * yields one empty line.
 */
package garteto;

import java.util.Iterator;
import java.util.NoSuchElementException;
import kotlin.jvm.internal.Intrinsics;

public final class LineSplitIterator implements Iterator, IterableMarker
{
    /**
     * Length of the delimiter after the cached line: 2, 1, or -1 for the last segment.
     */
    public int delimiterLength;
    public int lineEnd;
    public int nextStart;
    /**
     * 0 means a scan is needed, 1 means a line is cached, and 2 means iteration has ended.
     */
    public int state;
    public final CharSequence text;

    public LineSplitIterator(final CharSequence s) {
        Intrinsics.checkNotNullParameter((Object)s, "string");
        this.text = s;
    }

    @Override
    public final boolean hasNext() {
        final int state = this.state;
        if (state != 0) {
            return state == 1;
        }
        final int delimiterLength = this.delimiterLength;
        // Starts at 2 for "\r\n" and is lowered to 1 for a single-character delimiter or to -1 at
        // the end of the text.
        int n = 2;
        if (delimiterLength < 0) {
            this.state = 2;
            return false;
        }
        final CharSequence text = this.text;
        int lng = text.length();
        int i = this.nextStart;
        final int length = text.length();
        while (true) {
            if (i >= length) {
                n = -1;
                break;
            }
            final char char1 = text.charAt(i);
            if (char1 != '\n' && char1 != '\r') {
                ++i;
                continue;
            }
            int n4;
            // "\r\n" is a two-character delimiter, a lone '\r' or '\n' a one-character one
            if (char1 != '\r' || (n4 = i + 1) >= text.length() || text.charAt(n4) != '\n') {
                n = 1;
            }
            lng = i;
            break;
        }
        this.state = 1;
        this.delimiterLength = n;
        this.lineEnd = lng;
        return true;
    }

    @Override
    public final Object next() {
        if (this.hasNext()) {
            this.state = 0;
            final int lineEnd = this.lineEnd;
            final int nextStart = this.nextStart;
            // For "a\r\nb", the first line ends at 1 with delimiter length 2, so the next scan
            // starts at 3.
            this.nextStart = this.delimiterLength + lineEnd;
            return this.text.subSequence(nextStart, lineEnd).toString();
        }
        throw new NoSuchElementException();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
