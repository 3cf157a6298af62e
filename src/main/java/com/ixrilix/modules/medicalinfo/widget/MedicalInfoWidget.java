/*
 * Lets the user build a list of medical items by picking entries in an embedded
 * MedicalInfoSearchWidget; items are treated as allergies when medicalAllergy is true and as
 * diseases otherwise. Two lists are kept apart: newMedicalList holds items added here and feeds
 * listView, while oldMedicalList holds items passed in through setOldMedicalList and feeds
 * secondaryList. Each refresh method rebuilds its adapter from scratch. The constructor reads six
 * text and icon attributes and inflates the data-bound layout; the caller then sets fragment,
 * viewModel and medicalAllergy and calls initialize(), which resets both lists and wires the
 * search widget. addSelectedItem moves the current pick into newMedicalList after a duplicate
 * check against both lists, then reports the change through onSubmitEnableDisable.
 */
package com.ixrilix.modules.medicalinfo.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrilix.common.component.IxriLixAutoCompleteTextView;
import com.ixrilix.cpp.R;
import com.ixrilix.modules.medicalinfo.api.MedicalInfoItem;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import garteto.BaseFragment;
import garteto.AppContext;
import garteto.CheckedChangeHandler;
import garteto.CoroutineLauncher;
import garteto.CommonUtils;
import garteto.DataBindingUtil;
import garteto.DrugPriceLogic;
import garteto.FieldTextWatcher;
import garteto.FocusChangeDispatcher;
import garteto.ItemClickHandler;
import garteto.ListAdapter2;
import garteto.ListItemAdapter;
import garteto.ListUtils;
import garteto.MedicalInfoAdapter;
import garteto.MedicalInfoClickListener2;
import garteto.MedicalInfoItemAction;
import garteto.MedicalInfoSearchCoroutine;
import garteto.MedicalInfoState;
import garteto.NoArgFunction;
import garteto.NullChecks;
import garteto.StringUtils2;
import garteto.Styleable;
import garteto.SearchClickListener;
import garteto.SubmissionErrorViewModel;
import garteto.ViewTypeFactory;
import garteto.WidgetBindingBase;

public final class MedicalInfoWidget extends ConstraintLayout {
    public static final int defaultValue = 0;
    /**
     * The CTA text is shown in titleView, which is also the clickable control that setCtaEnabled
     * turns on and off; the title itself goes to subtitleView.
     */
    public final String cta;
    public final String noKnownIssue;
    public final String title;
    public final Drawable titleIcon;
    public final String hint;
    public final String label;
    public boolean medicalAllergy;
    /**
     * Stays the same ArrayList instance except in initialize(); setOldMedicalList refills it in
     * place.
     */
    public ArrayList<MedicalInfoItem> oldMedicalList;
    /**
     * Items added in this session; addSelectedItem appends to it, while setNewMedicalList and
     * initialize() replace the reference.
     */
    public List<MedicalInfoItem> newMedicalList;
    public ListItemAdapter oldAdapter;
    public MedicalInfoAdapter newAdapter;
    public SubmissionErrorViewModel viewModel;
    public BaseFragment fragment;
    public WidgetBindingBase binding;
    /**
     * Invoked after each successful add; when null, nobody is told.
     */
    public NoArgFunction onSubmitEnableDisable;
    public View.OnClickListener refreshListener;

    public MedicalInfoWidget(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Both lists start empty so the getters and addSelectedItem have a list before
        // initialize() runs.
        this.oldMedicalList = new ArrayList();
        this.newMedicalList = new ArrayList();

        NullChecks.checkParameter("context", context);
        NullChecks.checkParameter("attrs", attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.MedicalInfoWidget);
        NullChecks.checkExpression("obtainStyledAttributes(...)", typedArray);
        // The indices are positions in the Styleable.MedicalInfoWidget array; each value is null
        // when its attribute is absent.
        this.cta = typedArray.getString(0);
        this.noKnownIssue = typedArray.getString(2);
        this.title = typedArray.getString(5);
        this.titleIcon = typedArray.getDrawable(6);
        this.hint = typedArray.getString(3);
        this.label = typedArray.getString(4);
        typedArray.recycle();

        if (!this.isInEditMode()) {
            ViewDataBinding viewDataBinding =
                    DataBindingUtil.inflate(
                            LayoutInflater.from(this.getContext()),
                            R.layout.medical_info_widget,
                            this,
                            true);
            NullChecks.checkExpression("inflate(...)", viewDataBinding);
            this.binding = (WidgetBindingBase) viewDataBinding;
            // Both lists get fixed size and nested scrolling off, so they scroll with the
            // enclosing parent instead of each on its own.
            RecyclerView recyclerView = this.binding.secondaryList;
            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(false);
            ViewCompat.setNestedScrollingEnabled(recyclerView, false);
            RecyclerView recyclerView2 = this.binding.listView;
            recyclerView2.setHasFixedSize(true);
            recyclerView2.setNestedScrollingEnabled(false);
            ViewCompat.setNestedScrollingEnabled(recyclerView2, false);
            // Changes to checkBox, whose text is noKnownIssue, are routed back to this widget.
            this.binding.checkBox.setOnCheckedChangeListener(new CheckedChangeHandler(6, this));
        } else {
            LayoutInflater.from(this.getContext()).inflate(R.layout.medical_info_widget, this, true);
        }
    }

    public BaseFragment getFragment() {
        return this.fragment;
    }

    public List<MedicalInfoItem> getNewMedicalList() {
        return this.newMedicalList;
    }

    public List<MedicalInfoItem> getOldMedicalList() {
        return this.oldMedicalList;
    }

    public NoArgFunction getOnSubmitEnableDisable() {
        return this.onSubmitEnableDisable;
    }

    public SubmissionErrorViewModel getViewModel() {
        return this.viewModel;
    }

    /**
     * Two-step action: when the search widget is hidden, a call only reveals it. When it is shown,
     * the current pick, if any, is added unless a matching item is already in either list.
     */
    public void addSelectedItem() {
        MedicalInfoItem selectedItem;
        if (this.binding.searchWidget.getVisibility() == View.VISIBLE) {
            if ((selectedItem = this.binding.searchWidget.getSelectedMedicalInfoItem()) != null) {
                // Allergy mode matches duplicates on allergy ref numbers and the other mode on
                // disease ref numbers, checking newMedicalList first and then oldMedicalList.
                // Example: picking an item whose allergy ref number an old item already holds
                // shows the already_added toast with the pick's description and returns, leaving
                // both lists and the selection unchanged.
                if (this.medicalAllergy) {
                    List<MedicalInfoItem> newList = this.newMedicalList;
                    if (newList != null && !newList.isEmpty()) {
                        for (MedicalInfoItem currentItem : newList) {
                            DrugPriceLogic drugPriceLogic = DrugPriceLogic.INSTANCE;
                            // A null entry yields a null ref number, which is compared like any
                            // other value.
                            String string = currentItem != null ? currentItem.getAllergyRefNum() : null;
                            if (!StringUtils2.equalsIgnoreCase(selectedItem.getAllergyRefNum(), string, true))
                                continue;
                            CommonUtils.showToast(0, this.getContext().getString(R.string.already_added, selectedItem.getAllergyDesc()));
                            return;
                        }
                    }
                    List<MedicalInfoItem> oldList = this.getOldMedicalList();
                    if (oldList != null && !oldList.isEmpty()) {
                        for (MedicalInfoItem currentItem : oldList) {
                            DrugPriceLogic drugPriceLogic = DrugPriceLogic.INSTANCE;
                            String string = currentItem != null ? currentItem.getAllergyRefNum() : null;
                            if (!StringUtils2.equalsIgnoreCase(selectedItem.getAllergyRefNum(), string, true))
                                continue;
                            CommonUtils.showToast(0, this.getContext().getString(R.string.already_added, selectedItem.getAllergyDesc()));
                            return;
                        }
                    }
                } else {
                    // Same check as above, keyed on the disease ref number and description.
                    List<MedicalInfoItem> newList = this.newMedicalList;
                    if (newList != null && !newList.isEmpty()) {
                        for (MedicalInfoItem currentItem : newList) {
                            DrugPriceLogic drugPriceLogic = DrugPriceLogic.INSTANCE;
                            String string = currentItem != null ? currentItem.getDiseaseRefNum() : null;
                            if (!StringUtils2.equalsIgnoreCase(selectedItem.getDiseaseRefNum(), string, true))
                                continue;
                            CommonUtils.showToast(0, this.getContext().getString(R.string.already_added, selectedItem.getDiseaseDesc()));
                            return;
                        }
                    }
                    List<MedicalInfoItem> oldList = this.getOldMedicalList();
                    if (oldList != null && !oldList.isEmpty()) {
                        for (MedicalInfoItem currentItem : oldList) {
                            DrugPriceLogic drugPriceLogic = DrugPriceLogic.INSTANCE;
                            String string = currentItem != null ? currentItem.getDiseaseRefNum() : null;
                            if (!StringUtils2.equalsIgnoreCase(selectedItem.getDiseaseRefNum(), string, true))
                                continue;
                            CommonUtils.showToast(0, this.getContext().getString(R.string.already_added, selectedItem.getDiseaseDesc()));
                            return;
                        }
                    }
                }
                // Reached only when no list held a match. With a null newMedicalList nothing is
                // added, but the pick is still cleared and the list rebuilt.
                List<MedicalInfoItem> currentList = this.newMedicalList;
                if (currentList != null) {
                    currentList.add(selectedItem);
                }
                // The pick is cleared and the CTA disabled before the list is rebuilt and the host
                // callback runs, so the callback sees the enlarged newMedicalList.
                this.binding.searchWidget.setSelectedMedicalInfoItem(null);
                this.binding.searchWidget.clearSelection();
                this.setCtaEnabled(false);
                this.refreshNewList();
                NoArgFunction callback = this.onSubmitEnableDisable;
                if (callback != null) {
                    callback.invoke();
                }
            }
        } else {
            // First press reveals the search widget with the CTA disabled; nothing is added on
            // this call.
            this.setCtaEnabled(false);
            this.binding.searchWidget.setVisibility(VISIBLE);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        NullChecks.checkParameter("event", motionEvent);
        // 0 is MotionEvent.ACTION_DOWN, so the check runs once at the start of each gesture.
        if (motionEvent.getAction() == 0) {
            Activity activity;
            BaseFragment baseFragment4 = this.fragment;
            Object service = null;
            // Focus is looked up through the fragment's activity; without a fragment or activity,
            // the keyboard logic is skipped.
            View view3 = baseFragment4 != null && (activity = baseFragment4.getActivity()) != null ? activity.getCurrentFocus() : null;
            if (view3 instanceof IxriLixAutoCompleteTextView) {
                IxriLixAutoCompleteTextView autoCompleteTextView = (IxriLixAutoCompleteTextView) view3;
                Rect rect = new Rect();
                autoCompleteTextView.getGlobalVisibleRect(rect);
                // Raw coordinates are screen-based and are tested against the field's global
                // visible rectangle; a touch inside the field keeps both its focus and the
                // keyboard.
                if (!rect.contains((int) motionEvent.getRawX(), (int) motionEvent.getRawY())) {
                    autoCompleteTextView.clearFocus();
                    BaseFragment currentFragment = this.fragment;
                    if (currentFragment != null) {
                        Context activityContext = currentFragment.getActivity();
                        if (activityContext != null) {
                            // input_method is Context.INPUT_METHOD_SERVICE; the null check below
                            // covers the case where no activity was found.
                            service = activityContext.getSystemService("input_method");
                        }
                    }
                    InputMethodManager inputMethodManager = (InputMethodManager) service;
                    if (inputMethodManager != null) {
                        inputMethodManager.hideSoftInputFromWindow(autoCompleteTextView.getWindowToken(), 0);
                    }
                }
            }
        }
        // The event always continues to the children, so the tap that dismissed the keyboard still
        // reaches its target.
        return super.dispatchTouchEvent(motionEvent);
    }

    /**
     * A null CTA sets titleView to empty text instead of keeping the layout's text.
     */
    private void setCta(String string) {
        WidgetBindingBase b = this.binding;
        if (string == null) {
            string = "";
        }
        b.titleView.setText(string);
    }

    public void setCtaEnabled(boolean bl) {
        boolean bl2 = !bl;
        this.binding.titleView.setEnabled(bl);
        WidgetBindingBase b = this.binding;
        DrugPriceLogic drugPriceLogic = DrugPriceLogic.INSTANCE;
        // The colour is chosen from the inverted flag: enabling passes false to getColorForFlag,
        // and disabling passes true.
        int colorFlag = drugPriceLogic.getColorForFlag(bl2);
        b.titleView.setTextColor(colorFlag);
    }

    /**
     * Preconditions: fragment, viewModel and medicalAllergy must be set first, because they are
     * copied into the search widget and the coroutine here. binding must exist, which fails on an
     * edit-mode instance. Both lists are replaced with new empty ones, discarding anything set
     * before.
     */
    public void initialize() {
        this.newMedicalList = new ArrayList();
        this.oldMedicalList = new ArrayList();
        // The CTA ends up enabled: it is disabled here and enabled again after the search widget
        // is shown.
        this.setCtaEnabled(false);
        this.binding.iconView.setOnClickListener(new MedicalInfoClickListener2(this, 1));
        this.binding.titleView.setOnClickListener(new MedicalInfoClickListener2(this, 2));
        this.binding.searchWidget.setMedicalInfoWidget(this);
        this.binding.searchWidget.setVisibility(VISIBLE);
        this.setCtaEnabled(true);
        this.setCta(this.cta);
        this.setTitle(this.title);
        this.setTitleIcon(this.titleIcon);
        this.setNoKnownIssue(this.noKnownIssue);
        this.refreshNewList();
        this.refreshOldList();
        MedicalInfoSearchWidget medInfoWidget = this.binding.searchWidget;
        medInfoWidget.setFragment(this.fragment);
        medInfoWidget.setViewModel(this.viewModel);
        medInfoWidget.setHint(this.hint);
        medInfoWidget.setLabel(this.label);
        // Must come before the search coroutine below, which reads medicalAllergy from the
        // search widget; the suggestion adapter below takes the same flag from this widget.
        medInfoWidget.setMedicalAllergy(this.medicalAllergy);
        medInfoWidget.setOnItemClickCallback(new MedicalInfoItemAction(this, 0));
        medInfoWidget.binding.button.setOnClickListener(new SearchClickListener(medInfoWidget, 0));
        medInfoWidget.binding.clearButton.setOnClickListener(new SearchClickListener(medInfoWidget, 1));
        medInfoWidget.binding.input.addTextChangedListener(new FieldTextWatcher(2, medInfoWidget));
        medInfoWidget.binding.input.setOnItemClickListener(new ItemClickHandler(1, medInfoWidget));
        medInfoWidget.applyUnfocusedStyle();
        medInfoWidget.binding.input.setOnFocusChangeListener(new FocusChangeDispatcher(5, medInfoWidget));
        BaseFragment mainFragment = medInfoWidget.getFragment();
        // The suggestion adapter starts with an empty list, and the same instance backs both the
        // search widget and its input field.
        MedicalInfoState adapter =
                new MedicalInfoState(
                        mainFragment != null ? mainFragment.getActivity() : null,
                        this.medicalAllergy,
                        new ArrayList());
        medInfoWidget.setSuggestionAdapter(adapter);
        medInfoWidget.binding.input.setAdapter(adapter);
        // Allergy mode launches the search coroutine with 0 and the other mode with 1. It runs in
        // the fragment's lifecycle scope and is not launched at all without a fragment.
        if (this.medicalAllergy) {
            BaseFragment fragment = medInfoWidget.getFragment();
            if (fragment != null) {
                CoroutineLauncher.launch(
                        AppContext.getLifecycleScope(fragment),
                        null,
                        null,
                        new MedicalInfoSearchCoroutine(
                                fragment, medInfoWidget, 0),
                        3);
            }
        } else {
            BaseFragment fragment = medInfoWidget.getFragment();
            if (fragment != null) {
                CoroutineLauncher.launch(
                        AppContext.getLifecycleScope(fragment),
                        null,
                        null,
                        new MedicalInfoSearchCoroutine(
                                fragment, medInfoWidget, 1),
                        3);
            }
        }

        medInfoWidget.setClearListener(new MedicalInfoClickListener2(this, 0));
    }

    /**
     * After a pick from the suggestions the search field leaves its typing style: its label shows
     * the hint again, as after clearSelection.
     */
    public void refreshSelection() {
        this.binding.searchWidget.applyUnfocusedStyle();
    }

    /**
     * Builds a fresh MedicalInfoAdapter on each call, so a change of medicalAllergy applies.
     * pagerTop is hidden only for a non-null empty list, so a null newMedicalList still shows it.
     * Example: after the first item is added to an empty list, pagerTop switches from GONE to
     * VISIBLE.
     */
    public void refreshNewList() {
        this.binding.listView.setAdapter((this.newAdapter = new MedicalInfoAdapter(this.medicalAllergy, new ViewTypeFactory(13), new MedicalInfoItemAction(this, 1))));
        ListAdapter2 adapter = this.newAdapter;
        if (adapter != null) {
            adapter.setItems(this.newMedicalList);
        }
        if (this.newMedicalList != null && this.newMedicalList.isEmpty()) {
            this.binding.pagerTop.setVisibility(GONE);
        } else {
            this.binding.pagerTop.setVisibility(VISIBLE);
        }
    }

    /**
     * Unlike refreshNewList, pagerBottom is shown only for a non-null, non-empty list, so null and
     * empty both hide it.
     */
    public void refreshOldList() {
        this.binding.secondaryList.setAdapter((this.oldAdapter =
                new ListItemAdapter(this.medicalAllergy, new ViewTypeFactory(13))));
        ListAdapter2 adapter2 = this.oldAdapter;
        if (adapter2 != null) {
            adapter2.setItems(this.oldMedicalList);
        }
        if (this.oldMedicalList != null && !this.oldMedicalList.isEmpty()) {
            this.binding.pagerBottom.setVisibility(VISIBLE);
        } else {
            this.binding.pagerBottom.setVisibility(GONE);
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

    private void setNoKnownIssue(String string) {
        if (string != null) {
            this.binding.checkBox.setText(string);
        }
    }

    /**
     * Refills oldMedicalList in place from the given list; null leaves it empty. Example: passing
     * two items shows pagerBottom, enables the CTA and hides the checkbox, while an empty list or
     * null disables the CTA and shows the checkbox. The search widget is made visible either way.
     */
    public void setOldMedicalList(List<MedicalInfoItem> list) {
        List oldList = this.oldMedicalList;
        if (oldList != null) {
            oldList.clear();
        }
        if (list != null) {
            ArrayList copiedList = ListUtils.copyList(list);
            List oldList2 = this.oldMedicalList;
            if (oldList2 != null) {
                oldList2.addAll(copiedList);
            }
        }
        this.refreshOldList();
        if (this.oldMedicalList != null && !this.oldMedicalList.isEmpty()) {
            this.binding.searchWidget.setRootVisibility(true);
            this.setCtaEnabled(true);
            this.binding.checkBox.setVisibility(GONE);
        } else {
            this.binding.searchWidget.setRootVisibility(true);
            this.setCtaEnabled(false);
            this.binding.checkBox.setVisibility(VISIBLE);
        }
    }

    public void setOnSubmitEnableDisable(NoArgFunction callback) {
        this.onSubmitEnableDisable = callback;
    }

    public void setRefreshListener(View.OnClickListener onClickListener) {
        NullChecks.checkParameter("onClick", onClickListener);
        this.refreshListener = onClickListener;
    }

    /**
     * Only a value matching true gives VISIBLE; anything else gives GONE.
     */
    public void setRootVisibility(Boolean bl) {
        Boolean bl2 = true;
        int n = NullChecks.equalsValue(bl, bl2) ? VISIBLE : GONE;
        this.setVisibility(n);
    }

    /**
     * Title text goes to subtitleView and is skipped when null, keeping the layout's text.
     */
    private void setTitle(String string) {
        if (string != null) {
            this.binding.subtitleView.setText(string);
        }
    }

    /**
     * The icon replaces iconView's image only when one was supplied.
     */
    private void setTitleIcon(Drawable drawable) {
        if (drawable != null) {
            this.binding.iconView.setImageDrawable(drawable);
        }
    }

    public void setViewModel(SubmissionErrorViewModel submissionErrorViewModel) {
        this.viewModel = submissionErrorViewModel;
    }
}
