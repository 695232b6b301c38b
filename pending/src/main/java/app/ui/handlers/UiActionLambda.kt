/*
 * Runs one of 29 numbered handlers, or a fallback, each time it is called as a one-argument
 * function. The integer kind chosen at construction picks the handler, and each handler casts both
 * the argument and the captured receiver to the types it needs. Most handlers render an observed
 * screen state by switching on the state type's ordinal, then toggle views, show dialogs or
 * snackbars, start activities or navigate. The others update counters and code lists on analytics
 * objects, filter URIs by scheme, keep the highest-ranked node, read report attachments from a
 * database, or resolve deserialized class descriptors. Calls share no state other than the
 * receiver, so pairing a kind with the wrong receiver or argument fails at the first cast with a
 * ClassCastException.
 */
package app.ui.handlers

import A2.v_2 as A2Lambda
import B4.K_2
import Di.r_2
import Ei.A_2
import Ei.F
import Ei.w_2
import U5.i6_2
import U5.v5_2
import com.instabug.library.util.InstabugSDKLogger
import Wc.j
import actions.ActionsBottomSheet
import actions.ActionsState
import analytics.AnalyticsTag
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import androidx.camera.core.ImageCapture
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.findNavController
import calls.CallAssistanceLauncher
import camera.CameraState
import cards.OfficeCardsState
import com.mireno.app.R
import com.mireno.app.services.EnvoySignInService
import app.base.BaseActivity
import com.mireno.app.ui.screens.deliveries.DeliveriesActivity
import com.mireno.app.ui.screens.envoy.EnvoyActivity
import com.mireno.app.ui.screens.home.HomeFragment
import com.mireno.app.ui.screens.home.components.explore.ExploreComponentViewModel
import com.mireno.app.ui.screens.locationpicker.LocationPickerMode
import com.mireno.app.ui.screens.notifications.activities.sendemergencynotification.SendEmergencyNotificationActivity
import com.mireno.app.ui.screens.onboarding.OnboardingActivity
import com.mireno.app.ui.screens.onboarding.fragments.qrcode.QrCodeFragment
import com.mireno.app.ui.screens.onboarding.fragments.splash.SplashFragment
import com.mireno.app.ui.screens.onboarding.fragments.sso.SSOFragment
import com.mireno.app.ui.screens.onboarding.fragments.vr.SydaRoFragment
import com.mireno.app.ui.screens.permission.autosignin.activities.AutoSignInActivity
import com.mireno.app.ui.screens.permission.permission.fragments.Permission
import com.mireno.app.ui.screens.report.ReportActivity
import com.mireno.app.ui.screens.room.RoomActivity
import com.mireno.app.ui.screens.scan.SyraTixActivity
import com.mireno.app.ui.screens.userdocument.fragments.camera.CameraFragment
import com.mireno.app.ui.screens.visitor.VisitorActivity
import com.mireno.app.ui.screens.visitor.activities.sydalia.SydaLiaActivity
import com.mireno.app.ui.views.EnvoyButton
import com.mireno.app.ui.views.EnvoyProgressBar
import com.mireno.data.legacy.models.DeliveryArea
import com.google.android.material.bottomsheet.BottomSheetBehavior
import messages.Messages
import components.ExploreComponent
import databinding.ComponentExploreBinding
import destinations.CallAssistanceDestination
import destinations.DeliveriesDestination
import destinations.DeliveryScanDestination
import destinations.EmergencyNotificationDestination
import app.profile.HomeDestination
import destinations.InviteVisitorDestination
import destinations.MapDestination
import destinations.PassViewDestination
import destinations.ReportDestination
import destinations.RoomBookingDestination
import destinations.VisitorsDestination
import di.u_2
import explore.ExploreState
import explore.ExploreStateType
import explore.NavigationHandled
import app.visitor.filter2.HostFilter
import app.visitor.filter2.VisitorFilterState
import app.visitor.filter2.StatusFilter as VisitorStatusFilter
import app.ui.handlers.c_2
import helpers.CardActivityLauncher
import helpers.FileNameFormatter
import java.io.File
import java.io.IOException
import java.io.Serializable
import java.util.Date
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import models.CheckedInCardType
import models.SignInFailureType
import onboarding.OnboardingDestination
import onboarding.OnboardingFinished
import pass.PassViewDialog
import app.home.passview.PassViewState
import pass.RetryEvent
import permissions.CallPermissionType
import policy.PrivacyPolicyDialog
import app.privacypolicy.PrivacyPolicyState
import privacy.PrivacyConsentDialog
import privacy.PrivacyConsentState
import reservation.ReservationActionsDialog
import reservation.ReservationState
import rj.n_2
import splash.SplashState
import sso.SsoState
import tj.v_2
import app.core.DialogButton
import app.core.DialogHelper
import app.core.SnackbarAction
import ui.UiExtensions
import utils.AssistanceCaller
import utils.CallPermissionRationaleLauncher
import utils.IntentLauncher
import utils.NavigationUtils
import utils.StateUtils
import visitorfilter.VisitorFilterDialog
import app.ui.vr.SydaRoState

/**
 * Function1 that runs one of several callbacks, selected by [kind], against the captured [receiver].
 *
 * @param receiver the captured outer/implicit receiver (or the sole captured value)
 * @param kind which callback body to run (see [invoke])
 */
class UiActionLambda(receiver: Any?, kind: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Fixed for the life of the instance; every call to invoke branches on it, and any value from
     * 29 upward runs the fallback branch.
     */
    val kind = kind
    /**
     * The only value captured with the handler; each branch casts it to the type that branch
     * expects.
     */
    val receiver = receiver

    /**
     * The context is accepted but not stored; the instance always gets kind 15, so each call
     * copies data from this cursor wrapper into a report and loads that report's attachments.
     */
    constructor(cursor: ad.a_2, context: Context) : this(cursor, 15)

    /**
     * The return value depends on the branch: most handlers return Unit, while kinds 0, 1, 2, 8,
     * 11, 23, 24 and 25 return the value their last expression produces.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val views = p1 as ArrayList<Any?>
            // The receiver's b collection is both the target and the result, so repeated calls
            // keep growing the same collection.
            val collection = (receiver as c_2).b
            collection.addAll(views)
            // Returns the receiver's collection itself, with the new views appended, rather than a
            // copy.
            collection
        }
        1 -> {
            val p = p1 as A_2
            // Returns whatever q gives when applied to the captured receiver, on the object that
            // the argument's d() yields.
            p.d().q(receiver as Bi.k_2)
        }
        2 -> {
            // The cast only checks the argument's type; a wrong argument throws here and no value
            // from it is used.
            p1 as A_2
            // Returns the captured receiver unchanged once the casts succeed.
            receiver as v_2
        }
        3 -> {
            val analytics = p1 as ie.g
            val flags = receiver as ie.i
            // Every disabled flag contributes its code.
            val errorCodes = buildList {
                // Flags are checked in a fixed order from a to j, so codes are appended in
                // ascending order.
                if (!flags.a) add("501")
                if (!flags.b) add("511")
                if (!flags.c) add("512")
                if (!flags.d) add("521")
                if (!flags.e) add("522")
                if (!flags.f) add("531")
                if (!flags.g) add("532")
                if (!flags.h) add("541")
                if (!flags.i) add("542")
                if (!flags.j) add("543")
            }
            // Worked example: if flags a and c are false and all the others are true, the list is
            // "501", "512" and both are appended to k in that order; if every flag is true,
            // nothing is appended.
            analytics.k.addAll(errorCodes)
            Unit
        }
        4 -> {
            val analytics = p1 as ie.g
            val properties = receiver as com.instabug.library.norlavo.monitoring.s_2
            // Appends the receiver's s value to k once for each call, so repeated calls can add
            // the same value several times.
            analytics.k.add(properties.s)
            Unit
        }
        5 -> {
            val analytics = p1 as ie.g
            // Each call raises at most one counter by one, chosen by the string the receiver's b()
            // returns; for example "SCREENSHOT" raises e from 4 to 5, and any string not listed
            // changes nothing.
            when ((receiver as he.a_2).b()) {
                "NETWORK_LOG" -> analytics.c += 1L
                "SCREENSHOT" -> analytics.e += 1L
                "USER_STEP" -> analytics.d += 1L
                "IBG_LOG" -> analytics.b += 1L
            }
            Unit
        }
        6 -> {
            // The clicked view is only type-checked; the action depends on nothing but the
            // fragment's context.
            p1 as View
            val context = (receiver as QrCodeFragment).requireContext()
            // Opens the system details screen for this app, where the user can change settings
            // such as permissions that the QR code screen needs.
            val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            // The package scheme plus the app's own package name forms the data URI that the
            // settings action uses to pick which app's details page to show.
            intent.data = Uri.fromParts("package", context.packageName, null)
            IntentLauncher.launch(context, intent)
            Unit
        }
        7 -> {
            val state = p1 as CameraState
            val fragment = receiver as CameraFragment
            // The camera state type's ordinal selects the UI step; ordinals above 5 do nothing.
            when (state.type.ordinal) {
                0 -> {
                    // Ordinal 0 returns to live preview: the preview and capture button are shown,
                    // the captured photo is hidden, and any open confirmation dialog is closed.
                    fragment.binding.previewView.visibility = View.VISIBLE
                    fragment.binding.captureButton.visibility = View.VISIBLE
                    fragment.binding.photoImageView.visibility = View.GONE
                    fragment.confirmationDialog.dismiss()
                }
                1 -> UiExtensions.showErrorSnackbar(fragment, state.error)
                // Goes back one screen; if the fragment has no view yet, the safe calls skip
                // navigation.
                2 -> fragment.view?.findNavController()?.popBackStack()
                3 -> {
                    val context = fragment.requireContext()
                    // Create temp file.
                    val tempDirectory = run {
                        // getExternalFilesDir returns null when shared storage is unavailable, and
                        // the elvis below then falls back to internal storage.
                        val externalFilesDir = context.getExternalFilesDir(null)
                        if (externalFilesDir != null) {
                            externalFilesDir.mkdirs() // Make directory structure first if necessary.
                            externalFilesDir
                        } else {
                            null
                        }
                    }?.takeIf { it.exists() } ?: context.filesDir

                    // The file name comes from the current date formatted by FileNameFormatter,
                    // with a jpg extension, inside the chosen directory.
                    val tempFile = File(tempDirectory, FileNameFormatter.format(Date()) + ".jpg")

                    // Capture image to temp file.
                    val outputOptions = ImageCapture.OutputFileOptions.Builder(tempFile)
                        .setMetadata(ImageCapture.Metadata())
                        .build()

                    // takePicture writes to the file asynchronously; the callback built from the
                    // fragment and the file runs on the fragment's main-thread executor once the
                    // save finishes or fails.
                    fragment.imageCapture.takePicture(outputOptions, fragment.mainThreadExecutor, j4.f(fragment, tempFile))
                }
                4 -> {
                    // Ordinal 4 accepts the photo; a state of this type without a file is treated
                    // as a programming error and throws.
                    val capturedFile = state.photo
                        ?: throw IllegalStateException("Photo is null when state type is ${state.type}")

                    val capturedFilePath = capturedFile.absolutePath

                    fragment.confirmationDialog.dismiss()

                    // The request key and the extra name must match those used by the fragment
                    // that listens for this result, or the captured path is never received.
                    fragment.setFragmentResult(
                        "REQUEST_CAMERA_CAPTURE",
                        bundleOf("EXTRA_CAPTURED_FILE_PATH" to capturedFilePath),
                    )

                    // Popping after setting the result returns the user to the requesting screen,
                    // which then receives the path.
                    fragment.view?.findNavController()?.popBackStack()
                }
                5 -> {
                    // Ordinal 5 is photo review and also requires the file.
                    val capturedFile = state.photo
                        ?: throw IllegalStateException("Photo is null when state type is ${state.type}")
                    // Hides the live preview and capture button and shows the still image instead,
                    // the reverse of ordinal 0.
                    fragment.binding.previewView.visibility = View.GONE
                    fragment.binding.captureButton.visibility = View.GONE
                    fragment.binding.photoImageView.visibility = View.VISIBLE

                    // Load the captured photo into the preview image.
                    val photoView = fragment.binding.photoImageView
                    // The request is built with the captured file as its data and the image view
                    // as its target, then handed to the image loader to run.
                    val imageLoader = k.a_2.a(photoView.context)
                    val request = v.h(photoView.context)
                    request.c = capturedFile
                    request.i(photoView)
                    request.b()
                    (imageLoader as k.o_2).b(request.a())

                    // The confirmation dialog opens only after the image load has been queued, so
                    // the user sees the photo behind it.
                    fragment.confirmationDialog.show()
                }
                else -> Unit
            }
            Unit
        }
        8 -> {
            val fullUri = p1 as String
            val firstColon = fullUri.indexOf(':')
            // Worked example: "tel:123" gives scheme "tel"; ":abc" has its colon at index 0 and
            // "abc" has none, so both get a null scheme and are always kept.
            val scheme = if (firstColon > 0) {
                fullUri.substring(0, firstColon)
            } else {
                null
            }

            // URIs whose scheme is listed are dropped.
            if (scheme == null || scheme !in k0.d.c) {
                // Returns the URI unchanged, so a caller can treat null as meaning the URI was
                // rejected.
                fullUri
            } else {
                null
            }
        }
        9 -> {
            val state = p1 as ExploreState
            val component = receiver as ExploreComponent
            // Only the NAVIGATE type triggers navigation; every state type, including NAVIGATE,
            // then goes on to refresh the item visibility and subtitles below.
            when (state.type) {
                ExploreStateType.NAVIGATE -> {
                    val destination = state.destination
                    val host = component.activity as EnvoyActivity
                    // After any handled destination, including Home, the view model receives
                    // NavigationHandled; an unknown destination throws before that event is sent.
                    when (destination) {
                        is DeliveriesDestination -> {
                            val deliveryAreas = state.deliveryAreas
                            val intent = Intent(host, DeliveriesActivity::class.java)
                            // The delivery areas travel as a parcelable list under the
                            // "delivery-areas" key, copied into an ArrayList because the extra
                            // needs that type.
                            intent.putParcelableArrayListExtra("delivery-areas", ArrayList(deliveryAreas))
                            // Request code 9000 identifies this launch when the result comes back
                            // to the host activity.
                            host.startActivityForResult(intent, 9000)
                            host.overridePendingTransition(R.anim.stay, R.anim.slide_page_out_bottom)
                        }
                        is HomeDestination -> {
                            // Stay on home screen.
                        }
                        is EmergencyNotificationDestination -> {
                            val fragment = component.fragment as HomeFragment
                            val context = fragment.requireContext()
                            // Started from HomeFragment rather than from the activity, so the
                            // fragment receives the result for request code 74748.
                            fragment.startActivityForResult(Intent(context, SendEmergencyNotificationActivity::class.java), 74748)
                        }
                        is VisitorsDestination -> {
                            val intent = Intent(host, VisitorActivity::class.java)
                            intent.putExtra("mode", "LIST")
                            host.startActivity(intent)
                            host.overridePendingTransition(R.anim.stay, R.anim.slide_page_out_bottom)
                        }
                        is RoomBookingDestination -> {
                            val fragment = component.fragment as HomeFragment
                            // Uses the nullable context here, unlike the emergency branch's
                            // requireContext, so a detached fragment does not throw at this line.
                            val context = fragment.context
                            fragment.startActivityForResult(Intent(context, RoomActivity::class.java), 1337)
                            host.overridePendingTransition(R.anim.stay, R.anim.slide_page_out_bottom)
                        }
                        else -> throw IllegalStateException("Invalid destination: $destination")
                    }

                    (component.viewModel as ExploreComponentViewModel).onEvent(NavigationHandled)
                }
                else -> Unit
            }

            val showVisitors = state.showVisitors
            val showRooms = state.showRooms
            val showEmergency = state.showEmergency
            val showDeliveries = state.showDeliveries

            // Worked example: if only showRooms is true, the title, divider and rooms item are
            // visible and the other three items are gone; if all four flags are false, the whole
            // section is hidden.
            val showView = showVisitors || showDeliveries || showEmergency || showRooms

            val exploreComponentView = component.binding as ComponentExploreBinding
            exploreComponentView.exploreTitle.visibility = if (showView) View.VISIBLE else View.GONE
            exploreComponentView.exploreDivider.visibility = if (showView) View.VISIBLE else View.GONE

            exploreComponentView.visitorsItem.visibility = if (showVisitors) View.VISIBLE else View.GONE
            exploreComponentView.roomsItem.visibility = if (showRooms) View.VISIBLE else View.GONE
            exploreComponentView.emergencyItem.visibility = if (showEmergency) View.VISIBLE else View.GONE
            exploreComponentView.deliveriesItem.visibility = if (showDeliveries) View.VISIBLE else View.GONE

            val host: Context = component.activity as EnvoyActivity
            // The drop-off count subtitle is refreshed only while the deliveries item is visible.
            if (showDeliveries) {
                exploreComponentView.deliveriesItem.setSubtitle(
                    host.getString(
                        R.string.explore_label_drop_off_space,
                        state.dropOffCount.toString()
                    )
                )
            }

            // The visitor subtitle is set on every render, even while the visitors item is hidden.
            exploreComponentView.visitorsItem.setSubtitle(
                host.getString(
                    R.string.explore_label_visitor,
                    state.visitorCount.toString()
                )
            )
            Unit
        }
        10 -> {
            val state = p1 as SplashState
            val fragment = receiver as SplashFragment
            // Ordinals 0, 2 and values above 4 need no UI action on the splash screen.
            when (state.type.ordinal) {
                1 -> {
                    val error = state.error
                    // The snackbar action reuses the generic error string, and its action is the
                    // error's retry callback; a null error leaves the action null.
                    UiExtensions.showErrorSnackbar(
                        fragment,
                        error,
                        SnackbarAction(R.string.error_oops_something_went_wrong, action = error?.retry),
                        -2,
                    )
                }
                // Ordinal 3 asks the onboarding view model for the next step, while ordinal 4
                // always goes to the welcome destination.
                3 -> SplashFragment.navigateToDestination(fragment, fragment.onboardingViewModel.nextDestination())
                4 -> SplashFragment.navigateToDestination(fragment, OnboardingDestination.WELCOME)
                else -> Unit
            }
            Unit
        }
        11 -> {
            val node = p1 as le.z_2
            val ref = receiver as Ref.ObjectRef<le.z_2?>
            val oldValue = ref.element

            // Keeps the node with the largest e(). Ties favour the newer node because of <=: if
            // the old value is 3 and the new one is 3, the new node is kept; if the old value is 5
            // and the new one is 2, the old node stays.
            ref.element = if (oldValue == null || oldValue.e() <= node.e()) {
                node
            } else {
                oldValue
            }
            Unit
        }
        12 -> {
            val state = p1 as ActionsState
            val ordinal = state.type.ordinal
            // Ordinal 0 is ignored before the receiver is even cast.
            if (ordinal != 0) {
                val sheet = receiver as ActionsBottomSheet
                when (ordinal) {
                    1 -> {
                        // The add-delivery button is shown only if at least one area allows
                        // adding; an empty list hides it.
                        val deliveryAreas = state.deliveryAreas as Iterable<DeliveryArea>
                        (sheet.binding.addDeliveryButton as TextView).visibility =
                            if (deliveryAreas.any { it.canAdd }) View.VISIBLE else View.GONE
                    }
                    2 -> {
                        // Every destination except Home and PassView needs the parent fragment,
                        // because that fragment starts the activity and receives its result.
                        when (val destination = state.destination) {
                            is CallAssistanceDestination -> {
                                val parentFragment = sheet.parentFragment
                                // The message is built before the null check, and the branch
                                // throws if the sheet has no parent fragment.
                                val message = Messages.withClassName(Fragment::class.java, " is not found.")
                                if (parentFragment == null) {
                                    throw IllegalStateException(message)
                                }
                                CallAssistanceLauncher.start(parentFragment, destination.target)
                            }
                            is InviteVisitorDestination -> {
                                val parentFragment = sheet.parentFragment
                                    ?: throw IllegalStateException("No attached fragment was found when starting invite visitor.")
                                val intent = Intent(parentFragment.context, SydaLiaActivity::class.java)
                                intent.putExtra("EXTRA_MODE", "ADD_INVITE")
                                // Request code 7000 and the ADD_INVITE mode extra are delivered
                                // through the parent fragment, so its result handling sees the new
                                // invite.
                                parentFragment.startActivityForResult(intent, 7000)
                            }
                            is HomeDestination -> Unit
                            is ReportDestination -> {
                                val parentFragment = sheet.parentFragment
                                val message = Messages.withClassName(Fragment::class.java, " is not found.")
                                if (parentFragment == null) {
                                    throw IllegalStateException(message)
                                }
                                val context = parentFragment.requireContext()
                                parentFragment.startActivityForResult(Intent(context, ReportActivity::class.java), 846)
                            }
                            is RoomBookingDestination -> {
                                val parentFragment = sheet.parentFragment
                                val message = Messages.withClassName(Fragment::class.java, " is not found.")
                                if (parentFragment == null) {
                                    throw IllegalStateException(message)
                                }
                                val context = parentFragment.context
                                parentFragment.startActivityForResult(Intent(context, RoomActivity::class.java), 1337)
                            }
                            is DeliveryScanDestination -> {
                                val parentFragment = sheet.parentFragment
                                val message = Messages.withClassName(Fragment::class.java, " is not found.")
                                if (parentFragment == null) {
                                    throw IllegalStateException(message)
                                }
                                val deliveryAreas = destination.deliveryAreas
                                val context = parentFragment.requireContext()
                                val intent = Intent(context, SyraTixActivity::class.java)
                                intent.putParcelableArrayListExtra("delivery-areas", ArrayList(deliveryAreas))
                                // Request code 410 marks the scan result; the destination's
                                // delivery areas are passed under the same "delivery-areas" key
                                // used by the deliveries screen.
                                parentFragment.startActivityForResult(intent, 410)
                            }
                            is EmergencyNotificationDestination -> {
                                val parentFragment = sheet.parentFragment
                                val message = Messages.withClassName(Fragment::class.java, " is not found.")
                                if (parentFragment == null) {
                                    throw IllegalStateException(message)
                                }
                                val context = parentFragment.requireContext()
                                parentFragment.startActivityForResult(
                                    Intent(context, SendEmergencyNotificationActivity::class.java),
                                    74748,
                                )
                            }
                            is PassViewDestination -> {
                                // The pass dialog is shown on the sheet's own parent fragment
                                // manager under the "PassViewDialog" tag, with empty arguments.
                                val parentFragmentManager = sheet.parentFragmentManager
                                val bundle = Bundle()
                                val passDialog = PassViewDialog()
                                // Style 0 is DialogFragment.STYLE_NORMAL; the second argument is a
                                // theme resource.
                                passDialog.setStyle(0, 2132083001)
                                passDialog.arguments = bundle
                                passDialog.show(parentFragmentManager, "PassViewDialog")
                            }
                            else -> throw IllegalStateException("Invalid destination: $destination")
                        }
                        // Reached after every destination that does not throw, so the sheet always
                        // closes once navigation starts; allowing state loss lets the dismissal go
                        // ahead even after the host's state has been saved.
                        sheet.dismissAllowingStateLoss()
                    }
                    3 -> {
                        val parentFragment = sheet.parentFragment
                        // With no parent fragment, the assistance call is skipped without any
                        // message.
                        if (parentFragment != null) {
                            AssistanceCaller.call(sheet.requireContext(), parentFragment)
                        }
                    }
                    else -> Unit
                }
            }
            Unit
        }
        13 -> {
            val state = p1 as ReservationState
            val dialog = receiver as ReservationActionsDialog
            val card = state.card
            // The ordinal selects the reservation dialog's reaction; ordinal 0 and ordinals above
            // 9 do nothing.
            when (state.type.ordinal) {
                1, 8 -> {
                    val desk = card?.reservation?.desk

                    dialog.binding.changeDeskButton.visibility =
                        if (dialog.viewModel.features.isDeskChangeEnabled() && desk != null) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                }
                2 -> {
                    val destination = state.destination
                    if (destination !is MapDestination) {
                        throw IllegalStateException("Invalid destination: $destination")
                    }
                    // A detached dialog has no activity, so the controller is null and navigation
                    // is skipped, but the dialog is still dismissed below.
                    val controller = dialog.activity?.findNavController(2131363302)
                    val bundle = bundleOf("mapNavArgs" to destination.arguments)
                    // Reads the mode from the view model's current state instead of the emitted
                    // one; mode 0 and mode 1 use different navigation actions, and any other mode
                    // does not navigate.
                    val mode = (StateUtils.requireValue(dialog.viewModel.state) as ReservationState).mode.ordinal
                    if (mode != 0) {
                        if (mode == 1 && controller != null) {
                            NavigationUtils.navigate(controller, 2131362033, bundle)
                        }
                    } else if (controller != null) {
                        NavigationUtils.navigate(controller, 2131361994, bundle)
                    }
                    dialog.dismissAllowingStateLoss()
                }
                3 -> {
                    val activity = dialog.activity as BaseActivity
                    // The confirmation text depends on whether the user holds more than one
                    // reservation.
                    val message = if (dialog.viewModel.features.hasMultipleReservations()) 2132017721 else 2132017720
                    // The confirm button runs a callback built with this dialog; the cancel button
                    // uses a fixed action, and the final true argument is passed through to
                    // DialogHelper.
                    val confirmButton = DialogButton(2132017719, 4, n2.b_2(dialog, 3))
                    val cancelAction = n2.c_2.t
                    DialogHelper.showDialog(activity, 2132017235, message, confirmButton, DialogButton(2132017349, 4, cancelAction), true)
                }
                4 -> {
                    UiExtensions.showActivityError(dialog.activity as BaseActivity, state.error)
                    dialog.dismissAllowingStateLoss()
                }
                // While an action runs, the progress bar replaces the action buttons, and touching
                // outside no longer closes the dialog, so the action cannot be abandoned halfway.
                5 -> {
                    (dialog.binding.progressBar as EnvoyProgressBar).visibility = View.VISIBLE
                    (dialog.binding.checkOutButton as TextView).visibility = View.GONE
                    dialog.binding.changeDeskButton.visibility = View.GONE
                    (dialog.binding.extendButton as TextView).visibility = View.GONE
                    (dialog.binding.cancelButton as TextView).visibility = View.GONE
                    dialog.dialog?.setCanceledOnTouchOutside(false)
                }
                6 -> ReservationActionsDialog.onActionCompleted(dialog)
                7 -> {
                    val activity = dialog.activity as BaseActivity
                    val message = dialog.getString(2132017722)
                    // Ordinal 7 shows a confirmation snackbar on the host activity before the
                    // shared completion handling that ordinal 6 also runs.
                    UiExtensions.showActivitySnackbar(activity, message, iconRes = 2131231433)
                    ReservationActionsDialog.onActionCompleted(dialog)
                }
                9 -> {
                    // Both the card and the parent fragment are required; each missing value
                    // throws with a message naming its type.
                    val cardMessage = Messages.withClassName(CheckedInCardType::class.java, " is not found.")
                    if (card == null) {
                        throw IllegalStateException(cardMessage)
                    }
                    val parentFragment = dialog.parentFragment
                    val fragmentMessage = Messages.withClassName(Fragment::class.java, " is not found.")
                    if (parentFragment == null) {
                        throw IllegalStateException(fragmentMessage)
                    }
                    val mode = (StateUtils.requireValue(dialog.viewModel.state) as ReservationState).mode.ordinal
                    // Worked example: in mode 0 with three office cards, the launcher gets index 0
                    // and a count of 3; in mode 1 the count is always 0, and any other mode
                    // throws.
                    val cardCount = when (mode) {
                        0 -> (StateUtils.requireValue(dialog.officeCardViewModel.state) as OfficeCardsState).cards.size
                        1 -> 0
                        else -> throw NoWhenBranchMatchedException()
                    }
                    CardActivityLauncher.start(parentFragment, card, 0, cardCount)
                    dialog.dismissAllowingStateLoss()
                }
                else -> Unit
            }
            Unit
        }
        14 -> {
            val state = p1 as SsoState
            val ordinal = state.type.ordinal
            // Ordinal 0 is ignored, 1 shows the error with a retry action, and 3 moves to the next
            // onboarding step; other ordinals do nothing.
            if (ordinal != 0) {
                val fragment = receiver as SSOFragment
                if (ordinal == 1) {
                    val error = state.error
                    UiExtensions.showErrorSnackbar(
                        fragment,
                        error,
                        SnackbarAction(R.string.error_oops_something_went_wrong, action = error?.retry),
                    )
                } else if (ordinal == 3) {
                    val destination = fragment.onboardingViewModel.nextDestination()
                    val controller = fragment.view?.findNavController()
                    if (controller != null) {
                        val currentDestination = controller.currentDestination
                        // Only navigate while the SSO screen is still shown.
                        if (currentDestination != null && currentDestination.id == 2131363761) {
                            // Destination ordinals 8, 9 and 11 share one navigation action and
                            // differ only in the permission argument; 12 ends onboarding through
                            // the view model instead of navigating, and ordinals not listed throw.
                            when (destination.ordinal) {
                                0 -> NavigationUtils.navigate(controller, 2131362042)
                                2 -> NavigationUtils.navigate(controller, 2131361988)
                                17 -> NavigationUtils.navigateWithDirections(controller, ActionOnlyNavDirections(2131361989))
                                8 -> NavigationUtils.navigate(
                                    controller,
                                    2131362044,
                                    bundleOf("permission" to Permission.ONBOARDING_BLUETOOTH),
                                )
                                9 -> NavigationUtils.navigate(
                                    controller,
                                    2131362044,
                                    bundleOf("permission" to Permission.ONBOARDING_LOCATION),
                                )
                                10 -> {
                                    val mode = fragment.onboardingViewModel.locationPickerMode()
                                    val bundle = Bundle()
                                    // The mode is stored as Parcelable if its type supports that,
                                    // otherwise as Serializable; if it supports neither, the
                                    // bundle stays empty.
                                    if (Parcelable::class.java.isAssignableFrom(LocationPickerMode::class.java)) {
                                        bundle.putParcelable("mode", mode as Parcelable)
                                    } else if (Serializable::class.java.isAssignableFrom(LocationPickerMode::class.java)) {
                                        bundle.putSerializable("mode", mode as Serializable)
                                    }
                                    NavigationUtils.navigateTo(controller, 2131362043, bundle)
                                }
                                11 -> NavigationUtils.navigate(
                                    controller,
                                    2131362044,
                                    bundleOf("permission" to Permission.ONBOARDING_NOTIFICATION),
                                )
                                12 -> fragment.onboardingViewModel.onEvent(OnboardingFinished)
                                else -> throw IllegalStateException("Invalid destination: $destination")
                            }
                        }
                    }
                }
            }
            Unit
        }
        15 -> loadReportAttachments(p1)
        16 -> {
            p1 as IOException
            (receiver as nk.g).A = true
            Unit
        }
        17 -> {
            val state = p1 as PrivacyConsentState
            val dialog = receiver as PrivacyConsentDialog
            // The consent dialog keeps the accept button's spinner in step with the request: it is
            // on during ordinal 3 and off on error or success.
            when (state.type.ordinal) {
                1 -> {
                    UiExtensions.showError(dialog, state.error)
                    (dialog.binding.acceptButton as EnvoyButton).setShowProgressSpinner(false)
                }
                3 -> (dialog.binding.acceptButton as EnvoyButton).setShowProgressSpinner(true)
                4 -> dialog.dismissAllowingStateLoss()
                5 -> {
                    (dialog.binding.acceptButton as EnvoyButton).setShowProgressSpinner(false)
                    dialog.dismissAllowingStateLoss()
                    // On success the dialog closes first and then opens the onboarding activity.
                    UiExtensions.openActivity(dialog, OnboardingActivity::class)
                }
                6 -> {
                    // Both the context and the URL are required; a missing value throws with the
                    // message shown instead of opening a browser.
                    val context = dialog.context ?: throw IllegalStateException("No context in privacy policy dialog?")
                    val url = state.url ?: throw IllegalStateException("no privacy policy url?")
                    // Add the http protocol when the URL has none.
                    val urlWithProtocol = if (url.startsWith("http://", false) || url.startsWith("https://", false)) url else "http://$url"
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(urlWithProtocol)).apply {
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                    // A chooser titled "Choose browser" wraps the view intent, so the user picks
                    // the app that opens the page.
                    IntentLauncher.launch(context, Intent.createChooser(intent, "Choose browser"))
                }
                else -> Unit
            }
            Unit
        }
        18 -> {
            val state = p1 as SydaRoState
            val fragment = receiver as SydaRoFragment
            // The ordinal selects the reaction; ordinal 0 and ordinals above 6 do nothing.
            when (state.type.ordinal) {
                1 -> UiExtensions.showErrorSnackbar(fragment, state.error)
                2 -> {
                    val message = fragment.getString(R.string.only_video_just_a_moment)
                    UiExtensions.showSnackbar(fragment, message, iconRes = 2131231433)
                    val activity = fragment.activity
                    // The coroutine runs in the activity's lifecycle scope, so it is cancelled
                    // when the activity is destroyed, and it is not started at all if the fragment
                    // is detached.
                    if (activity != null) {
                        Hj.F.z(activity.lifecycleScope, null, null, o3.d(fragment, null), 3)
                    }
                }
                3 -> SydaRoFragment.navigateToDestination(fragment, fragment.onboardingViewModel.nextDestination())
                4 -> {
                    val context = fragment.requireContext()
                    val onCancel = o3.e_2(fragment, 2)
                    // These four permission names go to the allow button's action together with
                    // the fragment.
                    val permissions = arrayOf(
                        "android.permission.CAMERA",
                        "android.permission.RECORD_AUDIO",
                        "android.permission.POST_NOTIFICATIONS",
                        "android.permission.READ_PHONE_STATE",
                    )
                    val activity = UiExtensions.requireBaseActivity(fragment)
                    val title = context.getString(2132019271)
                    val message = context.getString(2132019270)
                    val allowButton = DialogButton(2132017213, 4, K_2(fragment, permissions, 1))
                    // The cancel button runs the callback built from the fragment, wrapped as kind
                    // 17 of A2Lambda.
                    val cancelAction = A2Lambda(onCancel, 17)
                    DialogHelper.showTextDialog(activity, title, message, allowButton, DialogButton(2132017681, 4, cancelAction), true)
                }
                // Ordinals 5 and 6 open the permission rationale for the microphone and for
                // notifications.
                5 -> CallPermissionRationaleLauncher.start(fragment.requireContext(), CallPermissionType.MICROPHONE)
                6 -> CallPermissionRationaleLauncher.start(fragment.requireContext(), CallPermissionType.NOTIFICATION)
                else -> Unit
            }
            Unit
        }
        19 -> {
            val rect = p1 as Rect
            (receiver as BottomSheetBehavior<*>).peekHeight = rect.top
            Unit
        }
        20 -> renderVisitorFilter(p1)
        21 -> {
            val result = p1 as p9.t_2
            (receiver as kotlin.jvm.internal.G).s = result.a()
            Unit
        }
        22 -> {
            p1 as Pair<*, *>
            (receiver as kotlin.jvm.internal.F).s++
            Unit
        }
        23 -> {
            val fqName = p1 as cj.c_2
            val provider = receiver as r_2
            // Returns null when the provider has no fragment for this name; Y0 receives the
            // provider's c only when a fragment is found.
            val packageFragment = provider.c(fqName)
            if (packageFragment != null) {
                packageFragment.Y0(provider.c)
            }
            packageFragment
        }
        24 -> createDeserializedClass(p1)
        25 -> {
            p1 as cj.b_2
            receiver as qj.c_2
            // Both values are only type-checked; the result is always the constant Ei.O.b.
            Ei.O.b
        }
        26 -> {
            val debugMessage = p1 as String
            val service = receiver as EnvoySignInService
            // The debug message is passed only as the failure details; the user-facing text,
            // reason code and failure type are fixed to the expired-credentials case.
            service.notifySignInFailure(
                message = service.getString(R.string.background_operation_fail_credentials_expired_reason),
                reason = "credentials_expired",
                type = SignInFailureType.CREDENTIALS_EXPIRED,
                details = debugMessage,
            )
            Unit
        }
        27 -> {
            val state = p1 as PassViewState
            val dialog = receiver as PassViewDialog
            // Ordinal 2 sends a retry to the view model and ordinal 8 reloads the pass in place;
            // other ordinals not listed do nothing.
            when (state.type.ordinal) {
                // Passes a duration of 0 for the error message.
                1 -> UiExtensions.showErrorMessage(dialog, state.error, duration = 0)
                2 -> dialog.viewModel.onEvent(RetryEvent)
                3 -> dialog.dismissAllowingStateLoss()
                8 -> dialog.reloadPass()
                else -> Unit
            }
            Unit
        }
        28 -> renderPrivacyPolicy(p1)
        else -> {
            // The fallback branch, for kind 29 and above, treats the argument as the clicked view
            // and closes the auto sign-in activity.
            p1 as View
            (receiver as AutoSignInActivity).finish()
            Unit
        }
    }

    /**
     * Copies three columns from the cursor row into the report, then replaces its attachment list
     * with the rows from the attachments table whose report_id matches the report's t.
     */
    private fun loadReportAttachments(p1: Any?): Any? {
        val report = p1 as rf.b_2
        val cursorWrapper = receiver as ad.a_2

        // getColumnIndexOrThrow sits outside the try block, so a missing column here throws to the
        // caller before any attachment is read.
        report.v = cursorWrapper.getInt(cursorWrapper.s.getColumnIndexOrThrow("termination_state"))
        report.w = cursorWrapper.getString(cursorWrapper.s.getColumnIndexOrThrow("temporary_server_token"))

        val state = cursorWrapper.getString(cursorWrapper.s.getColumnIndexOrThrow("state"))
        var cursor: Cursor? = null
        // A null state column leaves y null instead of parsing it.
        report.y = state?.let { Uri.parse(it) }

        // The id is turned into a string because SQL selection arguments are passed as strings.
        val reportId = report.t.toString()
        val databaseConnection = Xc.a_2.a().c()
        val attachments = ArrayList<td.d>()
        try {
            // o() is called before the query and M() only after all rows are read, while t() runs
            // in finally on every path, including failures.
            databaseConnection.o()
            cursor = databaseConnection.J("attachments", j.b, "report_id=?", arrayOf(reportId), null, null)
            // moveToFirst returns false for an empty result, so no attachments are added and the
            // list stays empty.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    val attachment = td.d()
                    attachment.s = cursor.getInt(cursor.getColumnIndex("_id"))
                    attachment.t = cursor.getString(cursor.getColumnIndex("name"))
                    // valueOf throws for a stored name it does not know; the catch below then
                    // stops reading, and the attachments read so far are kept.
                    attachment.x = td.b_2.valueOf(cursor.getString(cursor.getColumnIndex("attachment_state")))
                    attachment.z = cursor.getString(cursor.getColumnIndex("duration"))
                    attachment.v = cursor.getString(cursor.getColumnIndex("url"))
                    attachment.u = cursor.getString(cursor.getColumnIndex("local_path"))
                    // Integer columns become booleans: video_encoded counts as true when non-zero,
                    // and encrypted when greater than zero.
                    attachment.y = cursor.getInt(cursor.getColumnIndex("video_encoded")) != 0
                    attachment.w = td.c_2.valueOf(cursor.getString(cursor.getColumnIndex("type")))
                    attachment.A = cursor.getInt(cursor.getColumnIndex("encrypted")) > 0

                    attachments.add(attachment)
                } while (cursor.moveToNext())
            }
            databaseConnection.M()
        } catch (e: Exception) {
            // A failure is logged both to the Instabug SDK logger and through i6_2.c, and is not
            // rethrown.
            InstabugSDKLogger.e("AttachmentsDbHelper", "Error while retrieving attachments: " + e.message, e)
            i6_2.c(0, "Error while retrieving attachments: " + e.message, e)
        } finally {
            cursor?.close()
            databaseConnection.t()
            synchronized(databaseConnection) {}
        }

        // Runs after the try, so after a read error the report still receives the partial or empty
        // list.
        report.u.a = u_2.D0(attachments)

        return Unit
    }

    private fun renderVisitorFilter(p1: Any?): Any? {
        val state = p1 as VisitorFilterState
        val ordinal = state.type.ordinal
        // Only state types 2, 3 and 4 render; for any other type the dialog is left unchanged.
        if (ordinal == 2 || ordinal == 3 || ordinal == 4) {
            val type = state.type
            // Each of the three values is required for these types, and a null value throws naming
            // the state type.
            val isHostFilterEditable = state.isHostFilterEditable
                ?: throw IllegalStateException("isHostFilterEditable is null when state type is $type")
            val hostFilter = state.hostFilter
                ?: throw IllegalStateException("Host filter is null when state type is $type")
            val statusFilter = state.statusFilter
                ?: throw IllegalStateException("Host filter is null when state type is $type")
            val fragment = receiver as VisitorFilterDialog

            // Each status row is updated by comparing its own filter with the selected one.
            VisitorFilterDialog.updateStatusOption(fragment.binding.allOption, VisitorStatusFilter.ALL, statusFilter)
            VisitorFilterDialog.updateStatusOption(fragment.binding.expectedOption, VisitorStatusFilter.EXPECTED, statusFilter)
            VisitorFilterDialog.updateStatusOption(fragment.binding.signedInOption, VisitorStatusFilter.SIGNED_IN, statusFilter)
            VisitorFilterDialog.updateStatusOption(fragment.binding.signedOutOption, VisitorStatusFilter.SIGNED_OUT, statusFilter)

            // The host controls and their title appear only when the host filter may be edited;
            // the selection and tags below are still updated while they are hidden.
            fragment.binding.allVisitorsButton.visibility = if (isHostFilterEditable) View.VISIBLE else View.GONE
            fragment.binding.myVisitorsButton.visibility = if (isHostFilterEditable) View.VISIBLE else View.GONE
            fragment.binding.hostFilterTitle.visibility = if (isHostFilterEditable) View.VISIBLE else View.GONE

            // Exactly one host button is marked selected, and only if the filter is ALL_VISITORS
            // or MY_VISITORS.
            fragment.binding.allVisitorsButton.setCurrentlySelected(hostFilter == HostFilter.ALL_VISITORS)
            fragment.binding.myVisitorsButton.setCurrentlySelected(hostFilter == HostFilter.MY_VISITORS)

            // The analytics tags are set again on every render, so each button keeps the label of
            // the filter it stands for.
            fragment.binding.allVisitorsButton.setTag(
                R.id.envoy_tag_key,
                AnalyticsTag("visitor_host", "ALL_VISITORS", 2),
            )
            fragment.binding.myVisitorsButton.setTag(
                R.id.envoy_tag_key,
                AnalyticsTag("visitor_host", "MY_VISITORS", 2),
            )
        }
        return Unit
    }

    private fun createDeserializedClass(p1: Any?): Any? {
        val key = p1 as pj.f
        val deserializer = receiver as pj.g
        val components = deserializer.a
        val classId = key.a
        // The first factory in k that returns a descriptor wins, and the lookup below is skipped.
        for (factory in components.k) {
            val descriptor = (factory as Gi.c_2).c(classId)
            if (descriptor != null) {
                return descriptor
            }
        }
        // Class ids in the set pj.g.c never get a deserialized descriptor and yield null.
        if (pj.g.c.contains(classId)) {
            return null
        }
        // Uses the class data carried by the key if present, otherwise looks it up through
        // components.d; if neither has data, the result is null.
        val classData = key.b ?: components.d.D(classId) ?: return null
        val outerClassId = classId.f()
        val metadataVersion = classData.c
        val nameResolver = classData.a
        val classProto = classData.b
        val context = if (outerClassId == null) {
            // Top-level class: find the package fragment that declares it.
            var packageFragment: F? = null
            for (candidate in w_2.i(components.f, classId.g())) {
                val fragment = candidate as F
                // A candidate fragment is accepted if it is not a qj.c_2, or if its name set
                // contains this class's short name; the first accepted one is used.
                if (fragment !is qj.c_2 || (fragment.B() as n_2).m().contains(classId.i())) {
                    packageFragment = fragment
                    break
                }
            }
            if (packageFragment == null) {
                return null
            }
            // The type table and version requirement table come from the class proto's W and Y
            // fields and go into the new context for the package fragment.
            val typeTable = V7.a_2(classProto.W)
            val versionRequirementTable = v5_2.a(classProto.Y)
            deserializer.a.a(packageFragment, nameResolver, typeTable, versionRequirementTable, metadataVersion, null)
        } else {
            // Nested class: reuse the outer class's context.
            val outerClass = deserializer.a(outerClassId, null) as? rj.g ?: return null
            // The nested class must be listed among the outer class's names; otherwise null is
            // returned and no descriptor is built.
            if (!outerClass.A().m().contains(classId.i())) {
                return null
            }
            outerClass.D
        }
        // Both paths produce a context, and it is combined with the proto, name resolver, metadata
        // version and classData.d into the new descriptor.
        return rj.g(context, classProto, nameResolver, metadataVersion, classData.d)
    }

    private fun renderPrivacyPolicy(p1: Any?): Any? {
        val state = p1 as PrivacyPolicyState
        val dialog = receiver as PrivacyPolicyDialog

        when (state.type.ordinal) {
            1 -> {
                UiExtensions.showError(dialog, state.error)
                (dialog.binding.acceptButton as EnvoyButton).setShowProgressSpinner(false)
            }
            2 -> {
                // The policy type is read from the view model's current state, not from the
                // emitted state, and a null type throws.
                val currentState = StateUtils.requireValue(dialog.viewModel.state) as PrivacyPolicyState
                val message = "Privacy policy type is null when state type is ${state.policyType}"
                val policyType = currentState.policyType ?: throw IllegalStateException(message)
                // Only "not_accepted" and "expired" change the title and message; any other type
                // leaves the dialog text as it is.
                if (policyType == "not_accepted") {
                    (dialog.binding.titleText as TextView).text = dialog.resources.getString(R.string.privacy_policy_accept_dialog_title)
                    dialog.binding.messageText.text = dialog.resources.getString(R.string.privacy_policy_accept_dialog_message)
                } else if (policyType == "expired") {
                    (dialog.binding.titleText as TextView).text = dialog.resources.getString(R.string.privacy_policy_expired_dialog_title)
                    dialog.binding.messageText.text = dialog.resources.getString(R.string.privacy_policy_expired_dialog_message)
                }
            }
            // Ordinal 3 turns the accept spinner on; ordinal 1 turns it back off after showing the
            // error.
            3 -> (dialog.binding.acceptButton as EnvoyButton).setShowProgressSpinner(true)
            4 -> dialog.dismissAllowingStateLoss()
            5 -> {
                val context = dialog.context ?: throw IllegalStateException("No context in privacy policy dialog?")
                // As in the consent dialog, a missing context or URL throws, and a URL without a
                // protocol is given one before the browser chooser opens.
                val url = state.url ?: throw IllegalStateException("no privacy policy url?")
                // Add the http protocol when the URL has none.
                val urlWithProtocol = if (url.startsWith("http://", false) || url.startsWith("https://", false)) url else "http://$url"
                // Open the privacy policy URL in a browser.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(urlWithProtocol)).apply {
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                IntentLauncher.launch(context, Intent.createChooser(intent, "Choose browser"))
            }
            else -> Unit
        }

        return Unit
    }
}
