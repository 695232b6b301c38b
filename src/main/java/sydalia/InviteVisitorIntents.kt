package sydalia

import app.card.Flow
import app.card.VisitorField
import app.sydalia.CustomFieldChangedIntent
import app.sydalia.FullNameChangedIntent
import app.sydalia.NotifyVisitorChangedIntent
import app.sydalia.PhoneNumberChangedIntent
import app.sydalia.SubmitIntent
import app.sydalia.InviteVisitorEvent
import com.mireno.app.ui.views.ItemLineTextView

/*
 * What the views of the visitor invite form send to its view model. The text and switch edits are
 * the view model's own intents under the names the form uses; the arrow taps ask the view model to
 * open a picker.
 */

/** The visitor's name was edited. */
fun NameChangedIntent(name: String): InviteVisitorEvent = FullNameChangedIntent(name)

/** The visitor's phone number was edited. */
fun PhoneChangedIntent(phone: String): InviteVisitorEvent = PhoneNumberChangedIntent(phone)

/** The visitor's company was edited; it is kept with the form's fields under "company". */
fun CompanyChangedIntent(company: String): InviteVisitorEvent = CustomFieldChangedIntent("company", company)

/** A custom field of the visitor flow was edited; its value is kept under the field's identifier. */
fun VisitorFieldChangeLambda(field: VisitorField, value: String): InviteVisitorEvent =
    CustomFieldChangedIntent(field.identifier ?: field.fieldName, value)

/** The send-notifications switch was toggled. */
fun SendNotificationsSwitchLambda(checked: Boolean): InviteVisitorEvent = NotifyVisitorChangedIntent(checked)

/** The submit button was tapped. */
fun SubmitInviteLambda(): InviteVisitorEvent = SubmitIntent.INSTANCE

/** The host field's arrow was tapped: pick the host from the directory. */
class HostFieldArrowLambda : InviteVisitorEvent()

/** The arrival row was tapped: pick the visitor's arrival. */
class ArrivalFieldLambda : InviteVisitorEvent()

/** The guests field's arrow was tapped: pick the visitor from the contacts. */
class GuestsFieldArrowLambda : InviteVisitorEvent()

/** The additional guests field's arrow was tapped: pick how many guests come along. */
class AdditionalGuestsLambda : InviteVisitorEvent()

/** The plus-one field's arrow was tapped: pick how many guests come along. */
class PlusOneFieldArrowLambda : InviteVisitorEvent()

/** The visitor type field's arrow was tapped: pick one of [flowList]. */
class FlowFieldArrowLambda(val flowList: List<Flow>) : InviteVisitorEvent()

/** A choice field's arrow was tapped: pick one of [options] for [field], shown in [view]. */
class PickerLambda(val field: VisitorField, val options: List<String>, val view: ItemLineTextView) : InviteVisitorEvent()

/** Changes nothing; the form sends it after it has told the view model its required fields. */
object NoOpAction : InviteVisitorEvent()
