package app.privacypolicy

import android.content.Intent
import android.net.Uri
import app.core.showErrorSnackbarForFragment
import com.mireno.app.R
import com.mireno.app.ui.views.EnvoyButton

/**
 * Renders PrivacyPolicyFragment's state: an error stops the spinner and shows a snackbar, POLICY
 * shows the title and message for the policy type ("not_accepted" or "expired"), LOADING spins the
 * accept button, ACCEPTED closes the dialog and OPEN_URL opens the policy page in a browser.
 */
class PrivacyPolicyStateRenderer(private val fragment: PrivacyPolicyFragment) : (PrivacyPolicyState) -> Unit {
    override fun invoke(state: PrivacyPolicyState) {
        val acceptButton = fragment.binding.progressBar as EnvoyButton
        when (state.type) {
            EmployeeRefType.ERROR -> {
                fragment.showErrorSnackbarForFragment(state.error)
                acceptButton.showProgressSpinner = false
            }
            EmployeeRefType.POLICY -> when (state.privacyPolicyType) {
                "not_accepted" -> {
                    (fragment.binding.actionView as android.widget.TextView).text = fragment.getString(R.string.privacy_policy_accept_dialog_title)
                    (fragment.binding.imageView as android.widget.TextView).text = fragment.getString(R.string.privacy_policy_accept_dialog_message)
                }
                "expired" -> {
                    (fragment.binding.actionView as android.widget.TextView).text = fragment.getString(R.string.privacy_policy_expired_dialog_title)
                    (fragment.binding.imageView as android.widget.TextView).text = fragment.getString(R.string.privacy_policy_expired_dialog_message)
                }
            }
            EmployeeRefType.LOADING -> acceptButton.showProgressSpinner = true
            EmployeeRefType.ACCEPTED_PRIVACY_POLICY -> {
                acceptButton.showProgressSpinner = false
                fragment.dismissAllowingStateLoss()
            }
            EmployeeRefType.OPEN_URL -> {
                val url = state.url ?: return
                // A URL without a scheme gets http://.
                val withScheme = if (url.startsWith("http://") || url.startsWith("https://")) url else "http://$url"
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(withScheme)).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                fragment.startActivity(Intent.createChooser(intent, "Choose browser"))
            }
            EmployeeRefType.BASE -> Unit
        }
    }
}
