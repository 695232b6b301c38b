/*
 * Shows picker items as radio buttons in a RecyclerView. Each row is checked when its id matches
 * selectedID, and its root is tagged with an ElementTapped analytics event named after the picker
 * type. Rows bind from the current items and selectedID at bind time.
 */
package app.ui.picker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.analytics2.ElementTapped
import app.databinding.ItemPickerBinding
import com.mireno.app.R
import picker.PickerType

class PickerAdapter(
    val delegate: PickerType,
    val listener: (PickerItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: List<PickerItem> = emptyList()
    /**
     * When this is null, no row is checked, because item ids are non-null strings.
     */
    var selectedID: String? = null

    init {
        // Set during construction, before the adapter can be attached and observed, which
        // RecyclerView requires for this call.
        this.setHasStableIds(true);
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_picker, parent, false)
        // The item layout must contain button_5; otherwise the holder fails with a
        // NullPointerException naming the missing id.
        val button = ViewBindings.findChildViewById<RadioButton>(view, R.id.button_5)
        if (button == null) {
            val resourceName = view.resources.getResourceName(R.id.button_5)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        val itemBinding = ItemPickerBinding(view as FrameLayout, button, 1)
        return ItemViewHolder(this, itemBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = holder as ItemViewHolder
        val item = items[position]
        val selected = selectedID
        val binding = itemHolder.binding
        val root: View = binding.root
        // Analytics screen name depends on which picker this adapter serves.
        val screenName = when (itemHolder.adapter.delegate.ordinal) {
            0 -> "delivery_carrier"
            1 -> "delivery_area"
            else -> throw NoWhenBranchMatchedException()
        }
        val name = item.name
        // The analytics event is stored as a view tag under the employee_adapter key; code reading
        // it must use the same key.
        root.setTag(R.id.employee_adapter, ElementTapped(screenName, name))
        val radioButton = binding.button as RadioButton
        radioButton.text = name
        // Binding sets the checked state for every row, so a recycled row never keeps a stale
        // check.
        radioButton.isChecked = item.id == selected
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
