/*
 * Hands a new page list of orders to the orders adapter's differ. Submitting the list already
 * shown changes nothing but the generation count. A placeholder list arriving while another is
 * shown only detaches the old list's callbacks and sets the load states. With neither a list nor a
 * snapshot shown, the new list is attached and reported as inserted at once. Otherwise the current
 * list is frozen into a snapshot, and a background task diffs it against the new one.
 */
package garteto

import java.lang.ref.WeakReference
import java.util.concurrent.Executor

/*
 * OrderEventHandler's variant 0 as the build had it: the paging library's AsyncPagedListDiffer.submitList
 * inlined into the orders page's observer, moved out unchanged. The page now hands the pages to the real
 * differ (androidx.paging, the adapter's source), so this copy stays out of the build (README's list).
 */
class OrderEventHandlerLibraryCopies(val owner: OrderListFragment2) {
    fun submitList(value: Any?) {
                @Suppress("UNCHECKED_CAST")
                val orderHistories = value as PagedItemList<Any>
                val adapter = owner.orderAdapter
                if (adapter != null) {
                    @Suppress("UNCHECKED_CAST")
                    val differ = adapter.differ as PagedListDiffer<Any>
                    val loadStateManager = differ.loadStateManager
                    val loadStateListener = differ.loadStateListener
                    val pagedListCallback = differ.pagedListCallback
                    // Incremented on every call that reaches the differ, even when the list is
                    // unchanged; the background diff task is given this value.
                    val generation = ++differ.maxScheduledGeneration
                    val previous = differ.pagedList
                    if (orderHistories !== previous) {
                        if (previous != null && orderHistories is PlaceholderPagedList<*>) {
                            previous.callbacks.removeAll(IndexedPredicate(19, pagedListCallback))
                            previous.loadStateListeners.removeAll(IndexedPredicate(20, loadStateListener))
                            // Refresh is marked loading and both ends idle; pagedList still holds
                            // the previous list, whose callbacks were just removed.
                            loadStateManager.set(LoadKind.REFRESH, LoadingState.INSTANCE)
                            loadStateManager.set(LoadKind.PREPEND, IdleState(false))
                            loadStateManager.set(LoadKind.APPEND, IdleState(false))
                        } else {
                            val snapshot = differ.snapshot
                            if ((snapshot ?: previous) == null) {
                                // First list: show it right away
                                differ.pagedList = orderHistories
                                val listeners = orderHistories.loadStateListeners
                                listeners.removeAll(ClearedReferenceFilter.INSTANCE)
                                listeners.add(WeakReference(loadStateListener))
                                orderHistories.dispatchCurrentLoadState(loadStateListener)
                                orderHistories.addWeakCallback(pagedListCallback)
                                val updateCallback = differ.updateCallback
                                val count = orderHistories.storage.size
                                (updateCallback as AdapterUpdateCallback).onInserted(0, count)
                                // Each registered listener gets null as the previous list.
                                for (listener in differ.listeners) {
                                    listener.callback.invoke(null, orderHistories)
                                }
                            } else {
                                // Replace the current list by diffing against a snapshot in the background
                                if (previous != null) {
                                    previous.callbacks.removeAll(IndexedPredicate(19, pagedListCallback))
                                    previous.loadStateListeners.removeAll(IndexedPredicate(20, loadStateListener))
                                    // A mutable previous list is wrapped in a snapshot so that
                                    // later page loads cannot change what the diff compares; an
                                    // immutable one is used as it is.
                                    differ.snapshot = if (!previous.isImmutable) SnapshotList(previous) else previous
                                    differ.pagedList = null
                                }
                                val oldSnapshot = differ.snapshot
                                // Also reached when pagedList was already null and the snapshot
                                // from an earlier diff remains; that snapshot is then the old
                                // side.
                                if (oldSnapshot == null || differ.pagedList != null) {
                                    throw IllegalStateException("must be in snapshot state to diff")
                                }
                                val newSnapshot = if (orderHistories.isImmutable) orderHistories else SnapshotList(orderHistories)
                                val diffCallback = ListChangeCallback()
                                // Changes the new list gets while the diff runs are recorded by
                                // this callback, which goes to the task with the list.
                                orderHistories.addWeakCallback(diffCallback)
                                (differ.config.backgroundExecutor as Executor).execute(
                                    DiffTask(oldSnapshot, newSnapshot, differ, generation, orderHistories, diffCallback)
                                )
                            }
                        }
                    }
                }
    }
}
