/*
 * Shows a card for customizing the dashboard, with a title and description that explain the
 * feature. The customize button is bound to ClickHandler2 in init. applyVisibilityRules recomputes
 * each widget's visibility from configuration and profile flags. It then shows the explanatory
 * text only when no widget ends up visible. Configuration and profile objects come lazily from
 * Koin on first use.
 */
package com.ixrilix.modules.dashboard.views.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.ixrilix.cpp.R
import com.ixrilix.modules.dashboard.api.CustomizeDashboardData

import garteto.ClickHandler2
import garteto.CommonUtils
import garteto.DataBindingUtil
import garteto.DoneClickListener
import garteto.EmptyStateBindingBase
import garteto.KoinComponent
import garteto.StateHolder2
import garteto.UserAccountStore as ProfileData

class DashboardSettingsWidget(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs), KoinComponent {

    private val config: StateHolder2 by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<StateHolder2>() }
    private val profileData: ProfileData by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<ProfileData>() }

    lateinit var binding: EmptyStateBindingBase
    private var doneListener: DoneClickListener? = null

    init {
        binding =
            DataBindingUtil.inflate<EmptyStateBindingBase>(LayoutInflater.from(context),
                R.layout.component_customize_dashboard_widget, this, true)
        binding.customizeButton.setOnClickListener(ClickHandler2(13, this))
    }

    /**
     * The title and description always share one visibility.
     */
    private fun setVisibilityText(visibility: Int) {
        binding.titleView.visibility = visibility
        binding.descriptionView.visibility = visibility
    }

    fun setDoneClickListener(doneClickListener: DoneClickListener) {
        doneListener = doneClickListener
    }

    /**
     * Works on copies, so the caller's list and its items keep their original isVisible values.
     * The mapped list serves only to decide the text visibility. For example, widget 5 with
     * isVisible 1 under dual branding maps to 0. If every other widget is also 0, the text becomes
     * VISIBLE.
     */
    fun applyVisibilityRules(list: ArrayList<CustomizeDashboardData>) {
        // A widget stays visible only if it is enabled and the configuration or profile allows it
        val mappedList = list.map {
            it.copy(
                isVisible = when (it.dashboardWidgetId) {
                    1 -> if (it.isVisible == 1 && !config.isMedicineChestSuppressed()) 1 else 0
                    3 -> if (it.isVisible == 1 && !config.isBenefitHighlightsSuppressed()) 1 else 0
                    4 -> if (it.isVisible == 1 && !config.isMemberSettingsSuppressed()) 1 else 0
                    // Widget 5 is also hidden under dual branding, as on the dashboard.
                    5 -> if (it.isVisible == 1 && !config.isSavingsModuleSuppressed() && !config.isDualBranding()
                    ) 1 else 0
                    7 -> if (it.isVisible == 1 && !config.isPriorAuthSuppressed() && !profileData.isPriorAuthorizationRestricted()
                    ) 1 else 0
                    // Widget 6 ignores configuration switches and depends only on the profile
                    // being a mid or specialty user.
                    6 -> if (it.isVisible == 1 && profileData.isMidOrSpecialtyUser()) 1 else 0
                    else -> it.isVisible
                }
            )
        }
        // Hide text if any widget is visible
        mappedList.any { it.isVisible == 1 }.apply {
            // Inside apply, this is the Boolean from any(). True means at least one widget is
            // visible, so the text is hidden.
            setVisibilityText(if (this) GONE else VISIBLE)
        }
    }
}
