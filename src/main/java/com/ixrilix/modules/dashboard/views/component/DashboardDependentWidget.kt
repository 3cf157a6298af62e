/*
 * Shows a dashboard card of dependent profiles in a swipeable ViewPager2, or an "add a dependent"
 * prompt when there are none. The constructor inflates the layout into this FrameLayout and wires
 * the themed title link. The card stays unfilled until refreshDependents runs. That method picks
 * the profile source from a user setting and builds one of three layouts: a pager with tinted dot
 * tabs, a pager with the secondary tab layout, or the empty state. It brackets the work with
 * setLoadingVisible, which calls toggleShimmer to show and then stop a skeleton placeholder.
 */
package com.ixrilix.modules.dashboard.views.component

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.viewpager2.widget.ViewPager2

import com.ixrilix.IxriLix
import com.ixrilix.cpp.R
import com.ixrilix.modules.home.views.activities.HomeActivity

import io.supercharge.shimmerlayout.ShimmerLayout

import garteto.ClickHandler2
import garteto.DataBindingUtil
import garteto.KoinComponent
import garteto.UserAccountStore as ProfileData
import garteto.SettingsRepository
import garteto.StateHolder2
import garteto.StepsPagerAdapter
import com.google.android.material.tabs.TabLayoutMediator
import garteto.TabsLayoutBinding
import garteto.toDependentList

class DashboardDependentWidget(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs), KoinComponent {

    /**
     * Resolved from Koin on first access. SYNCHRONIZED means a racing first access still yields a
     * single resolved instance.
     */
    private val config: StateHolder2 by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<StateHolder2>() }
    private val profileData: ProfileData by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<ProfileData>() }

    /**
     * Assigned in init. mPager below is assigned only by refreshDependents when dependents exist,
     * so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mBinding: TabsLayoutBinding

    lateinit var mPager: ViewPager2

    init {
        // Passing this with attachToParent true makes the inflated layout a child of this widget,
        // not a detached view.
        mBinding = DataBindingUtil.inflate<TabsLayoutBinding>(
                LayoutInflater.from(context),
                R.layout.dashboard_dependent,
                this,
                true)
        mBinding.headerBinding.shimmerLayout.visibility = View.VISIBLE
        mBinding.themedTitleView.setOnClickListener(ClickHandler2(11, this))
        visibility = View.VISIBLE
    }

    /**
     * Loads the selected-dot layer drawable and tints its inner layer with the primary color. If
     * that layer id is absent, the drawable is returned untinted.
     */
    private fun getSelectedLayerDrawable(): LayerDrawable? {
        val drawableNormal = context.getDrawable(R.drawable.pager_indicator_selected_dot) as LayerDrawable?
        val inner = drawableNormal?.findDrawableByLayerId(R.id.pager_indicator_sdot) as GradientDrawable?
        inner?.setColor(ColorStateList.valueOf(config.getPrimaryColor()))
        return drawableNormal
    }

    fun refreshDependents() {
        setLoadingVisible(View.VISIBLE)
        mBinding.rootLayout.visibility = View.GONE
        // The cast throws ClassCastException if the Koin StateHolder2 instance is not also a
        // SettingsRepository. When the setting is enabled, only own profiles are listed; otherwise
        // all profiles are.
        val dependents = if ((config as SettingsRepository).isUserSettingEnabled()) profileData.getOwnProfiles().toDependentList(profileData) else profileData.getProfiles().toDependentList(profileData)
        mBinding.rootLayout.visibility = View.VISIBLE
        // A null or empty list falls through to the "add a dependent" branch.
        if (dependents != null && dependents.isNotEmpty()) {
            mBinding.rootLayout.setMinHeight(150)
            mBinding.group.visibility = View.VISIBLE
            mBinding.titleView.visibility = View.GONE
            mBinding.themedTitleView.text = resources.getString(R.string.view_more_caps)
            mBinding.themedTitleView.setTextUnderLine(config)
            mPager = mBinding.viewPager
            // Two or more dependents get the dot tabs. For example, 3 dependents give three dots.
            // A single dependent uses the secondary tab layout instead.
            if (dependents.size > 1) {
                mBinding.tabLayout.visibility = View.VISIBLE
                mBinding.secondaryTabLayout.visibility = View.GONE
                val adapter = StepsPagerAdapter(context as HomeActivity, dependents)
                mPager.adapter = adapter
                // The configure lambda is empty, so the tabs get no text. attach() creates one tab
                // per adapter item, which the loop below then styles.
                TabLayoutMediator(mBinding.tabLayout, mPager) { _, _ -> }.attach()
                // Relies on the TabLayout's first child being the strip that holds the tab views.
                val tabStrip = mBinding.tabLayout.getChildAt(0) as ViewGroup
                (0 until tabStrip.childCount).forEach {
                    val tab = tabStrip.getChildAt(it)
                    if (tab != null) {
                        // Padding is saved first because setting a background can replace a view's
                        // padding with the drawable's padding. It is restored after the new
                        // background is set.
                        val paddingStart = tab.paddingStart
                        val paddingTop = tab.paddingTop
                        val paddingEnd = tab.paddingEnd
                        val paddingBottom = tab.paddingBottom
                        val stateListDrawable = StateListDrawable()
                        // Each tab gets its own StateListDrawable. The negated attribute in the
                        // second state matches any tab that is not selected.
                        stateListDrawable.addState(intArrayOf(android.R.attr.state_selected), getSelectedLayerDrawable())
                        stateListDrawable.addState(intArrayOf(-android.R.attr.state_selected), context.getDrawable(R.drawable.pager_indicator_default_dot))
                        tab.background = stateListDrawable
                        tab.setPaddingRelative(paddingStart, paddingTop, paddingEnd, paddingBottom)
                    }
                }
                mBinding.tabLayout.invalidate()
            } else {
                mBinding.tabLayout.visibility = View.GONE
                mBinding.secondaryTabLayout.visibility = View.VISIBLE
                val adapter = StepsPagerAdapter(context as HomeActivity, dependents)
                mPager.adapter = adapter
                TabLayoutMediator(mBinding.secondaryTabLayout, mPager) { _, _ -> }.attach()
            }
        } else {
            // The empty state uses a smaller minimum height (100) than the list state (150).
            mBinding.rootLayout.setMinHeight(100)
            mBinding.titleView.visibility = View.VISIBLE
            mBinding.themedTitleView.text = resources.getString(R.string.add_a_dependent)
            mBinding.themedTitleView.setTextUnderLine(config)
            mBinding.group.visibility = View.GONE
        }
        setLoadingVisible(View.GONE)
    }

    /**
     * On show, rebuilds the skeleton rows and starts the shimmer. On hide, only stops and hides
     * the shimmer; the container and its rows are left as they are.
     */
    fun toggleShimmer(
            show: Boolean,
            shimmerLayout: ShimmerLayout?,
            listContainer: LinearLayout?,
    ) {
        if (show) {
            listContainer?.removeAllViews()

            val rowsPerScreen = IxriLix.instance.calculateRowsPerScreen(context!!)
            // Caps the placeholder at 3 rows. For example, 5 rows per screen gives 3 and 2 gives
            // 2. A value of 0 or less adds no rows, because repeat does nothing then.
            val itemCount =
                if (rowsPerScreen >= 3) 3 else rowsPerScreen

            repeat(itemCount) {
                val item =
                    LayoutInflater.from(context).inflate(R.layout.skeleton_row_layout, null)
                listContainer!!.addView(item)
            }

            shimmerLayout?.visibility = View.VISIBLE
            shimmerLayout?.startShimmerAnimation()
            listContainer?.visibility = View.VISIBLE
            // Raises the container above its siblings so the skeleton draws on top.
            listContainer?.bringToFront()
        } else {
            shimmerLayout?.stopShimmerAnimation()
            shimmerLayout?.visibility = View.GONE
        }
    }

    /**
     * Only View.VISIBLE starts the shimmer. Any other value, such as GONE or INVISIBLE, stops it.
     */
    fun setLoadingVisible(state: Int) {
        if (state == View.VISIBLE) {
            toggleShimmer(
                true,
                mBinding.mNoData.shimmerLayout,
                mBinding.mNoData.contentLayout
            )
        } else {
            toggleShimmer(
                false,
                mBinding.mNoData.shimmerLayout,
                mBinding.mNoData.contentLayout
            )
        }
    }
}
