/*
 * Abstract binding for a pharmacy-locate screen. It holds final references to two LinearLayouts, a
 * scroll view, a RecyclerView, three text views and a LocateAdapterHolder, along with four
 * bindable values: loading, empty and error flags and a PharmacyLocateResult. Subclasses supply
 * the abstract methods that set up views and listeners, show or hide content, and take each flag.
 * The flags are boxed, so each starts as null until a value is set.
 */
package garteto;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.modules.dpc.api.PharmacyLocateResult;

public abstract class PharmacyLocateBinding extends ViewDataBinding3 {

    public final LinearLayout container;

    public final LocateAdapterHolder adapterHolder;

    public final NestedScrollView scrollView;

    public final LinearLayout emptyContainer;

    public final RecyclerView recyclerView;

    public final IxriLixTextView titleText;

    public final IxriLixTextView subtitleText;

    public final IxriLixTextView footerText;

    public Boolean loadingVisible;

    /**
     * Holds the last bound locate result; it is null until one is assigned.
     */
    public PharmacyLocateResult locateResult;

    public Boolean emptyVisible;

    public Boolean errorVisible;

    public PharmacyLocateBinding(BindingComponent bindingComponent, View root, LinearLayout container, LocateAdapterHolder adapterHolder, NestedScrollView scrollView, LinearLayout emptyContainer, RecyclerView recyclerView, IxriLixTextView titleText, IxriLixTextView subtitleText, IxriLixTextView footerText) {
        // The base class receives 1, the root and the binding component before the view fields are
        // assigned.
        super(1, root, bindingComponent);
        this.container = container;
        this.adapterHolder = adapterHolder;
        this.scrollView = scrollView;
        this.emptyContainer = emptyContainer;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    public abstract void initViews();

    public abstract void bindListeners();

    public abstract void showContent();

    /**
     * Takes the same boxed Boolean as the flag fields, so a null value can be passed through.
     */
    public abstract void setLoading(Boolean loading);

    public abstract void setEmpty(Boolean empty);

    public abstract void setError(Boolean error);

    public abstract void hideContent();
}
