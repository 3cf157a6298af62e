package garteto

/**
 * Tags of the API replies screens wait for through ApiResponseHandler. FORCE_LOGOUT's code is the
 * HTTP status a forced logout answers with (403, as the OTP verification checks it).
 */
enum class ResponseCode(val code: Int? = null) {
    FORCE_LOGOUT(403),
    PAPERLESS_DELIVERY_SETTING,
    SEND_MAIL_ON_EMAIL_CHANGE,
    UPDATE_USER_DATA,
}
