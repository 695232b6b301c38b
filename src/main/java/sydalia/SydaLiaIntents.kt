package sydalia

import app.card.Flow
import app.card.VisitorField
import app.sydalia.CustomFieldChangedIntent
import app.sydalia.FullNameChangedIntent
import app.sydalia.NotifyVisitorChangedIntent
import app.sydalia.PhoneNumberChangedIntent
import app.sydalia.SubmitIntent
import app.sydalia.SydaLiaEvent
import com.mireno.app.ui.views.ItemLineTextView

/*
 * What the views of the visitor invite form send to its view model. The text and switch edits are
 * the view model's own intents under the names the form uses; the arrow taps ask the view model to
 * open a picker.
 */

/** The visitor's name was edited. */
fun NameChangedIntent(name: String): SydaLiaEvent = FullNameChangedIntent(name)

/** The visitor's phone number was edited. */
fun PhoneChangedIntent(phone: String): SydaLiaEvent = PhoneNumberChangedIntent(phone)

/** The visitor's company was edited; it is kept with the form's fields under "company". */
fun CompanyChangedIntent(company: String): SydaLiaEvent = CustomFieldChangedIntent("company", company)

/** A custom field of the visitor flow was edited; its value is kept under the field's identifier. */
fun VisitorFieldChangeLambda(field: VisitorField, value: String): SydaLiaEvent =
    CustomFieldChangedIntent(field.identifier ?: field.fieldName, value)

/** The send-notifications switch was toggled. */
fun SendNotificationsSwitchLambda(checked: Boolean): SydaLiaEvent = NotifyVisitorChangedIntent(checked)

/** The submit button was tapped. */
fun SubmitInviteLambda(): SydaLiaEvent = SubmitIntent.INSTANCE

/** The host field's arrow was tapped: pick the host from the directory. */
class HostFieldArrowLambda : SydaLiaEvent()

/** The arrival row was tapped: pick the visitor's arrival. */
class ArrivalFieldLambda : SydaLiaEvent()

/** The guests field's arrow was tapped: pick the visitor from the contacts. */
class GuestsFieldArrowLambda : SydaLiaEvent()

/** The additional guests field's arrow was tapped: pick how many guests come along. */
class AdditionalGuestsLambda : SydaLiaEvent()

/** The plus-one field's arrow was tapped: pick how many guests come along. */
class PlusOneFieldArrowLambda : SydaLiaEvent()

/** The visitor type field's arrow was tapped: pick one of [flowList]. */
class FlowFieldArrowLambda(val flowList: List<Flow>) : SydaLiaEvent()

/** A choice field's arrow was tapped: pick one of [options] for [field], shown in [view]. */
class PickerLambda(val field: VisitorField, val options: List<String>, val view: ItemLineTextView) : SydaLiaEvent()

/** Changes nothing; the form sends it after it has told the view model its required fields. */
object NoOpAction : SydaLiaEvent()
