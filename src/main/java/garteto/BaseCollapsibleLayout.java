package garteto;

import androidx.appcompat.widget.LinearLayoutCompat;

public abstract class BaseCollapsibleLayout extends LinearLayoutCompat implements CollapsibleView
{
    /**
     * Passes a null context and null attributes to the superclass.
     */
    protected BaseCollapsibleLayout() {
        super(null, null);
    }
}
