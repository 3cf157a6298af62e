package garteto

// The body-decoding failure the fetchers catch.
typealias NetworkException = kotlinx.serialization.SerializationException
