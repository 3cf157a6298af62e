/*
 * Turns a comma-separated string of language tags into an Android LocaleList.
 */
package garteto;

import android.os.LocaleList;

public abstract class LocaleUtils {


    public static LocaleList parseLocaleList(String language) {

        return LocaleList.forLanguageTags(language);
    }
}
