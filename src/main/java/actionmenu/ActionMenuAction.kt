package actionmenu

import android.os.Parcelable

/**
 * Base of the quick actions the action menu sends to ActionMenuViewModel.handleAction. The view
 * model hands each one back to the menu's observer as its new state.
 */
abstract class ActionMenuAction

/** The menu opened with the location's delivery areas ([areaList], empty when none were handed). */
data class InitActionMenu(val areaList: List<Parcelable>) : ActionMenuAction()

/** Call assistance: the front-desk call. */
object CallAssistanceClicked : ActionMenuAction()

/** Invite a visitor. */
object InviteVisitorClicked : ActionMenuAction()

/** Report an issue. */
object ReportClicked : ActionMenuAction()

/** Book a room. */
object RoomBookingClicked : ActionMenuAction()

/** Scan a package label into one of the delivery areas. */
object DeliveryScanClicked : ActionMenuAction()

/** Send an emergency notification. */
object EmergencyClicked : ActionMenuAction()

/** Show the user's pass. */
object PassClicked : ActionMenuAction()
