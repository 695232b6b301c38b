/*
 * Handles two-argument callbacks for many screens, with mode choosing the screen and how obj and
 * the arguments are cast. Modes 0, 1, 2, 8 and 10 turn their arguments into view-model intents,
 * and mode 4 shows an SSO error. Modes 3, 5, 6, 7, 9 and any mode above 10 draw a Compose screen,
 * with p1 as the Composer and p2 as its changed flags. Each of these first skips its group when
 * nothing changed. A wrong obj or argument type throws ClassCastException at the cast.
 */
package attachment

import android.os.Bundle
import androidx.compose.runtime.Composer
import app.autosignin.tasks.SettingsEventHandler
import app.autosignin.ui.AutoSignInSettings
import app.core4.requireValue
import app.employees.component.HomeScheduleController
import app.ui.employees.ToggleFavoriteIntent
import app.home.signin.OfficeCardComponentHandler
import app.home.signin.ViewScheduleClickIntent
import app.models.parcelable.Location2
import app.locationpicker2.LocationClickIntent
import app.home.passview.PassViewEventLambda
import app.home.passview.PassViewFragment
import app.passview.PassViewScreen
import app.account.SessionManager2
import ui.splash.SplashComposables
import app.toolbar.AttendanceStatus
import app.visitor.list.VisitorClickIntent
import app.visitor.list.VisitorItem
import app.ui.vr.VirtualAssistantSetupActionLambda
import app.sydaro.virtualAssistantSetupScreen
import app.onboarding.welcome.WelcomeEventHandler
import app.onboarding.welcome.WelcomeFragmentCallback
import app.brarolix.lambdas.WelcomeScreen
import com.mireno.app.ui.models.EmployeeListModel
import com.mireno.app.ui.screens.locationpicker.fragments.LocationPickerFragment
import com.mireno.app.ui.screens.onboarding.fragments.splash.SplashFragment
import com.mireno.app.ui.screens.onboarding.fragments.sso.SSOViewModel
import com.mireno.app.ui.screens.onboarding.fragments.vr.SydaRoFragment
import com.mireno.app.ui.screens.onboarding.fragments.welcome.WelcomeFragment
import com.mireno.app.ui.screens.profile.activities.autosigninsettings.AutoSignInSettingsActivity
import com.mireno.app.ui.screens.userdocument.fragments.attachment.AttachmentFragment
import com.mireno.app.ui.screens.visitor.fragments.visitorlist.VisitorListFragment
import com.mireno.app.ui.views.ExploreView
import java.util.Date
import userdocument.state.UpdateUserDocumentIntent

// Two-argument callback shared by several screens; mode selects the screen and obj is its owner.
class AttachmentResultCallback(
  private val obj: Any,
  private val mode: Int,
) : (Any?, Any?) -> Unit {
  override fun invoke(p1: Any?, p2: Any?) {
    when (mode) {
      0 -> {
        // This is reached through the fragment result listener that AttachmentClickListener
        // registers; any other request key is ignored.
        val requestKey = p1 as String
        val result = p2 as Bundle
        if (requestKey == "REQUEST_CAMERA_CAPTURE") {
          val path = result.getString("EXTRA_CAPTURED_FILE_PATH")
          // A result without a captured path dispatches nothing.
          if (path != null) {
            with(obj as AttachmentFragment) {
              // The captured path is sent with the id of the loaded attachment; if none is loaded,
              // error throws IllegalStateException.
              userDocumentViewModel.dispatch(
                UpdateUserDocumentIntent(
                  imagePath = path,
                  attachmentId = attachmentViewModel.stateLiveData.requireValue().attachment?.id
                    ?: error("No vax doc?"),
                )
              )
            }
          }
        }
      }
      1 -> {
        val date = p1 as Date
        val status = p2 as AttendanceStatus
        with(obj as OfficeCardComponentHandler) {
          officeCardViewModel.dispatch(
            ViewScheduleClickIntent(
              date = date,
              status = status,
            ),
          )
        }
      }
      2 -> {
        // p2 is cast to a Number and then discarded, so only the model reaches
        // ToggleFavoriteIntent.
        val employeeListModel = p1 as EmployeeListModel
        (p2 as Number).toInt()
        with(obj as HomeScheduleController) {
          employeesViewModel.dispatch(ToggleFavoriteIntent(employeeListModel))
        }
      }
      3 -> {
        val composer = p1 as Composer
        // 0xb masks the low bits of the flags: 2 and 0xb is 2, so with a skipping composer the
        // group ends early, while 3 and 0xb is 3 and the screen is drawn.
        val int = (p2 as Number).toInt()
        // Nothing changed and recomposition may be skipped.
        if ((int and 0xb) == 2 && composer.skipping) {
          composer.skipToGroupEnd()
          return
        }
        with(obj as SplashFragment) {
          SplashComposables.SplashScreen(
            splashViewModel.stateStore.state(),
            (splashViewModel.session as SessionManager2).locationName(),
            composer,
            8,
          )
        }
      }
      4 -> {
        // The nullable casts accept null for both arguments; their values are unused and any call
        // shows the error.
        p1 as Int?
        p2 as Boolean?
        (obj as SSOViewModel).showError()
      }
      5 -> {
        // This uses the same early skip as the other composing modes when the flags show no
        // change.
        val composer = p1 as Composer
        val int = (p2 as Number).toInt()
        if ((int and 0xb) == 2 && composer.skipping) {
          composer.skipToGroupEnd()
          return
        }
        // Both action lambdas wrap this fragment and are told apart by their modes, 0 and 1.
        with(obj as SydaRoFragment) {
          virtualAssistantSetupScreen(
            virtualAssistantSetupViewModel.screenState(),
            0,
            VirtualAssistantSetupActionLambda(this, 0),
            VirtualAssistantSetupActionLambda(this, 1),
            composer,
            8,
          )
        }
      }
      6 -> {
        val composer = p1 as Composer
        val int = (p2 as Number).toInt()
        if ((int and 0xb) == 2 && composer.skipping) {
          composer.skipToGroupEnd()
          return
        }
        // The location and checked-in names come from the session, which must be a SessionManager2
        // or the cast throws.
        with(obj as PassViewFragment) {
          PassViewScreen(
            viewModel.passRow(),
            (viewModel.session as SessionManager2).locationName(),
            (viewModel.session as SessionManager2).checkedInName(),
            PassViewEventLambda(this, 0),
            PassViewEventLambda(this, 1),
            composer,
            8,
          )
        }
      }
      7 -> {
        val composer = p1 as Composer
        val int = (p2 as Number).toInt()
        if ((int and 0xb) == 2 && composer.skipping) {
          composer.skipToGroupEnd()
          return
        }
        // The two WelcomeFragmentCallback instances share the fragment and differ only by mode, 0
        // and 1; WelcomeEventHandler is created with mode 1.
        with(obj as WelcomeFragment) {
          val welcomeText = welcomeViewModel.welcomeText()
          val orgName = welcomeViewModel.settings.welcomeMode().name
          val action_onsite_welcome_to_ambient = WelcomeEventHandler(this, 1)
          val stateCell = WelcomeFragmentCallback(this, 0)
          WelcomeScreen(
            null,
            welcomeText,
            orgName,
            action_onsite_welcome_to_ambient,
            stateCell,
            WelcomeFragmentCallback(this, 1),
            composer,
            64,
          )
        }
      }
      8 -> {
        val list = p1 as List<*>
        val index = (p2 as Number).toInt()
        // This guards the list lookup: with 3 items, index 3 or -1 returns early, while index 1
        // dispatches position 1, itemCount 3 and that item's visitor.
        if (index == -1 || index >= list.size) {
          return
        }
        (obj as VisitorListFragment).listViewModel.dispatchAction(
          VisitorClickIntent(
            position = index,
            itemCount = list.size,
            visitor = (list[index] as VisitorItem).visitor
          )
        )
      }
      9 -> {
        val composer = p1 as Composer
        val int = (p2 as Number).toInt()
        if ((int and 0xb) == 2 && composer.skipping) {
          composer.skipToGroupEnd()
          return
        }
        // Reads the view's own icon, title and subtitle, and hands the view itself to
        // ExploreViewItem.
        val view = obj as ExploreView
        val icon = view.icon
        val title = view.title.toString()
        val subtitle = view.subtitle.toString()
        ExploreView.ExploreViewItem(view, title, subtitle, icon, composer, 4096)
      }
      10 -> {
        val location = p1 as Location2
        // Unlike mode 8, the index is passed on without a range check.
        val index = (p2 as Number).toInt()
        (obj as LocationPickerFragment).viewModel.dispatch(
          LocationClickIntent(
            index = index,
            locPayload = location
          )
        )
      }
      else -> {
        // Every mode above 10 lands here and draws the auto sign-in settings screen.
        val composer = p1 as Composer
        val int = (p2 as Number).toInt()
        if ((int and 0xb) == 2 && composer.skipping) {
          composer.skipToGroupEnd()
          return
        }
        with(obj as AutoSignInSettingsActivity) {
          AutoSignInSettings(
            viewModel.settingsState(),
            (viewModel.session as SessionManager2).locationName(),
            SettingsEventHandler(this, 2),
            composer,
            8,
          )
        }
      }
    }
  }
}
