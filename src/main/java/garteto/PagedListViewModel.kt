/*
 * Holds a paged item list as an observable value. It starts with an empty placeholder list, and a
 * coroutine launched when the observable becomes active replaces that list. refresh keeps one job
 * reference in refreshJob.
 */
package garteto

class PagedListViewModel<Key : Any, Value : Any>(
    val pagingConfig: PagingSettings,
    pagingSourceFactory: SourceFactory<Key, Value>,
    val fetchContext: TaskDispatcher,
    val notifyContext: TaskDispatcher
) : ObservableValue<PagedItemList<Value>>(
    PlaceholderPagedList(
        WrappedPagingSource(fetchContext, IndexedSource(9)),
        GlobalCoroutineScope.INSTANCE,
        fetchContext,
        notifyContext,
        pagingConfig,
        LoadResultPage.EMPTY,
        null
    )
) {

    var refreshJob: CoroutineJob? = null
    val scope: GlobalCoroutineScope = GlobalCoroutineScope.INSTANCE
    val pagingSourceFactory: ValueFactory<*> = pagingSourceFactory

    val pageEventHandler: IndexedCallback = IndexedCallback(12, this)
    var pagedList: PagedItemList<Value>

    init {
        IndexedRunnableLibraryCopies(16, this)
        @Suppress("UNCHECKED_CAST")
        pagedList = value as PagedItemList<Value>
    }

    override fun onActive() {
        refresh(false)
    }

    fun refresh(force: Boolean) {
        val job = refreshJob
        // Because refreshJob is never cleared, even a finished job blocks later unforced calls,
        // such as the call from onActive. A forced call cancels the current job and launches a new
        // one on notifyContext.
        if (job != null && !force) {
            return
        }
        job?.cancel(null)
        refreshJob = CoroutineBuilders.launch(scope, notifyContext, null, CoroutineTaskLambda2(this, null, 6), 2)
    }
}
