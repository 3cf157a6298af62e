package garteto;

import androidx.compose.runtime.Composer;

/**
 * Compose's marker for a slot that holds nothing yet (Composer.Companion.getEmpty()), under the
 * names callers read.
 */
public final class ComposerEmpty {
    public static final Object EMPTY = Composer.Companion.getEmpty();
    public static final Object Empty = EMPTY;

    private ComposerEmpty() {
    }
}
