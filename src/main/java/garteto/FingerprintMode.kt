package garteto

/**
 * What the fingerprint dialog asks for: a sign-in with the enrolled fingerprint, or, when the key
 * was invalidated because a new fingerprint was enrolled, the re-enrolment prompt.
 */
enum class FingerprintMode {
    FINGERPRINT,
    NEW_FINGERPRINT_ENROLLED
}
