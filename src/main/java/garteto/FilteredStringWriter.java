/*
 * Quoted strings go through the parent's quoting when filterEnabled, taken from isRootMessage, is
 * true, and through appendEscaped otherwise.
 */
package garteto;

public final class FilteredStringWriter extends ParametersAdapter {
    public final boolean filterEnabled;

    public FilteredStringWriter(rc writer, boolean isRootMessage) {
        super(writer);
        this.filterEnabled = isRootMessage;
    }

    @Override
    public final void appendQuotedString(String value) {
        if (this.filterEnabled) {
            super.appendQuotedString(value);
        } else {
            appendEscaped(value);
        }
    }
}
