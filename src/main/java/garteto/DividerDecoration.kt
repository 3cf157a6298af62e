package garteto

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.DividerItemDecoration

/**
 * The list divider the app's screens use: a vertical list's line between rows. divider replaces
 * the theme's line drawable.
 */
class DividerDecoration(context: Context) : DividerItemDecoration(context, VERTICAL) {

    var divider: Drawable?
        get() = drawable
        set(value) {
            if (value != null) setDrawable(value)
        }
}
