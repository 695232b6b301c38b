/*
 * Each button gets its own listener with a fixed action code. A click reads the employee from the
 * view model's current UI state, then navigates, hands a mailto, tel or smsto URI to another app,
 * or sends EmployeeFavoriteIntent to the view model.
 */
package details

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.navigation.fragment.findNavController
import app.core4.navigateSafely
import com.mireno.app.R
import com.mireno.app.ui.screens.directory.fragments.employeedetail.EmployeeDetailFragment
import employeedetail.EmployeeFavoriteIntent

/**
 * The clicks of the employee detail screen; [action] picks which: 0 back, 1 email, 2 phone,
 * 3 message, 4 edit (the user's own profile), 5 favorite.
 */
class DetailClickListener(private val fragment: EmployeeDetailFragment, private val action: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        val employee = fragment.viewModel.uiState.value?.employee
        // Any code other than 0 to 4 falls to the favorite branch, so 5 and any unlisted value
        // both toggle the favorite.
        when (action) {
            0 -> fragment.findNavController().navigateUp()
            // The email, dial and message actions do nothing while the UI state, its employee or
            // the needed field is null.
            1 -> employee?.email?.let { open(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$it"))) }
            2 -> employee?.phoneNumber?.let { open(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$it"))) }
            3 -> employee?.phoneNumber?.let { open(Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:$it"))) }
            4 -> fragment.findNavController().navigateSafely(R.id.action_global_my_account)
            else -> fragment.viewModel.handleAction(EmployeeFavoriteIntent)
        }
    }

    private fun open(intent: Intent) {
        // resolveActivity returns null when no installed app handles the URI; the click is then
        // ignored instead of calling startActivity, which would throw ActivityNotFoundException.
        if (intent.resolveActivity(fragment.requireContext().packageManager) != null) fragment.startActivity(intent)
    }
}
