/*
 * Click handler shared by the pill identifier screen's controls, with type choosing the action.
 * Types 0 and 1 open the colour picker and types 2 and 3 open the shape picker, each sending the
 * current selection and a request code. Type 4 clears both selections and the three text inputs,
 * then logs a reset event. Any other type rebuilds the fragment's searchParams map from the
 * selected colour, shape and imprint text, logs a search event with those values, shows the
 * results container and passes the map to the view model's search state.
 */
package garteto;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixrilix.IxriLix;
import com.ixrilix.cpp.R;
import com.ixrilix.modules.pillidentifier.api.PillAttributesItem;
import com.ixrilix.modules.pillidentifier.ui.selectcolor.PISelectColorActivity;
import com.ixrilix.modules.pillidentifier.ui.selectshape.PISelectShapeActivity;

import java.util.HashMap;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class PillIdentifierClickListener implements View.OnClickListener
{
    public final int type;
    public final PillIdentifierFragment fragment;
    
    public PillIdentifierClickListener(final PillIdentifierFragment fragment, final int type) {
        this.type = type;
        this.fragment = fragment;
    }
    
    @Override
    public final void onClick(final View view) {
        switch (this.type) {
            case 2: {
                final PillIdentifierFragment fragment = this.fragment;
                final Intent intent = new Intent(fragment.getActivity(), PISelectShapeActivity.class);
                // The shape is sent under the same extra key that cases 0 and 1 use for colour.
                intent.putExtra("pi shape item", fragment.selectedShape);
                // Request code 1003 differs from the 1002 used for colour, so the two kinds of
                // result can be told apart.
                fragment.startActivityForResult(intent, 1003);
                break;
            }
            case 3: {
                final PillIdentifierFragment fragment = this.fragment;
                final Intent intent = new Intent(fragment.getActivity(), PISelectShapeActivity.class);
                intent.putExtra("pi shape item", fragment.selectedShape);
                fragment.startActivityForResult(intent, 1003);
                break;
            }
            case 1: {
                final PillIdentifierFragment fragment = this.fragment;
                final Intent intent = new Intent(fragment.getActivity(), PISelectColorActivity.class);
                intent.putExtra("pi shape item", fragment.selectedColor);
                fragment.startActivityForResult(intent, 1002);
                break;
            }
            case 0: {
                final PillIdentifierFragment fragment = this.fragment;
                final Intent intent = new Intent(fragment.getActivity(), PISelectColorActivity.class);
                intent.putExtra("pi shape item", fragment.selectedColor);
                fragment.startActivityForResult(intent, 1002);
                break;
            }
            default: {
                final PillIdentifierFragment fragment = this.fragment;
                // The same map object is reused on every search click, so the three keys are
                // removed first. Without this, a cleared selection or an emptied imprint would
                // leave its old value in the map.
                final HashMap<String, String> searchParams = fragment.searchParams;
                searchParams.remove("color");
                searchParams.remove("shape");
                searchParams.remove("pillImprint");
                final PillAttributesItem selectedColor = fragment.selectedColor;
                if (selectedColor != null) {
                    final String name = selectedColor.getName();
                    if (name != null) {
                        final String string = fragment.getString(R.string.none);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        // A colour whose name matches the localized none string counts as no
                        // colour, so the key stays absent.
                        if (!name.contentEquals(string)) {
                            searchParams.put("color", name);
                        }
                    }
                }
                final PillAttributesItem selectedShape = fragment.selectedShape;
                if (selectedShape != null) {
                    final String name2 = selectedShape.getName();
                    if (name2 != null) {
                        final String string2 = fragment.getString(R.string.none);
                        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                        // The none rule from the colour check applies to shape as well.
                        if (!name2.contentEquals(string2)) {
                            searchParams.put("shape", name2);
                        }
                    }
                }
                final com.google.android.material.textfield.TextInputEditText editText = fragment.getBinding().secondInput.getEditText();
                Intrinsics.checkNotNull(editText);
                // The imprint is added only when StringUtils.isBlank rejects the text, and the
                // stored value is the text unchanged.
                if (!StringUtils.isBlank(String.valueOf(editText.getText()))) {
                    // The edit text is fetched again, and once more checked for null, before its
                    // text is stored.
                    final com.google.android.material.textfield.TextInputEditText editText2 = fragment.getBinding().secondInput.getEditText();
                    Intrinsics.checkNotNull(editText2);
                    searchParams.put("pillImprint", String.valueOf(editText2.getText()));
                }
                // For each of the three values, the analytics bundle uses the map entry or, when
                // that entry is missing or empty, the localized na_only string. For example, with
                // no colour chosen, color is reported as that string.
                final Bundle bundle = new Bundle();
                final CharSequence charSequence = searchParams.get("pillImprint");
                String s;
                if (charSequence != null && charSequence.length() != 0) {
                    s = searchParams.get("pillImprint");
                }
                else {
                    final IxriLix instance = IxriLix.instance;
                    s = AppContext.getContext().getResources().getString(R.string.na_only);
                }
                bundle.putString("imprint_marking", s);
                final CharSequence charSequence2 = searchParams.get("color");
                String s2;
                if (charSequence2 != null && charSequence2.length() != 0) {
                    s2 = searchParams.get("color");
                }
                else {
                    final IxriLix instance2 = IxriLix.instance;
                    s2 = AppContext.getContext().getResources().getString(R.string.na_only);
                }
                bundle.putString("color", s2);
                final CharSequence charSequence3 = searchParams.get("shape");
                String s3;
                if (charSequence3 != null && charSequence3.length() != 0) {
                    s3 = searchParams.get("shape");
                }
                else {
                    final IxriLix instance3 = IxriLix.instance;
                    s3 = AppContext.getContext().getResources().getString(R.string.na_only);
                }
                bundle.putString("shape", s3);
                AnalyticsTracker.trackEvent(fragment, "pill_identifier_search_cta", bundle, null, 4);
                fragment.getBinding().container.setVisibility(View.VISIBLE);
                // Kotlin's Lazy builds the view model on the first getValue and returns that same
                // instance afterward.
                final DpcViewModel dpcViewModel = (DpcViewModel)((Lazy)fragment.viewModelLazy).getValue();
                dpcViewModel.getClass();
                // The view model gets the map, which holds only the values read on this click.
                dpcViewModel.searchState.update(searchParams);
                break;
            }
            case 4: {
                final PillIdentifierFragment fragment = this.fragment;
                // Nulling both selections makes the next search leave out color and shape, because
                // the search branch reads these fields.
                fragment.selectedShape = null;
                fragment.selectedColor = null;
                fragment.getBinding().firstInput.setText("");
                fragment.getBinding().thirdInput.setText("");
                // Clearing secondInput also empties the imprint that the next search reads.
                fragment.getBinding().secondInput.setText("");
                AnalyticsTracker.trackEvent(fragment, "pill_identifier_reset_cta", null, null, 6);
                break;
            }
        }
    }
}
