/*
 * Account-deletion screen: after setup it attaches a DeleteAccountClickListener to the root
 * binding's action button and message text, and when data is initialised it launches
 * DeleteAccountFlow as a coroutine in the activity's lifecycle scope.
 */
package com.ixrilix.modules.deleteaccount.ui.activities;

import android.view.Menu;

import com.ixrilix.cpp.R;

import garteto.AppContext;
import garteto.BaseActivity;
import garteto.CoroutineLauncher;
import garteto.DeleteAccountClickListener;
import garteto.DeleteAccountFlow;
import garteto.LazyKt;
import garteto.LazyProvider2;
import kotlin.LazyThreadSafetyMode;
import garteto.ThemeButtonTextViewHolder;

public final class DeleteAccountActivity extends BaseActivity {
    public static final int INITIAL_VALUE = 0;

    /**
     * NONE mode does no locking, so this lazy value must only ever be read from a single thread.
     */
    public final Object viewBinding =
            LazyKt.lazy(
                    LazyThreadSafetyMode.NONE,
                    new LazyProvider2(
                            13,
                            this));

    @Override
    public final void initViews() {
    }

    @Override
    public final void onPostSetup() {
        ((ThemeButtonTextViewHolder) this.getRootBinding()).actionButton.setOnClickListener(new DeleteAccountClickListener(this, 0));
        ((ThemeButtonTextViewHolder) this.getRootBinding()).messageText.setOnClickListener(new DeleteAccountClickListener(this, 1));
    }

    @Override
    public final void initData() {
        CoroutineLauncher.launch(AppContext.getLifecycleScope(this), null, null, new DeleteAccountFlow(this, null, 1), 3);
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_delete_account;
    }

    @Override
    public final String getToolbarTitle() {
        return null;
    }


    /**
     * Returning true lets the menu be displayed even though no items are added to it.
     */
    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        return true;
    }


}
