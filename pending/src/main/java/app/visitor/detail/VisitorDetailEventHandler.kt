/*
 * Reacts to observed values for the visitor detail screen. With switchingField 0 it takes a
 * BraroLixState and turns its type into an effect on the fragment: starting a web, invite, mail,
 * dial or contact-insert activity, showing dialogs, a snackbar or loading, or notifying
 * visitorViewModel. With any other switchingField it takes a VisitorMenuState and maps the
 * selected menu item to an intent for fragment.viewModel. The value is cast without a check, so
 * switchingField must match the type of the observed data.
 */
package app.visitor.detail

import android.content.Intent
import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.mireno.app.ui.screens.visitor.activities.sydalia.SydaLiaActivity
import com.mireno.app.ui.screens.visitor.fragments.brarolix.BraroLixFragment
import com.mireno.app.ui.screens.web.WebActivity
import app.core.showSnackbar
import util.IntentUtils
import visitorevents.DetailFinishedEvent
import visitor.menu.VisitorMenuState

class VisitorDetailEventHandler(val fragment: BraroLixFragment, val switchingField: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (switchingField) {
            0 -> {
                val state = value as BraroLixState
                val ordinal = state.type.ordinal
                // Type ordinal 0 builds the add-to-contacts insert in the else branch below, and
                // every other ordinal goes through this when.
                if (ordinal != 0) {
                    var email: String? = null
                    var controller: NavController? = null
                    val stateVisitor = state.visitor
                    when (ordinal) {
                        2 -> {
                            // A detached fragment has no context, so this case then does nothing,
                            // while later cases use requireContext and throw instead.
                            val context = fragment.context
                            if (context != null) {
                                // Without a system WebView the preregistration page cannot open,
                                // so the view model is told through WebViewUnavailableIntent
                                // instead.
                                if (context.packageManager.hasSystemFeature("android.software.webview")) {
                                    val preregistrationUrls = state.requireVisitor().preregistrationUrls
                                    val message = "Visitor preregistrationUrls is null when state type is " + state.type
                                    // A state of this type must carry preregistration URLs, and a
                                    // null value throws with the state type in the message.
                                    if (preregistrationUrls == null) {
                                        throw IllegalStateException(message)
                                    }
                                    WebActivity.startForResult(fragment, 9411, preregistrationUrls.preregistrationUrl, false)
                                } else {
                                    fragment.viewModel.handleIntent(WebViewUnavailableIntent)
                                }
                            }
                        }
                        3 -> {
                            // Hides the secondary spinner first, then shows the state's message as
                            // a snackbar.
                            fragment.showSecondaryLoading(false)
                            fragment.showSnackbar(state.message)
                        }
                        4 -> fragment.visitorViewModel.onEvent(DetailFinishedEvent)
                        5 -> {
                            val details = state.requireActionDetails()
                            fragment.showActionDialog(details.title, details.message, details.positiveAction, details.negativeAction)
                        }
                        // Unlike type 11, this always shows the check-in dialog, whether or not
                        // checkInOptions is set.
                        6 -> fragment.showCheckInDialog(state)
                        7 -> fragment.showSecondaryLoading(true)
                        8 -> {
                            val visitor = state.requireVisitor()
                            // Navigation needs an attached view; with no view, controller stays
                            // null and nothing is launched.
                            val view = fragment.view
                            if (view != null) {
                                controller = view.findNavController()
                            }
                            if (controller != null) {
                                val currentDestination = controller.currentDestination
                                // Only open the invite screen while the detail destination is shown
                                if (currentDestination != null && currentDestination.id == 2131364025) {
                                    // Invite status ordinal 2 opens SydaLiaActivity in EDIT_INVITE
                                    // mode and ordinal 3 in INVITE_AGAIN mode, both with the
                                    // visitor and the same request code; any other status launches
                                    // nothing.
                                    val statusOrdinal = state.inviteStatus.ordinal
                                    if (statusOrdinal == 2) {
                                        val intent = Intent(fragment.context, SydaLiaActivity::class.java)
                                        intent.putExtra("EXTRA_MODE", "EDIT_INVITE")
                                        intent.putExtra("EXTRA_VISITOR", visitor)
                                        fragment.startActivityForResult(intent, 7000)
                                    } else if (statusOrdinal == 3) {
                                        val intent = Intent(fragment.context, SydaLiaActivity::class.java)
                                        intent.putExtra("EXTRA_MODE", "INVITE_AGAIN")
                                        intent.putExtra("EXTRA_VISITOR", visitor)
                                        fragment.startActivityForResult(intent, 7000)
                                    }
                                }
                            }
                        }
                        9 -> {
                            val context = fragment.requireContext()
                            // email stays null when the state has no visitor or the visitor has no
                            // email, and either case throws below.
                            if (stateVisitor != null) {
                                email = stateVisitor.email
                            }
                            if (email == null) {
                                throw IllegalStateException("Visitor email is not available")
                            }
                            val addresses = arrayOf(email)
                            val intent = Intent("android.intent.action.SENDTO")
                            // The mailto: data limits SENDTO to mail apps, while the recipient
                            // goes in EXTRA_EMAIL as a one-element array.
                            intent.data = Uri.parse("mailto:")
                            intent.flags = 268435456
                            intent.putExtra("android.intent.extra.EMAIL", addresses)
                            IntentUtils.startActivitySafely(context, intent)
                        }
                        10 -> {
                            val context = fragment.requireContext()
                            // Reads the phone from the state itself, not from state.visitor, and a
                            // null phone throws.
                            val phone = state.phone
                            if (phone == null) {
                                throw IllegalStateException("Visitor phone is not available")
                            }
                            val intent = Intent("android.intent.action.DIAL")
                            // DIAL with a tel: URI opens the dialer prefilled without placing the
                            // call, e.g. phone 5550100 gives tel:5550100.
                            intent.data = Uri.parse("tel:" + phone)
                            intent.flags = 268435456
                            IntentUtils.startActivitySafely(context, intent)
                        }
                        11 -> {
                            // Without check-in options the sign-in intent goes out at once, with
                            // the state's visitor (possibly null) and null for its two other
                            // arguments; otherwise the check-in dialog is shown.
                            if (state.checkInOptions == null) {
                                fragment.viewModel.handleIntent(SignInIntent(stateVisitor, null, null))
                            } else {
                                fragment.showCheckInDialog(state)
                            }
                        }
                        else -> {
                        }
                    }
                } else {
                    // Ordinal 0 prefills a new raw contact with the visitor's full name, email and
                    // phone and tags email and phone with fixed type codes; requireContext throws
                    // if the fragment is detached.
                    val visitor = state.requireVisitor()
                    val context = fragment.requireContext()
                    val fullName = visitor.fullName
                    val email = visitor.email
                    val phoneNumber = visitor.phoneNumber
                    val intent = Intent("android.intent.action.INSERT")
                    intent.type = "vnd.android.cursor.dir/raw_contact"
                    intent.putExtra("name", fullName)
                    intent.putExtra("email", email)
                    intent.putExtra("email_type", 2)
                    intent.putExtra("phone", phoneNumber)
                    intent.putExtra("phone_type", 3)
                    IntentUtils.startActivitySafely(context, intent)
                }
            }
            else -> {
                // Menu ordinals 1 to 5 map to add-to-contacts, edit-invite, invite-again, email
                // and call intents, and ordinal 0 or any higher ordinal is ignored.
                val ordinal = (value as VisitorMenuState).selectedItem.ordinal
                when (ordinal) {
                    1 -> fragment.viewModel.handleIntent(AddToContactsIntent)
                    2 -> fragment.viewModel.handleIntent(EditInviteIntent)
                    3 -> fragment.viewModel.handleIntent(InviteAgainIntent)
                    4 -> fragment.viewModel.handleIntent(EmailVisitorIntent)
                    5 -> fragment.viewModel.handleIntent(CallVisitorIntent)
                }
            }
        }
    }
}
