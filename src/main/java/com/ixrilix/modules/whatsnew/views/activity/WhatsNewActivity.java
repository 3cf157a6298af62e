/*
 * Shows a nearly full-screen window whose RecyclerView, rvWhatNewList, gets snap paging, a
 * scrolling pager indicator and a scroll listener. onCreate inflates the layout, stores the
 * binding, sizes the window, wires the list, the indicator and the close button, then styles the
 * status bar. The binding field is only valid after onCreate, and getBinding throws before that.
 * Back presses do nothing, and touches outside the window do not close it.
 */
package com.ixrilix.modules.whatsnew.views.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import android.view.WindowManager;
import androidx.databinding.DataBinderMapperImpl;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrilix.common.component.RecyclerViewAttacher;
import com.ixrilix.common.component.ScrollingPagerIndicator;
import com.ixrilix.cpp.R;

import java.util.ArrayList;

import garteto.ActivityCallback;
import garteto.AppActivity;
import garteto.ClickActionListener2;
import garteto.DataBindingUtil;
import kotlin.jvm.internal.Intrinsics;
import garteto.MultiViewTypeAdapter;
import garteto.SnapHelperCompat;
import garteto.ViewScrollListener;
import garteto.WhatsNewBinding;

public final class WhatsNewActivity extends AppActivity {
    public static final int INITIAL_PAGE;
    /**
     * Assigned in onCreate. Read it through getBinding, which fails loudly if it is still unset.
     */
    public WhatsNewBinding binding;

    static {
        INITIAL_PAGE = 0;
    }

    public final WhatsNewBinding getBinding() {
        WhatsNewBinding whatsNewBinding = this.binding;
        if (whatsNewBinding != null) {
            return whatsNewBinding;
        }
        // Throws UninitializedPropertyAccessException, so the throw null after it is never
        // reached.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading the mapper makes sure DataBindingUtil is initialised before binding.
        DataBinderMapperImpl mapper = DataBindingUtil.mapper;
        setContentView(R.layout.activity_whats_new);
        // Binds to the view that setContentView added under the window's content root, at child
        // index 0, using the same layout id.
        WhatsNewBinding bind = (WhatsNewBinding) DataBindingUtil.bindToAddedViews((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content), 0, R.layout.activity_whats_new);
        Intrinsics.checkNotNullExpressionValue(bind, "setContentView(...)");
        this.binding = bind;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Sizes the window to 96% of screen width and 98% of height. For example, 1080 x 2400
        // pixels gives 1036 x 2352, since the cast truncates 1036.8.
        getWindow().setLayout((int) (metrics.widthPixels * 0.96), (int) (metrics.heightPixels * 0.98));
        // Touches outside the window leave the activity running.
        setFinishOnTouchOutside(false);
        MultiViewTypeAdapter adapter = new MultiViewTypeAdapter(new ActivityCallback(1, this));
        // The adapter is set before the indicator, the snap helper and the scroll listener are
        // attached to the same RecyclerView.
        getBinding().rvWhatNewList.setAdapter(adapter);
        adapter.setItems(new ArrayList<>());
        ScrollingPagerIndicator pagerIndicator = getBinding().pagerIndicator;
        RecyclerView rvWhatNewList = getBinding().rvWhatNewList;
        Intrinsics.checkNotNullExpressionValue(rvWhatNewList, "rvWhatNewList");
        // Calling getClass() throws NullPointerException if the binding has no pager indicator,
        // before the attach call.
        pagerIndicator.getClass();
        pagerIndicator.attachToRecyclerView(rvWhatNewList, new RecyclerViewAttacher());
        new SnapHelperCompat(0).attachToRecyclerView(getBinding().rvWhatNewList);
        // The scroll listener receives both the adapter and this activity.
        getBinding().rvWhatNewList.addOnScrollListener(new ViewScrollListener(3, adapter, this));
        getBinding().closeButton.setOnClickListener(new ClickActionListener2(27, this));
        Window mWindow = getWindow();
        Intrinsics.checkNotNullExpressionValue(mWindow, "getWindow(...)");
        // Clears the translucent status flag and sets FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, which
        // setStatusBarColor needs before its white color is drawn.
        mWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // The light status bar flag asks for dark status bar icons so they stay visible on the
        // white bar.
        mWindow.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        mWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        mWindow.setStatusBarColor(getResources().getColor(R.color.white));
    }

    // Back navigation is disabled on this screen.
    @Override
    public final void onBackPressed() {
    }
}
