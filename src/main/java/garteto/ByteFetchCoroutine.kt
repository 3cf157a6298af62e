package garteto

/**
 * Calls [CompareUtil.prepareBuffer] for [pageStore] with [bytes] from 0 to [length], then
 * [CartSessionManager.fetchLength] with [fetcher] and [pageStore], and closes [pageStore].
 *
 * @return The result of [CartSessionManager.fetchLength] as [Long].
 */
suspend fun ByteFetchCoroutine(
    pageStore: ResourceCloser,
    bytes: ByteArray,
    length: Int,
    fetcher: PeekableSource
        ): Long {

    // The whole of bytes[0, length) goes to the store before fetchLength reads from it, so this
    // call must stay first.
    val result: Any = try {
        CompareUtil.prepareBuffer(pageStore, bytes , 0, length)

        CartSessionManager.fetchLength(fetcher, pageStore)
    } finally {
        pageStore.close()
    }

    // fetchLength returns Any. A non-numeric result throws ClassCastException here, after the
    // store has already been closed.
    return (result as Number).toLong()
}
