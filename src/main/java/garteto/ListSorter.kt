package garteto

/** Sorts a mutable list in place; hands on to the Kotlin collections library. */
object ListSorter {
    /** Natural order; every element must be non-null. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T : Comparable<T>> sort(list: MutableList<T?>) {
        (list as MutableList<T>).sort()
    }

    @JvmStatic
    fun <T> sort(list: MutableList<T>, comparator: Comparator<in T>) {
        list.sortWith(comparator)
    }

    @JvmStatic
    fun <T> sortWith(list: MutableList<T>, comparator: Comparator<in T>) {
        list.sortWith(comparator)
    }
}
