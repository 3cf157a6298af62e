package garteto;

import android.view.View;

import com.ixrilix.common.component.IxriLixTextView;

/**
 * Binding base of R.layout.component_mc_specific_day (MCSpecificDayField): the seven included day
 * circles, the title and the top and bottom views. CircleWithTextBinding binds it; the fields come
 * in the order data binding declares them, by name.
 */
public abstract class CircleWithTextBindingBase extends ViewDataBinding {
    public final BoundView includeFri;
    public final BoundView includeMon;
    public final BoundView includeSat;
    public final BoundView includeSun;
    public final BoundView includeThu;
    public final BoundView includeTue;
    public final BoundView includeWed;
    public final IxriLixTextView tvTitle;
    public final View viewBottom;
    public final View viewTop;

    protected CircleWithTextBindingBase(Object bindingComponent, View root, BoundView includeFri, BoundView includeMon,
            BoundView includeSat, BoundView includeSun, BoundView includeThu, BoundView includeTue, BoundView includeWed,
            IxriLixTextView tvTitle, View viewBottom, View viewTop) {
        // The seven included circles are the observed local fields.
        super(7, root, bindingComponent);
        this.includeFri = includeFri;
        this.includeMon = includeMon;
        this.includeSat = includeSat;
        this.includeSun = includeSun;
        this.includeThu = includeThu;
        this.includeTue = includeTue;
        this.includeWed = includeWed;
        this.tvTitle = tvTitle;
        this.viewBottom = viewBottom;
        this.viewTop = viewTop;
    }
}
