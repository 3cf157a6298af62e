/*
 * Makes the set report its size through computeSize, which the final size() returns unchanged.
 */
package garteto;

import java.util.AbstractSet;
import java.util.Set;

public abstract class FixedSizeSet extends AbstractSet implements Set, CollectionMarker {
  @Override
  public final int size() {
    return computeSize();
  }
  
  public abstract int computeSize();
}
