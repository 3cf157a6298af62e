/*
 * Implements ViewModelScope's link, thread and compare-and-set hooks by locking on the Holder.
 * Each compare and its write run as one step against other calls that lock the same holder.
 */
package garteto;

public final class AtomicUpdater extends ViewModelScope {
    @Override
    public void setNext(WaiterNode node, WaiterNode next) {
        node.next = next;
    }

    @Override
    public void setThread(WaiterNode node, Thread thread) {
        node.waiter = thread;
    }

    @Override
    public boolean casRight(Holder holder, Link expected, Link setTo) {
        // The compare uses reference identity, not equals. On a mismatch it returns false and
        // leaves the field unchanged.
        synchronized (holder) {
            if (holder.listeners != expected) return false;
            holder.listeners = setTo;
            return true;
        }
    }

    @Override
    public boolean casItem(Holder holder, Object cmp, Object val) {
        synchronized (holder) {
            if (holder.value != cmp) return false;
            holder.value = val;
            return true;
        }
    }

    @Override
    public boolean casNext(Holder holder, WaiterNode cmp, WaiterNode val) {
        synchronized (holder) {
            if (holder.head != cmp) return false;
            holder.head = val;
            return true;
        }
    }
}
