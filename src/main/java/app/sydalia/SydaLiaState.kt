package app.sydalia

import android.os.Parcelable
import app.card.Flow
import app.card.StateError
import app.visitor.AccessLevel
import java.util.Date
import kotlinx.parcelize.Parcelize

/**
 * Every field has a default, so SydaLiaState() is a blank BASE form with visitor
 * notification turned on.
 */
@Parcelize
data class SydaLiaState(
    val type: FlagScope = FlagScope.BASE,
    val destination: AccessLevel = AccessLevel.NONE,

    //    ------------------Pre-fill values of invite visitor-------------------------
    val mode: InviteMode? = null,
    val editingInviteId:String? = null,

    val visitorFlowList: List<Flow> = emptyList(),
    val selectedVisitorFlowId: String? = null,
    val additionalGuests: Int? = null,

    val hostEmployeeId: String? = null,
    val hostEmployeeName: String? = null,

    val arrivalTime: Date? = null,

    val email: String? = null,
    val fullName: String? = null,
    val phoneNumber: String? = null,

    val privateNotes: String? = null,
    val formFields: Map<String, String>? = null,
    val pickSingleOptionBundle: PickSingleOptionBundle? = null,

    val inviteResult: InviteResult? = null,
    val isReadyForSubmission: Boolean = false,
    val notifyVisitor: Boolean = true,
    val isValidEmail: Boolean = false,
    val isVisitorTypeEditable: Boolean = false,
    val requiredFieldsSubmittedMap: MutableMap<String, Boolean> = mutableMapOf(),

    val error: StateError? = null,
) : Parcelable {

    /**
     * Throws IllegalStateException, with the current type in the message, when mode is null. Call
     * it only where a mode must already be set.
     */
    fun requireMode() = mode ?: error("Mode is null when state type is $type")
    fun requireVisitorFlowList() = visitorFlowList ?: error("Visitor flow list is null when state type is $type")

    /**
     * Moving to NAVIGATION or SAVING always resets isReadyForSubmission to false, so a stale ready
     * flag never carries into these states.
     */
    fun withNavigation(destination: AccessLevel, inviteResult: InviteResult?) =
        copy(
            type = FlagScope.NAVIGATION,
            destination = destination,
            inviteResult = inviteResult,
            isReadyForSubmission = false
        )

    fun withSaving() = copy(type = FlagScope.SAVING, isReadyForSubmission = false)

    // The form's reading of this state.

    /** Whether the visitor is told of the invite. */
    val sendNotifications: Boolean get() = notifyVisitor

    /** Whether the form waits for fields, a contact or the save. */
    val loading: Boolean
        get() = type == FlagScope.FIELDS_LOADING || type == FlagScope.CONTACT_LOADING || type == FlagScope.SAVING

    /** Whether another visitor type (flow) may be chosen. */
    val allowGuests: Boolean get() = isVisitorTypeEditable

    /** The selected visitor flow's id. */
    val projectedVisitorFlowId: String? get() = selectedVisitorFlowId

    /** The custom field values entered so far. */
    val fields: Map<String, String>? get() = formFields

    /** The host's name, once picked. */
    val projectedHost: String? get() = hostEmployeeName

}
