package garteto

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withContext

// Variant 0 reads the stored value together with its version and, if reading fails,
// writes the current value back. Variant 1 transforms the stored value in the given
// context and writes the result when it differs from the current value.
class StoreUpdateCoroutine private constructor(
    private val variant: Int,
    private val repository: ul1,
    private val firstArg: Any,
    private val secondArg: Any
) : suspend () -> Any? {

    constructor(repository: ul1, context: CoroutineContext, transform: suspend (Any?) -> Any?) :
        this(1, repository, context, transform)

    constructor(newData: Ref.ObjectRef<Any?>, repository: ul1, version: Ref.IntRef) :
        this(0, repository, newData, version)

    override suspend fun invoke(): Any? {
        if (variant == 0) {
            // The casts depend on the constructor. Variant 0 puts the value holder first and the
            // version holder second.
            val state = secondArg as Ref.IntRef
            @Suppress("UNCHECKED_CAST")
            val value = firstArg as Ref.ObjectRef<Any?>
            try {
                value.element = repository.j()
                state.element = repository.h().b()
            } catch (e: cd1) {
                // Reading failed: write the current value and keep the version it returns
                state.element = repository.k(value.element, true)
            }
            return Unit
        } else {
            val context = firstArg as CoroutineContext
            @Suppress("UNCHECKED_CAST")
            val transform = secondArg as suspend (Any?) -> Any?
            val data: dk1 = ul1.g(repository, true)
            // The transform runs in the supplied context, and this suspends until it returns.
            val newData = withContext(context, zs0(transform, data, null))

            val current = data.b
            // data.c holds the hash taken when the value was read (null counts as 0). A different
            // hash now means the transform changed the stored object in place, so the comparison
            // below would be meaningless.
            if ((current?.hashCode() ?: 0) != data.c) {
                throw IllegalStateException("Data in DataStore was mutated but DataStore is only compatible with Immutable types.")
            }
            // Compared with equals, so an equal result skips the write and no new version is
            // produced.
            if (data.b != newData) {
                repository.k(newData, true)
            }
            return newData
        }
    }
}
