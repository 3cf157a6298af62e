package garteto

/** kotlin's shared empty list (EmptyList) under the name the callers read it by. */
object EmptyCollections {
    @JvmField
    val EMPTY_LIST: List<Any?> = emptyList()
}
