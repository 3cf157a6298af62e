package garteto

import android.view.View

/**
 * Row button clicks; kind picks the list. Kind 4 is a prior authorization row's details button
 * (PriorAuthAdapter, the row's position): the adapter's listener opens that summary's details.
 */
class ClickListener(
    private val target: Any?,
    private val position: Int,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            4 -> {
                val adapter = target as PriorAuthAdapter
                val summary = adapter.priorAuthData?.paSummaryInfo?.getOrNull(position) ?: return
                adapter.listener?.onDetailsClick(summary)
            }
            else -> throw IllegalStateException("ClickListener kind $kind is not written yet")
        }
    }
}
