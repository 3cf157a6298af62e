package com.ixrilix.modules.dashboard.views.activities

import android.view.View
import garteto.FragmentBenefitHighlightsBinding

/**
 * The plan's benefit highlights for the benefit period the member just switched to (the current
 * or future details link of BenefitHighlightsActivity): none come with the intent, so they are
 * asked for on demand and bound when the answer arrives (initData's observer).
 */
class OnDemandPlanDetails : BenefitHighlightsActivity() {

    override fun initViews() {
        super.initViews()
        val binding = rootBinding as FragmentBenefitHighlightsBinding
        binding.scrollView.visibility = View.VISIBLE
        binding.emptyMsg.visibility = View.GONE
        loadBenefitHighlights()
    }
}
