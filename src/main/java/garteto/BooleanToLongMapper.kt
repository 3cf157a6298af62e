/*
 * Maps false to an unspecified ColorTint; anything else must be an Int.
 */
package garteto

object BooleanToLongMapper : (Any?) -> ColorTint
{
    override fun invoke(value: Any?): ColorTint
    {
        if (value == false) return ColorTint(ColorTint.UNSPECIFIED)
        return ColorTint(tintValueOf(value as Int))
    }
}
