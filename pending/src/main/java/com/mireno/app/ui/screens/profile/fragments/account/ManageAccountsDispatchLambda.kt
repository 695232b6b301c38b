/*
 * Runs one zero-argument action on a stored target object, picking the action by an integer branch
 * fixed at construction. Each branch first casts the target to the type it expects, so a
 * mismatched target throws ClassCastException when invoked. Branches that produce something return
 * it at once. Branches that only change state (LiveData updates, counter resets, session teardown)
 * fall through to the final Unit. Most state changes read the current LiveData value with
 * LiveDataUtils.requireValue and write back an immutable copy.
 */
package com.mireno.app.ui.screens.profile.fragments.account

import app.account.SessionManager2
import permission.compose.EmptyActionHolder
import android.os.Handler
import android.os.Looper
import announcement.AnnouncementBinder
import announcement.CardActionLambda1
import announcement.CardActionLambda3
import attendance.help.AttendanceHelpDialogLambda
import app.attendance.week.AttendanceWeekComponentHandler
import app.attendance.week.LoadMoreIntent
import cardactions.CardAction
import app.recycler.CardAdapter
import app.recycler.CardMode
import app.daltevex.ui.CheckInAttemptsLambda
import com.mireno.app.ui.screens.home.HomeViewModel
import com.mireno.app.ui.screens.home.components.cards.OfficeCardComponentViewModel
import com.mireno.app.ui.screens.onboarding.fragments.password.PasswordState
import com.mireno.app.ui.screens.onboarding.fragments.password.PasswordViewModel
import com.mireno.app.ui.screens.schedule.fragments.scheduling.components.schedulesheet.ScheduleSheetComponentViewModel
import melvarex.ConfirmPrimaryLocationLambda
import app.deeplink.ConfirmationFragmentSupplier
import app.profile.NotificationsDestination
import app.userdocument.camera.FragmentArgumentsProvider
import app.home.support.HomeFragmentProvider
import app.home.support.HomeState
import app.core4.LiveDataUtils
import app.groups.newgroup.DialogArgumentsSupplier
import attachment.AttachmentLazyProvider
import onboarding.email.EmailFragmentAction
import i3.PasswordFragmentLambda
import i3.PasswordStep
import app.onboarding.photo.ConfirmPhotoFragmentProvider
import app.onboarding.qrcode.QrCodeFragmentProvider
import app.core.PhotoUtils
import rendering.OptionsRenderer
import rendering.RendererOptionProperty
import rendering.RendererOptionSetter
import rendering.RendererOptions
import schedule.sheet.ScheduleSheetComponentState
import schedulesheet.ScheduleSheetMode
import bravemex.fatalhang.FatalHangWatchdogThread
import java.lang.reflect.Modifier
import kotlin.jvm.internal.PropertyReference1Impl

/**
 * The target and branch are both fixed at construction, so each instance always performs the same
 * action on the same object.
 */
class ManageAccountsDispatchLambda(
    private val target: Any,
    private val branch: Int
) : () -> Any? {
    override fun invoke(): Any? {
        // Any branch outside 0 to 28 falls to the else case and treats the target as a
        // FragmentArgumentsProvider.
        when (branch) {
            // Builds an ANNOUNCEMENTS adapter whose only live callback wraps the binder; all the
            // other card callbacks are shared no-op instances.
            18 -> return CardAdapter(CardMode.ANNOUNCEMENTS, CheckInAttemptsLambda((target as AnnouncementBinder), 1), CardActionLambda3.noOpCardAction, CardActionLambda3.noOpCardActionAlt, CardActionLambda3.noOpCardActionLast, CardActionLambda1.noOpAction, CardActionLambda1.noOpActionAlt)
            17 -> {
                // Branch 17 returns a new renderer over a locked copy of the target's options with
                // VERBOSE_OPTIONS applied, and leaves the target's own options alone.
                val changeOptions = RendererOptionSetter.VERBOSE_OPTIONS
                target as OptionsRenderer
                val currentOptions = target.options
                val copiedOptions = RendererOptions()
                // Copies every non-static option property into a fresh, unlocked options instance
                for (field in (RendererOptions::class.java.declaredFields)) {
                    // Static fields are skipped because they belong to the class, not to the
                    // options instance being copied.
                    if (field.modifiers.and(Modifier.STATIC) == 0) {
                        // Declared fields may be private, so access is opened before reading or
                        // writing them reflectively.
                        field.isAccessible = true
                        // A field that does not hold a RendererOptionProperty yields null here and
                        // is skipped by the continue below.
                        val rendererOptionProperty = field[(currentOptions)] as? RendererOptionProperty
                        if ((rendererOptionProperty is RendererOptionProperty) != false) {
                            field.name.startsWith("is", false)
                            PropertyReference1Impl(RendererOptions::class, field.name, "get" + field.name
                                    .replaceFirstChar { it.uppercaseChar() })
                            val rendererOptionPropertyAlt = rendererOptionProperty.value
                            // Each copied field gets a new property object owned by copiedOptions,
                            // so the copy does not share property objects with the source options.
                            field[(copiedOptions)] = RendererOptionProperty(rendererOptionPropertyAlt, copiedOptions)
                        } else continue
                    }
                }
                // The verbose setter runs before the lock is set, so its changes are made while
                // the copy is still unlocked.
                changeOptions.invoke(copiedOptions)
                copiedOptions.locked = true
                return OptionsRenderer(copiedOptions)
            }
            16 -> return (target as AttendanceHelpDialogLambda).invoke()
            15 -> return (target as ConfirmPrimaryLocationLambda).invoke()
            14 -> {
                target as HomeViewModel
                val context = target.context
                val userManager = target.userManager as SessionManager2
                // With no current user, userId is null and is passed on to the photo lookup as is.
                val userId = userManager.getCurrentUser()?.id
                val cachedPhotoUri = PhotoUtils.getCachedPhotoUri(context, userId)
                if (cachedPhotoUri != null) {
                    // The user is rewritten only when a cached photo exists; the URI is stored
                    // both as a string and as a Uri.
                    userManager.setCurrentUser(userManager.requireUser().copy(photoUrl = cachedPhotoUri.toString(), photoUri = cachedPhotoUri))
                }
                val requireValueAlt = LiveDataUtils.requireValue(target.getUiState()) as HomeState
                // The profile-photo button flag is true exactly when no cached photo was found;
                // postValue applies the new state asynchronously, so it can be called off the main
                // thread.
                target.getUiState().postValue(requireValueAlt.withProfilePhotoButton(cachedPhotoUri == null))
            }
            13 -> return (target as HomeFragmentProvider).invoke()
            12 -> return (target as HomeFragmentProvider).invoke()
            11 -> return (target as HomeFragmentProvider).invoke()
            10 -> return (target as HomeFragmentProvider).invoke()
            // Unlike the other HomeFragmentProvider branches, branch 9 reads the fragment property
            // instead of invoking the provider.
            9 -> return (target as HomeFragmentProvider).fragment
            8 -> return (target as HomeFragmentProvider).invoke()
            7 -> return ((target) as Iterable<*>).iterator()
            6 -> return ((target) as Array<*>).iterator()
            5 -> {
                target as FatalHangWatchdogThread
                // Resets the watchdog's hang counter to zero and clears its reported flag.
                target.hangTimer.value.set(0L)
                target.reported.value.set(false)
            }
            4 -> return Handler((target) as Looper)
            3 -> {
                target as ScheduleSheetComponentViewModel
                val requireValue = LiveDataUtils.requireValue(target.getSheetState()) as ScheduleSheetComponentState
                // setValue updates the sheet state synchronously, so under the LiveData rules it
                // must run on the main thread.
                target.getSheetState().setValue(requireValue.copy(type = ScheduleSheetMode.MULTI_SELECT_BULK_EDIT))
            }
            2 -> return (target as ConfirmationFragmentSupplier).invoke()
            1 -> return (target as DialogArgumentsSupplier).invoke()
            0 -> {
                target as ManageAccountsViewModel
                // The session is left first, then the stored user and cache are cleared, and only
                // then is navigation posted.
                target.sessionHandler.leave(target.context)
                val userRepository = target.userRepository
                userRepository.clearCurrentUser()
                userRepository.clearCache()
                target.getState().postValue((LiveDataUtils.requireValue(target.getState()) as ManageAccountsState)
                        .withDestination(NotificationsDestination))
            }
            19 -> return (target as ConfirmPhotoFragmentProvider).invoke()
            20 -> return (target as CardAction).type
            21 -> (target as AttendanceWeekComponentHandler).viewModel.onIntent(LoadMoreIntent)
            22 -> return (target as EmailFragmentAction).invoke()
            23 -> {
                target as EmptyActionHolder
                // Once the cast succeeds, this branch always throws NullPointerException; a target
                // of any other type throws ClassCastException instead.
                throw NullPointerException()
            }
            24 -> return (target as PasswordFragmentLambda).invoke()
            25 -> {
                target as PasswordViewModel
                val state = target.getState()
                val requireValue = LiveDataUtils.requireValue(state) as PasswordState
                state.setValue(requireValue.copy(type = PasswordStep.NAVIGATE))
            }
            26 -> return (target as AttachmentLazyProvider).invoke()
            27 -> {
                target as OfficeCardComponentViewModel
                target.refreshCards(true)
            }
            28 -> return (target as QrCodeFragmentProvider).invoke()
            else -> return (target as FragmentArgumentsProvider).invoke()
        }
        // Branches that only cause side effects reach this line and return Unit.
        return Unit
    }
}
