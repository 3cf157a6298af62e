package garteto

/** kotlin.collections helpers (getOrNull, toMutableList) under the name SuspendBlock uses: the ListUtils facade. */
typealias ListTools = ListUtils
