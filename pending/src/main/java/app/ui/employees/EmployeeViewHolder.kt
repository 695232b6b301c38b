/*
 * Holds the views of one employee row in a RecyclerView list and sends clicks on the whole row to
 * an EmployeeClickDispatcher that gets this holder and the adapter. bindPhoto loads a profile
 * picture with Coil into the ImageView it is given. A circular text drawable built from the
 * employee's name and initials is shown while loading, on error and when there is no URL.
 */
package app.ui.employees

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.OutlineProvider
import app.listeners.EmployeeClickDispatcher
import app.models.convert.EmployeeListMapper
import app.names.initials
import app.toolbar.CircleTextDrawable
import coil.load
import com.mireno.app.R
import com.mireno.app.ui.models.EmployeeListModel
import kotlin.LazyThreadSafetyMode

class EmployeeViewHolder(adapter: EmployeeListAdapter, view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Each view is looked up on first access and then cached, so repeated binds do not call
     * findViewById again.
     */
    val avatarView by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { view.findViewById<ImageView>(R.id.employee_item_photo) }
    val nameView by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { view.findViewById<TextView>(R.id.employee_item_name) }
    val jobTitleView by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { view.findViewById<TextView>(R.id.employee_item_job_title) }
    val favoriteView by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { view.findViewById<ImageView>(R.id.employee_item_favorite) }
    val emailView by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { view.findViewById<TextView>(R.id.employee_item_email) }

    init {
        // The listener is attached once, when the holder is created, so it stays with the holder
        // through every rebind.
        view.setOnClickListener(EmployeeClickDispatcher(18, this, adapter))
    }

    /**
     * The image goes into businessImageView, which the caller passes in. This method does not
     * touch avatarView.
     */
    fun bindPhoto(employeeItem: EmployeeListModel, businessImageView: ImageView) {
        // load avatar image and add placeholder in case avatar is not retrieved
        val placeholderDrawable = CircleTextDrawable(itemView.context,
                                                     employeeItem.employee.name,
                                                     initials(employeeItem.employee),
                                                     R.dimen.secondary_font_dimension,
                                                     EmployeeListMapper.nameSortKey(employeeItem))
        // Center-crop together with clipping to the outline provider's shape makes both the photo
        // and the placeholder fill and clip to the same outline.
        with(businessImageView) {
            scaleType = ImageView.ScaleType.CENTER_CROP
            outlineProvider = OutlineProvider()
            clipToOutline = true
            // Coil uses the placeholder while loading, error when the request fails, and fallback
            // when profilePictureUrl is null, so the row never shows an empty image.
            load(employeeItem.employee.profilePictureUrl) {
                crossfade(true)
                placeholder(placeholderDrawable)
                error(placeholderDrawable)
                fallback(placeholderDrawable)
            }
            // Made visible here in case a previous bind hid it.
            visibility = View.VISIBLE
        }
    }
}
