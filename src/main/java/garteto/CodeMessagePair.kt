package garteto

// The app's name for kotlin.Pair: a value of this type goes wherever a Pair is expected
// (mapOf, bundleOf, destructuring), so it is the real class.
typealias CodeMessagePair<A, B> = Pair<A, B>
