/*
 * Sends a float through the registry's offset action as the y half of a packed pair whose x is 0,
 * then returns the y half of the result.
 */
package garteto

internal suspend fun OverlayController.scaleFloat(value: Float): Float {
    val registry = host.registry
    val handler = registry.store.get(ActionKeys.offsetAction) as (suspend (FloatPacking) -> FloatPacking)?
        ?: error("Required value was null.")
    val axis = registry.require(PropertyKeys.axisRange) as AxisRange
    // x = 0 in the high 32 bits, y = value in the low 32 bits
    val packed = FloatPacking((0.0f.toRawBits().toLong() shl 32) or (value.toRawBits().toLong() and 4294967295L))
    val packdResult = handler(packed)
    // The y value comes from the low 32 bits of the returned packed value.
    val unpacked: Float = java.lang.Float.intBitsToFloat((packdResult.packedValue and 4294967295L).toInt())
    return unpacked
}
