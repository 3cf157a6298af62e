package garteto

import android.view.View

/**
 * The add-drug builder's watchers on its frequency field (kind 0: the "how often" or the cycle row
 * clicked, then a "how often" option picked; kind 1: the per-day count clicked). A click opens the
 * row's picker as FrequencyClickListener does (how often: type 1, the cycle: type 2, the per-day
 * count: its times-a-day picker). Either change opens more rows of the field, so the form is
 * scrolled to its bottom the way the continue button does after each step (IndexedRunnable 17).
 */
class FieldWatcher(private val builder: AddDrugRequestBuilder, private val kind: Int) : (Any) -> Unit {

    override fun invoke(view: Any) {
        val field = builder.mFrequency
        if (view is View) {
            val cycle = generateSequence(view) { it.parent as? View }.any { it === field.mBinding.frequencyField }
            FrequencyClickListener(field, if (kind == 1) 3 else if (cycle) 2 else 1).onClick(view)
        }
        builder.nestedScrollView.postDelayed(IndexedRunnable(17, builder), 1L)
    }
}
