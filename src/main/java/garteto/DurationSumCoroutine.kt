/*
 * Wraps this repository's process step in the duration source's pre- and post-processing, and
 * joins each packed result with PackedValue.combine.
 */
package garteto

internal suspend fun DurationRepository.combineDurations(ms: Long): PackedValue
{
    val _self = this
    val goalsec = _self.durationSource

    val remaining = PackedValue.combine(ms, goalsec.preProcess(ms).packed)

    val processed = _self.process(remaining).packed

    val post = goalsec.postProcess(PackedValue.combine(remaining, processed), processed).packed

    return PackedValue(PackedValue.combine(ms, PackedValue.combine(processed, post)))
}
