/*
 * Dismisses the sort sheet on a click. For any type but 0, it also passes the clicked view's tag
 * to the sheet's sort listener.
 */
package garteto

import android.view.View

class PrescriptionClickListener(private val viewModel: PrescriptionSortFragment,
                                private val type: Int)
    : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                viewModel.dismiss()
            }
            else -> {
                viewModel.dismiss()
                (viewModel.onSortListener as PrescriptionHandler)(v.tag as String)
                return
            }
        }
    }
}
