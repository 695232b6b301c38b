/*
 * Connects a visitor-invite form to its view model in both directions: text edits leave as
 * intents, and each emitted SydaLiaState comes back to be applied to the activity's views. The
 * ordinal of the state's type picks one UI action, such as toggling progress, refilling footers,
 * rebuilding the flow-based fields, opening a picker or dialog, or finishing with a result. Dialog
 * and date choices go back to the view model as intents rather than being written to the view
 * directly. After any state branch that doesn't throw, the submit button and email switch are
 * re-evaluated from that same state.
 */
package app.sydalia

import android.app.Dialog
import android.content.Intent
import android.provider.ContactsContract
import android.view.View
import app.core.DialogButton
import app.core.DialogHelper
import app.core.showErrorSnackbarForBaseActivity
import app.core.showSnackbarForActivity
import app.core4.DateHelpers
import app.core.DateSelectionListener
import app.visitor.AccessLevel
import com.mireno.app.R
import com.mireno.app.ui.screens.directory.activities.DirectoryActivity
import com.mireno.app.ui.screens.directory.activities.DirectoryMode
import com.mireno.app.ui.screens.visitor.activities.sydalia.SydaLiaActivity
import com.mireno.app.ui.views.SettingsView
import com.mireno.data.legacy.models.Visitor
import java.util.Date
import timber.log.Timber
import app.sydalia.PickSingleOptionBundle as TrySingleOptionBundle
import com.mireno.app.ui.views.setFooterText
import com.mireno.app.ui.views.setSwitchEnabled

/**
 * One class serves several callbacks, and index picks the role. Indexes 0 to 3 forward text edits
 * as intents, 4 closes the screen, and any other index renders an SydaLiaState.
 */
class ActivityEventHandler(
    private val activity: SydaLiaActivity,
    private val index: Int,
) : (Any?) -> Any? {

    /**
     * Index is fixed at construction, so each instance only ever takes one role. Indexes 0 to 3
     * cast p1 to String, which throws if the callback passes null or anything else, and they
     * return Unit without touching the view state.
     */
    override fun invoke(p1: Any?): Any? {
        val unit: Unit = Unit
        when (index) {
            0 -> {
                val s: String = p1 as String

                activity.viewModel.emitIntent(EmailChangedIntent(s))
                return unit
            }
            1 -> {
                val s: String = p1 as String

                activity.viewModel.emitIntent(FullNameChangedIntent(s))
                return unit
            }
            2 -> {
                val s: String = p1 as String

                activity.viewModel.emitIntent(PhoneNumberChangedIntent(s))
                return unit
            }
            3 -> {
                val s: String = p1 as String

                activity.viewModel.emitIntent(PrivateNotesChangedIntent(s))
                return unit
            }
            4 -> {
                // overridePendingTransition has to follow finish directly so the exit uses these
                // animations instead of the default ones; the same pair is reused when a finished
                // invite closes the screen.
                activity.finish()
                activity.overridePendingTransition(
                    R.anim.delivery_edit_enter,
                    R.anim.delivery_edit_exit
                )
                return unit
            }
            else -> {}
        }

        // Every index other than 0 to 4 needs p1 to be an SydaLiaState, or this cast throws
        // ClassCastException.
        val state: SydaLiaState = p1 as SydaLiaState
        // Branches key on the ordinal of state.type, not on the constant itself, so adding or
        // reordering constants in that enum moves states to other branches. Ordinals with no
        // branch below (0, 14, 17 to 19, and above 22) do nothing here and fall straight through
        // to the button and switch update at the end.
        val kType: Int = state.type.ordinal
        val oPrivateNotes: String? = state.privateNotes
        val oEmail: String? = state.email
        val oFullName: String? = state.fullName
        val oAdditionalGuests: Int? = state.additionalGuests
        val oArrivalTime: Date? = state.arrivalTime
        val kType2: FlagScope = state.type
        val bNotifyVisitor: Boolean = state.notifyVisitor
        val lInviteFormFields = state.formFields
        val bIsVisitorTypeEditable: Boolean = state.isVisitorTypeEditable
        val oHostEmployeeName: String? = state.hostEmployeeName
        val oSelectedVisitorFlowId: String? = state.selectedVisitorFlowId


        when (kType) {
            // Ordinal 1 does the fullest refresh: progress off, form font, every text footer,
            // guest count, then the field rebuild, host and notify switch. Ordinals 3, 5, 8 and 15
            // each repeat a subset of these steps.
            1 -> {
                activity.toggleProgress(false)
                activity.populateFormFont(state.requireMode())
                oArrivalTime?.let { arrivalTime ->
                    val text = DateHelpers.formatDateWithZone(activity, arrivalTime)
                    activity.binding.arrivalDateText.setFooterText(text)
                }
                // Full name is always written, so a null name clears the footer to an empty
                // string; email and private notes are written only when non-null, so a null there
                // leaves whatever text was shown before.
                activity.binding.fullNameText.setFooterText(oFullName ?: "")
                oEmail?.let { email ->
                    activity.binding.emailText.setFooterText(email)
                }
                oPrivateNotes?.let { privateNotes ->
                    activity.binding.privateNotesText.setFooterText(privateNotes)
                }

                activity.setPlusOneCount(oAdditionalGuests)

                // The same hideFields-then-populateFields order is used in ordinals 5 and 15.
                activity.hideFields()
                activity.populateFields(
                    bIsVisitorTypeEditable,
                    state.requireVisitorFlowList(),
                    oSelectedVisitorFlowId,
                    lInviteFormFields
                )
                activity.updateHostField(oHostEmployeeName)
                activity.updateNotifyVisitorSwitch(state.requireMode(), bNotifyVisitor)
            }
            2 -> {
                // Error states show the snackbar built from state.error and then stop the progress
                // indicator, leaving the form contents untouched.
                showErrorSnackbarForBaseActivity(
                    activity,
                    errorState = state.error
                )
                activity.toggleProgress(false)
            }
            3 -> {
                // Refills the text footers like ordinal 1 but leaves progress and the field list
                // alone, then emits ClearSelectionIntent back to the view model.
                activity.populateFormFont(state.requireMode())
                oArrivalTime?.let { arrivalTime ->
                    val text = DateHelpers.formatDateWithZone(activity, arrivalTime)
                    activity.binding.arrivalDateText.setFooterText(text)
                }
                activity.binding.fullNameText.setFooterText(oFullName ?: "")
                oEmail?.let { email ->
                    activity.binding.emailText.setFooterText(email)
                }
                oPrivateNotes?.let { privateNotes ->
                    activity.binding.privateNotesText.setFooterText(privateNotes)
                }

                activity.setPlusOneCount(oAdditionalGuests)

                activity.viewModel.emitIntent(ClearSelectionIntent.INSTANCE)
            }
            4 -> activity.toggleProgress(true)
            5 -> {
                activity.toggleProgress(false)
                activity.hideFields()
                activity.populateFields(
                    bIsVisitorTypeEditable,
                    state.requireVisitorFlowList(),
                    oSelectedVisitorFlowId,
                    lInviteFormFields
                )
                activity.updateHostField(oHostEmployeeName)
                activity.updateNotifyVisitorSwitch(state.requireMode(), bNotifyVisitor)
            }
            6 -> {
                val contactIntent =
                    Intent(Intent.ACTION_PICK).apply { type = ContactsContract.CommonDataKinds.Email.CONTENT_TYPE }

                // resolveActivity returns null when no installed app can handle picking a contact
                // email; starting the intent anyway would throw ActivityNotFoundException, so that
                // case only logs and shows a snackbar.
                if (contactIntent.resolveActivity(activity.packageManager) != null) {
                    // The picked contact comes back through the activity's result callback under
                    // request code 6999.
                    activity.startActivityForResult(contactIntent, 6999)
                } else {
                    Timber.e("Failed to start intent for action ${contactIntent.action}, no application to handle intent found.")
                    Timber.e("Failed to find an available intent that can handle contact selection.")

                    activity.showSnackbarForActivity(
                        message = activity.getString(R.string.load_rooms_continuation_error_2),
                        title = activity.getString(R.string.activity_event_handler_title)
                    )
                }
            }
            7 -> activity.toggleProgress(true)
            8 -> {
                // Stops progress and refreshes only the name and email footers; as in ordinal 1, a
                // null name clears its footer to empty.
                activity.toggleProgress(false)
                activity.binding.fullNameText.setFooterText(oFullName ?: "")
                oEmail?.let { email ->
                    activity.binding.emailText.setFooterText(email)
                }
            }
            9 -> {
                // Opens the directory in employee selection mode under request code 15330;
                // destination ordinal 1 of a finished invite starts the same screen with the same
                // code.
                val directoryIntent = Intent(activity, DirectoryActivity::class.java)
                directoryIntent.putExtra("EXTRA_MODE", DirectoryMode.EMPLOYEE_SELECTION)
                activity.startActivityForResult(directoryIntent, 15330)
            }
            10 -> {
                val str =
                    "Host employee name is null when state type is $kType2"
                // Ordinals 10, 12 and 13 treat their payload as required: a missing host name,
                // arrival time or option bundle throws IllegalStateException naming the state type
                // instead of updating the view.
                if (oHostEmployeeName == null) {
                    throw IllegalStateException(str.toString())
                }
                activity.updateHostField(oHostEmployeeName)
            }
            // The picked date is not written to the view here; the listener sends it back to the
            // view model as ArrivalTimeSelectedIntent.
            11 -> DialogHelper.showDatePicker(
                activity,
                DateSelectionListener { activity.viewModel.emitIntent(ArrivalTimeSelectedIntent(it)) },
                oArrivalTime,
                true,
                false
            )
            12 -> {
                val str2 =
                    "arrival time is null when state type is $kType2"
                if (oArrivalTime == null) {
                    throw IllegalStateException(str2.toString())
                }
                val text = DateHelpers.formatDateWithZone(activity, oArrivalTime)
                activity.binding.arrivalDateText.setFooterText(text)
            }
            13 -> {
                val str4 =
                    "Pick single option bundle is null when state type is $kType2"
                val trySingleOptionBundle: TrySingleOptionBundle? = state.pickSingleOptionBundle
                if (trySingleOptionBundle == null) {
                    throw IllegalStateException(str4.toString())
                }
                // showSingleChoiceDialog may return null, in which case the show and dismiss
                // listeners are not attached; the click, show and dismiss listeners all receive
                // the same bundle.
                val dialog: Dialog? = DialogHelper.showSingleChoiceDialog(
                    activity,
                    trySingleOptionBundle.title,
                    trySingleOptionBundle.defaultOptionPosition,
                    trySingleOptionBundle.optionList,
                    SingleOptionClickListener(
                        trySingleOptionBundle,
                    )
                )
                dialog?.setOnShowListener(
                    DialogShowListener(trySingleOptionBundle)
                )
                dialog?.setOnDismissListener(
                    DialogDismissListener(trySingleOptionBundle)
                )
            }
            15 -> {
                // Looks up the display name of the selected flow in the flow list before
                // rebuilding the fields, so the visitor type label and the field set are updated
                // in the same pass.
                val s =
                    activity.viewModel.findFlowName(oSelectedVisitorFlowId, state.requireVisitorFlowList())
                activity.updateVisitorTypeText(s)
                activity.hideFields()
                activity.populateFields(
                    bIsVisitorTypeEditable,
                    state.requireVisitorFlowList(),
                    oSelectedVisitorFlowId,
                    lInviteFormFields
                )
                activity.updateHostField(oHostEmployeeName)
                activity.updateNotifyVisitorSwitch(state.requireMode(), bNotifyVisitor)
            }
            16 -> activity.setPlusOneCount(oAdditionalGuests)
            20 -> activity.toggleProgress(true)
            21 -> {
                // Shows a fixed alert built from string resources with one DialogButton, passing
                // null and 0 as the remaining arguments, then stops progress.
                DialogHelper.showAlertDialogWithFlags(
                    activity,
                    R.string.office_card_event_handler_title,
                    R.string.office_card_event_handler_message,
                    DialogButton(messageResId = R.string.office_card_event_handler_text),
                    null, 0
                )
                activity.toggleProgress(false)
            }
            22 -> {
                activity.toggleProgress(false)

                // inviteResult may be null, in which case the visitor extra below is null too.
                val oInviteResult: InviteResult? = state.inviteResult
                val oInvitedVisitor: Visitor? = oInviteResult?.invitedVisitor

                val destination: AccessLevel = state.destination
                // Routing uses the destination's ordinal: 1 opens the employee directory and keeps
                // this screen open, 4 and 5 both return result code 7001 with the visitor and
                // close, 5 adding the two touchless sign-in flags, and any other ordinal throws.
                when (destination.ordinal) {
                    1 -> {
                        val directoryIntent = Intent(activity, DirectoryActivity::class.java)
                        directoryIntent.putExtra("EXTRA_MODE", DirectoryMode.EMPLOYEE_SELECTION)
                        activity.startActivityForResult(directoryIntent, 15330)
                    }
                    4 -> {
                        val data2 = Intent().apply {
                            putExtra("EXTRA_VISITOR", oInvitedVisitor)
                        }
                        activity.setResult(7001, data2)
                        activity.finish()
                        activity.overridePendingTransition(
                            R.anim.delivery_edit_enter,
                            R.anim.delivery_edit_exit
                        )
                    }
                    5 -> {
                        // Both flags are nullable Booleans read through the nullable result, so
                        // they are null when inviteResult is null.
                        val isTouchlessSignInAvailable = oInviteResult?.isTouchlessSignInAvailable
                        val isTouchlessSignInPresenceRequired =
                            oInviteResult?.isTouchlessSignInPresenceRequired
                        val data = Intent().apply {
                            putExtra("EXTRA_VISITOR", oInvitedVisitor)
                            putExtra(
                                "EXTRA_TOUCHLESS_SIGN_IN_AVAILABLE",
                                isTouchlessSignInAvailable
                            )
                            putExtra(
                                "EXTRA_TOUCHLESS_SIGN_IN_PRESENCE_REQUIRED",
                                isTouchlessSignInPresenceRequired
                            )
                        }
                        activity.setResult(7001, data)
                        activity.finish()
                        activity.overridePendingTransition(
                            R.anim.delivery_edit_enter,
                            R.anim.delivery_edit_exit
                        )
                    }
                    else -> {
                        throw IllegalStateException("Unknown destination $destination")
                    }
                }
            }
        }

        // The submit button stays disabled while the edit container is shown.
        val bEditTextVisibility: Int =
            activity.binding.editTextContainer
                .visibility
        // This tail runs after every branch that doesn't throw, including ordinals with no branch
        // and those that finish the activity. Example: a state ready for submission while the
        // container is VISIBLE gives false; the same state with the container GONE gives true.
        activity.binding.addGuest.endButton.setEnabled(
            state.isReadyForSubmission && bEditTextVisibility != View.VISIBLE
        )
        val switchBinding: SettingsView =
            activity.binding.emailSwitch
        // The email switch is both enabled and clickable only for a valid email, so an invalid
        // address leaves the switch inert.
        val bIsValidEmail: Boolean = state.isValidEmail
        switchBinding.setSwitchEnabled(bIsValidEmail)
        switchBinding.setClickable(bIsValidEmail)
        return unit
    }
}
