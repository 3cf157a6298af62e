/*
 * Records a node's event and the keys of its collected children that the given map also holds as
 * keys.
 */
package garteto;

import java.util.List;

public final class FilteredItemSet
{
  public final Event2 temporalEvent;
  public final IntHashSet filtered;

  public FilteredItemSet(ItemNode node, ProbeHashMap keys)
  {
    this.temporalEvent = node.event;
    // Sized to the full child count, an upper bound, because only children whose keys the map
    // contains are inserted.
    this.filtered = new IntHashSet(ItemNode.collect(4, node).size());
    List children = ItemNode.collect(4, node);
    int i = children.size();
    // keep only the children whose key is known to the map
    for (int j = 0; j < i; j++)
    {
      ItemNode child = (ItemNode)children.get(j);
      if (keys.containsKey(child.key)) {
        this.filtered.insert(child.key);
      }
    }
  }
}
