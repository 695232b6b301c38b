/*
 * Looks up each view of the employee detail layout once, when the object is built, and keeps it in
 * a field. Lookups run in declaration order from the given root view, except the toolbar's
 * children, which ToolbarViews finds inside the toolbar view alone. Implementing ViewBinding lets
 * the object stand where a binding is expected, with getRoot returning the view it was built on.
 */
package com.mireno.app.ui.screens.directory.fragments.employeedetail

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.mireno.app.R

/**
 * The views of fragment_employee_detail that [EmployeeDetailFragment] uses. (The first-commit
 * FragmentEmployeeDetailBinding binds another version of that layout, whose views have other names
 * and types.)
 */
class EmployeeDetailViews(private val root: View) : ViewBinding {
    val toolbar: View = root.findViewById(R.id.employee_detail_toolbar)
    /**
     * Declared after toolbar because properties initialize in declaration order and this one reads
     * it.
     */
    val toolbarLayout = ToolbarViews(toolbar)
    /**
     * A view whose type differs from the declared one fails here with ClassCastException, when the
     * object is built rather than on first use.
     */
    val employeeDetailAvatar: ImageView = root.findViewById(R.id.employee_detail_avatar)
    val employeeDetailName: TextView = root.findViewById(R.id.employee_detail_name)
    val employeeDetailSignedInIndicator: View = root.findViewById(R.id.employee_detail_signed_in_indicator)
    val employeeDetailEditButton: View = root.findViewById(R.id.employee_detail_edit_button)
    val employeeDetailEmailHeader: View = root.findViewById(R.id.employee_detail_email_header)
    val employeeDetailEmailIcon: View = root.findViewById(R.id.employee_detail_email_icon)
    val employeeDetailEmail: TextView = root.findViewById(R.id.employee_detail_email)
    val employeeDetailPhoneHeader: View = root.findViewById(R.id.employee_detail_phone_header)
    val employeeDetailPhoneIcon: View = root.findViewById(R.id.employee_detail_phone_icon)
    val employeeDetailPhone: TextView = root.findViewById(R.id.employee_detail_phone)
    val employeeDetailMessageButton: View = root.findViewById(R.id.employee_detail_message_button)
    val employeeDetailWorkingDate: TextView = root.findViewById(R.id.employee_detail_working_date)
    val employeeDetailDeskIcon: View = root.findViewById(R.id.employee_detail_desk_icon)
    val employeeDetailDesk: TextView = root.findViewById(R.id.employee_detail_desk)
    val employeeDetailLocationsHeader: View = root.findViewById(R.id.employee_detail_locations_header)
    val employeeDetailLocation: TextView = root.findViewById(R.id.employee_detail_location)
    val employeeDetailSchedule: RecyclerView = root.findViewById(R.id.employee_detail_schedule)

    override fun getRoot(): View = root

    /** The screen's toolbar: back, title and the favorite star. */
    class ToolbarViews(toolbar: View) {
        /**
         * Searches start at the toolbar view, so only the toolbar itself or views inside it can
         * match these ids.
         */
        val toolbarBackButton: ImageView = toolbar.findViewById(R.id.toolbar_back_button)
        val toolbarTitle: TextView = toolbar.findViewById(R.id.toolbar_title)
        val toolbarFavoriteButton: ImageView = toolbar.findViewById(R.id.toolbar_favorite_button)
    }
}
