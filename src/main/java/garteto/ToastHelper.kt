package garteto

/** The app's toast (CommonUtils.showToast) under the name the tax reports binding calls. */
object ToastHelper {
    @JvmStatic
    fun show(duration: Int, message: String?) = CommonUtils.showToast(duration, message)
}
