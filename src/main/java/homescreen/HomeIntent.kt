package homescreen

import app.card.Announcement
import com.mireno.app.ui.screens.home.dialogs.employee.EmployeeSelectedState

/**
 * Base of the intents HomeFragment sends to HomeViewModel.onIntent; the view model queues them and
 * handles them one at a time (HomeViewModel.handleIntent).
 */
abstract class HomeIntent

/** The toolbar's action icon was tapped. */
object ActionIconClickedIntent : HomeIntent()

/** The fragment was opened to continue an automatic sign-in. */
object AutoSignInContinueIntent : HomeIntent()

/** A card's action screen reported a failure. */
object CardActionFailedIntent : HomeIntent()

/** The fragment is being destroyed. */
object DestroyIntent : HomeIntent()

/** The home screen finished its first full load. */
object HomeLoadCompleteIntent : HomeIntent()

/** Load the home data (again), e.g. after a sign-in broadcast. */
object LoadHomeDataIntent : HomeIntent()

/** Load the user's notifications. */
object LoadNotificationsIntent : HomeIntent()

/** Load the feature walkthrough. */
object LoadWalkthroughIntent : HomeIntent()

/** The location name in the toolbar was tapped. */
object LocationClickedIntent : HomeIntent()

/** The quick action icon was tapped. */
object QuickActionClickedIntent : HomeIntent()

/** The fragment resumed. */
object ResumeIntent : HomeIntent()

/** The announcement screen returned [announcement]. */
data class AnnouncementResultIntent(val announcement: Announcement) : HomeIntent()

/** The selected-employee sheet moved to [state]. */
data class EmployeeSelectionChangedIntent(val state: EmployeeSelectedState) : HomeIntent()

/** Permission name -> granted, for the permissions the home screen asked for. */
data class PermissionsResultIntent(val results: Map<String, Boolean>) : HomeIntent()

/** Settings closed; [shouldRecreate] when the screen must be rebuilt (e.g. another company). */
data class SettingsClosedIntent(val shouldRecreate: Boolean) : HomeIntent()

/** Done was tapped on walkthrough page [page]. */
data class WalkthroughDoneIntent(val page: Int) : HomeIntent()

/** The walkthrough pager moved to [position]. */
data class WalkthroughPageSelectedIntent(val position: Int) : HomeIntent()

/** The home screen acted on the last state; the state goes back to BASE. */
object ClearState : HomeIntent()
