/*
 * Shows a progress overlay in the current activity and records the tag's container and activity
 * class name when a tag is given. With a container, each call builds a new layout and appends it
 * to pendingViews. Without one, a single rootLayout is built only if none exists yet.
 */
package garteto

import android.view.ViewGroup

internal suspend fun DialogManager.showProgress(tag: String?, addTo: ViewGroup?, message: String?, fullScreen: Boolean, isWhiteBackground: Boolean, elevation: Int?, withShadow: Boolean): Any?
{
    val _self = (this)
    if (tag != null) {
        _self.progressStates.put(tag, addTo)
        val activity = AppContainer.getInstance().currentActivity
        if(activity != null)
            _self.dialogStates.put(tag, activity::class.java.name)
    }
    // A given container gets its own layout; otherwise a single root layout is shared
    if (addTo != null && AppContainer.getInstance().currentActivity != null) {
        val activity = AppContainer.getInstance().currentActivity!!
        // Without a shadow the theme's primary color is used, otherwise a fixed color.
        val color = if (!withShadow) (_self.settings() as ThemeSettings).primaryColor() else "#240644"
        return _self.pendingViews.add(ViewHelper.createProgressLayout(activity, message, fullScreen, tag, addTo, isWhiteBackground, elevation, color))
    }
    if (_self.rootLayout != null) return Unit
    if (AppContainer.getInstance().currentActivity == null) return Unit
    val activity = AppContainer.getInstance().currentActivity!!
    val color = if (!withShadow) (_self.settings() as ThemeSettings).primaryColor() else "#240644"
    // The root layout always gets a null elevation, whatever was passed in.
    _self.rootLayout = ViewHelper.createProgressLayout(activity, message, fullScreen, tag, addTo, isWhiteBackground, null, color)
    val layout = _self.rootLayout
    if (layout != null)
        return _self.pendingViews.add(layout)
    return null
}
