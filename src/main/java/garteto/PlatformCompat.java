/*
 * Static one-line wrappers over Android, ICU and Java APIs for locales, date-format
 * capitalization, HTML parsing, spliterators, sorting, priority queues and the UTC time zone.
 */
package garteto;

import android.icu.text.DateFormat;
import android.icu.text.DisplayContext;
import android.icu.util.TimeZone;
import android.os.LocaleList;
import android.text.Html;
import android.text.Spanned;

import java.util.Comparator;
import java.util.Locale;
import java.util.PriorityQueue;
import java.util.Spliterator;
import java.util.Spliterators;

public abstract class PlatformCompat {
    public static void noOp() {
    }

    public static Locale primaryLocale(LocaleList localeList) {
        // Returns the first, highest-priority locale in the list.
        return localeList.get(0);
    }

    public static void setCapitalization(DateFormat dateFormat) {
        dateFormat.setContext(DisplayContext.CAPITALIZATION_FOR_STANDALONE);
    }

    public static Spanned fromHtmlPlain(String str) {
        // Flag value 0 is the legacy mode, which separates block elements with blank lines.
        return Html.fromHtml(str, 0);
    }

    public static Spanned fromHtmlCompact(String str) {
        // Flag value 63 is the compact mode, which separates block elements with single line
        // breaks.
        return Html.fromHtml(str, 63);
    }

    // ORDERED | NONNULL | IMMUTABLE
    public static Spliterator spliteratorOf(ImmutableSequence collection) {
        return Spliterators.spliterator(collection, 1296);
    }

    public static Comparator getSortComparator() {
        // Orders items by the key ValueExtractor.INSTANCE extracts, comparing those keys with
        // SortComparator.DEFAULT.
        return Comparator.comparing(ValueExtractor.INSTANCE, SortComparator.DEFAULT);
    }

    public static PriorityQueue newPriorityQueue(Comparator comparator) {
        return new PriorityQueue<>(comparator);
    }

    public static TimeZone utcTimeZone() {
        return TimeZone.getTimeZone("UTC");
    }
}
