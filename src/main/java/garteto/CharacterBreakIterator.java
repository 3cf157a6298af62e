/*
 * Wraps the JDK character BreakIterator behind ResultUtils, so callers can move between
 * user-perceived character boundaries of one fixed text.
 */
package garteto;

import java.text.BreakIterator;

public final class CharacterBreakIterator extends ResultUtils
{
    public final BreakIterator breakIterator;
    
    public CharacterBreakIterator(final CharSequence charSequence) {
        (this.breakIterator = BreakIterator.getCharacterInstance()).setText(charSequence.toString());
    }
    
    @Override
    public final int following(final int n) {
        // Returns BreakIterator.DONE when no boundary follows n.
        return this.breakIterator.following(n);
    }
    
    @Override
    public final int preceding(final int n) {
        // Returns BreakIterator.DONE when no boundary precedes n.
        return this.breakIterator.preceding(n);
    }
}
