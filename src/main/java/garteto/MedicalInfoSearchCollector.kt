package garteto

import com.ixrilix.modules.medicalinfo.widget.MedicalInfoSearchWidget

/**
 * Suspend block that collects one view-model flow. A caseIndex of 0 collects primaryState, and any
 * other value collects secondaryState. In both cases the flow is collected with a
 * MedicalInfoSearchCollectorAction built with the same index.
 */
class MedicalInfoSearchCollector(
    val widget: MedicalInfoSearchWidget,
    continuation: ma1?,
    val caseIndex: Int
) : zg6(2, continuation), su2 {

    var label = 0

    override fun f(o: Any?, o1: Any?): Any? {
        return (m(o as xc1?, o1 as ma1?) as MedicalInfoSearchCollector).q(ux6.a)
    }

    /**
     * The copy keeps the widget. Any caseIndex other than 0 becomes 1, so q only ever sees 0 or 1.
     */
    override fun m(o: Any?, ma: ma1?): ma1 {
        return when (caseIndex) {
            0 -> MedicalInfoSearchCollector(widget, ma, 0)
            else -> MedicalInfoSearchCollector(widget, ma, 1)
        }
    }

    override fun q(o: Any?): Any? {
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // The collection never completes normally.
            throw cc1.s(o)
        }
        de3.j0(o)
        if (caseIndex == 0) {
            val viewModel = widget.viewModel
            // If the view model or its flow is null, the block ends at once and nothing is
            // collected.
            if (viewModel == null) {
                return ux6.a
            }
            val flow = viewModel.primaryState
            if (flow == null) {
                return ux6.a
            }
            val action = MedicalInfoSearchCollectorAction(widget, 0)
            // label is set before the collect call, so a resume lands in the label 1 branch.
            label = 1
            flow.q.c(action, this)
            return yc1.COROUTINE_SUSPENDED
        } else {
            val viewModel = widget.viewModel
            if (viewModel == null) {
                return ux6.a
            }
            val flow = viewModel.secondaryState
            if (flow == null) {
                return ux6.a
            }
            val action = MedicalInfoSearchCollectorAction(widget, 1)
            label = 1
            flow.q.c(action, this)
            return yc1.COROUTINE_SUSPENDED
        }
    }
}
