package garteto

// Header that carries the key of the password reset / change links (AuthService). The tree does
// not hold the name; this is the usual API gateway header.
const val RESET_PASSWORD_API_KEY = "x-api-key"
