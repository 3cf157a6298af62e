/*
 * Holds up to a fixed number of objects in an array used as a stack: release pushes an object and
 * acquire pops the most recent one.
 */
package garteto

open class SimpleObjectPool(maxPoolSize: Int) : ObjectPool {
    init {
        // A zero or negative size is rejected when the pool is created.
        require(maxPoolSize > 0) { "The max pool size must be > 0" }
    }

    val items: Array<Any?> = arrayOfNulls(maxPoolSize)
    var count = 0

    // Pool with a default capacity of 256 entries
    constructor() : this(256)

    /**
     * put skips the duplicate check that release performs and drops the instance without notice
     * when the pool is full.
     */
    open fun put(instance: PooledObject) {
        if (count < items.size) {
            items[count] = instance
            count++
        }
    }

    override fun release(instance: Any): Boolean {
        // An identity match among the occupied slots makes a repeated release throw; a full pool
        // returns false.
        for (i in 0 until count) {
            if (items[i] === instance) {
                throw IllegalStateException("Already in the pool!")
            }
        }
        return if (count < items.size) {
            items[count] = instance
            count++
            true
        } else {
            false
        }
    }

    override fun acquire(): Any? {
        return if (count > 0) {
            count--
            val instance = items[count]
            // The popped slot is cleared so the pool no longer refers to the object it hands out;
            // an empty pool returns null.
            items[count] = null
            instance
        } else {
            null
        }
    }
}
