/*
 * Turns state objects and small callback arguments into UI work, serialization setup and storage,
 * all through one function object. Its integer kind picks the behaviour, and its captured object
 * is the screen, view model or helper being acted on. Each invoke call casts its argument and the
 * captured object to the types that kind expects, so a mismatched pairing fails with a
 * ClassCastException. Most kinds render a state emission: they switch on the state's type ordinal,
 * show snackbars, launch intents or navigate, then reset loading or progress views from that same
 * type. Card rendering lives in renderCardState and is reached through kind 26; the other kinds
 * are short adapters such as predicates, reducers and wrappers, and no state is kept between calls
 * besides the two constructor values.
 */
package employeedetail

import app.account.EnvoyAccountManager
import app.account.SessionManager2
import app.emergency.UiActionHandler
import app.ui.eventhandlers.AddProfilePhotoState
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import announcement.AnnouncementBinder
import announcement.AnnouncementComponentState
import appcontext.AppContextProvider
import app.graphql.fragment.Attachment
import attachmentsdb.AttachmentsDbHelper
import app.attendance.AttendanceComponentState
import attendance.help.AttendanceHelpState
import attendancenav.AttendanceDetailsDirections
import placeholders.InitialsDrawable
import app.card.CheckedInCard
import app.card.DeliveryCard
import cardstate.CardClickListener
import app.card.actions.CardLoadState
import cardstate.CardStateType
import coil.load
import collecting.ItemCollector
import com.canhub.cropper.CropImageActivity
import com.mireno.app.ui.models.ScheduleDate
import com.mireno.app.ui.models.TimeRangeData
import com.mireno.app.ui.screens.deliveries.activities.editdelivery.EditDeliveryActivity
import com.mireno.app.ui.screens.directory.fragments.employeedetail.EmployeeDetailFragment
import com.mireno.app.ui.screens.groups.dialogs.groupaction.GroupActionDialog
import com.mireno.app.ui.screens.home.activities.card.CardActivity
import com.mireno.app.ui.screens.locationpicker.LocationPickerMode
import com.mireno.app.ui.screens.maps.MapEntryType
import com.mireno.app.ui.screens.maps.MapNavigationArguments
import com.mireno.app.ui.screens.onboarding.OnboardingViewModel
import com.mireno.app.ui.screens.onboarding.fragments.addprofilephoto.AddProfilePhotoFragment
import com.mireno.app.ui.screens.onboarding.fragments.confirmation.ConfirmationFragment
import com.mireno.app.ui.screens.onboarding.fragments.melvarex.MelvaRexFragment
import com.mireno.app.ui.screens.onboarding.fragments.confirmprofilephoto.ConfirmProfilePhotoFragment
import com.mireno.app.ui.screens.permission.permission.fragments.Permission
import com.mireno.app.ui.screens.profile.fragments.account.ManageAccountsFragment
import com.mireno.app.ui.screens.profile.fragments.account.ManageAccountsState
import com.mireno.app.ui.screens.schedule.ScheduleViewModel
import com.mireno.app.ui.screens.schedule.fragments.scheduling.SchedulingFragment
import com.mireno.app.ui.screens.schedule.fragments.scheduling.components.reservation.ReservationComponentViewModel
import com.mireno.app.ui.screens.schedule.fragments.scheduling.dialog.AttendanceHelpDialog
import com.mireno.app.ui.screens.visitor.activities.sydalia.SydaLiaActivity
import com.mireno.app.ui.views.ItemLineTextView
import com.mireno.app.ui.views.timerange.TimeRangeView
import com.mireno.data.core.models.DeliveryRecipient
import com.mireno.data.core.models.Interval
import com.mireno.data.legacy.models.Reservation
import composables.DialogContentLambda
import app.deeplink.ConfirmationEvent
import app.deeplink.ConfirmationState
import app.deeplink.ConfirmationStep
import database.DatabaseManager
import app.ui.composables.DispatchingAction
import fatalhangmodel.FatalHang
import fatalhangs.FatalHangMapper
import app.resources.GeneralUtils
import app.hilt.base.GroupActionState
import bravemex.fatalhang.FatalHangCoordinator
import app.core4.DateHelpers
import helpers.IntentActivityLauncher
import app.core4.LiveDataUtils
import helpers.NavigationUtils
import java.io.Serializable
import java.text.DateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Lambda
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.TripleSerializer
import maps.MapArgumentsChecker
import app.onboarding2.Destination
import onboarding.OnboardingArguments
import app.onboarding2.OnboardingState
import app.onboarding2.OnboardingStateType
import app.onboarding2.ProfilePhotoPromptEvent
import permissionresult.PermissionResultHandler
import permission.compose.PermissionState
import permission.compose.PermissionStateOwner
import melvarex.MelvaRexState
import app.onboarding.photo.ConfirmProfilePhotoState
import app.onboarding.photo.ConfirmProfilePhotoType
import apm.traces.ActivityManagerProxy
import proxy.ActivityManagerProxyCallback
import schedule.AttendanceDestination
import app.schedule.state.ScheduleState
import app.models.convert.ScheduleDateExtensions
import app.sync3.SyncCoordinator
import servicelocator.FatalHangsServiceLocator
import sheets.PhotoSheetController
import timber.log.Timber
import tracing.FinishComponentError
import app.home.support.FinishComponentTrace
import app.core.CircleOutlineProvider
import app.core.PhotoUtils
import app.core.SnackbarAction
import app.core.SnackbarUtils
import app.core.TiledBitmapDrawable
import app.util2.DateUtils
import app.util2.DiagnosticLogger

// Shared single-argument lambda: [kind] selects the behaviour, [captured] holds the captured object.
class dependency(val captured: Any?, val kind: Int) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Builds the kind 20 instance, which keeps only the permission state as its captured object.
     * The launcher parameter is not stored, so invoke later wraps that state in a
     * PermissionStateOwner whatever argument it receives.
     */
    constructor(a: PermissionState?, launcher: ManagedActivityResultLauncher<*, *>?) : this(a, 20)

    /**
     * Applies one CardLoadState emission to the CardActivity held as the captured object and
     * returns Unit. The state's type ordinal picks one action or rendering step; ordinal 0 and
     * unlisted ordinals go straight to the shared loading-view update at the end. Branches that
     * need a card, desk, date, visitor, email or picked-up date throw IllegalStateException when
     * it is missing, which also skips that loading-view update.
     */
    private fun renderCardState(value: Any?): Any {
        val state = value as CardLoadState
        val workflow = captured as CardActivity
        val card = state.card
        val error = state.error

        when (state.type.ordinal) {
            1 -> {
                // An error that carries an action gets a snackbar action wrapping it. An error
                // without one, or a null error, passes a null action to the snackbar helper.
                val intent: SnackbarAction? = error?.action?.let { SnackbarAction(2132019055, null, it, 6) }
                SnackbarUtils.showActivityError(workflow, error, intent, -2, null, 24)
            }
            2 -> {
                // The error's title resource is used when present; a null error or null title
                // falls back to the fixed message resource. The anchor view's bottom coordinate is
                // passed along to the snackbar helper.
                val message: String = error?.titleResId?.let { workflow.getString(it) } ?: workflow.getString(2132017794)
                SnackbarUtils.showActivityMessage(workflow, message, null, null, 2131231446, 0, workflow.binding().anchorView.bottom, 22)
            }
            4 -> {
                val visitor = state.visitor()
                if (visitor != null) {
                    val fullName = visitor.fullName
                    val email = visitor.email
                    val phoneNumber = visitor.phoneNumber
                    // Opens the system contact editor with a new raw contact prefilled from the
                    // visitor's name, email and phone. When the state has no visitor, nothing is
                    // launched and no error is raised, unlike the other visitor branches.
                    val intent = Intent("android.intent.action.INSERT")
                    intent.type = "vnd.android.cursor.dir/raw_contact"
                    intent.putExtra("name", fullName)
                    intent.putExtra("email", email)
                    intent.putExtra("email_type", 2)
                    intent.putExtra("phone", phoneNumber)
                    intent.putExtra("phone_type", 3)
                    IntentActivityLauncher.launch(workflow, intent)
                }
            }
            // After a desk booking, the activity adopts the returned card and records its id as
            // changed; a null card throws before either step.
            5 -> {
                if (card == null) {
                    throw IllegalStateException("No card found after booking desk.")
                }
                workflow.setCard(card)
                workflow.markCardChanged(card.id)
            }
            // Ordinals 6, 20 and 21 open the desk screen with the same desk and date lookups and
            // differ only in the two trailing flags: 6 passes true then false, 20 false then
            // false, and 21 false then true. The active reservation is passed only when the card
            // is a CheckedInCard; otherwise it is null.
            6 -> {
                val desk = state.desk() ?: throw IllegalStateException("No desk provided when attempting to view desk.")
                val date = state.cardDate() ?: throw IllegalStateException("No date provided when attempting to check in desk.")
                CardActivity.openDesk(workflow, desk, (card as? CheckedInCard)?.activeReservation, date, true, false)
            }
            // Reinviting and editing an invite (ordinal 15) start the same visitor activity with
            // request code 7000, told apart only by the EXTRA_MODE string. A result handler keyed
            // on 7000 therefore receives both.
            7 -> {
                val visitor = state.visitor() ?: throw IllegalStateException("No visitor found when attempting to reinvite visitor.")
                val intent = Intent(workflow, SydaLiaActivity::class.java)
                intent.putExtra("EXTRA_MODE", "INVITE_AGAIN")
                intent.putExtra("EXTRA_VISITOR", visitor)
                workflow.startActivityForResult(intent, 7000)
            }
            // Ordinals 8, 18 and 19 end the same way: the card id is recorded as changed before
            // the activity finishes. A missing card or id throws before finish is reached.
            8 -> {
                val cardId = card?.id ?: throw IllegalStateException("No card ID found after deleting delivery.")
                workflow.markCardChanged(cardId)
                workflow.finish()
            }
            9 -> {
                val message = workflow.getString(2132017517)
                SnackbarUtils.showActivityMessage(workflow, message, null, null, 2131231433, 0, 0, 54)
            }
            // Three type ordinals share the full card rendering, which needs a card and throws
            // without one. The action button is hidden first, so each card kind below only has to
            // make it visible when an action applies; card kinds not listed leave it hidden.
            10, 11, 16 -> {
                if (card == null) {
                    throw IllegalStateException("No card available for rendering.")
                }
                val action = workflow.binding().actionButton
                action.visibility = View.GONE
                when (card.kind.ordinal) {
                    1 -> {
                        action.text = workflow.getString(2132018776)
                        // For this card kind the card is cast to DeliveryCard, so any other card
                        // type makes the cast throw. The pick-up button shows only when the view
                        // model allows marking as picked up and the item is not yet collected.
                        action.visibility = if (workflow.cardViewModel().canMarkAsPickedUp() && !(card as DeliveryCard).deliveryItem.isCollected) View.VISIBLE else View.GONE
                    }
                    // The checks run in priority order, so a card that allows both check-in and
                    // leaving shows only the check-in label. When none of the three applies, the
                    // button stays hidden.
                    2 -> {
                        if (workflow.cardViewModel().canCheckIn()) {
                            action.text = workflow.getString(2132019132)
                            action.visibility = View.VISIBLE
                        } else if (workflow.cardViewModel().canLeave()) {
                            action.text = workflow.getString(2132019136)
                            action.visibility = View.VISIBLE
                        } else if (workflow.cardViewModel().canChangeDesk()) {
                            action.text = workflow.getString(2132017203)
                            action.visibility = View.VISIBLE
                        }
                    }
                    // Same as the previous kind without the check-in option: leaving takes
                    // priority over changing desk.
                    3 -> {
                        if (workflow.cardViewModel().canLeave()) {
                            action.text = workflow.getString(2132019136)
                            action.visibility = View.VISIBLE
                        } else if (workflow.cardViewModel().canChangeDesk()) {
                            action.text = workflow.getString(2132017203)
                            action.visibility = View.VISIBLE
                        }
                    }
                    // This card kind shows its action button whenever the card is rendered, with
                    // no view model check.
                    9 -> {
                        action.text = workflow.getString(2132017719)
                        action.visibility = View.VISIBLE
                    }
                    else -> {}
                }
                // The click listener is attached even when the button ended up hidden. The card is
                // stored on the activity only after the button state has been chosen.
                action.setOnClickListener(CardClickListener(workflow, 1))
                workflow.setCard(card)
                // Delivery cards get a fixed image with outline clipping removed. Other cards are
                // clipped to a circle and center-cropped only when their image URL is non-blank;
                // the outline is cleared otherwise, so rendering an imageless card after one with
                // an image does not keep the circular clip.
                if (card is DeliveryCard) {
                    workflow.binding().cardImage.setImageResource(2131231600)
                    val cardImage = workflow.binding().cardImage
                    cardImage.clipToOutline = false
                    cardImage.outlineProvider = null
                } else {
                    val imageUrl = card.imageUrl()
                    if (!imageUrl.isNullOrBlank()) {
                        val imageView = workflow.binding().cardImage
                        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                        imageView.outlineProvider = CircleOutlineProvider()
                        imageView.clipToOutline = true
                    } else {
                        val imageView = workflow.binding().cardImage
                        imageView.clipToOutline = false
                        imageView.outlineProvider = null
                    }
                    val imageView = workflow.binding().cardImage
                    imageView.load(card.imageUrl()) {
                        crossfade(true)
                    }
                }
                // A background URL is loaded into the header with the tiled drawable as both
                // placeholder and error image. Without a URL, a checked-in card gets a solid color
                // and a centered icon, and any other card just the tiled drawable.
                val backgroundUrl = card.backgroundUrl()
                if (backgroundUrl != null) {
                    val imageView = workflow.binding().headerImage
                    imageView.load(backgroundUrl) {
                        val drawable = TiledBitmapDrawable(workflow)
                        crossfade(true)
                        placeholder(drawable)
                        error(drawable)
                    }
                } else if (card is CheckedInCard) {
                    workflow.binding().headerImage.setBackgroundColor(workflow.resources.getColor(2131099761, null))
                    workflow.binding().headerImage.setImageResource(2131231592)
                    workflow.binding().headerImage.scaleType = ImageView.ScaleType.CENTER
                } else {
                    workflow.binding().headerImage.setImageDrawable(TiledBitmapDrawable(workflow))
                }
                // A checked-in card's title is a format string filled with two values: the
                // check-in date in the default locale's FULL date style, and the check-in channel.
                // Its subtitle is hidden. Other cards take their title and subtitle from the card
                // itself.
                if (card is CheckedInCard) {
                    val headerText = workflow.binding().titleText
                    val placeholderValues = arrayOfNulls<Any>(2)
                    placeholderValues[0] = DateFormat.getDateInstance(DateFormat.FULL, Locale.getDefault()).format(card.checkedInDate)
                    placeholderValues[1] = card.checkedInVia
                    headerText.text = GeneralUtils.format(workflow, 2132017229, placeholderValues)
                    workflow.binding().subtitleText.visibility = View.GONE
                } else {
                    workflow.binding().titleText.text = card.summary(workflow)
                    workflow.binding().subtitleText.text = card.subtitle()
                }
            }
            12 -> {
                workflow.finish()
            }
            // Marking a delivery picked up hides the action button and appends a label/value row
            // to the details container, indented by the same dimension at start and end. The
            // options menu is invalidated so it is rebuilt for the new state.
            13 -> {
                workflow.binding().actionButton.visibility = View.GONE
                val pickedUpDate = state.pickedUpDate ?: throw IllegalStateException("No picked up date specified.")
                val valuePickedUp = DateHelpers.formatDateTime(workflow, pickedUpDate)
                val label = workflow.getString(2132017463)
                val view = ItemLineTextView(workflow, label, valuePickedUp, false)
                view.contentDescription = workflow.getString(2132017580, view.headerText)
                val lineDim = view.resources.getDimensionPixelSize(2131165312)
                view.setPaddingRelative(lineDim, 0, lineDim, 0)
                workflow.binding().detailsContainer.addView(view)
                workflow.invalidateOptionsMenu()
                val cardId = card?.id ?: throw IllegalStateException("No card ID found after marking delivery as picked up.")
                workflow.markCardChanged(cardId)
            }
            // Editing a delivery needs a DeliveryCard; a null card or a card of another type
            // throws. The edited result comes back under request code 9100.
            14 -> {
                val deliveryItem = (card as? DeliveryCard)?.deliveryItem ?: throw IllegalStateException("No delivery item found when editing delivery.")
                val intent = Intent(workflow, EditDeliveryActivity::class.java)
                intent.putExtra("delivery", deliveryItem)
                workflow.startActivityForResult(intent, 9100)
            }
            15 -> {
                val visitor = state.visitor() ?: throw IllegalStateException("No visitor found when attempint to edit invite.")
                val intent = Intent(workflow, SydaLiaActivity::class.java)
                intent.putExtra("EXTRA_MODE", "EDIT_INVITE")
                intent.putExtra("EXTRA_VISITOR", visitor)
                workflow.startActivityForResult(intent, 7000)
            }
            // Opens an email composer addressed to the state's email address. SENDTO with a bare
            // mailto URI leaves the recipient to the EMAIL extra, and FLAG_ACTIVITY_NEW_TASK is
            // set on the intent.
            17 -> {
                val email = state.emailAddress ?: throw IllegalStateException("${String::class.java} is not found.")
                val recipients = arrayOf(email)
                val intent = Intent("android.intent.action.SENDTO")
                intent.data = Uri.parse("mailto:")
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("android.intent.extra.EMAIL", recipients)
                IntentActivityLauncher.launch(workflow, intent)
            }
            18 -> {
                val cardId = card?.id ?: throw IllegalStateException("No card ID found after signing in visitor.")
                workflow.markCardChanged(cardId)
                workflow.finish()
            }
            19 -> {
                val cardId = card?.id ?: throw IllegalStateException("${String::class.java} is not found.")
                workflow.markCardChanged(cardId)
                workflow.finish()
            }
            20 -> {
                val desk = state.desk() ?: throw IllegalStateException("No desk provided when attempting to view desk.")
                val date = state.cardDate() ?: throw IllegalStateException("No date provided when attempting to view desk.")
                CardActivity.openDesk(workflow, desk, (card as? CheckedInCard)?.activeReservation, date, false, false)
            }
            21 -> {
                val desk = state.desk() ?: throw IllegalStateException("No desk provided when attempting to edit desk.")
                val date = state.cardDate() ?: throw IllegalStateException("No date provided when attempting to edit desk.")
                CardActivity.openDesk(workflow, desk, (card as? CheckedInCard)?.activeReservation, date, false, true)
            }
            else -> {}
        }
        // Runs after every branch that did not throw, including ordinal 0 and unlisted ordinals.
        // The loading view is visible only while the type is LOADING and hidden for every other
        // type.
        val actionView = workflow.binding().loadingView
        actionView.visibility = if (state.type != CardStateType.LOADING) View.GONE else View.VISIBLE
        return Unit
    }

    /**
     * Picks the behaviour from kind and casts value and captured to the types that branch expects.
     * Kinds 0 to 28 have their own branches, and every other kind renders a
     * ConfirmProfilePhotoState. Rendering branches return Unit, while kinds 3, 8, 10, 11, 12, 19,
     * 20, 22 and 23 return a computed value.
     */
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            // Renders an EmployeeDetailState onto the captured EmployeeDetailFragment. The type
            // ordinal picks a one-off action, then the two loading views are set from that same
            // type.
            0 -> {
                val state = value as EmployeeDetailState
                val fragment = captured as EmployeeDetailFragment
                val employee = state.employee
                val employeeDetailDates = state.employeeDetailDates
                val type = state.type
                when (type.ordinal) {
                    1 -> {
                        val error = state.error
                        // An error with an action gets duration -2 and the action as a snackbar
                        // button; any other error gets 5000. Both loading views are hidden
                        // straight away.
                        val duration = if (error?.action != null) -2 else 5000
                        val intent: SnackbarAction? = error?.action?.let { SnackbarAction(2132019055, null, it, 6) }
                        SnackbarUtils.showFragmentError(fragment, error, intent, duration, 24)
                        fragment.binding().loadingView.visibility = View.GONE
                        fragment.binding().scheduleLoadingView.visibility = View.GONE
                    }
                    // Unlike the card screen, missing employee fields become empty strings, so the
                    // contact editor opens even when the state has no employee.
                    2 -> {
                        val context = fragment.requireContext()
                        val name = employee?.name ?: ""
                        val email = employee?.email ?: ""
                        val phoneNumber = employee?.phoneNumber ?: ""
                        val intent = Intent("android.intent.action.INSERT")
                        intent.type = "vnd.android.cursor.dir/raw_contact"
                        intent.putExtra("name", name)
                        intent.putExtra("email", email)
                        intent.putExtra("email_type", 2)
                        intent.putExtra("phone", phoneNumber)
                        intent.putExtra("phone_type", 3)
                        IntentActivityLauncher.launch(context, intent)
                    }
                    // Ordinals 3 and 9 both require an employee and bind the profile. Ordinal 3
                    // then sends AddUserAdapter to the view model, while 9 also binds the schedule
                    // dates.
                    3 -> {
                        val requiredEmployee = employee ?: throw IllegalStateException("No employee found when type ${type.name} was set.")
                        EmployeeDetailFragment.bindEmployee(fragment, state.displayDesk, state.deskDate, state.employeeDesk, requiredEmployee, state.employeeLocations)
                        fragment.viewModel().onEvent(AddUserAdapter)
                    }
                    // Locations are shown only when the list is non-null and non-empty; otherwise
                    // the view is left as it was.
                    4 -> {
                        val locations = state.employeeLocations
                        if (!locations.isNullOrEmpty()) {
                            fragment.showEmployeeLocations(locations)
                        }
                    }
                    // The reservation view is shown with a click listener when the state has a
                    // current reservation and hidden otherwise; the two ifs together cover both
                    // cases.
                    5 -> {
                        EmployeeDetailFragment.bindScheduleDates(fragment, employeeDetailDates)
                        val reservation = state.currentReservation()
                        val reservationView = fragment.binding().currentReservationView
                        if (reservation != null) {
                            reservationView.visibility = View.VISIBLE
                            reservationView.setOnClickListener(EmployeeDetailClickListener(fragment, 5))
                        }
                        if (reservation == null) {
                            reservationView.visibility = View.GONE
                        }
                    }
                    8 -> {
                        val navController = fragment.findNavController()
                        // The date comes from the view model's current state, not from the emitted
                        // state, and requireValue means that state must already be set. A null
                        // selected date is passed on as a null "date" argument, alongside
                        // showBackButton set to true.
                        val date = (LiveDataUtils.requireValue(fragment.viewModel().state()) as EmployeeDetailState).selectedDate
                        val formattedDate = if (date != null) DateHelpers.toDateString(date) else null
                        val navigateArgs = bundleOf("date" to formattedDate, "showBackButton" to true)
                        NavigationUtils.navigate(navController, 2131361978, navigateArgs, 4)
                    }
                    9 -> {
                        val requiredEmployee = employee ?: throw IllegalStateException("No employee found when type ${type.name} was set.")
                        EmployeeDetailFragment.bindEmployee(fragment, state.displayDesk, state.deskDate, state.employeeDesk, requiredEmployee, state.employeeLocations)
                        EmployeeDetailFragment.bindScheduleDates(fragment, employeeDetailDates)
                    }
                    // Dialing and emailing throw when the employee or the needed field is missing.
                    // The dial intent carries the number in a tel: URI, while the email intent
                    // puts the address in the EMAIL extra under a bare mailto URI.
                    10 -> {
                        val context = fragment.requireContext()
                        val phoneNumber = employee?.phoneNumber ?: throw IllegalStateException("employee phone not found")
                        val intent = Intent("android.intent.action.DIAL")
                        intent.data = Uri.parse("tel:$phoneNumber")
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        IntentActivityLauncher.launch(context, intent)
                    }
                    11 -> {
                        val context = fragment.requireContext()
                        val email = employee?.email ?: throw IllegalStateException("employee email not found")
                        val addresses = arrayOf(email)
                        val intent = Intent("android.intent.action.SENDTO")
                        intent.data = Uri.parse("mailto:")
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        intent.putExtra("android.intent.extra.EMAIL", addresses)
                        IntentActivityLauncher.launch(context, intent)
                    }
                    // Opens the map to add this employee to the current reservation. Both the
                    // employee and the current reservation are required, and either one missing
                    // throws.
                    12 -> {
                        val requiredEmployee = state.requireEmployee()
                        val currentReservation = state.currentReservation() ?: throw IllegalStateException("${Reservation::class.java} is not found.")
                        val navController = fragment.findNavController()
                        val reservationInterval = currentReservation.interval()
                        // The reservation's own interval is used only when the settings ask for it
                        // and that interval is non-null. Otherwise a single-date interval starts
                        // at the reservation's start date, which must exist. Example: with the
                        // setting off, a reservation whose start date is D yields Interval(D)
                        // regardless of its own interval.
                        var interval: Interval? = if (fragment.viewModel().settings.useReservationInterval()) reservationInterval else null
                        if (interval == null) {
                            val date = currentReservation.startDate() ?: throw IllegalStateException("${Date::class.java} is not found.")
                            interval = Interval(date)
                        }
                        val arguments = MapNavigationArguments(
                            interval,
                            type = MapEntryType.HOME_COWORKER_VIEW,
                            reservation = currentReservation,
                            employeeToAdd = requiredEmployee,
                            source = "employee_details"
                        )
                        MapArgumentsChecker.check(arguments)
                        val navigateArgs = bundleOf("mapNavArgs" to arguments)
                        NavigationUtils.navigate(navController, 2131361977, navigateArgs, 4)
                    }
                    // Shares the employee, then shows a snackbar whose message resource comes from
                    // the state's titleResId.
                    13 -> {
                        val requiredEmployee = state.requireEmployee()
                        fragment.shareEmployee(requiredEmployee)
                        SnackbarUtils.showFragmentMessageRes(fragment, state.titleResId, 2131231433, 110)
                    }
                    else -> {}
                }
                // Runs after every non-throwing branch. Each loading view is visible only for its
                // own loading type, so any other emission hides both.
                val isLoading = type == DeskSheetStatus.LOADING
                fragment.binding().loadingView.visibility = if (isLoading) View.VISIBLE else View.GONE
                val isLoadingSchedule = type == DeskSheetStatus.LOADING_SCHEDULE
                fragment.binding().scheduleLoadingView.visibility = if (isLoadingSchedule) View.VISIBLE else View.GONE
                Unit
            }
            // Clears focus through the captured FocusManager; the argument is ignored.
            1 -> {
                (captured as FocusManager).clearFocus()
                Unit
            }
            // Descriptor-builder block that sets the annotation list to empty and adds no
            // elements.
            2 -> {
                val builder = value as ClassSerialDescriptorBuilder
                builder.annotations = emptyList()
                Unit
            }
            // Formats one element of the captured generated descriptor as its name, a colon and
            // its descriptor's serial name. For example, index 0 with an element named id whose
            // descriptor is Int's yields "id: kotlin.Int".
            3 -> {
                val index = (value as Number).toInt()
                val descriptor = captured as PluginGeneratedSerialDescriptor
                descriptor.getElementName(index) + ": " + descriptor.getElementDescriptor(index).serialName
            }
            // Adds the three component descriptors as elements named first, second and third, in
            // that order. Their element indices 0, 1 and 2 therefore correspond to the triple's
            // components.
            4 -> {
                val builder = value as ClassSerialDescriptorBuilder
                val triple = captured as TripleSerializer<*, *, *>
                builder.element("first", triple.aSerializer.descriptor)
                builder.element("second", triple.bSerializer.descriptor)
                builder.element("third", triple.cSerializer.descriptor)
                Unit
            }
            // Renders an AttendanceComponentState for the captured SyncCoordinator. Ordinal 0 does
            // nothing, and ordinals above 5 pass through every check without effect.
            5 -> {
                val state = value as AttendanceComponentState
                val ordinal = state.type.ordinal
                if (ordinal != 0) {
                    val coordinator = captured as SyncCoordinator
                    // An error shows a snackbar on the scheduling fragment, then hides the banner.
                    // It uses an action and duration -2 when the error has an action, and 5000
                    // otherwise.
                    if (ordinal == 1) {
                        val fragment = coordinator.fragment as SchedulingFragment
                        val error = state.error
                        val intent: SnackbarAction? = error?.action?.let { SnackbarAction(2132019055, null, it, 6) }
                        SnackbarUtils.showFragmentError(fragment, error, intent, if (error?.action != null) -2 else 5000, 24)
                        coordinator.setBannerVisible(false)
                    } else if (ordinal == 2) {
                        // The navigation controller is looked up from the fragment's view and is
                        // null when there is no view. The range and the count below are computed
                        // either way.
                        val navController = (coordinator.fragment as SchedulingFragment).view?.findNavController()
                        // Without explicit bounds, startDate becomes the normalized start of today
                        // and endDate becomes the normalized date one week after now.
                        val startDate = state.startDate ?: DateUtils.normalizeDate(DateHelpers.startOfDay(Date()))
                        var endDate = state.endDate
                        if (endDate == null) {
                            val calendar = DateHelpers.toCalendar(Date())
                            calendar.add(Calendar.WEEK_OF_YEAR, 1)
                            endDate = DateUtils.normalizeDate(calendar.time)
                        }
                        // The schedule state must already hold a value, since requireValue is
                        // used; its date map supplies the dates that are counted.
                        val scheduleState = LiveDataUtils.requireValue((coordinator.scheduleViewModel as ScheduleViewModel).scheduleState()) as ScheduleState
                        val dates = ScheduleDateExtensions.dates(scheduleState.dateMap) as Iterable<*>
                        // Dates on either boundary day or strictly between the two dates.
                        val datesInRange = ArrayList<Any?>()
                        // Example: a start on a Monday, an end on the following Monday, and dates
                        // on Monday, Wednesday, the next Monday and the next Tuesday give a count
                        // of 3. Tuesday falls after the end day. isSameDay lets both boundary days
                        // count whatever their time of day.
                        for (item in dates) {
                            val date = item as Date
                            if (DateHelpers.isSameDay(date, startDate) || DateHelpers.isSameDay(date, endDate) || (date.after(startDate) && date.before(endDate))) {
                                datesInRange.add(item)
                            }
                        }
                        val numWorkingDays = datesInRange.size
                        // Navigation happens only for the attendance details destination with a
                        // non-null controller; other destinations compute the count and stop.
                        // Hours default to 0 when the state has no attendance value.
                        when (state.destination) {
                            AttendanceDestination.ATTENDANCE_DETAILS -> {
                                if (navController != null) {
                                    val hours = state.attendanceValue?.toFloat() ?: 0.0f
                                    NavigationUtils.navigateDirections(navController, AttendanceDetailsDirections(startDate, endDate, numWorkingDays, hours))
                                }
                            }
                            else -> {}
                        }
                    } else {
                        // Ordinal 4 hides the banner. Ordinals 3 and 5 show it with composed
                        // content only when the attendance value is present and above zero, and
                        // hide it otherwise. For example, null or 0.0 hides it and 2.5 shows it.
                        val attendance = state.attendanceValue
                        if (ordinal == 4) {
                            coordinator.setBannerVisible(false)
                        } else if (ordinal == 3 || ordinal == 5) {
                            if (attendance != null && attendance > 0.0) {
                                coordinator.setBannerVisible(true)
                                // The content lambda is built with the current attendance value
                                // and coordinator, so each emission with a positive value replaces
                                // the banner's content.
                                val content = composableLambdaInstance(-1204127749, true, UiActionHandler(1, attendance, coordinator))
                                @Suppress("UNCHECKED_CAST")
                                (coordinator.bannerView as ComposeView).setContent(content as @Composable () -> Unit)
                            } else {
                                coordinator.setBannerVisible(false)
                            }
                        }
                    }
                }
                Unit
            }
            // Cancels the result of the captured crop activity; the argument is ignored.
            6 -> {
                (captured as CropImageActivity).setResultCancel()
                Unit
            }
            // Stores the picked photo URI as the avatar in the session state, then dismisses the
            // photo sheet, then saves the profile.
            7 -> {
                val photoUri = value as Uri
                val accountManager = captured as EnvoyAccountManager
                val sessionManager = accountManager.viewModel as SessionManager2
                // The state is replaced with a copy in which only the avatar differs, and the copy
                // is in place before saveProfile is called.
                sessionManager.updateState(sessionManager.currentState().copy(avatar = photoUri))
                (accountManager.sheetController as PhotoSheetController).dismiss()
                (accountManager.viewModel as SessionManager2).saveProfile()
                Unit
            }
            // Predicate that matches a recipient whose employeeId equals the captured recipient's.
            // It compares with ==, so equal ids match even across different recipient objects.
            8 -> {
                val recipient = value as DeliveryRecipient
                val employeeId = (captured as DeliveryRecipient).employeeId
                recipient.employeeId == employeeId
            }
            // Forwards a click to the captured view model; the argument is ignored.
            9 -> {
                (captured as ReservationComponentViewModel).onReservationClicked()
                Unit
            }
            // Returns the Handler.Callback held in the captured DispatchingAction's extra, which
            // may be null.
            10 -> (captured as DispatchingAction).extra as Handler.Callback?
            11 -> {
                // Installs a DispatchingAction, built with kind 10, this function and the incoming
                // callback, as the proxy's callbackWrapper. It then returns a new
                // ActivityManagerProxyCallback around this function and that same callback.
                val callback = value as Handler.Callback?
                val wrapper = DispatchingAction(10, this, callback)
                (captured as ActivityManagerProxy).callbackWrapper = wrapper
                ActivityManagerProxyCallback(this, callback)
            }
            // Reducer that returns a copy of the incoming onboarding state, switched to
            // INIT_ARGUMENTS and carrying the captured arguments; the incoming state object is
            // left as it was.
            12 -> {
                val onboardingState = value as OnboardingState
                val arguments = captured as OnboardingArguments
                onboardingState.copy(type = OnboardingStateType.INIT_ARGUMENTS, arguments = arguments)
            }
            // Forwards the Boolean permission result to the captured handler. A null or
            // non-Boolean argument fails the cast.
            13 -> {
                (captured as PermissionResultHandler).invoke(value as Boolean)
                Unit
            }
            // Applies the captured range data to the given view; a null capture leaves the view
            // unchanged.
            14 -> {
                val view = value as TimeRangeView
                val data = captured as TimeRangeData?
                if (data != null) {
                    view.setTimeRangeData(data)
                }
                Unit
            }
            // Renders a GroupActionState on the captured dialog: ordinal 1 shows an error, 2
            // dismisses the dialog, and 3 returns a result to the previous screen.
            15 -> {
                val state = value as GroupActionState
                val dialog = captured as GroupActionDialog
                when (state.type.ordinal) {
                    1 -> SnackbarUtils.showDialogError(dialog, state.error, null, 0, 30)
                    2 -> dialog.dismissAllowingStateLoss()
                    3 -> {
                        val navController = dialog.findNavController()
                        // The result is written to the previous back stack entry's saved state
                        // before popping, so the screen underneath finds it under KEY_GROUP_ACTION
                        // once it is back on top. Without a previous entry nothing is stored, but
                        // the pop still runs.
                        navController.previousBackStackEntry?.savedStateHandle?.set("KEY_GROUP_ACTION", state.result)
                        navController.popBackStack()
                    }
                    else -> {}
                }
                Unit
            }
            // Renders an AddProfilePhotoState on the captured fragment; ordinal 0 and unlisted
            // ordinals do nothing.
            16 -> {
                val state = value as AddProfilePhotoState
                val ordinal = state.type.ordinal
                if (ordinal != 0) {
                    val fragment = captured as AddProfilePhotoFragment
                    when (ordinal) {
                        1 -> SnackbarUtils.showFragmentError(fragment, state.error, null, 0, 30)
                        2 -> {
                            val context = fragment.requireContext()
                            // Cropping needs a photo URI and throws without one. Confirming
                            // (ordinal 3) passes the URI on even when it is null.
                            val photoUri = state.photoUri ?: throw IllegalStateException("No photoUri provided when launching photo cropping.")
                            PhotoUtils.launchCrop(context, fragment.cropImageLauncher, photoUri)
                        }
                        3 -> fragment.navigateTo(Destination.CONFIRM_PROFILE_PHOTO, state.photoUri)
                        // Skipping asks the onboarding view model for the next destination and
                        // navigates there without a photo.
                        4 -> fragment.navigateTo((fragment.viewModelDelegate.value as OnboardingViewModel).nextDestination(), null)
                        // Opens the photo picker from the fragment.
                        5 -> PhotoUtils.pickPhoto(fragment, false, 0, null, 24)
                        else -> {}
                    }
                }
                Unit
            }
            // Renders a ManageAccountsState on the captured fragment. Ordinals 2 and 4 both
            // replace the adapter's account list and clear its loading flag, and differ only in
            // the selection: 2 clears it, while 4 takes it from the state.
            17 -> {
                val state = value as ManageAccountsState
                val fragment = captured as ManageAccountsFragment
                when (state.type.ordinal) {
                    1 -> {
                        SnackbarUtils.showFragmentError(fragment, state.error, null, 0, 30)
                        fragment.binding.loadingView.visibility = View.GONE
                    }
                    // notifyDataSetChanged runs after all adapter fields are set, so the list is
                    // redrawn once with complete data, and the loading view is then hidden.
                    2 -> {
                        val adapter = fragment.adapter
                        adapter.accounts = state.accounts
                        adapter.selectedAccount = null
                        adapter.isLoading = false
                        adapter.notifyDataSetChanged()
                        fragment.binding.loadingView.visibility = View.GONE
                    }
                    4 -> {
                        val adapter = fragment.adapter
                        adapter.accounts = state.accounts
                        adapter.selectedAccount = state.selectedAccount
                        adapter.isLoading = false
                        adapter.notifyDataSetChanged()
                        fragment.binding.loadingView.visibility = View.GONE
                    }
                    // Ordinal 6 only shows the loading view; a later ordinal 1, 2 or 4 hides it
                    // again.
                    6 -> fragment.binding.loadingView.visibility = View.VISIBLE
                    7 -> fragment.navigate(state.navigationTarget)
                    else -> {}
                }
                Unit
            }
            // Renders a ConfirmationState on the captured fragment. After the branch for the type
            // ordinal, content and progress visibility are reset from the type.
            18 -> {
                val state = value as ConfirmationState
                val ordinal = state.type.ordinal
                val fragment = captured as ConfirmationFragment
                if (ordinal == 1) {
                    val error = state.error
                    // An error with an action gets duration -2 and a snackbar button, and any
                    // other error gets 5000. Progress is then hidden and content shown.
                    val duration = if (error?.action != null) -2 else 5000
                    val intent: SnackbarAction? = error?.action?.let { SnackbarAction(2132019055, null, it, 6) }
                    SnackbarUtils.showFragmentError(fragment, error, intent, duration, 24)
                    fragment.binding().progressView.visibility = View.GONE
                    fragment.binding().contentView.visibility = View.VISIBLE
                } else if (ordinal == 2) {
                    // Shows a fixed message resource as a snackbar.
                    SnackbarUtils.showFragmentMessageRes(fragment, 2132017693, 2131231433, 110)
                } else {
                    // Ordinals 4, 6 and 7 show the state's email, and ordinal 5 navigates onward.
                    val email = state.email
                    if (ordinal == 4) {
                        fragment.binding().emailText.text = email
                    } else if (ordinal == 5) {
                        val viewModelDelegate = fragment.viewModelDelegate
                        // The state's own destination takes precedence; only when it is null does
                        // the onboarding view model choose the next one.
                        val destination = state.destination ?: (viewModelDelegate.value as OnboardingViewModel).nextDestination()
                        val navController = fragment.view?.findNavController()
                        if (navController != null) {
                            val currentDestination = navController.currentDestination
                            // Navigation runs only while the controller still sits on the expected
                            // destination. A repeated emission after the first navigation
                            // therefore finds another current destination and does nothing, as
                            // does a missing view.
                            if (currentDestination != null && currentDestination.id == 2131362314) {
                                // Destinations are matched by ordinal. Ordinals 8, 9 and 11 open
                                // the permission screen with a different Permission value, 14
                                // passes the email and also fires ConfirmationEvent, and 12 is
                                // handed to the view model as ProfilePhotoPromptEvent. Any ordinal
                                // not listed throws IllegalStateException.
                                when (destination.ordinal) {
                                    0 -> NavigationUtils.navigate(navController, 2131361960, null, 6)
                                    2 -> NavigationUtils.navigate(navController, 2131361988, null, 6)
                                    14 -> {
                                        NavigationUtils.navigate(navController, 2131361964, bundleOf("email" to email), 4)
                                        fragment.confirmationViewModel().onEvent(ConfirmationEvent)
                                    }
                                    17 -> NavigationUtils.navigateDirections(navController, ActionOnlyNavDirections(2131361989))
                                    8 -> NavigationUtils.navigate(navController, 2131361963, bundleOf("permission" to Permission.ONBOARDING_BLUETOOTH), 4)
                                    9 -> NavigationUtils.navigate(navController, 2131361963, bundleOf("permission" to Permission.ONBOARDING_LOCATION), 4)
                                    10 -> {
                                        val mode = (viewModelDelegate.value as OnboardingViewModel).locationPickerMode()
                                        val bundle = Bundle()
                                        // The picker mode is bundled as a Parcelable or as a
                                        // Serializable, depending on which interface
                                        // LocationPickerMode implements. If it implements neither,
                                        // the bundle goes out without a mode.
                                        if (Parcelable::class.java.isAssignableFrom(LocationPickerMode::class.java)) {
                                            bundle.putParcelable("mode", mode as Parcelable)
                                        } else if (Serializable::class.java.isAssignableFrom(LocationPickerMode::class.java)) {
                                            bundle.putSerializable("mode", mode)
                                        }
                                        NavigationUtils.navigateWithBundle(navController, 2131361962, bundle)
                                    }
                                    11 -> NavigationUtils.navigate(navController, 2131361963, bundleOf("permission" to Permission.ONBOARDING_NOTIFICATION), 4)
                                    12 -> (viewModelDelegate.value as OnboardingViewModel).onEvent(ProfilePhotoPromptEvent)
                                    else -> throw IllegalStateException("Invalid destination: $destination")
                                }
                            }
                        }
                    } else if (ordinal == 6 || ordinal == 7) {
                        fragment.binding().emailText.text = email
                    }
                }
                val step = state.type
                // Content is hidden only while signing in. Progress shows while signing in or
                // resending the email and is hidden for every other step.
                fragment.binding().contentView.visibility = if (step == ConfirmationStep.SIGNING_IN) View.GONE else View.VISIBLE
                fragment.binding().progressView.visibility = if (step != ConfirmationStep.SIGNING_IN && step != ConfirmationStep.EMAIL_RESENDING) View.GONE else View.VISIBLE
                Unit
            }
            // Predicate that is true when the schedule date's date equals the captured date. Date
            // equality compares exact milliseconds, so two different times on the same day do not
            // match, and a null capture matches only a null date.
            19 -> {
                val scheduleDate = value as ScheduleDate
                (captured as Date?) == scheduleDate.date
            }
            // Ignores the argument and wraps the captured permission state in a new
            // PermissionStateOwner on every call.
            20 -> PermissionStateOwner(captured as PermissionState)
            // Persists a FatalHang and its attachments, then notifies the captured coordinator
            // that storing is done.
            21 -> {
                val fatalHang = value as FatalHang
                // The service locator is initialized first, before the database manager or
                // attachment helper is used.
                FatalHangsServiceLocator.ensureInitialized()
                val context = AppContextProvider.getApplicationContext()
                try {
                    DatabaseManager.getInstance().insert("fatal_hangs_table", FatalHangMapper.toContentValues(fatalHang))
                    @Suppress("UNCHECKED_CAST")
                    for (attachment in fatalHang.attachments.items as ArrayList<Attachment>) {
                        // Each attachment is inserted under the hang's id. A returned id of -1 is
                        // not copied back, so that attachment keeps its previous id.
                        val attachmentId = AttachmentsDbHelper.insert(attachment, fatalHang.id)
                        if (attachmentId != -1L) {
                            attachment.id = attachmentId
                        }
                    }
                    // After inserting, the stored hangs are trimmed to the limit of 100 entries.
                    FatalHangMapper.trimToLimit(100, context)
                } catch (e: Exception) {
                    // Any exception during insertion or trimming is logged and swallowed. The
                    // coordinator is notified after the try block whether or not storage
                    // succeeded.
                    DiagnosticLogger.logError(0, "Failed to insert Fatal-Hang", e)
                }
                (captured as FatalHangCoordinator).notifyStored()
                Unit
            }
            // Element formatter for the captured collection's string form. An element that is the
            // collection itself prints as "(this Collection)" instead of recursing, and a null
            // element prints as "null".
            22 -> if (value === (captured as AbstractCollection<*>)) "(this Collection)" else value.toString()
            // Formats one map entry with the captured map's own entry formatter.
            23 -> {
                val entry = value as Map.Entry<*, *>
                (captured as AbstractMap<*, *>).toString(entry)
            }
            // Renders a MelvaRexState on the captured fragment. Ordinal 2 goes to the location
            // picker, and 3 goes to whatever destination the onboarding view model chooses next.
            24 -> {
                val state = value as MelvaRexState
                val fragment = captured as MelvaRexFragment
                val error = state.error
                when (state.type.ordinal) {
                    1 -> SnackbarUtils.showFragmentError(fragment, error, null, 0, 30)
                    2 -> MelvaRexFragment.navigateTo(fragment, Destination.LOCATION_PICKER)
                    3 -> MelvaRexFragment.navigateTo(fragment, (fragment.viewModelDelegate.value as OnboardingViewModel).nextDestination())
                    // Ordinal 6 shows a message with the error details, which may be null, and
                    // still moves on to the next onboarding destination.
                    6 -> {
                        val title = fragment.getString(2132017909)
                        val message = error?.details?.message
                        SnackbarUtils.showFragmentMessage(fragment, title, message, null, 2131231468, 0, 0, 52)
                        MelvaRexFragment.navigateTo(fragment, (fragment.viewModelDelegate.value as OnboardingViewModel).nextDestination())
                    }
                    7 -> fragment.continueOnboarding()
                    else -> {}
                }
                Unit
            }
            // Renders an AttendanceHelpState on the captured dialog: ordinal 2 dismisses it, 3 and
            // 4 replace its compose content, and other ordinals do nothing.
            25 -> {
                val ordinal = (value as AttendanceHelpState).type.ordinal
                val dialog = captured as AttendanceHelpDialog
                if (ordinal == 2) {
                    dialog.dismissAllowingStateLoss()
                } else if (ordinal == 3 || ordinal == 4) {
                    val binding = dialog.binding
                    val content = composableLambdaInstance(-641075329, true, DialogContentLambda(dialog, 29))
                    @Suppress("UNCHECKED_CAST")
                    binding.composeView.setContent(content as @Composable () -> Unit)
                }
                Unit
            }
            // Card rendering is delegated to renderCardState, with the CardActivity as the
            // captured object.
            26 -> renderCardState(value)
            // Adds the argument to the captured collector; value!! throws NullPointerException on
            // a null argument.
            27 -> {
                (captured as ItemCollector).add(value!!)
                Unit
            }
            // Renders an AnnouncementComponentState through the captured binder; ordinal 0 and
            // unlisted ordinals do nothing.
            28 -> {
                val state = value as AnnouncementComponentState
                val ordinal = state.type.ordinal
                if (ordinal != 0) {
                    val binder = captured as AnnouncementBinder
                    when (ordinal) {
                        1 -> {
                            val activity = binder.activity
                            val error = state.error
                            val action = error?.action
                            // An error shows a snackbar, with an action when the error has one,
                            // and tracks the component as finished with an error.
                            SnackbarUtils.showActivityError(activity, error, action?.let { SnackbarAction(2132019055, null, it, 6) }, -2, null, 24)
                            binder.tracker.track(FinishComponentError)
                        }
                        2 -> {
                            val announcementBinding = binder.binding
                            announcementBinding.announcementPager.visibility = View.GONE
                            announcementBinding.pageIndicator.visibility = View.GONE
                        }
                        3 -> {
                            // Ordinals 3 and 4 bind the list the same way, but only 3 records a
                            // finish trace named after the binder class. An ordinal 4 emission
                            // therefore sends no trace.
                            AnnouncementBinder.bindAnnouncements(binder, state.announcementList)
                            val componentName = AnnouncementBinder::class.java.toString()
                            binder.tracker.track(FinishComponentTrace(componentName))
                        }
                        4 -> AnnouncementBinder.bindAnnouncements(binder, state.announcementList)
                        5 -> {
                            // Opening an announcement catches IllegalStateException and logs it,
                            // so that failure does not propagate; other exceptions still do.
                            try {
                                AnnouncementBinder.openAnnouncement(binder, state.selectedAnnouncement)
                            } catch (e: IllegalStateException) {
                                Timber.e(e)
                            }
                        }
                        else -> {}
                    }
                }
                Unit
            }
            else -> {
                // Renders a ConfirmProfilePhotoState for every kind not handled above. Ordinal 1
                // shows an error, 2 launches cropping, 4 navigates, and 5 and 6 show the photo;
                // the controls are then updated from the type.
                val state = value as ConfirmProfilePhotoState
                val ordinal = state.type.ordinal
                val fragment = captured as ConfirmProfilePhotoFragment
                if (ordinal == 1) {
                    SnackbarUtils.showFragmentError(fragment, state.error, null, 0, 30)
                } else {
                    val photoUri = state.photoUri
                    if (ordinal == 2) {
                        val context = fragment.requireContext()
                        val launcher = fragment.cropImageActivityResult
                        // Cropping requires a photo URI and throws without one, before the
                        // launcher is used.
                        if (photoUri == null) {
                            throw IllegalStateException("No photoUri provided when launching photo cropping.")
                        }
                        PhotoUtils.launchCrop(context, launcher, photoUri)
                    } else if (ordinal == 4) {
                        val viewModelDelegate = fragment.viewModelDelegate
                        val destination = (viewModelDelegate.value as OnboardingViewModel).nextDestination()
                        val navController = fragment.view?.findNavController()
                        // Destinations are matched by ordinal. The navigating cases need the
                        // fragment's view and silently skip when the controller is null, 12 goes
                        // to the view model, and any other ordinal throws.
                        when (destination.ordinal) {
                            2 -> {
                                if (navController != null) {
                                    NavigationUtils.navigate(navController, 2131361988, null, 6)
                                }
                            }
                            10 -> {
                                if (navController != null) {
                                    val mode = (viewModelDelegate.value as OnboardingViewModel).locationPickerMode()
                                    val bundle = Bundle()
                                    // Same Parcelable-or-Serializable choice as on the
                                    // confirmation screen, but sent to a different navigation
                                    // target id.
                                    if (Parcelable::class.java.isAssignableFrom(LocationPickerMode::class.java)) {
                                        bundle.putParcelable("mode", mode as Parcelable)
                                    } else if (Serializable::class.java.isAssignableFrom(LocationPickerMode::class.java)) {
                                        bundle.putSerializable("mode", mode)
                                    }
                                    NavigationUtils.navigateWithBundle(navController, 2131361959, bundle)
                                }
                            }
                            12 -> (viewModelDelegate.value as OnboardingViewModel).onEvent(ProfilePhotoPromptEvent)
                            17 -> {
                                if (navController != null) {
                                    NavigationUtils.navigateDirections(navController, ActionOnlyNavDirections(2131361989))
                                }
                            }
                            else -> throw IllegalStateException("Invalid destination: $destination")
                        }
                    } else if (ordinal == 5 || ordinal == 6) {
                        // The photo view is clipped to a circle before loading. The initials
                        // drawable built from the user name serves as placeholder, fallback and
                        // error image, so a null URI or a failed load still shows initials.
                        val imageView = fragment.binding().profilePhoto
                        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                        imageView.outlineProvider = CircleOutlineProvider()
                        imageView.clipToOutline = true
                        fragment.binding().profilePhoto.load(photoUri) {
                            val context = fragment.requireContext()
                            val initialsDrawable = InitialsDrawable(context, state.userName, null, 2131166444, 0, 116)
                            crossfade(true)
                            fallback(initialsDrawable)
                            placeholder(initialsDrawable)
                            error(initialsDrawable)
                        }
                    }
                }
                // While the type is LOADING, progress shows and both buttons are disabled; any
                // other type hides progress and re-enables them.
                val isLoading = state.type == ConfirmProfilePhotoType.LOADING
                fragment.binding().progressView.visibility = if (isLoading) View.VISIBLE else View.GONE
                val nextButton = fragment.binding().nextButton
                nextButton.isEnabled = !isLoading
                fragment.binding().secondaryButton.isEnabled = !isLoading
                Unit
            }
        }
    }
}
