package garteto

/** The app's mutable cell (kotlin's Ref.ObjectRef): the blocks share and reassign one value through it. */
typealias ValueBox = ValueHolder2
