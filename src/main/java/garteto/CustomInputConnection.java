/*
 * Wraps an editor's InputConnection so that each delete of surrounding text goes first to ef1.q
 * with the EditText's editable text. The wrapped connection runs only when ef1.q returns false.
 */
package garteto;

import android.text.Editable;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

public final class CustomInputConnection extends InputConnectionWrapper {
    public final EditText view;
    public final ef1 filter;

    @Override
    public final boolean deleteSurroundingText(int i, int i2) {
        Editable editable = this.view.getEditableText();
        // The last argument to ef1.q is false here and true in the code-point variant below.
        if (ef1.q(this, editable, i, i2, false) || super.deleteSurroundingText(i, i2)) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean deleteSurroundingTextInCodePoints(int i, int i2) {
        Editable editable = this.view.getEditableText();
        if (ef1.q(this, editable, i, i2, true) || super.deleteSurroundingTextInCodePoints(i, i2)) {
            return true;
        }
        return false;
    }

    public CustomInputConnection(EditText editText, InputConnection inputConnection, EditorInfo editorInfo) {
        super(inputConnection, false);
        ef1 helper = new ef1(7);
        this.view = editText;
        this.filter = helper;
        // editorInfo is handed to bb2.a().i only when bb2.d() returns true.
        if (bb2.d()) {
            bb2.a().i(editorInfo);
        }
    }
}
