package garteto;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.LinearLayoutCompat;

public abstract class BaseCollapsibleLayout extends LinearLayoutCompat implements CollapsibleView
{
    /**
     * Passes the subclass's context and attributes to the superclass.
     */
    protected BaseCollapsibleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
