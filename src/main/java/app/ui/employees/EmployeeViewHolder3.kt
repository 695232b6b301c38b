/*
 * Holds an employee row whose child views are found lazily by ViewLookup keys, each resolved on
 * first access to value and cached after that. Three getters unwrap the views that bindEmployee
 * uses most. The init block attaches EmployeeRowClickListener to the whole row, and bindEmployee
 * replaces it in selection mode.
 */
package app.ui.employees

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.checkbox.MaterialCheckBox
import app.ui.employees.EmployeeRowClickListener
import app.util2.LazyFactory
import app.views.ViewLookup

class EmployeeViewHolder3(val adapter: EmployeeAdapter, view: View) : RecyclerView.ViewHolder(view) {
    val nameView: Lazy<TextView> = LazyFactory.create(ViewLookup(view, 8))
    val profileImageView: Lazy<ImageView> = LazyFactory.create(ViewLookup(view, 10))
    val signInIconView: Lazy<ImageView> = LazyFactory.create(ViewLookup(view, 9))
    val checkBoxView: Lazy<MaterialCheckBox> = LazyFactory.create(ViewLookup(view, 5))
    val favoriteIconView: Lazy<ImageView> = LazyFactory.create(ViewLookup(view, 4))
    val favoriteButtonView: Lazy<ImageView> = LazyFactory.create(ViewLookup(view, 7))
    val selectedIndicatorView: Lazy<View> = LazyFactory.create(ViewLookup(view, 6))

    val checkBox: MaterialCheckBox get() = checkBoxView.value
    val favoriteButton: ImageView get() = favoriteButtonView.value
    val profileImage: ImageView get() = profileImageView.value

    init {
        view.setOnClickListener(EmployeeRowClickListener(this, adapter))
    }
}
