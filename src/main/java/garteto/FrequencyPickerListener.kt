package garteto

/**
 * The frequency field's picker choices as FrequencyClickListener names them: FrequencyFieldListener (mode 0 a
 * "how often" option, any other mode the per-day count).
 */
typealias FrequencyPickerListener = FrequencyFieldListener
