/*
 * Read-only accessors for a named element: its source, flags, deprecated and inline status,
 * annotations, and per-index types, strings, annotations and nullability, plus an index lookup by
 * name.
 */
package garteto;

import java.util.List;

public interface PharmacyInfo2 {
    List getAnnotations();
    
    List getAnnotationsAt(final int p0);
    
    CoroutineUtils getSource();
    
    String getName();
    
    PharmacyInfo2 getTypeAt(final int p0);
    
    int getFlags();
    
    int indexOfName(final String p0);
    
    String getStringAt(final int p0);
    
    boolean isDeprecated();
    
    boolean isInline();
    
    boolean isNullableAt(final int p0);
}
