/*
 * Lists pill shapes for selection. initViews shows a progress dialog, sets the view model's
 * stateSource to a JSON file name and attaches a MultiViewTypeAdapter. initData then observes
 * uiState. Two PillShapeResultHandler instances are built: one with 0 as the observer and one with
 * 1 inside the adapter.
 */
package com.ixrilix.modules.pillidentifier.ui.selectshape

import android.view.Menu
import com.ixrilix.cpp.R
import garteto.ActivityPiSelectBinding
import garteto.AppViewModel5
import garteto.BaseActivity
import garteto.DialogUtils
import garteto.MultiViewTypeAdapter
import garteto.PillShapeResultHandler
import org.koin.androidx.viewmodel.ext.android.getViewModel

class PISelectShapeActivity : BaseActivity() {
    /**
     * Assigned in initViews; reading it before then throws.
     */
    lateinit var adapter: MultiViewTypeAdapter

    /**
     * Resolved lazily on first access without synchronization, so it should only be touched from
     * the main thread.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<AppViewModel5>()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_pi_select
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.shape)
    }

    override fun initViews() {
        with(rootBinding as ActivityPiSelectBinding) {
            setupRecyclerDivider(recyclerView)
            // Show the progress dialog using the app's dialog style
            if (DialogUtils.instance == null) {
                DialogUtils.instance = DialogUtils()
            }
            DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
            (DialogUtils.instance as DialogUtils).showProgress()
            viewModel.stateSource.value = "pill_identifier.json"
            setupRecyclerDivider(recyclerView)
            adapter = MultiViewTypeAdapter(PillShapeResultHandler(this@PISelectShapeActivity, 1))
            recyclerView.adapter = adapter
        }
    }

    override fun initData() {
        viewModel.uiState.observe(
            this,
            PillShapeResultHandler(this@PISelectShapeActivity, 0)
        )
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        // Hides the share, cart and notification actions; each lookup is null-safe if the menu or
        // item is missing.
        menu?.findItem(R.id.action_share)?.isVisible = false
        menu?.findItem(R.id.action_cart)?.isVisible = false
        menu?.findItem(R.id.action_notification)?.isVisible = false
        return true
    }
}
