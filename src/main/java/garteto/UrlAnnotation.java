/*
 * Value type wrapping a URL string, with equality, hash and string form based only on url.
 */
package garteto;

import kotlin.jvm.internal.Intrinsics;

public final class UrlAnnotation implements AnnotationMarker {

    public final String url;

    public UrlAnnotation(String url) {
        this.url = url;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;

        if (!(obj instanceof UrlAnnotation)) return false;

        UrlAnnotation other = (UrlAnnotation) obj;
        if (!Intrinsics.areEqual(url, other.url)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // A null url makes this throw NullPointerException, although equals treats two null urls
        // as equal.
        return url.hashCode();
    }


    @Override
    public String toString() {
        return "UrlAnnotation(url=" + url + ')';
    }
}
