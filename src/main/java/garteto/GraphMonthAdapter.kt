/*
 * Labels each loaded day of the graph by counting back from the current date. getItemCount takes
 * its size from GraphMonthView.loadedDays, and onBindViewHolder turns each position into a day
 * offset. That day is shown as a two-line HTML label: the short date, then the weekday tinted with
 * a color read through Koin.
 */
package garteto

import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.ixrilix.cpp.R
import com.ixrilix.modules.medicinechest.views.component.GraphMonthView
import java.text.SimpleDateFormat
import java.util.Calendar
import org.koin.core.Koin

/**
 * Adapter for the day labels under the graph, today first.
 */
class GraphMonthAdapter : RecyclerAdapterBase(), KoinComponent {

    @JvmField
    val colorLazy: Any = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<StateHolder2>() }

    override fun getItemCount(): Int {
        return GraphMonthView.loadedDays
    }

    override fun onBindViewHolder(holder: PagingSourceBase, position: Int) {
        val monthViewHolder = holder as DayViewHolder
        val calendar: Calendar = Calendar.getInstance()
        // Position 0 is today and position 3 is three days earlier; Calendar.add rolls back across
        // month and year boundaries.
        calendar.add(Calendar.DAY_OF_MONTH, -position)
        val day = SimpleDateFormat("MMM d").format(calendar.time)
        // For example "Mar 5", a line break, then the colored weekday such as "Tue". Both formats
        // follow the default locale.
        val monthHeader = day + "<br><font color='" +
            ((colorLazy as Lazy<*>).value as SettingsRepository).primaryColorHex +
            "'>" +
            SimpleDateFormat("EEE").format(calendar.time) +
            "</font>"
        monthViewHolder.text.text = Html.fromHtml(monthHeader)
    }

    override fun getKoin(): Koin {
        return KoinHolder.get()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PagingSourceBase {
        // attachToRoot is false so the RecyclerView attaches the row itself. The layout's root
        // must be a TextView for the cast below.
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.recycler_section_bottom, parent, false)
        return DayViewHolder(itemView as TextView)
    }
}
