/*
 * Makes editables: while the static editableClass is set, new text is wrapped in a
 * SpannableEditable for that class, otherwise the platform default editable is returned.
 */
package garteto;

import android.text.Editable;

public final class EditableFactory extends Editable.Factory {
    public static volatile EditableFactory instance;
    public static Class editableClass;
    public static final Object lock = new Object();

    @Override
    public final Editable newEditable(CharSequence source) {
        Class cls = editableClass;
        if (cls != null) {
            return new SpannableEditable(cls, source);
        }
        return super.newEditable(source);
    }
}
