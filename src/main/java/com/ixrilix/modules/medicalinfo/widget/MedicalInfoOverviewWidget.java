/*
 * Displays a titled list of MedicalInfoItem entries with one button, as a ConstraintLayout around
 * a data-bound layout. The constructor takes only the title text and icon from the XML attributes
 * and inflates the layout, with a plain inflation in the editor preview. Everything else arrives
 * through public setters. refresh() wires the button, applies the title and icon, and hands
 * newMedicalList to a freshly built adapter. setRootVisibility shows or hides the whole widget
 * independently of refresh().
 */
package com.ixrilix.modules.medicalinfo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrilix.cpp.R;
import com.ixrilix.modules.medicalinfo.api.MedicalInfoItem;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import garteto.BaseFragment;
import garteto.ClickActionListener2;
import garteto.DataBindingUtil;
import garteto.ListAdapter2;
import garteto.ListItemAdapter;
import garteto.MedicalInfoOverviewBinding;
import garteto.NullChecks;
import garteto.Styleable;
import garteto.SubmissionErrorViewModel;
import garteto.ViewTypeFactory;

/**
 * Compound view that inflates medical_info_overview_widget. Nothing is shown in the list or title
 * until refresh() runs, so set medicalAllergy and newMedicalList first.
 */
public final class MedicalInfoOverviewWidget extends ConstraintLayout {
    public static final int defaultValue = 0;

    /**
     * Null until the first refresh(), which replaces it with a new adapter on each call.
     */
    public ListItemAdapter adapter;
    public BaseFragment fragment;
    public boolean medicalAllergy;
    public MedicalInfoOverviewBinding binding;
    /**
     * Starts empty; setNewMedicalList swaps the reference, and refresh() passes whichever list is
     * held at that moment to the adapter.
     */
    public List<MedicalInfoItem> newMedicalList;
    public SubmissionErrorViewModel viewModel;

    public final String title;

    public final Drawable titleIcon;

    public View.OnClickListener refreshListener;

    public MedicalInfoOverviewWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.newMedicalList = new ArrayList<>();
        NullChecks.checkParameter("context", context);
        NullChecks.checkParameter("attrs", attrs);

        // The indices read below are positions in the Styleable.MedicalInfoOverviewWidget array,
        // not attribute resource ids.
        TypedArray attributes = context.obtainStyledAttributes(attrs, Styleable.MedicalInfoOverviewWidget);
        NullChecks.checkExpression("obtainStyledAttributes(...)", attributes);

        // Only the title and its icon are used by this widget; the other attributes are read and dropped.
        attributes.getString(0);
        attributes.getString(2);
        // Either value is null when its attribute is absent from the XML; setTitle and
        // setTitleIcon then leave the layout's own text and icon in place.
        this.title = attributes.getString(5);
        this.titleIcon = attributes.getDrawable(6);
        attributes.getString(3);
        attributes.getString(4);
        attributes.getString(1);

        // The TypedArray goes back to the pool here, so every read must happen above this line.
        attributes.recycle();

        // In the layout editor preview the view is inflated without data binding, so binding stays
        // null and refresh() would throw.
        if (!this.isInEditMode()) {
            ViewDataBinding viewDataBinding =
                    DataBindingUtil.inflate(
                            LayoutInflater.from(this.getContext()),
                            R.layout.medical_info_overview_widget,
                            this,
                            true);

            NullChecks.checkExpression("inflate(...)", viewDataBinding);
            this.binding = (MedicalInfoOverviewBinding) viewDataBinding;
            RecyclerView listView = this.binding.listView;
            // Fixed size lets the list skip re-measuring itself when its items change. With nested
            // scrolling off, it scrolls together with an enclosing scrolling parent rather than on
            // its own.
            listView.setHasFixedSize(true);
            listView.setNestedScrollingEnabled(false);
            ViewCompat.setNestedScrollingEnabled(listView, false);
        } else {
            // Plain inflation still lets the editor preview render the layout.
            LayoutInflater.from(this.getContext()).inflate(R.layout.medical_info_overview_widget, this, true);
        }
    }

    public BaseFragment getFragment() {
        return this.fragment;
    }

    public List<MedicalInfoItem> getNewMedicalList() {
        return this.newMedicalList;
    }

    public SubmissionErrorViewModel getViewModel() {
        return this.viewModel;
    }

    /**
     * Builds a new adapter on every call, so a change to medicalAllergy takes effect on the next
     * refresh(). Throws if the layout was inflated in edit mode.
     */
    public void refresh() {
        MedicalInfoOverviewBinding b = this.binding;
        if (b == null) {
            NullChecks.throwUninitialized("binding");
            throw null;
        }
        b.button.setOnClickListener(new ClickActionListener2(2, this));
        // Title and icon were fixed in the constructor, so reapplying them on every refresh() only
        // restores what the attributes gave.
        this.setTitle(this.title);
        this.setTitleIcon(this.titleIcon);
        MedicalInfoOverviewBinding binding = this.binding;
        if (binding == null) {
            NullChecks.throwUninitialized("binding");
            throw null;
        }
        RecyclerView listView = binding.listView;
        // Example: refresh() with medicalAllergy false, then setMedicalAllergy(true) and refresh()
        // again, leaves the list showing a second adapter built with true; the first adapter is
        // dropped.
        listView.setAdapter(this.adapter = new ListItemAdapter(this.medicalAllergy, new ViewTypeFactory(12)));
        ListAdapter2 adapter2 = this.adapter;
        if (adapter2 != null) {
            adapter2.setItems(this.newMedicalList);
        }
    }

    public void setCtaClickListener(View.OnClickListener listener) {
        NullChecks.checkParameter("onClick", listener);
    }

    public void setFragment(BaseFragment baseFragment4) {
        this.fragment = baseFragment4;
    }

    public void setMedicalAllergy(boolean bl) {
        this.medicalAllergy = bl;
    }

    public void setNewMedicalList(List<MedicalInfoItem> list) {
        this.newMedicalList = list;
    }

    public void setRefreshListener(View.OnClickListener listener) {
        NullChecks.checkParameter("onClick", listener);
        this.refreshListener = listener;
    }

    public void setRootVisibility(Boolean bl) {
        // 0 and 8 are View.VISIBLE and View.GONE: only a value matching true shows the widget, and
        // anything else hides it and takes it out of layout.
        int n = NullChecks.equalsValue(bl, true) ? 0 : 8;
        this.setVisibility(n);
    }

    /**
     * Skipped for a null title so the text from the layout stays; binding must exist, which fails
     * only for an edit-mode instance.
     */
    private void setTitle(String string) {
        if (string != null) {
            MedicalInfoOverviewBinding b = this.binding;
            if (b != null) {
                b.titleView.setText(string);
            } else {
                NullChecks.throwUninitialized("binding");
                throw null;
            }
        }
    }

    private void setTitleIcon(Drawable drawable) {
        if (drawable != null) {
            MedicalInfoOverviewBinding b = this.binding;
            if (b != null) {
                // The icon sits to the left of the title text at its intrinsic size, and drawables
                // on the other three sides are cleared.
                b.titleView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            } else {
                NullChecks.throwUninitialized("binding");
                throw null;
            }
        }
    }

    public void setViewModel(SubmissionErrorViewModel submissionErrorViewModel) {
        this.viewModel = submissionErrorViewModel;
    }
}
