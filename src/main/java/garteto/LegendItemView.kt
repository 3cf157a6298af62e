package garteto

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * One row of LegendView: LegendView inflates R.layout.item_legend_view into it and fills the
 * binding's icon, title and subtitle.
 */
class LegendItemView(context: Context) : ConstraintLayout(context) {

    lateinit var mBinding: ItemLegendViewBinding
}
