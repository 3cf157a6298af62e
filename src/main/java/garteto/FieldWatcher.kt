package garteto

/**
 * The add-drug builder's watchers on its frequency field (kind 0: a "how often" option picked;
 * kind 1: the per-day count clicked). The per-day count opens the times-a-day picker
 * (FrequencyClickListener's: 1 to 6). Either change opens more rows of the field, so the form is
 * scrolled to its bottom the way the continue button does after each step (IndexedRunnable 17).
 */
class FieldWatcher(private val builder: AddDrugRequestBuilder, private val kind: Int) : (Any) -> Unit {

    override fun invoke(view: Any) {
        if (kind == 1) {
            val field = builder.mFrequency
            WheelPickerFragment((1..6).map { it.toString() }, "Times a day", field.mBinding.refillField.valueText, FrequencyPickerListener(field, 1))
                .showSheet(builder.activity.supportFragmentManager, "wheelPickerBSFragment")
        }
        builder.nestedScrollView.postDelayed(IndexedRunnable(17, builder), 1L)
    }
}
