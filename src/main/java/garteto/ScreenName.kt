package garteto

/** The screens that show the backend's broadcast messages; the request names the screen by this name. */
enum class ScreenName {
    CLAIMHISTORYLIST,
    ORDERLIST
}
