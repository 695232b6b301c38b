/*
 * Sets up a group heading row once, at creation. The text color comes from the adapter, and the
 * text depends on whether the adapter allows editing.
 */
package app.ui.employees

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.listeners.EmployeeClickDispatcher
import com.mireno.app.R

class GroupHeaderViewHolder(val adapter: EmployeeListAdapter, view: View) : RecyclerView.ViewHolder(view) {
    val tvGroupHeading: TextView by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { view.findViewById(R.id.employee_group_list_heading) }

    init {
        // A null headerColor on the adapter falls back to the envoy_black color resource.
        tvGroupHeading.setTextColor(adapter.headerColor ?: ContextCompat.getColor(view.context, R.color.envoy_black))
        // canEdit is read only at construction, so a later change to the adapter's canEdit does
        // not update headers that already exist.
        tvGroupHeading.setText(if (adapter.canEdit) R.string.employee_group_list_edit else R.string.employee_group_list_view)
        view.setOnClickListener(EmployeeClickDispatcher(19, adapter, this))
    }
}
