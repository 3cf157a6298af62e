/*
 * Captures the device's current UTC offset in minutes and a lowercase language-country tag when
 * refreshLocale runs, and returns them through getters that call checkInitialized first.
 */
package garteto;

import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class LocaleSnapshot extends InitializableComponent {
    public long offsetMinutes;
    public String localeTag;

    public LocaleSnapshot(ComponentHost host) {
        super(host);
    }

    @Override
    public final boolean refreshLocale() {
        Calendar calendar = Calendar.getInstance();
        TimeUnit timeUnit = TimeUnit.MINUTES;
        // 15 is the zone offset, 16 the daylight saving offset.
        int zoneOffset = calendar.get(15);
        // Zone and daylight saving offsets are summed in milliseconds, then converted to minutes:
        // 3600000 plus 3600000 gives 120.
        this.offsetMinutes = timeUnit.convert(calendar.get(16) + zoneOffset, TimeUnit.MILLISECONDS);
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        Locale english = Locale.ENGLISH;
        // English case rules give the same result whatever the default locale's own rules are.
        String lowerCase = language.toLowerCase(english);
        String lowerCase2 = locale.getCountry().toLowerCase(english);
        int length = String.valueOf(lowerCase).length();
        int length2 = String.valueOf(lowerCase2).length();
        // The builder is sized exactly; an empty country gives a tag ending in a hyphen, such as
        // "en-".
        this.localeTag = new StringBuilder(length + 1 + length2).append(lowerCase).append("-").append(lowerCase2)
                .toString();
        return false;
    }

    public final long getOffsetMinutes() {
        checkInitialized();
        return this.offsetMinutes;
    }

    public final String getLocaleTag() {
        checkInitialized();
        return this.localeTag;
    }
}
