/*
 * Runs a caller's transform on the current data under a mutex while initialization is still open.
 * The result is written to the store and kept in the shared currentData reference.
 */
package garteto

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class DataInitializer<T>(
    private val mutex: Mutex,
    private val initializationComplete: Ref.BooleanRef,
    private val currentData: Ref.ObjectRef<T>,
    private val dataStore: DataStoreImpl<T>
) {

    suspend fun updateData(transform: suspend (t: T) -> T): T {
        return mutex.withLock {
            // updateData should throw if called after initialization is complete
            if (initializationComplete.element) {
                throw IllegalStateException(
                    "InitializerApi.updateData should not be called after initialization is" +
                        " complete."
                )
            }

            val newData = transform(currentData.element)
            // The check uses equals, so an equal result skips the write. Writing before assigning
            // means a failing write leaves currentData unchanged.
            if (newData != currentData.element) {
                dataStore.writeData(newData, false)
                currentData.element = newData
            }
            currentData.element
        }
    }
}
