package garteto

/** The forgot-password repository: the service the reset request is sent through. */
class ForgotPasswordRepositoryImpl(val api: ForgotPasswordApi)
