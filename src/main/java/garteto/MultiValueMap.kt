/*
 * Wraps a scatter map whose values are either a single object or a MutableObjectList of objects.
 * collectValues flattens every entry, and removeLast pops from the null key only.
 */
package garteto

import androidx.collection.MutableObjectList
import androidx.collection.MutableScatterMap
import androidx.collection.ObjectList
import androidx.collection.emptyObjectList
import java.util.NoSuchElementException

@JvmInline
value class MultiValueMap(val map: MutableScatterMap<Any?, Any?>) {
    fun collectValues(): ObjectList<Any?> {
        // An empty map returns the shared empty list rather than a new mutable one.
        if (map.isEmpty()) return emptyObjectList()
        val objectList = MutableObjectList<Any?>()
        // A list value is spread out, so a key holding [a, b] adds a and b, in the map's iteration
        // order.
        map.forEachValue { value ->
            if (value is MutableObjectList<*>) {
                objectList.addAll(value)
            } else {
                objectList.add(value)
            }
        }
        return objectList
    }

    fun removeLast(): Any? {
        val value = map[null]
        if (value != null) {
            if (value is MutableObjectList<*>) {
                val list = value
                // An empty list stored under the null key makes this throw.
                if (list.isEmpty()) throw NoSuchElementException("List is empty.")
                val lastIndex = list.size - 1
                val removed = list[lastIndex]
                list.removeAt(lastIndex)
                // For example, [a] becomes empty, so the key is removed, and [a, b] becomes [a],
                // which is then stored as the plain value a.
                if (list.isEmpty()) {
                    map.remove(null)
                }
                if (list.size == 1) {
                    map[null] = list.first()
                }
                return removed
            } else {
                // A single value is removed together with its key.
                map.remove(null)
                return value
            }
        }
        // Returns null when the null key is absent or maps to null.
        return null
    }
}
