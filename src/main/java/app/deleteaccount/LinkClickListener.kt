/*
 * A clickable span shared by two screens and chosen by kind. Kind 0 sends OpenPrivacyPolicyAction
 * to a DeleteAccountFragment's view model, and any other kind dispatches
 * PrivacyPolicyEvent.Default to a PrivacyPolicyFragment's view model. If the target is the wrong
 * type for the kind, the cast throws a ClassCastException.
 */
package app.deleteaccount

import android.view.View
import app.base.BaseDialogFragment
import app.privacypolicy.PrivacyPolicyEvent
import app.privacypolicy.PrivacyPolicyFragment
import app.spans.StyledClickableSpan

class LinkClickListener(
    val target: BaseDialogFragment,
    val kind: Int
): StyledClickableSpan(1) {

    override fun onClick(widget: View) {
        when (kind) {
            0 -> {
                val fragment: DeleteAccountFragment = target as DeleteAccountFragment
                val vm = fragment.viewModel
                vm.deleteAccount(OpenPrivacyPolicyAction)
            }
            else -> {
                val vm = (target as PrivacyPolicyFragment).viewModel
                vm.dispatch(PrivacyPolicyEvent.Default)
            }
        }
    }
}
