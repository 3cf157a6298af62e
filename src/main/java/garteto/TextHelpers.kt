package garteto

/** kotlin.text's isBlank facade under the name the claim PDF's build (DeclineAccessJob 10) calls it by. */
typealias TextHelpers = StringUtilsKt
