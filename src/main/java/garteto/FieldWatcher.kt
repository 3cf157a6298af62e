package garteto

/**
 * The add-drug builder's watchers on its frequency field (kind 0: a "how often" option picked;
 * kind 1: the per-day count changed). Either change opens more rows of the field, so the form is
 * scrolled to its bottom the way the continue button does after each step (IndexedRunnable 17).
 */
class FieldWatcher(private val builder: AddDrugRequestBuilder, private val kind: Int) : (Any) -> Unit {

    override fun invoke(view: Any) {
        builder.nestedScrollView.postDelayed(IndexedRunnable(17, builder), 1L)
    }
}
