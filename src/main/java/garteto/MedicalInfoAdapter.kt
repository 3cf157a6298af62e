/*
 * Binds MedicalInfoItem values to medical_info_new_item cards. isAllergy chooses both the type
 * label and whether allergyDesc or diseaseDesc is shown. Each bind gives the card's root
 * background a grey 4-pixel stroke and attaches two MedicalItemClickListener instances carrying
 * the item and position: mode 0 for the whole card and mode 1 for the action button.
 */
package garteto

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixrilix.cpp.R
import com.ixrilix.modules.medicalinfo.api.MedicalInfoItem

/**
 * isAllergy is nullable, and null is handled like false everywhere, because only == true selects
 * the allergy branch.
 */
class MedicalInfoAdapter(val isAllergy: Boolean?, val clickHandler: Function2<Any?, Any?, Any?>, val callbacks: MedicalInfoItemAction ) : ListAdapter2() {


    override fun createViewHolder(parent: ViewGroup): BaseViewHolder2 {
        return DataBindingUtil.inflate<MedicalInfoItemBinding>(LayoutInflater.from(parent.context), R.layout.medical_info_new_item, parent, false)
    }

    override fun bind(holder: BaseViewHolder2, item: Any, position: Int) {
        val itemBinding = holder as MedicalInfoItemBinding
        itemBinding.apply {
            val description = this
            val item = item as MedicalInfoItem
            val card = this

            // For a StateListDrawable, only the drawable for the current state gets the stroke.
            // Backgrounds of any other type are left unchanged.
            if (card.clRoot.background is StateListDrawable) {
                (card.clRoot.background as StateListDrawable).current.let {
                    (it as GradientDrawable).apply {
                        setStroke(4, Color.parseColor("#D7D6D7"))
                    }
                }
            } else if (card.clRoot.background is GradientDrawable) {
                (card.clRoot.background as GradientDrawable).let {
                    (it as GradientDrawable).apply {
                        setStroke(4, Color.parseColor("#D7D6D7"))
                    }
                }
            }

            // The position is captured at bind time, so the listener keeps that index until the
            // row is bound again.
            card.clRoot.setOnClickListener( MedicalItemClickListener(this@MedicalInfoAdapter, item, position, 0))
            card.actionButton.setOnClickListener(MedicalItemClickListener(this@MedicalInfoAdapter, item, position, 1))
            // For example, isAllergy null or false gives the health_condition label.
            card.typeLabel.text = if (this@MedicalInfoAdapter.isAllergy == true) {
                card.typeLabel.context.getString(R.string.allergy)
            } else {
                card.typeLabel.context.getString(R.string.health_condition)
            }

            // If the description is null, or normalizeSpaces returns null, the text view is
            // left empty.
            description.description.text = ""
            // The same isAllergy rule as the label chooses which description field is read.
            if (this@MedicalInfoAdapter.isAllergy == true) {
                item.allergyDesc?.let {
                    DescriptionFormatter.normalizeSpaces(it)?.let { text ->
                        description.description.text = text
                    }
                }
            }else{
                item.diseaseDesc?.let {
                    DescriptionFormatter.normalizeSpaces(it)?.let { text ->
                        description.description.text = text
                    }
                }
            }
        }
    }
}
