package garteto

import android.text.TextPaint
import android.text.style.CharacterStyle
import com.ixrilix.cpp.R

/**
 * The preferred-pharmacy star's style: the star (the last character of the text it covers) is drawn
 * in the app's yellow, as the drug price card colors the star it appends to a preferred pharmacy's
 * name.
 */
class StarSpan : CharacterStyle() {

    override fun updateDrawState(paint: TextPaint) {
        paint.color = AppContext.getContext().getColor(R.color.yellow)
    }
}
