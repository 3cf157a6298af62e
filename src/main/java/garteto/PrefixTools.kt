package garteto

/** kotlin.text startsWith under the name SuspendBlock uses: the StringUtils2 facade. */
typealias PrefixTools = StringUtils2
