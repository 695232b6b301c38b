/*
 * Reacts to card clicks and state changes for the office card area, with one type code fixed per
 * instance. Codes 0 and 1 turn a card's overflow or text click into an intent. Code 2 handles a
 * new office state in two passes: first one-off effects such as snackbars, dialogs, activities and
 * navigation, then a re-render. Any other code handles an attendance week state. Because both
 * passes match ordinals, reordering ComponentType's constants changes which branch runs.
 */
package app.home.signin

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.view.get
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.account.SessionManager2
import app.attendance.week.AttendanceWeekComponentState
import app.attendance.week.LoadState
import app.card.CheckedInCard
import app.card.VisitCard
import app.card.actions.AnnouncementType
import app.core.DialogButton
import app.core.SnackbarAction
import app.core.showAlertDialog
import app.core.showErrorSnackbarForBaseActivity
import app.core.showSnackbarForActivity
import app.core4.formatDateShort
import app.core4.requireValue
import app.core4.BundleIntentUtils.startActivitySafely
import app.home.support.ClearErrorAction
import app.home.support.DetailAction
import app.home.support.SetLoadPerformanceTraceComponentIntent as FinishComponentTrace
import app.home.support.ResetAction
import app.home.support.Schedule
import android.view.View
import app.recycler.PageViewHolder
import app.ui.home.CheckInActionMenuFragment
import app.ui.home.Mode as Direction
import com.mireno.app.R
import com.google.android.material.snackbar.Snackbar

class OfficeCardEventHandler<T : Any>(
  private val handler: OfficeCardComponentHandler,
  private val type: Int
) : (T) -> Unit {
  /**
   * Each branch casts the event to the type its code expects, so a mismatched event throws
   * ClassCastException.
   */
  override fun invoke(event: T) {
    when (type) {
      0 -> {
        val card = event as VisitCard
        handler.officeCardViewModel.handleCardAction(CardOverflowMenuButtonClickIntent(card))
      }
      1 -> {
        val card = event as VisitCard
        handler.officeCardViewModel.handleCardAction(CardTextClickIntent(card))
      }
      2 -> {
        val uiState = event as OfficeCardComponentState

        // Branches are keyed on the ComponentType ordinal
        when (uiState.type.ordinal) {
          1 -> {
            val error = uiState.error
            // With both a message and an action, the snackbar stays until dismissed and offers the
            // action. With a message alone it shows for 5000 ms, and with no message nothing is
            // shown.
            if (error?.messageResId != null && error.action != null) {
              handler.activity.showErrorSnackbarForBaseActivity(
                error,
                SnackbarAction(labelResId = R.string.room_activity_callback_action, onClicked = error.action),
                Snackbar.LENGTH_INDEFINITE
              )
            } else if (error?.messageResId != null) {
              handler.activity.showErrorSnackbarForBaseActivity(error, duration = 5000)
            }
            // The error is cleared on the home view model in every case, whether or not a snackbar
            // was shown.
            handler.homeViewModel.onIntent(ClearErrorAction)
          }
          3 -> {
            // A selected WORKPLACE_VISIT card picks the second title and message. Any other kind,
            // or no selected card, picks the first.
            val titleId = if (uiState.getSelectedCard()?.kind == AnnouncementType.WORKPLACE_VISIT) R.string.office_card_event_handler_title_2 else R.string.office_card_event_handler_title
            val messageId = if (uiState.getSelectedCard()?.kind == AnnouncementType.WORKPLACE_VISIT) R.string.office_card_event_handler_message_2 else R.string.office_card_event_handler_message
            // The dialog's button goes through factory code 1, which sends a refresh.
            handler.activity.showAlertDialog(
              titleId,
              messageId,
              DialogButton(messageResId = R.string.office_card_event_handler_text, onClick = { OfficeCardActionFactory(handler, 1)() }),
              null
            )
            val cardIndex = uiState.selectedCardIndex
            // A value of -1 means no card is selected, so no spinner is touched.
            if (cardIndex != -1) {
              // The first child of the ViewPager2 is its internal RecyclerView
              val recyclerView = handler.binding.viewPager[0] as RecyclerView
              // Null when that card's view isn't bound right now, for example when it is scrolled
              // well off screen. The spinners are then left as they are.
              val holder = recyclerView.findViewHolderForAdapterPosition(cardIndex) as? PageViewHolder
              if (holder != null) {
                holder.endButton.showProgressSpinner = false
                holder.startButton.showProgressSpinner = false
              }
            }
          }
          4 -> {
            // The trace is named by the class's toString, which gives "class
            // app.home.signin.OfficeCardComponentHandler".
            handler.homeViewModel.onIntent(FinishComponentTrace(OfficeCardComponentHandler::class.java.toString()))
          }
          6 -> {
            // The cast lets a null card through, but a non-null active card of any other type
            // throws ClassCastException here.
            val card = uiState.activeCard as CheckedInCard?
            val childFragmentManager = handler.fragment.childFragmentManager
            // Both checks throw IllegalStateException before the dialog is built, so the menu
            // never opens without a fragment manager and a checked-in card.
            if (childFragmentManager == null) {
              throw IllegalStateException("${FragmentManager::class.java} is not found.")
            }
            val mode = Direction.HOME
            if (card == null) {
              throw IllegalStateException("${CheckedInCard::class.java} is not found.")
            }
            // The menu receives HOME mode and the card as arguments and is shown under a fixed tag
            // in the fragment's child manager.
            val bundle = Bundle()
            bundle.putSerializable("EXTRA_MODE", mode)
            bundle.putParcelable("EXTRA_CARD", card)
            val dialog = CheckInActionMenuFragment()
            dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.ui_action_lambda)
            dialog.arguments = bundle
            dialog.show(childFragmentManager, "CheckInActionMenuDialog")
          }
          7 -> {
            handler.activity.showSnackbarForActivity(
              handler.activity.getString(R.string.workplace_invitation_error_title_code_3665A92B),
              uiState.inviteErrorMessage,
              iconResId = R.drawable.ic_close_16dp,
              duration = 5000
            )
            // As with errors, the invite error is cleared once the snackbar is shown.
            handler.homeViewModel.onIntent(ClearErrorAction)
          }
          8 -> OfficeCardComponentHandler.navigate(handler, uiState.destination)
          9 -> {
            handler.activity.showSnackbarForActivity(
              handler.activity.getString(R.string.office_card_event_handler_3),
              handler.activity.getString(R.string.office_card_event_handler_name, uiState.locationName),
              iconResId = R.drawable.event_handler_icon_res
            )
            // The list goes straight to the adapter, so an empty list here is not replaced by the
            // loading card as it would be in showCards.
            handler.adapter.submitList(uiState.cardList)
            handler.homeViewModel.onIntent(ResetAction)
          }
          10, 12 -> {
            handler.officeCardViewModel.handleCardAction(OfficeCardRefreshEvent)
            handler.homeViewModel.onIntent(ResetAction)
          }
          11 -> {
            // The confirm button runs SignOutConfirmAction with this state. The other button goes
            // through factory code 2, which sends EmployeeIntent.
            handler.activity.showAlertDialog(
              R.string.ui_action_lambda_message,
              R.string.office_card_event_handler_2,
              DialogButton(messageResId = R.string.office_card_event_handler_text_2, onClick = SignOutConfirmAction(handler, uiState)),
              DialogButton(messageResId = R.string.ui_action_lambda_message_2, onClick = { OfficeCardActionFactory(handler, 2)() }),
              true
            )
            // The tapped card's Sign out stops spinning while the dialog asks, as for the full office above: posted, since
            // this state is set while the tap is handled and the button's click turns the spinner on after that.
            handler.binding.viewPager.post {
              ((handler.binding.viewPager[0] as RecyclerView).findViewHolderForAdapterPosition(uiState.selectedCardIndex) as? PageViewHolder)
                ?.startButton?.showProgressSpinner = false
            }
          }
          13 -> {
            handler.homeViewModel.onIntent(DetailAction)
            handler.adapter.submitList(uiState.cardList)
          }
          15 -> {
            handler.activity.run {
              val emailAddress = uiState.emailAddress
              // A missing address throws before any intent is built. ACTION_SENDTO with a mailto:
              // URI limits the choice to mail apps, and the address goes in EXTRA_EMAIL as a
              // one-element array.
              if (emailAddress == null) {
                throw IllegalStateException("No email address provided when attempting to start an intent.")
              }
              val emailIntent = Intent(Intent.ACTION_SENDTO)
              emailIntent.data = Uri.parse("mailto:")
              emailIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
              emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(emailAddress))
              startActivitySafely(this, emailIntent)
            }
          }
          16 -> {
            handler.activity.run {
              val inviter = uiState.inviter
              val accepted = uiState.accepted
              // An accepted invite shows the inviter and the short invite date, with null passed
              // when there is no date. A declined invite shows only the inviter.
              val message = if (accepted) {
                getString(R.string.workplace_invite_accepted_code_4C859532, inviter, uiState.workplaceInviteDate?.formatDateShort())
              } else {
                getString(R.string.office_card_event_handler, inviter)
              }
              var action: SnackbarAction? = null
              // Only an accepted invite gets an undo action. It is tinted with the session's
              // primary color, and its click sends a refresh. The cast throws if userManager isn't
              // a SessionManager2.
              if (accepted) {
                action = SnackbarAction(
                  labelResId = R.string.undo_code_4057EE0B,
                  color = (handler.officeCardViewModel.userManager as SessionManager2).getPrimaryColor(),
                  onClicked = { _: View -> handler.officeCardViewModel.handleCardAction(OfficeCardRefreshEvent) }
                )
              }
              showSnackbarForActivity(
                message,
                action = action,
                iconResId = if (accepted) R.drawable.event_handler_icon_res else R.drawable.ic_close_16dp
              )
              // Reset happens only on acceptance, while the new list is submitted in both cases.
              if (accepted) {
                handler.homeViewModel.onIntent(ResetAction)
              }
            }
            handler.adapter.submitList(uiState.cardList)
          }
          17 -> OfficeCardComponentHandler.navigate(handler, Schedule(uiState.tappedDate))
        }

        // Re-renders read the latest values of both live data sources rather than this uiState, so
        // render also sees the attendance side.
        val swipeRefresh = handler.binding.swipeRefreshLayout
        // Re-render after the event, again keyed on the ComponentType ordinal
        when (uiState.type.ordinal) {
          // Ordinals 1, 4, 9, 13, 14 and 16 stop the pull-to-refresh indicator before rendering.
          // Ordinal 2 renders but leaves the indicator alone. Ordinals not listed here neither
          // render nor stop it.
          1 -> {
            swipeRefresh.isRefreshing = false
            handler.render(
              requireValue(handler.officeCardViewModel.uiStateLiveData),
              requireValue(handler.attendanceViewModel.state)
            )
          }
          2 -> {
            handler.render(
              requireValue(handler.officeCardViewModel.uiStateLiveData),
              requireValue(handler.attendanceViewModel.state)
            )
          }
          4, 9 -> {
            swipeRefresh.isRefreshing = false
            handler.render(
              requireValue(handler.officeCardViewModel.uiStateLiveData),
              requireValue(handler.attendanceViewModel.state)
            )
          }
          16, 13 -> {
            swipeRefresh.isRefreshing = false
            handler.render(
              requireValue(handler.officeCardViewModel.uiStateLiveData),
              requireValue(handler.attendanceViewModel.state)
            )
            // After the list changes, the pager is put back on its current page without animation.
            val viewPager = handler.binding.viewPager
            viewPager.setCurrentItem(viewPager.currentItem, false)
          }
          14 -> {
            swipeRefresh.isRefreshing = false
            handler.render(
              requireValue(handler.officeCardViewModel.uiStateLiveData),
              requireValue(handler.attendanceViewModel.state)
            )
          }
        }
      }
      else -> {
        // Reached for every code other than 0, 1 and 2. The handler registered for attendance
        // state uses code 3.
        val uiState = event as AttendanceWeekComponentState
        // Only the load states with these ordinals trigger a re-render
        val loadState = uiState.loadState.ordinal
        if (loadState == LoadState.ATTENDANCE_DAYS_LOADED.ordinal || loadState == LoadState.ATTENDANCE_DAY_SELECTED.ordinal) {
          handler.render(
            requireValue(handler.officeCardViewModel.uiStateLiveData),
            requireValue(handler.attendanceViewModel.state)
          )
          // The date label follows the attendance selection and is set after render has chosen the
          // layout.
          handler.showDate(uiState.selectedDate)
        }
      }
    }
  }
}
