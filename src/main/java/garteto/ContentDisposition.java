/*
 * A value type that pairs a disposition string with a parameter list. Both are checked as non-null
 * before the superclass constructor runs, and equality and hashing use only those two values.
 */
package garteto;

import java.util.List;

public final class ContentDisposition extends ApiCall {
    public static final int KIND_DEFAULT;

    public ContentDisposition(final String s, final List list) {
        // checked runs as an argument expression, so the null checks happen before super is
        // called; a static call is the only way Java allows work before super.
        super(checked(s, list), list);
    }

    private static String checked(final String s, final List list) {
        RuntimeSupport.checkNotNullParameter("disposition", s);
        RuntimeSupport.checkNotNullParameter("parameters", list);
        return s;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o instanceof ContentDisposition) {
            final String s = (String)this.disposition;
            final ContentDisposition contentDisposition = (ContentDisposition)o;
            if (RuntimeSupport.areEqual(s, (String)contentDisposition.disposition) && RuntimeSupport.areEqual((List)this.parameters, (List)contentDisposition.parameters)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash is parameters.hashCode() plus 31 times disposition.hashCode(). Equal objects
        // have equal strings and lists, so their hashes agree.
        return ((List)this.parameters).hashCode() + ((String)this.disposition).hashCode() * 31;
    }

    static {
        KIND_DEFAULT = 0;
        new ContentDisposition("file", ParameterList.EMPTY);
        new ContentDisposition("mixed", ParameterList.EMPTY);
        new ContentDisposition("attachment", ParameterList.EMPTY);
        new ContentDisposition("inline", ParameterList.EMPTY);
    }
}
