/*
 * Holds a flat list of mixed items and picks the view type by item class. onBindViewHolder then
 * casts to the matching class, so every item that is not a SubTitleItem must be a ScheduleItem or
 * binding throws ClassCastException. submitItems swaps the whole list and redraws every row, with
 * no diffing.
 */
package recycler

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import app.autosignin.adapter.ItemListener
import app.autosignin.adapter.SubTitleItem
import app.models.convert.formatIntervalText
import com.mireno.app.R
import items.ScheduleItem
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The employee detail schedule: month headers ([SubTitleItem]) and the days' rows ([ScheduleItem]).
 */
class ScheduleAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** Told about taps on the rows. */
    var listener: ItemListener? = null

    private var items: List<Any> = emptyList()

    /** Shows [newItems] in place of the current rows. */
    fun submitItems(newItems: List<Any>) {
        // Copied so later changes to the caller's list cannot alter what the adapter has already
        // announced.
        items = newItems.toList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * Any item that is not a SubTitleItem gets the day layout.
     */
    override fun getItemViewType(position: Int): Int = if (items[position] is SubTitleItem) HEADER else DAY

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == HEADER) {
            // This header layout's root must be a TextView, because onBindViewHolder casts
            // itemView to one.
            object : RecyclerView.ViewHolder(inflater.inflate(R.layout.item_sub_title, parent, false)) {}
        } else {
            object : RecyclerView.ViewHolder(inflater.inflate(R.layout.item_employee_schedule_day, parent, false)) {}
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val view = holder.itemView
        if (item is SubTitleItem) {
            (view as TextView).text = item.text
            return
        }
        item as ScheduleItem
        val resources = view.resources
        view.findViewById<TextView>(R.id.schedule_day).apply {
            // INVISIBLE rather than GONE, so the space stays and rows line up when the day label
            // shows only on a date's first row.
            visibility = if (item.isFirst) View.VISIBLE else View.INVISIBLE
            // Gives text such as "Tue 4" in an English locale; the formatter is created on every
            // bind.
            text = SimpleDateFormat("EEE d", Locale.getDefault()).format(item.date)
        }
        view.findViewById<TextView>(R.id.schedule_title).text =
            item.reservation?.desk?.deskName ?: resources.getString(R.string.scheduled)
        view.findViewById<TextView>(R.id.schedule_location).text = item.locationName
        val interval = item.reservation?.interval()
        view.findViewById<TextView>(R.id.schedule_time).text =
            if (interval == null || item.isAllDay) resources.getString(R.string.all_day_interval)
            else formatIntervalText(resources, false, interval)
        view.setBackgroundColor(
            if (item.useMultiLocationBackgroundColor) ColorUtils.setAlphaComponent(item.themeColor, 24) else Color.TRANSPARENT
        )
        // GONE removes the divider and its space when the row has no following row.
        view.findViewById<View>(R.id.schedule_divider).visibility = if (item.hasNext) View.VISIBLE else View.GONE
    }

    private companion object {
        const val HEADER = 0
        const val DAY = 1
    }
}
