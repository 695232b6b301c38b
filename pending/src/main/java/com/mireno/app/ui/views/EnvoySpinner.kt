/*
 * A drop-down-like view: a text button above a list that can be shown or hidden. Construction
 * binds both children, hides the list and attaches the adapter. Selecting a row runs the caller's
 * listener, hides the list and, when changeTextOnItemSelection is on, copies the row's text onto
 * the button; button clicks go through ToggleListClickListener.
 */
package com.mireno.app.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.mireno.app.R
import databinding.EnvoySpinnerBinding
import listeners.ToggleListClickListener
import listitems.ListItem
import listitems.ListItemAdapter
import listitems.SpinnerItem
import widgets.NoOpOnClickListener

class EnvoySpinner(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    private val binding: EnvoySpinnerBinding

    // Inflate the merged layout and bind its child views
    init {
        // missingId tracks the first child not found, so the exception names that view's resource.
        LayoutInflater.from(context).inflate(R.layout.view_envoy_spinner, this)
        var missingId = R.id.floorListRecyclerView
        val floorListRecyclerView = ViewBindings.findChildViewById<RecyclerView>(this, R.id.floorListRecyclerView)
        var floorSelectionButton: TextView? = null
        if (floorListRecyclerView != null) {
            missingId = R.id.floorSelectionButton
            floorSelectionButton = ViewBindings.findChildViewById(this, R.id.floorSelectionButton)
        }
        if (floorListRecyclerView == null || floorSelectionButton == null) {
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
        }
        binding = EnvoySpinnerBinding(this, floorListRecyclerView, floorSelectionButton)
    }

    /**
     * Must stay between the two init blocks: initializers run in declaration order, so the second
     * init would read a null adapter if this moved below it.
     */
    private val adapter = ListItemAdapter()

    var changeTextOnItemSelection = true
    var toggleListOnClick = true

    var showPopup: Boolean
        get() = binding.floorListRecyclerView.visibility == VISIBLE
        set(value) {
            binding.floorListRecyclerView.visibility = if (value) VISIBLE else GONE
        }

    var spinnerText: CharSequence
        get() = binding.floorSelectionButton.text
        set(value) {
            binding.floorSelectionButton.text = value
        }

    init {
        foregroundGravity = Gravity.CENTER_HORIZONTAL
        orientation = VERTICAL
        showPopup = false

        binding.floorListRecyclerView.adapter = adapter

        // The default listener ignores the item, so selections still hide the list and update the
        // text before a caller listener is set.
        setListListener(object : ListItem.Listener {
            override fun onItemSelected(item: SpinnerItem) {}
        })

        setTextListener(NoOpOnClickListener)

        // Copies this view's elevation at construction only; later changes are not passed on to
        // the children.
        binding.floorSelectionButton.elevation = elevation
        binding.floorListRecyclerView.elevation = elevation
    }

    fun setListListener(listener: ListItem.Listener) {
        adapter.setOnItemClickListener(object : ListItem.Listener {
            // Runs before the list hides and the text changes, so the caller's listener still sees
            // the old spinnerText.
            override fun onItemSelected(item: SpinnerItem) {
                listener.onItemSelected(item)
                showPopup = false
                if (changeTextOnItemSelection && item is ListItem.TextListItem) {
                    spinnerText = item.text
                }
            }
        })
    }

    fun setSpinnerList(items: List<SpinnerItem>) {
        // An empty list, or any item that is not a ListItem.TextListItem, throws
        // IllegalArgumentException and leaves the adapter unchanged.
        require(items.isNotEmpty() && items.all { it is ListItem.TextListItem }) {
            "This list of items must contain SpinnerItem's"
        }
        adapter.setItems(items)
    }

    fun setTextListener(listener: View.OnClickListener) {
        binding.floorSelectionButton.setOnClickListener(ToggleListClickListener(listener, this))
    }
}
