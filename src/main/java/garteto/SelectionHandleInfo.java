/*
 * Immutable value for one selection handle: which handle it is, its packed position, its anchor
 * and whether it is visible. equals and hashCode compare and hash position through FloatPacking
 * and the other fields directly, so instances with equal fields match as map keys.
 */
package garteto;

public final class SelectionHandleInfo {
  public final SelectionHandleType handle;
  
  // packed offset
  public final long position;
  
  public final SelectionAnchor anchor;
  
  public final boolean visible;
  
  public SelectionHandleInfo(SelectionHandleType handle, long position, SelectionAnchor anchor, boolean visible) {
    this.handle = handle;
    this.position = position;
    this.anchor = anchor;
    this.visible = visible;
  }
  
  @Override
  public final boolean equals(Object other) {
    if (this == other)
      return true; 
    // handle and anchor are compared by reference with ==.
    return (other instanceof SelectionHandleInfo) ? ((this.handle == ((SelectionHandleInfo)other).handle && FloatPacking.areEqual(this.position, ((SelectionHandleInfo)other).position) && this.anchor == ((SelectionHandleInfo)other).anchor && this.visible == ((SelectionHandleInfo)other).visible)) : false;
  }
  
  @Override
  public final int hashCode() {
    // Uses the usual 31-multiplier combination. 1231 and 1237 are the constants Boolean.hashCode
    // uses for true and false.
    int handleHash = this.handle.hashCode() * 31;
    int positionHash = (FloatPacking.hash(this.position) + handleHash) * 31;
    return (this.anchor.hashCode() + positionHash) * 31 + (this.visible ? 1231 : 1237);
  }
  
  @Override
  public final String toString() {
    return "SelectionHandleInfo(handle=" + this.handle + ", position=" + FloatPacking.format(this.position) + ", anchor=" + this.anchor + ", visible=" + this.visible + ')';
  }
}
