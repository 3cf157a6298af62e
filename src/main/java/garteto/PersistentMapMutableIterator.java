/*
 * Iterates over a mutable trie-backed map and allows removal during iteration. It keeps the
 * builder's modCount and throws in next if the builder changed by any route other than this
 * iterator. remove deletes the key last returned by next. When entries remain, it rebuilds the
 * path array for the upcoming key by descending again from the builder's new root through
 * resetPath, then adopts the new modCount.
 */
package garteto;

import java.util.ConcurrentModificationException;
import java.util.NoSuchElementException;
import kotlin.jvm.internal.Intrinsics;

public class PersistentMapMutableIterator extends TrieMapIterator {
  public final BackingMap builder;
  
  public Object lastKey;
  
  public int expectedModCount;
  
  public boolean canRemove;
  
  public PersistentMapMutableIterator(BackingMap builder, ReadOnlyArrayIterator[] path) {
    super(builder.root, path);
    this.builder = builder;
    this.expectedModCount = builder.modCount;
  }
  
  /**
   * Each level uses five hash bits, so depths 0 to 6 index by hash and depth 7 (shift 35) reaches
   * the flat array, where keys are matched by equality alone.
   */
  public final void resetPath(int keyHash, ArrayConstants node, Object key, int depth) {
    int shift = depth * 5;
    ReadOnlyArrayIterator[] path = this.path;
    if (shift > 30) {
      // deepest level: scan the flat key/value array until the key is found
      ReadOnlyArrayIterator readOnlyArrayIterator = path[depth];
      Object[] buffer = node.buffer;
      readOnlyArrayIterator.reset(buffer.length, 0, buffer);
      // Keys and values alternate, so the scan steps by 2. The key must be in this array, because
      // the loop exits only on a match.
      while (true) {
        readOnlyArrayIterator = path[depth];
        if (Intrinsics.areEqual(readOnlyArrayIterator.array[readOnlyArrayIterator.index], key))
          break; 
        path[depth].index += 2;
      } 
      this.pathIndex = depth;
      return;
    } 
    int positionMask = 1 << CoroutineUtils.indexSegment(keyHash, shift);
    // The key is stored directly in this node. The iterator at this depth then covers the node's
    // key/value entries and points at the key.
    if (node.hasEntryAt(positionMask)) {
      int keyIndex = node.entryKeyIndex(positionMask);
      ReadOnlyArrayIterator readOnlyArrayIterator = path[depth];
      Object[] buffer = node.buffer;
      readOnlyArrayIterator.reset(Integer.bitCount(node.dataMap) * 2, keyIndex, buffer);
      this.pathIndex = depth;
      return;
    } 
    // Otherwise the key is in a child node. This level's iterator is set to the child's slot and
    // the descent continues one level deeper.
    int nodeIndex = node.nodeIndex(positionMask);
    ArrayConstants child = node.nodeAt(nodeIndex);
    ReadOnlyArrayIterator childIterator = path[depth];
    Object[] nodeBuffer = node.buffer;
    childIterator.reset(Integer.bitCount(node.dataMap) * 2, nodeIndex, nodeBuffer);
    resetPath(keyHash, child, key, depth + 1);
  }
  
  @Override
  public final Object next() {
    // The modification check comes first, so a stale iterator throws
    // ConcurrentModificationException even when it is exhausted.
    if (this.builder.modCount == this.expectedModCount) {
      if (this.hasNextEntry) {
        ReadOnlyArrayIterator readOnlyArrayIterator = this.path[this.pathIndex];
        // The key is captured before super.next advances the path, so remove knows which entry was
        // handed out.
        this.lastKey = readOnlyArrayIterator.array[readOnlyArrayIterator.index];
        this.canRemove = true;
        return super.next();
      } 
      throw new NoSuchElementException();
    } 
    throw new ConcurrentModificationException();
  }
  
  @Override
  public final void remove() {
    // Only next sets canRemove, and this method clears it. Calling remove before any next, or
    // twice in a row, therefore throws IllegalStateException.
    if (this.canRemove) {
      Object removedKey;
      boolean hasNext = this.hasNextEntry;
      BackingMap backingMap = this.builder;
      if (hasNext) {
        if (hasNext) {
          ReadOnlyArrayIterator readOnlyArrayIterator = this.path[this.pathIndex];
          // Removal can reshape the trie, so the key next would return is saved first and its path
          // is rebuilt from the new root. A null key hashes as 0.
          Object currentKey = readOnlyArrayIterator.array[readOnlyArrayIterator.index];
          removedKey = this.lastKey;
          DrawableUtils.asMutableMap(backingMap).remove(removedKey);
          resetPath((currentKey != null) ? currentKey.hashCode() : 0, backingMap.root, currentKey, 0);
        } else {
          throw new NoSuchElementException();
        } 
      } else {
        removedKey = this.lastKey;
        DrawableUtils.asMutableMap(backingMap).remove(removedKey);
      } 
      this.lastKey = null;
      this.canRemove = false;
      // Adopting the builder's new count keeps this iterator's own removal from tripping the check
      // in next.
      this.expectedModCount = backingMap.modCount;
      return;
    } 
    throw new IllegalStateException();
  }
}
