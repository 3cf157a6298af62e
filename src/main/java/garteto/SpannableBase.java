/*
 * Abstract base type for Spannable implementations; it adds no members.
 */
package garteto;

import android.text.Spannable;

public abstract class SpannableBase implements Spannable { }
