/*
 * Suspending wrapper that forwards every argument to ItemSyncHelper.syncItems and returns its
 * result.
 */
package garteto

suspend fun syncItems(items: List<SyncableItem>, lastSync: Set<String>, storageClient: RetryClient, requestBuilder: RequestBuilder3, callback: Any?): Any? {
    return ItemSyncHelper.syncItems(items, lastSync, storageClient, requestBuilder, callback)
}
