/*
 * Static one-line wrappers over platform calls: a system pointer icon, the default formatting
 * locale, predicate-based list removal and locale-list equality.
 */
package garteto;

import android.content.Context;
import android.os.LocaleList;
import android.view.PointerIcon;

import java.util.ArrayList;
import java.util.Locale;

public abstract class CompatUtils
{
  public static PointerIcon systemPointerIcon(Context context) {
    return PointerIcon.getSystemIcon(context, 1000);
  }
  public static Locale defaultFormatLocale() {
    return Locale.getDefault(Locale.Category.FORMAT);
  }
  public static void removeMatching(ArrayList l, FilterPredicate predicate) {
    l.removeIf(predicate);
  }
  /**
   * Calls equals on b, so b must be non-null while a may be any object, including null.
   */
  public static boolean localeListEquals(Object a, LocaleList b) {
    return b.equals(a);
  }
}
