/*
 * Supplies a view's outline based on a clip type fixed at construction. Types 0 and 1 set a
 * rectangle covering the view's full bounds with alpha 0, which makes any shadow invisible. Type 2
 * copies the outline that an i87 view holds, and any other type throws.
 */
package garteto

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

class ClipOutlineProvider(private val clipType: Int) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        when (clipType) {
            0 -> {
                val width = view.getWidth()
                val height = view.getHeight()
                outline.setRect(0, 0, width, height)
                outline.setAlpha(0.0f)
            }
            1 -> {
                val width = view.getWidth()
                val height = view.getHeight()
                outline.setRect(0, 0, width, height)
                outline.setAlpha(0.0f)
            }
            2 -> {
                val latestOutline = (view as? i87)?.u
                if (latestOutline != null) {
                    outline.set(latestOutline)
                    return
                }
                // If the view is not an i87, or it holds no outline, the passed outline is left
                // unchanged.
                return
            }
            else -> {
                mh2.F(view)
                throw NullPointerException()
            }
        }
    }
}
