/*
 * Observer callback for the EOB activity. The type, fixed at construction, picks what a change
 * updates: type 0 writes a String into the summary text, and any other type reads a Boolean and
 * expands or collapses a section. Every call returns the unit value.
 */
package garteto;

import android.view.View;
import com.ixrilix.cpp.R;
import com.ixrilix.modules.eob.view.EOBActivity;

public final class EobObserver implements Continuation3
{
    public final int type;
    public final EOBActivity activity;
    
    public EobObserver(final EOBActivity activity, final int type) {
        this.type = type;
        this.activity = activity;
    }
    
    @Override
    public final Object onChanged(final Object o) {
        final int type = this.type;
        Object unit = UnitValue.INSTANCE;
        final EOBActivity activity = this.activity;
        switch (type) {
            case 0: {
                // The value must be a String, and it replaces the summary text.
                final String s = (String)o;
                final int initial_POSITION = EOBActivity.INITIAL_POSITION;
                ((ActivityEobBinding)activity.getRootBinding()).summaryText.setText((CharSequence)s);
                return unit;
            }
            default: {
                // The value must be a non-null Boolean, because it is unboxed by the test below.
                final Boolean b = (Boolean)o;
                final int initial_POSITION2 = EOBActivity.INITIAL_POSITION;
                // true shows the content and footer with the minus icon. false hides both with
                // GONE, so they take no layout space, and shows the plus icon.
                if (b) {
                    ((ActivityEobBinding)activity.getRootBinding()).expandIcon.setImageResource(R.drawable.ic_minus);
                    ((ActivityEobBinding)activity.getRootBinding()).collapsibleContent.setVisibility(View.VISIBLE);
                    ((ActivityEobBinding)activity.getRootBinding()).collapsibleFooter.setVisibility(View.VISIBLE);
                }
                else {
                    ((ActivityEobBinding)activity.getRootBinding()).expandIcon.setImageResource(R.drawable.ic_plus);
                    ((ActivityEobBinding)activity.getRootBinding()).collapsibleContent.setVisibility(View.GONE);
                    ((ActivityEobBinding)activity.getRootBinding()).collapsibleFooter.setVisibility(View.GONE);
                }
                return unit;
            }
        }
    }
}
