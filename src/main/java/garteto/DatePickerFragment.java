/*
 * Saves and restores a theme resource id, a date selector slot and calendar constraints through a
 * Bundle. N writes all three keys and always writes the selector as null. C reads them back and
 * throws if it meets a non-null selector.
 */
package garteto;

import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class DatePickerFragment<S> extends i35
{
    public vp0 calendarConstraints;
    public int themeResId;
    
    @Override
    public final void C(Bundle bundle) {
        super.C(bundle);
        // With no saved state, the values are read from the bundle held in w instead.
        if (bundle == null) {
            bundle = this.w;
        }
        this.themeResId = bundle.getInt("THEME_RES_ID_KEY");
        // A non-null selector fails with ClassCastException; only the null written by N gets
        // through.
        if (bundle.getParcelable("DATE_SELECTOR_KEY") != null) {
            throw new ClassCastException();
        }
        this.calendarConstraints = (vp0)bundle.getParcelable("CALENDAR_CONSTRAINTS_KEY");
    }
    
    @Override
    public final View D(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        layoutInflater.cloneInContext(new ContextThemeWrapper(this.m(), this.themeResId));
        throw null;
    }
    
    @Override
    public final void N(final Bundle bundle) {
        bundle.putInt("THEME_RES_ID_KEY", this.themeResId);
        bundle.putParcelable("DATE_SELECTOR_KEY", null);
        bundle.putParcelable("CALENDAR_CONSTRAINTS_KEY", this.calendarConstraints);
    }
}
