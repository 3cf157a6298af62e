/*
 * Wraps the given view as a Compose Owner in a new layout-node root and returns that root's layout
 * node.
 */
package garteto

import android.content.Context
import android.view.View
import androidx.compose.ui.node.Owner

class OwnerLayoutNodeProvider(
    private val context: Context,
    private val measurePolicy: NodeFactory,
    private val compositionContext: CompositionParent,
    private val density: DensityProvider,
    private val index: Int,
    private val view: View
) : () -> Any {
    override fun invoke(): Any {
        // Throws ClassCastException when the view does not implement Owner.
        val owner = view as Owner
        val root = OwnerLayoutNodeRoot(context, measurePolicy, compositionContext, density, index, owner)
        return root.layoutNode
    }
}
