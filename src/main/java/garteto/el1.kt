package garteto

// Runs the pending actions on a new initializer, then sets the shared flag while holding the lock.
suspend fun DataStoreRepository.flowCollect(extra: ExtraFields): ResultWrapper {
    val mutex = KoinHolder.newLock()
    val finished = BooleanBox()
    var valueRef = ValueHolder2()
    val initialRef = valueRef
    // The load happens before the initializer is built, so the shared holder already carries the
    // loaded payload when the actions run.
    val result = this.load(true)
    initialRef.value = result.payload
    val initializer = DataInitializer(mutex, finished, valueRef, this)
    val actions = extra.pendingActions
    actions?.forEach { it(initializer) }
    // Clearing the list means the same actions never run twice if this extra is passed again.
    extra.pendingActions = null
    (mutex as SuspendLock).lock()
    try {
        finished.value = true
    } finally {
        mutex.unlock(null)
    }

    val value = valueRef.value
    // A null value yields hash 0.
    val hash = value?.hashCode() ?: 0
    val source = this.statsSource()
    val intValue = source.read()
    return ResultWrapper(hash, intValue, value)
}
