/*
 * Text watcher with two modes chosen by kind. Kind 0 empties a zip search field and resets its
 * searchStarted flag whenever the user deletes. Kind 1 formats a card number field: on each change
 * it picks a length limit and icon from the first character, rewrites the digits with spaces and
 * restores the cursor. beforeTextChanged records in deleting what kind of edit is coming, and
 * afterTextChanged, which runs later for the same edit, reads it. Kind 1 clears the flag after
 * use.
 */
package garteto;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatImageView;

import com.ixrilix.common.component.IxriLixTextInputEditText;
import com.ixrilix.cpp.R;

public final class CardNumberTextWatcher implements TextWatcher {
    /**
     * Written by beforeTextChanged and read by afterTextChanged for the same edit. Kind 1 resets
     * it to false once it has moved the cursor.
     */
    public boolean deleting;
    /**
     * 0 expects target to be a ZipSearchFragment and 1 the card input widget.
     */
    public final int kind;
    /**
     * Each branch casts this to its concrete type, so kind and target must be paired correctly or
     * the cast fails.
     */
    public final Object target;

    public CardNumberTextWatcher(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.kind) {
            case 0:
                Checks.checkNotNullParameter("s", editable);
                // Any deletion empties the whole field rather than removing single characters.
                // Typing leaves the text as it is.
                if (this.deleting) {
                    ZipSearchFragment zipSearchFragment = (ZipSearchFragment) this.target;
                    zipSearchFragment.searchStarted = false;
                    zipSearchFragment.getBinding().searchField.setText("");
                    return;
                }
                return;
            case 1:
                Checks.checkNotNullParameter("editable", editable);
                IxriLixTextInputEditText ixriLixTextInputEditText = (IxriLixTextInputEditText) this.target;
                EditText editText = ixriLixTextInputEditText.getEditText();
                Checks.checkNotNull(editText);
                CharSequence text = editText.getText();
                Checks.checkNotNull(text);
                if (text.length() > 0) {
                    EditText editText2 = ixriLixTextInputEditText.getEditText();
                    Checks.checkNotNull(editText2);
                    CharSequence text2 = editText2.getText();
                    Checks.checkNotNull(text2);
                    // A leading 3 gets the 4-6-5 grouping built here. The limit of 17 is 15 digits
                    // plus the two spaces.
                    if (text2.charAt(0) == '3') {
                        EditText editText3 = ixriLixTextInputEditText.getEditText();
                        Checks.checkNotNull(editText3);
                        editText3.setFilters(new InputFilter[]{new InputFilter.LengthFilter(17)});
                        AppCompatImageView iconView = ixriLixTextInputEditText.getIconView();
                        Checks.checkNotNull(iconView);
                        iconView.setImageResource(R.drawable.ic_american_express);
                        EditText removeTarget = ixriLixTextInputEditText.getEditText();
                        Checks.checkNotNull(removeTarget);
                        // The watcher detaches itself before setText so that writing the formatted
                        // text does not call afterTextChanged again and format recursively. It is
                        // reattached at the end of the branch.
                        removeTarget.removeTextChangedListener(this);
                        EditText editText4 = ixriLixTextInputEditText.getEditText();
                        Checks.checkNotNull(editText4);
                        // The cursor is read before the text is replaced, so it still refers to
                        // positions in the unformatted text.
                        int selectionStart = editText4.getSelectionStart();
                        // American Express numbers are grouped 4-6-5
                        StringBuilder sb = new StringBuilder();
                        int length2 = editable.length();
                        int i = 0;
                        // Non-digits, including the old spaces, are dropped, and i counts the
                        // digits kept. A space goes before the 5th and the 11th digit. Example:
                        // 341234567890123 becomes 3412 345678 90123.
                        for (int i2 = 0; i2 < length2; i2++) {
                            if (Character.isDigit(editable.charAt(i2))) {
                                if (i > 0 && (i == 4 || i == 10)) {
                                    sb.append(" ");
                                }
                                sb.append(editable.charAt(i2));
                                i++;
                            }
                        }
                        String sb2 = sb.toString();
                        Checks.checkNotNullExpressionValue("toString(...)", sb2);
                        EditText editText5 = ixriLixTextInputEditText.getEditText();
                        Checks.checkNotNull(editText5);
                        editText5.setText(sb2);
                        EditText editText6 = ixriLixTextInputEditText.getEditText();
                        Checks.checkNotNull(editText6);
                        // The cursor moves by the change in length, which is the number of spaces
                        // added or removed, and is clamped to the text length. Example: typing the
                        // 5th digit gives 34125 with the cursor at 5. The result 3412 5 is one
                        // longer, so the cursor goes to 6.
                        editText6.setSelection(Math.min((sb2.length() - editable.length()) + selectionStart, editText6.length()));
                        // Reformatting puts a deleted space back, so the cursor steps one more to
                        // the left. The next backspace then reaches the digit before the space.
                        if (this.deleting) {
                            EditText editText7 = ixriLixTextInputEditText.getEditText();
                            Checks.checkNotNull(editText7);
                            EditText editText8 = ixriLixTextInputEditText.getEditText();
                            Checks.checkNotNull(editText8);
                            editText7.setSelection(editText8.getSelectionStart() - 1);
                            this.deleting = false;
                        }
                        EditText addTarget = ixriLixTextInputEditText.getEditText();
                        Checks.checkNotNull(addTarget);
                        addTarget.addTextChangedListener(this);
                        return;
                    }
                }
                EditText editText9 = ixriLixTextInputEditText.getEditText();
                Checks.checkNotNull(editText9);
                CharSequence text9 = editText9.getText();
                Checks.checkNotNull(text9);
                // Labeled block: a leading 4 or 5 falls through to the shared formatting below,
                // and any other first character breaks out to the leading-6 check.
                cardPrefix:
                if (text9.length() > 0) {
                    EditText editText10 = ixriLixTextInputEditText.getEditText();
                    Checks.checkNotNull(editText10);
                    CharSequence text10 = editText10.getText();
                    Checks.checkNotNull(text10);
                    if (text10.charAt(0) != '4') {
                        EditText editText11 = ixriLixTextInputEditText.getEditText();
                        Checks.checkNotNull(editText11);
                        CharSequence text11 = editText11.getText();
                        Checks.checkNotNull(text11);
                        if (text11.charAt(0) != '5') {
                            break cardPrefix;
                        }
                    }
                    EditText editText12 = ixriLixTextInputEditText.getEditText();
                    Checks.checkNotNull(editText12);
                    // Both leading digits share the limit of 23 and the formatting. Only the icon
                    // differs.
                    editText12.setFilters(new InputFilter[]{new InputFilter.LengthFilter(23)});
                    EditText editText13 = ixriLixTextInputEditText.getEditText();
                    Checks.checkNotNull(editText13);
                    CharSequence text13 = editText13.getText();
                    Checks.checkNotNull(text13);
                    if (text13.charAt(0) == '4') {
                        AppCompatImageView iconView2 = ixriLixTextInputEditText.getIconView();
                        Checks.checkNotNull(iconView2);
                        iconView2.setImageResource(R.drawable.ic_visa);
                    } else {
                        AppCompatImageView iconView3 = ixriLixTextInputEditText.getIconView();
                        Checks.checkNotNull(iconView3);
                        iconView3.setImageResource(R.drawable.ic_mastercard);
                    }
                    EditText removeTarget2 = ixriLixTextInputEditText.getEditText();
                    Checks.checkNotNull(removeTarget2);
                    // Detached for the same reason as in the leading-3 branch: setText below would
                    // otherwise re-enter this method.
                    removeTarget2.removeTextChangedListener(this);
                    EditText editText14 = ixriLixTextInputEditText.getEditText();
                    Checks.checkNotNull(editText14);
                    int selectionStart2 = editText14.getSelectionStart();
                    // For this case and the leading-6 case, spacing comes from
                    // formatDigitsWithSpaces, not from the digit loop above.
                    String formatDigitsWithSpaces = IxriLixTextInputEditText.formatDigitsWithSpaces(ixriLixTextInputEditText, editable);
                    EditText editText15 = ixriLixTextInputEditText.getEditText();
                    Checks.checkNotNull(editText15);
                    editText15.setText(formatDigitsWithSpaces);
                    EditText editText16 = ixriLixTextInputEditText.getEditText();
                    Checks.checkNotNull(editText16);
                    // Same cursor shift as the leading-3 branch, but without clamping to the text
                    // length.
                    editText16.setSelection((formatDigitsWithSpaces.length() - editable.length()) + selectionStart2);
                    if (this.deleting) {
                        EditText editText17 = ixriLixTextInputEditText.getEditText();
                        Checks.checkNotNull(editText17);
                        EditText editText18 = ixriLixTextInputEditText.getEditText();
                        Checks.checkNotNull(editText18);
                        editText17.setSelection(editText18.getSelectionStart() - 1);
                        this.deleting = false;
                    }
                    EditText addTarget2 = ixriLixTextInputEditText.getEditText();
                    Checks.checkNotNull(addTarget2);
                    addTarget2.addTextChangedListener(this);
                    return;
                }
                EditText editText19 = ixriLixTextInputEditText.getEditText();
                Checks.checkNotNull(editText19);
                CharSequence text19 = editText19.getText();
                Checks.checkNotNull(text19);
                if (text19.length() > 0) {
                    EditText editText20 = ixriLixTextInputEditText.getEditText();
                    Checks.checkNotNull(editText20);
                    CharSequence text20 = editText20.getText();
                    Checks.checkNotNull(text20);
                    // A leading 6 repeats the 4/5 path with its own icon: limit 23, shared
                    // formatter, cursor shift, then reattach.
                    if (text20.charAt(0) == '6') {
                        EditText editText21 = ixriLixTextInputEditText.getEditText();
                        Checks.checkNotNull(editText21);
                        editText21.setFilters(new InputFilter[]{new InputFilter.LengthFilter(23)});
                        AppCompatImageView iconView4 = ixriLixTextInputEditText.getIconView();
                        Checks.checkNotNull(iconView4);
                        iconView4.setImageResource(R.drawable.ic_discover);
                        EditText removeTarget3 = ixriLixTextInputEditText.getEditText();
                        Checks.checkNotNull(removeTarget3);
                        removeTarget3.removeTextChangedListener(this);
                        EditText editText22 = ixriLixTextInputEditText.getEditText();
                        Checks.checkNotNull(editText22);
                        int selectionStart3 = editText22.getSelectionStart();
                        String formatDigitsWithSpaces2 = IxriLixTextInputEditText.formatDigitsWithSpaces(ixriLixTextInputEditText, editable);
                        EditText editText23 = ixriLixTextInputEditText.getEditText();
                        Checks.checkNotNull(editText23);
                        editText23.setText(formatDigitsWithSpaces2);
                        EditText editText24 = ixriLixTextInputEditText.getEditText();
                        Checks.checkNotNull(editText24);
                        editText24.setSelection((formatDigitsWithSpaces2.length() - editable.length()) + selectionStart3);
                        if (this.deleting) {
                            EditText editText25 = ixriLixTextInputEditText.getEditText();
                            Checks.checkNotNull(editText25);
                            EditText editText26 = ixriLixTextInputEditText.getEditText();
                            Checks.checkNotNull(editText26);
                            editText25.setSelection(editText26.getSelectionStart() - 1);
                            this.deleting = false;
                        }
                        EditText addTarget3 = ixriLixTextInputEditText.getEditText();
                        Checks.checkNotNull(addTarget3);
                        addTarget3.addTextChangedListener(this);
                        return;
                    }
                }
                // Fallback for empty text or any other first character: limit 16, placeholder icon
                // and no reformatting. The listener is never detached on this path.
                EditText editText27 = ixriLixTextInputEditText.getEditText();
                Checks.checkNotNull(editText27);
                editText27.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
                AppCompatImageView iconView5 = ixriLixTextInputEditText.getIconView();
                Checks.checkNotNull(iconView5);
                iconView5.setImageResource(R.drawable.ic_card_placeholder);
                return;
            // The other kinds (the pharmacy search field), which nothing creates, are in
            // CardNumberTextWatcherUncreated.
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.kind) {
            case 0:
                Checks.checkNotNullParameter("s", charSequence);
                // For kind 0, an edit counts as a deletion when fewer characters are inserted than
                // removed, that is, after is less than count.
                this.deleting = i3 < i2;
                return;
            case 1:
                Checks.checkNotNullParameter("s", charSequence);
                // For kind 1, deleting is true only when the replaced range, subSequence(start,
                // start + count), is exactly one space, that is, a backspace over a separator.
                // Example: deleting the space in 3412 345 gives start 4 and count 1, so deleting
                // becomes true.
                this.deleting = " ".equals(charSequence.subSequence(i, i2 + i).toString());
                return;
            default:
                Checks.checkNotNullParameter("s", charSequence);
                this.deleting = i3 < i2;
                return;
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.kind) {
            default:
                Checks.checkNotNullParameter("s", charSequence);
                return;
        }
    }
}
