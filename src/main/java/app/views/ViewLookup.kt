package app.views

import android.view.View
import com.mireno.app.R

/**
 * Finds one child view of an employee list row the first time a holder asks for it (holders wrap
 * it in a lazy). [selector] names the view: 1 to 3 the group-detail footer's title, subtitle and
 * action text; 4 to 10 the employee row's favorite icon, check box, selection indicator, favorite
 * button, name, sign-in icon and photo.
 */
class ViewLookup<T : View>(private val root: View, private val selector: Int) : () -> T {
    override fun invoke(): T = root.findViewById(
        when (selector) {
            1 -> R.id.employee_footer_title
            2 -> R.id.employee_footer_subtitle
            3 -> R.id.employee_footer_action
            4 -> R.id.employee_row_favorite_icon
            5 -> R.id.employee_row_check_box
            6 -> R.id.employee_row_selected_indicator
            7 -> R.id.employee_row_favorite_button
            8 -> R.id.employee_row_name
            9 -> R.id.employee_row_sign_in_icon
            10 -> R.id.employee_row_photo
            else -> throw IllegalArgumentException("No employee row view for selector $selector")
        }
    )
}
