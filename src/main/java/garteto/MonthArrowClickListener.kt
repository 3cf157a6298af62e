/*
 * Moves the medicine chest graph by one month when an arrow is clicked, but only if that arrow is
 * enabled and a month arrow listener is set. Direction 0 is the next arrow: it reads the visible
 * range from the activity's date header, scrolls there and updates the month labels. Any other
 * direction is the previous arrow, which acts only when paging is off and a visible start calendar
 * exists.
 */
package garteto

import android.view.View
import java.util.Calendar
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixrilix.modules.medicinechest.views.activities.MCGraphActivity
import com.ixrilix.modules.medicinechest.views.component.GraphMonthView

class MonthArrowClickListener(private val view: GraphMonthView, private val direction: Int) : View.OnClickListener
{
    override fun onClick(p0: View?)
    {
        val _self = this.view
        val several = this.direction
        when (several) {
            0 -> {
                if (_self.mBinding.nextMonthArrow.isEnabled && _self.monthArrowClickListener != null)
                {
                    val visibleDays = _self.context as MCGraphActivity
                    val p = (visibleDays.rootBinding as GraphBinding).dateHeaderView.layoutManager as LinearLayoutManager
                    val l = p.findFirstVisibleItemPosition()
                    val m = p.findLastVisibleItemPosition()
                    var c = Calendar.getInstance()

                    // Calendar field 5 is DAY_OF_MONTH and 2 is MONTH. Today goes back by the
                    // first visible position, then forward a month, and its day is set to the
                    // visible count. For example, positions 3 to 9 give day 7.
                    c.add(5, -l)
                    c.add(2, 1)
                    c.set(5, m - l + 1)

                    visibleDays.onScrollPositionChanged(ActionRouter.daysSince(c))
                    val view1 = (visibleDays.rootBinding as GraphBinding).monthView
                    val c3 = Calendar.getInstance()
                    // Fields 6 and 1 are DAY_OF_YEAR and YEAR, and they are compared with today's
                    // values.
                    val g3 = c.get(6)
                    val g4 = c.get(1)
                    // Never move the month label past today
                    val shouldShowEight = g4 > c3.get(1) || g4 == c3.get(1) && g3 > c3.get(6)
                    if (shouldShowEight) {
                        val instance = Calendar.getInstance()
                        c = instance
                    }
                    view1.updateMonthLabels(c)
                }
            }
            else -> {
                if (_self.mBinding.previousMonthArrow.isEnabled && _self.monthArrowClickListener != null)
                {
                    val picker = _self.context as MCGraphActivity
                    val pagingEnabled = picker.pagingEnabled

                    if (pagingEnabled == false)
                    {
                        val c = picker.getVisibleStartCalendar()
                        when {
                            c != null -> {
                                // The start moves back one month to its first day before
                                // scrolling.
                                c.add(2, -1)
                                c.set(5, 1)
                                picker.onScrollPositionChanged(ActionRouter.daysSince(c))
                                val binding = picker.rootBinding as GraphBinding
                                binding.monthView.updateMonthLabels(c)
                            }
                        }
                    }
                }
            }
        }
    }
}
