package garteto

import java.util.regex.Pattern

/** Tidies the allergy and health condition descriptions the medical info lists show. */
object DescriptionFormatter {

    /** The text with each run of whitespace (spaces, tabs, line breaks) made one space. */
    @JvmStatic
    fun normalizeSpaces(text: String): String? = Pattern.compile("\\s+").matcher(text).replaceAll(" ")
}
