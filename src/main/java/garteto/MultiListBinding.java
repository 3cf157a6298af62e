/*
 * Abstract binding that stores a header binding plus fourteen LinearLayout sections with their
 * list or title views, all supplied by a subclass and kept in final public fields. It passes 1 and
 * the root view to ViewDataBinding3 and does no binding work of its own.
 */
package garteto;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrilix.common.component.IxriLixTextView;

/**
 * Holds a header binding and fourteen sections, each with a LinearLayout. Odd sections (first,
 * third, up to thirteenth) add a RecyclerView. Even sections (second, fourth, up to fourteenth)
 * add a IxriLixTextView title.
 */
public abstract class MultiListBinding extends ViewDataBinding3
{
    /**
     * The fields are declared alphabetically, while the constructor takes and assigns them in
     * section order, so match them by name rather than by position.
     */
    public final LinearLayout eighthLayout;
    public final IxriLixTextView eighthTitle;
    public final LinearLayout eleventhLayout;
    public final RecyclerView eleventhList;
    public final LinearLayout fifthLayout;
    public final RecyclerView fifthList;
    public final LinearLayout firstLayout;
    public final RecyclerView firstList;
    public final LinearLayout fourteenthLayout;
    public final IxriLixTextView fourteenthTitle;
    public final LinearLayout fourthLayout;
    public final IxriLixTextView fourthTitle;
    /**
     * The included header binding, stored exactly as it was passed in.
     */
    public final HeaderBinding headerBinding;
    public final LinearLayout ninthLayout;
    public final RecyclerView ninthList;
    public final LinearLayout secondLayout;
    public final IxriLixTextView secondTitle;
    public final LinearLayout seventhLayout;
    public final RecyclerView seventhList;
    public final LinearLayout sixthLayout;
    public final IxriLixTextView sixthTitle;
    public final LinearLayout tenthLayout;
    public final IxriLixTextView tenthTitle;
    public final LinearLayout thirdLayout;
    public final RecyclerView thirdList;
    public final LinearLayout thirteenthLayout;
    public final RecyclerView thirteenthList;
    public final LinearLayout twelfthLayout;
    public final IxriLixTextView twelfthTitle;
    
    /**
     * The header comes first, followed by each section's layout and its child view from first to
     * fourteenth. Swapping two arguments of the same type would still compile and would silently
     * store the wrong views.
     */
    public MultiListBinding(final BindingComponent dataBindingComponent, final View view, final HeaderBinding headerBinding, final LinearLayout firstLayout, final RecyclerView firstList, final LinearLayout secondLayout, final IxriLixTextView secondTitle, final LinearLayout thirdLayout, final RecyclerView thirdList, final LinearLayout fourthLayout, final IxriLixTextView fourthTitle, final LinearLayout fifthLayout, final RecyclerView fifthList, final LinearLayout sixthLayout, final IxriLixTextView sixthTitle, final LinearLayout seventhLayout, final RecyclerView seventhList, final LinearLayout eighthLayout, final IxriLixTextView eighthTitle, final LinearLayout ninthLayout, final RecyclerView ninthList, final LinearLayout tenthLayout, final IxriLixTextView tenthTitle, final LinearLayout eleventhLayout, final RecyclerView eleventhList, final LinearLayout twelfthLayout, final IxriLixTextView twelfthTitle, final LinearLayout thirteenthLayout, final RecyclerView thirteenthList, final LinearLayout fourteenthLayout, final IxriLixTextView fourteenthTitle) {
        // Passes 1 where ButtonLayoutBinding and ImageLayoutBinding pass 0, and hands the value to
        // the ViewDataBinding3 constructor unchanged.
        super(1, view, dataBindingComponent);
        this.headerBinding = headerBinding;
        this.firstLayout = firstLayout;
        this.firstList = firstList;
        this.secondLayout = secondLayout;
        this.secondTitle = secondTitle;
        this.thirdLayout = thirdLayout;
        this.thirdList = thirdList;
        this.fourthLayout = fourthLayout;
        this.fourthTitle = fourthTitle;
        this.fifthLayout = fifthLayout;
        this.fifthList = fifthList;
        this.sixthLayout = sixthLayout;
        this.sixthTitle = sixthTitle;
        this.seventhLayout = seventhLayout;
        this.seventhList = seventhList;
        this.eighthLayout = eighthLayout;
        this.eighthTitle = eighthTitle;
        this.ninthLayout = ninthLayout;
        this.ninthList = ninthList;
        this.tenthLayout = tenthLayout;
        this.tenthTitle = tenthTitle;
        this.eleventhLayout = eleventhLayout;
        this.eleventhList = eleventhList;
        this.twelfthLayout = twelfthLayout;
        this.twelfthTitle = twelfthTitle;
        this.thirteenthLayout = thirteenthLayout;
        this.thirteenthList = thirteenthList;
        this.fourteenthLayout = fourteenthLayout;
        this.fourteenthTitle = fourteenthTitle;
    }
}
