/*
 * A single-argument callback for the sent-log dialog whose caseIndex selects its job. Case 0 is
 * the state observer. It branches on the state's type to rebind the Compose content, open the
 * dialer or a mail app, show a snackbar with a contact value, or show an error snackbar. Any other
 * case takes a clicked phone number string and forwards it to the view model as a
 * PhoneNumberClickIntent. Every path that completes returns Unit.
 */
package app.parcel2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.lifecycle.viewModelScope
import app.core.SnackbarAction
import app.core.showErrorSnackbarForFragment
import app.core.showSnackbarForFragment
import app.core4.startActivitySafely
import com.mireno.app.R
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch

class RecipientSentLogEffectHandler(
    private val fragment: RecipientSentLogDialogFragment,
    private val caseIndex: Int,
) : Lambda<Any>(1), (Any) -> Any {
    override fun invoke(p1: Any): Any {
        when (caseIndex) {
            0 -> {
                // In case 0 the argument must be a RecipientSentLogState; any other type throws
                // ClassCastException.
                p1 as RecipientSentLogState
                // Types with no branch below, such as the default BASE, do nothing.
                when (p1.type) {
                    // REFRESH_UI and RESTORE do the same thing: they rebind the Compose content.
                    RecipientSentLogType.REFRESH_UI -> RecipientSentLogDialogFragment.bindComposeContent(fragment)
                    RecipientSentLogType.CALL_PHONE_NUMBER -> {
                        val context: Context = fragment.requireContext()
                        val phoneNumber = p1.recipientPhoneNumber
                        val message = "${String::class.java} is not found."
                        // A CALL_PHONE_NUMBER state without a phone number throws rather than
                        // opening the dialer empty.
                        if (phoneNumber == null) {
                            throw IllegalStateException(message)
                        }
                        val appIntent = Intent(Intent.ACTION_DIAL).apply {
                            // The number is appended after "tel:" as is, with no encoding.
                            // ACTION_DIAL only opens the dialer with the number filled in and does
                            // not place the call.
                            data = Uri.parse("tel:$phoneNumber")
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        }
                        context.startActivitySafely(appIntent)
                    }
                    RecipientSentLogType.CALL_TO_CLIPBOARD -> {
                        val recipientModel = p1.recipient
                        // The name comes from the employee first and falls back to the visitor's
                        // full name. If neither is present, no snackbar is shown.
                        val recipientName = recipientModel?.employee?.name ?: recipientModel?.visitor?.fullName
                        val phoneNumber = p1.recipientPhoneNumber
                        // All three conditions must hold. The snackbar appears only on API level
                        // 32 (S_V2) or lower, so on newer versions this branch shows nothing.
                        if (recipientName != null && phoneNumber != null && Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                            fragment.showSnackbarForFragment(
                                title = recipientName,
                                message = phoneNumber,
                                iconResId = R.drawable.outline_copy_24,
                            )
                        }
                    }
                    RecipientSentLogType.MAIL_TO -> {
                        val context: Context = fragment.requireActivity()
                        val emailAddress = p1.recipientEmail
                        val stringClass = "${String::class.java} is not found."
                        // A MAIL_TO state without an email address throws instead of opening a
                        // mail app with no recipient.
                        if (emailAddress == null) {
                            throw IllegalStateException(stringClass)
                        }
                        val intent = Intent(Intent.ACTION_SENDTO).apply {
                            // The mailto URI carries no address. The recipient is passed instead
                            // as a one-element array in EXTRA_EMAIL.
                            data = Uri.parse("mailto:")
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            putExtra(Intent.EXTRA_EMAIL, arrayOf(emailAddress))
                        }
                        context.startActivitySafely(intent)
                    }
                    // This follows the same name fallback and API-level rule as CALL_TO_CLIPBOARD,
                    // but shows the email address with a mail icon.
                    RecipientSentLogType.MAIL_TO_CLIPBOARD -> {
                        val recipientModel = p1.recipient
                        val recipientName = recipientModel?.employee?.name ?: recipientModel?.visitor?.fullName
                        val emailAddress = p1.recipientEmail
                        if (recipientName != null && emailAddress != null && Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                            fragment.showSnackbarForFragment(
                                title = recipientName,
                                message = emailAddress,
                                iconResId = R.drawable.outline_mail_outline_24,
                            )
                        }
                    }
                    // The error may be null. The dismiss action takes the error's own action
                    // through a safe call, so a null error gives a null action.
                    RecipientSentLogType.ERROR -> fragment.showErrorSnackbarForFragment(
                        p1.error,
                        SnackbarAction(R.string.dismiss, null, p1.error?.action),
                    )
                    RecipientSentLogType.RESTORE -> RecipientSentLogDialogFragment.bindComposeContent(fragment)
                    else -> {}
                }
            }
            else -> {
                // In the non-zero case the argument must be a String, and any other type throws
                // ClassCastException.
                val intent = PhoneNumberClickIntent(p1 as String)
                val viewModel = fragment.viewModel
                // The send suspends, so it is launched in the view model's scope rather than run
                // on the caller's thread.
                viewModel.viewModelScope.launch { viewModel.sendRecipientSentLogIntent(intent) }
            }
        }
        // Unit is returned so the callback fits the (Any) -> Any shape.
        return Unit
    }
}
