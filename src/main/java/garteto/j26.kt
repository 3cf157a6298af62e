package garteto

// kotlinx.serialization.SerializationException (thrown by Json decoding), for the Kotlin callers.
typealias j26 = kotlinx.serialization.SerializationException
