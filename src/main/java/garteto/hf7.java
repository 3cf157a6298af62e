package garteto;

import org.apache.commons.text.WordUtils;

/**
 * Commons Text's WordUtils under its renamed name: a(str, delimiters) is capitalize(str,
 * delimiters), the first letter of every word upper-cased, words split at the given characters.
 */
public final class hf7 {

    private hf7() {
    }

    public static String a(String str, char... delimiters) {
        return WordUtils.capitalize(str, delimiters);
    }
}
