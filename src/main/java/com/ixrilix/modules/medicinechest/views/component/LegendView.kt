/*
 * Builds a legend panel once, at construction, from the values held in the companion object. The
 * layout is inflated and its item container emptied, then the toggle and card margin are set from
 * legendVisibility, and one item view is added per LegendData entry. The companion values must be
 * set before the view is inflated, because later changes are never read.
 */
package com.ixrilix.modules.medicinechest.views.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixrilix.cpp.R
import com.ixrilix.modules.medicinechest.model.LegendData
import garteto.LegendBinding
import garteto.LegendItemView
import androidx.databinding.DataBindingUtil

class LegendView(context: Context, attributeSet: AttributeSet) :
    ConstraintLayout(context, attributeSet) {

    lateinit var mBinding: LegendBinding

    companion object {
        /**
         * Shared by every LegendView instance and read only in init, so assigning it after a view
         * is built leaves that view unchanged.
         */
        var legendItems: List<LegendData> = mutableListOf()
        /**
         * Null skips the toggle and margin step, so both stay as the layout defines them.
         */
        var legendVisibility: Int? = null
    }

    init {
        mBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.component_legend_view,
                this, true
            )
        mBinding.itemContainer.removeAllViews()
        legendVisibility?.let { visibility ->
            // The toggle is only shown for the bottom (80) placement
            mBinding.legendToggle.visibility = if (visibility == 80) View.VISIBLE else View.GONE
            if (mBinding.legendToggle.visibility == View.VISIBLE) {
                // The 20 is a raw layout-params margin, so it is in pixels, not dp.
                val params = (mBinding.cardView.layoutParams as ConstraintLayout.LayoutParams).also {
                    it.marginEnd = 20
                }
                mBinding.cardView.layoutParams = params
            }
        }
        legendItems.forEach { legendData ->
            val legendView = LegendItemView(context)
            legendView.mBinding = DataBindingUtil.inflate(
                LayoutInflater.from(legendView.context),
                R.layout.item_legend_view,
                legendView, true
            )
            // A null icon leaves the item's icon background as the item layout sets it.
            legendData.iconResInt?.let {
                legendView.mBinding.icon.setBackgroundResource(it)
            }
            // Null labels become empty text rather than the layout's defaults.
            legendView.mBinding.title.text = legendData.legendDarkLabel.orEmpty()
            legendView.mBinding.subtitle.text = legendData.legendLightLabel.orEmpty()

            mBinding.itemContainer.addView(legendView)
        }
    }
}
