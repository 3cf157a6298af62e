package garteto

/** kotlin.text helpers (isBlank, contains, split) under the name SuspendBlock uses: the StringUtils facade. */
typealias TextTools = StringUtils
