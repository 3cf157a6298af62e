/*
 * Carries one pill identification result: descriptive drug text, imprint, color and shape data,
 * and image reference strings, all nullable with null defaults so absent fields are accepted.
 */
package com.ixrilix.modules.pillidentifier.api

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class PillIdentifier(
    val brandName: String? = null,
    val dosageForm: String? = null,
    val strengthDescription: String? = null,
    val manufacturerName: String? = null,
    val pillImprints: PillImprints? = null,
    val pillColors: PillShapes? = null,
    val pillShapes: PillShapes? = null,
    val imageRefURL: List<String>? = null
) {
    /**
     * Prints every property as name=value in declaration order, nesting other objects' own
     * toString output.
     */
    override fun toString(): String {
        return "PillIdentifier(brandName=$brandName, dosageForm=$dosageForm, strengthDescription=$strengthDescription, manufacturerName=$manufacturerName, pillImprints=$pillImprints, pillColors=$pillColors, pillShapes=$pillShapes, imageRefURL=$imageRefURL)"
    }
}
