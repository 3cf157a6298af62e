package com.ixrilix.modules.useraccount.views.activities

import androidx.viewpager.widget.ViewPager
import com.ixrilix.cpp.R
import garteto.BaseActivity
import garteto.StepIndicatorPageListener
import garteto.UserAccountBinding
import garteto.UserAccountPagerAdapter

/**
 * The member's account screen: profile, medical info and payment pages under tabs
 * (UserAccountPagerAdapter decides how many). The "tab_index" extra picks the page shown first.
 */
class UserAccountActivity : BaseActivity() {

    override fun getLayoutResId(): Int = R.layout.activity_user_account

    override fun getToolbarTitle(): String = getString(R.string.h_child_account_and_settings_manage_profile)

    override fun initViews() {
        val accountBinding = rootBinding as UserAccountBinding
        accountBinding.viewPager.adapter = UserAccountPagerAdapter(this, supportFragmentManager)
        accountBinding.tabLayout.setupWithViewPager(accountBinding.viewPager)
        // The selected page logs its screen view. StepIndicatorPageListener handles the selected
        // page in its method named onPageScrollStateChanged.
        val pageListener = StepIndicatorPageListener(this, 2)
        accountBinding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = pageListener.onPageScrollStateChanged(position)
        })
        accountBinding.viewPager.currentItem = intent.getIntExtra("tab_index", 0)
    }

    override fun initData() {
    }
}
