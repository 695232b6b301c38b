/*
 * Builds a FragmentLocationPickerBinding from an inflated location picker layout. It looks up each
 * required child view by id under the root and passes them, with the root cast to
 * ConstraintLayout, to the binding's constructor. Callers reach it through BINDER. The first child
 * that is absent stops the lookup and throws a NullPointerException naming its resource, so a
 * partly filled binding is never returned.
 */
package app.locationpicker2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.mireno.app.databinding.FragmentLocationPickerBinding
import com.mireno.app.R
import com.mireno.app.ui.views.CustomSwipeRefreshLayout
import com.mireno.app.ui.views.EnvoyProgressBar
import com.mireno.app.ui.views.PulseView

/**
 * A binding implementation for type [FragmentLocationPickerBinding]
 */
internal object LocationPickerBindingFactory {

    /**
     * A function reference which provides a [FragmentLocationPickerBinding] for the given view.
     */
    val BINDER: (View) -> FragmentLocationPickerBinding = ::bind

    /**
     * Takes a [view] parameter and creates a [FragmentLocationPickerBinding]
     *
     * @param view the view to bind to
     * @throws NullPointerException if a required child view is missing
     */
    private fun bind(view: View): FragmentLocationPickerBinding {

        // The lookups follow the constructor's argument order. Each elvis branch returns Nothing
        // from missingView, so each local keeps the non-null child type.
        val buttonBack = ViewBindings.findChildViewById<ImageView>(view, R.id.button_back)
            ?: return view.missingView(R.id.button_back)

        val listUsers = ViewBindings.findChildViewById<RecyclerView>(view, R.id.list_locations)
            ?: return view.missingView(R.id.list_locations)

        val searchEntry = ViewBindings.findChildViewById<SearchView>(view, R.id.search_entry)
            ?: return view.missingView(R.id.search_entry)

        val textEmptyCard = ViewBindings.findChildViewById<TextView>(view, R.id.text_empty_card)
            ?: return view.missingView(R.id.text_empty_card)

        val progressLoading = ViewBindings.findChildViewById<EnvoyProgressBar>(view, R.id.progress_loading)
            ?: return view.missingView(R.id.progress_loading)

        val pulseView = ViewBindings.findChildViewById<PulseView>(view, R.id.pulse_view)
            ?: return view.missingView(R.id.pulse_view)

        val refreshEmployeeList = ViewBindings.findChildViewById<CustomSwipeRefreshLayout>(view, R.id.refresh_employee_list)
            ?: return view.missingView(R.id.refresh_employee_list)

        // The root itself is cast rather than searched. A layout whose root is not a
        // ConstraintLayout fails here with a ClassCastException, even when every child was found.
        return FragmentLocationPickerBinding(view as ConstraintLayout, buttonBack, listUsers, searchEntry, textEmptyCard, progressLoading, pulseView, refreshEmployeeList)
    }
}

/**
 * Returns Nothing so it can sit on the right of an elvis in bind. It always throws, and its
 * message carries the id's full resource name rather than its integer value.
 */
private fun View.missingView(@IdRes viewId: Int): Nothing {
    val idName = resources.getResourceName(viewId)
    val message = "Missing required view with ID: $idName"
    throw NullPointerException(message)
}
