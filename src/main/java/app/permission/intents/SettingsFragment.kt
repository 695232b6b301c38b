/*
 * Drives the settings screen: rows and switches send intents to SettingsViewModel, which publishes
 * SettingsState through LiveData, and onStateChanged turns one-shot state types into dialogs,
 * browser links or new screens. Each one-shot type is reset to BASE before it is acted on. Initial
 * switch positions and row visibility come directly from the view model's featureManager,
 * featureConfigManager and preferences in onViewCreated, not from the state. Activity and
 * permission results become view model intents or, for connect account, a tab change on the
 * activity-scoped EnvoyViewModel. Saved instance state keeps the state with type BASE and no
 * error.
 */
package app.permission.intents

import android.Manifest
import androidx.fragment.app.DialogFragment
import app.deleteaccount.DeleteAccountFragment
import android.content.Intent
import app.account.SessionManager2
import app.core.DialogButton
import app.core.DialogHelper
import app.base.BaseTrackedActivity
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.analytics2.ElementTapped
import app.core.FeatureFlag
import extensions.putParcelableIfSmall
import app.core4.requireValue
import app.core4.viewBinding
import app.envoy.ui.BottomTabSelected
import app.core.showErrorSnackbarIfVisible
import com.mireno.app.R
import app.databinding.FragmentSettingsBinding
import com.mireno.app.ui.screens.envoy.EnvoyViewModel
import com.mireno.app.ui.screens.permission.permission.fragments.Permission
import com.mireno.app.ui.screens.profile.fragments.settings.SettingsViewModel
import com.mireno.app.ui.screens.profile.fragments.settings.featureManager
import app.core.FeatureFlagClient
import app.models.convert.ErrorStateFactory
import dagger.hilt.android.AndroidEntryPoint
import app.core4.openLink
import app.profile.HelpDestination
import app.profile.PrivacyDestination
import app.profile.SettingsDestination
import app.profile.WebLink
import com.mireno.app.ui.screens.profile.activities.autosigninsettings.AutoSignInSettingsActivity

@AndroidEntryPoint
class SettingsFragment : HiltComponentFragment() {
    override val layoutResId: Int = R.layout.fragment_settings

    private val binding by viewBinding(FragmentSettingsBinding::bind)

    /**
     * Scoped to this fragment, while envoyViewModel is shared with the host activity, so
     * dispatches to it reach the activity-level screen.
     */
    private val settingsViewModel: SettingsViewModel by viewModels()
    private val envoyViewModel: EnvoyViewModel by activityViewModels()

    /**
     * Only two request codes are handled; any other requestCode falls through the when and does
     * nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            REQUEST_CODE_PERMISSION_RESULT -> {
                // A missing Intent or extras counts as not granted; a missing permission extra
                // casts to null and lands in the else branch.
                val isGranted = data?.extras?.getBoolean("permissionGranted", false) ?: false
                val permission = data?.extras?.getSerializable("permission") as Permission?

                when (permission) {
                    // Location and Bluetooth results drive the same passport switch: a denial
                    // unchecks it so it doesn't show a state the OS refused, and a grant is passed
                    // on as GrantPassportPermissionIntent.
                    Permission.PASSPORT_LOCATION, Permission.TOUCHLESS_BLUETOOTH -> {
                        if (!isGranted) {
                            binding.passportSwitch.setSwitchChecked(false)
                        } else {
                            settingsViewModel.handleIntent(GrantPassportPermissionIntent.INSTANCE)
                        }
                    }
                    else -> Unit
                }
            }

            REQUEST_CODE_CONNECT_ACCOUNT -> {
                // Only resultCode is compared here; any value other than the two constants,
                // including the platform's RESULT_OK or RESULT_CANCELED, is ignored.
                when (resultCode) {
                    // Success switches the activity's bottom tab to home through the shared
                    // EnvoyViewModel; cancel shows a generic error snackbar if the view is
                    // visible.
                    RESULT_CONNECT_ACCOUNT_SUCCESS -> envoyViewModel.dispatch(BottomTabSelected(R.id.navigation_home))
                    RESULT_CONNECT_ACCOUNT_CANCEL -> showErrorSnackbarIfVisible(ErrorStateFactory.genericError())
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only the request code is checked: permissions and grantResults are not read or passed
        // on, so the view model gets the bare intent whether or not Bluetooth was granted.
        if (requestCode == REQUEST_CODE_BLUETOOTH_PERMISSION_RESULT) {
            settingsViewModel.handleIntent(RequestBluetoothPermissionIntent.INSTANCE)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Storing type BASE and no error means a restore never replays a pending dialog,
        // navigation or error; onViewCreated reads this key back and falls back to a default
        // SettingsState when it is absent.
        outState.putParcelableIfSmall(
            KEY_SAVED_STATE,
            settingsViewModel.state.requireValue().copy(
                type = RequestType.BASE,
                error = null
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Restricted host users lose the host settings group; the employee group takes whatever
        // visibility constant featureManager returns.
        binding.hostSettingsGroup.isVisible =
            !settingsViewModel.featureManager.requireHostUser().isRestricted
        binding.employeeSettingsGroup.visibility =
            settingsViewModel.featureManager.employeeSettingsVisibility()

        binding.passportSwitch.setTitleText(getString(R.string.settings_fragment_title_2) + " " + getString(R.string.settings_fragment_title))
        // The passport switch appears only when the nearbyPassportPresence feature is on.
        binding.passportSwitch.isVisible = settingsViewModel.featureConfigManager.state.nearbyPassportPresence

        initListeners()

        // From API 33 posting notifications also needs the runtime permission
        val context = settingsViewModel.context
        // Below API 33 this is simply true, so the switch follows shouldNotifyHost alone and
        // app-level notification blocking is not consulted. Example: on API 34 with notifications
        // enabled but POST_NOTIFICATIONS denied, this is false and the switch shows off even when
        // shouldNotifyHost is true.
        val areNotificationsOn = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val areNotificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
            val hasPostNotificationsPermission = ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
            areNotificationsEnabled && hasPostNotificationsPermission
        } else {
            true
        }

        binding.notificationsSwitch.setSwitchChecked(
            areNotificationsOn && settingsViewModel.featureManager.requireHostUser().shouldNotifyHost
        )
        // The passport switch reads local preferences, while the hourly sharing switch reads the
        // host user's passportOwnLocations.
        binding.passportSwitch.setSwitchChecked(settingsViewModel.preferences.passportEnabled)
        binding.passportHourlyScheduleSharing.setSwitchChecked(
            isSelected = settingsViewModel.featureManager.requireHostUser().passportOwnLocations
        )

        // The scheduling row exists only with employee scheduling on; its title depends on
        // isEditingEnabled, and the switch is checked when scheduleHidden is false, so checked
        // means the schedule is visible.
        if (settingsViewModel.featureConfigManager.state.employeeScheduling) {
            binding.schedulingVisibility.let {
                it.isVisible = true
                val title = if (settingsViewModel.featureConfigManager.isEditingEnabled)
                    getString(R.string.settings_fragment_2)
                else
                    getString(R.string.settings_fragment)

                it.setTitleText(title)
                it.setSwitchChecked(
                    isSelected = !settingsViewModel.featureManager.requireHostUser().scheduleHidden
                )
            }
        } else {
            binding.schedulingVisibility.isVisible = false
        }

        // A literal string; nothing here reads it from the build.
        binding.version.text = "4.98.0 (333)"

        // The observer follows the view lifecycle; postValue hands the restored or default state
        // to the main thread later, so onStateChanged first runs with it after onViewCreated
        // returns, not inside it.
        settingsViewModel.state.observe(viewLifecycleOwner, this::onStateChanged)

        settingsViewModel.state.postValue(
            savedInstanceState?.getParcelable<SettingsState>(KEY_SAVED_STATE) ?: SettingsState()
        )
    }

    /**
     * Each row sends a view model intent and carries an ElementTapped name under the R.id.sumo_id
     * tag; switch rows pass switchChecked as read when the click fires. Visibility rules for some
     * rows, driven by featureConfigManager, also live here.
     */
    private fun initListeners() = with(binding) {
        passportSwitch.setClickListener { _ ->
            settingsViewModel.handleIntent(ClickPassportSettingsIntent(passportSwitch.switchChecked))
        }
        passportSwitch.setTag(R.id.sumo_id, ElementTapped("enable_passport"))

        notificationsSwitch.setClickListener { _ ->
            settingsViewModel.handleIntent(ClickInvitesPushEnableIntent(notificationsSwitch.switchChecked))
        }
        notificationsSwitch.setTag(R.id.sumo_id, ElementTapped("enable_invite_notifications"))

        // Unlike the other switches, this one uses a plain click listener and sends
        // ShouldNotifyHostIntent with no checked value.
        hostNotificationsSwitch.setOnClickListener {
            settingsViewModel.handleIntent(ShouldNotifyHostIntent)
        }
        hostNotificationsSwitch.setTag(R.id.sumo_id, ElementTapped("enable_host_notifications"))

        // The hourly sharing row is shown only when the passportStamps feature is on.
        passportHourlyScheduleSharing.isVisible =
            settingsViewModel.featureConfigManager.state.passportStamps
        passportHourlyScheduleSharing.setClickListener { _ ->
            settingsViewModel.handleIntent(ClickPassportAtCompanyIntent(passportHourlyScheduleSharing.switchChecked))
        }
        passportHourlyScheduleSharing.setTag(R.id.sumo_id, ElementTapped("enable_passport_my_company"))

        schedulingVisibility.setClickListener { _ ->
            settingsViewModel.handleIntent(ClickSchedulePrivacySettingIntent(schedulingVisibility.switchChecked))
        }
        schedulingVisibility.setTag(R.id.sumo_id, ElementTapped("allow_schedule_visibility"))

        // The auto sign-in row is shown only with the autoSignIn feature, and its click goes
        // through NavigateToPassportEnrollmentIntent.
        enabledPassport.isVisible = settingsViewModel.featureConfigManager.state.autoSignIn
        enabledPassport.setOnClickListener {
            settingsViewModel.handleIntent(NavigateToPassportEnrollmentIntent)
        }
        enabledPassport.setTag(R.id.sumo_id, ElementTapped("auto_sign_in_setting"))

        helpCenter.setOnClickListener {
            settingsViewModel.handleIntent(NavigateToHelpCenterIntent)
        }
        helpCenter.setTag(R.id.sumo_id, ElementTapped("help_center"))

        privacyPolicy.setOnClickListener {
            settingsViewModel.handleIntent(NavigateToPrivacyPolicyIntent)
        }
        privacyPolicy.setTag(R.id.sumo_id, ElementTapped("privacy_policy"))

        statusBtn.setOnClickListener {
            settingsViewModel.handleIntent(NavigateToServerStatusIntent)
        }
        statusBtn.setTag(R.id.sumo_id, ElementTapped("server_status"))

        // This row gets no ElementTapped tag.
        manageSystemNotificationSettings.setOnClickListener {
            settingsViewModel.handleIntent(ManageNotificationSettingsIntent)
        }

        // Debug settings show when either envoyDebugSettings is on or the SUPPORT_EMPLOYEE flag is
        // enabled; the flag is read by casting featureConfigManager.api to FeatureFlagClient.
        debugSettings.isVisible =
            settingsViewModel.featureConfigManager.state.envoyDebugSettings ||
                    (settingsViewModel.featureConfigManager.api as FeatureFlagClient).isFlagEnabled(FeatureFlag.SUPPORT_EMPLOYEE)
        debugSettings.setOnClickListener {
            settingsViewModel.handleIntent(NavigateToDebugSettingsIntent)
        }
        debugSettings.setTag(R.id.sumo_id, ElementTapped("debug_settings"))

        // Clear cache is shown unconditionally.
        clearCacheBtn.isVisible = true
        clearCacheBtn.setOnClickListener { settingsViewModel.handleIntent(ClearSettingsCacheIntent) }
        clearCacheBtn.setTag(R.id.sumo_id, ElementTapped("clear_cache"))

        // Logout and delete account only request confirmation here; the dialogs follow from the
        // CONFIRM_ state types in onStateChanged.
        logoutBtn.setOnClickListener {
            settingsViewModel.handleIntent(RequestLogoutConfirmationIntent)
        }
        logoutBtn.setTag(R.id.sumo_id, ElementTapped("logout"))

        deleteAccountBtn.setOnClickListener {
            settingsViewModel.handleIntent(RequestDeleteAccountConfirmationIntent)
        }
        deleteAccountBtn.setTag(R.id.sumo_id, ElementTapped("delete_account"))
    }

    private fun onStateChanged(state: SettingsState) {
        // Every type other than BASE shows the progress HUD; isInvisible keeps its layout space
        // while hidden.
        binding.progressHud.isInvisible = state.type == RequestType.BASE
        // Log out asks first; once signed out, the app starts over at the onboarding.
        if (state.type == RequestType.CONFIRM_LOGOUT) {
            // Setting BASE before the dialog stops LiveData from delivering CONFIRM_LOGOUT again,
            // for example to a new observer after a configuration change, which would show a
            // second dialog; the local state keeps the old type, so the checks below are
            // unaffected. The positive button sends UserIntent and the other button has no action.
            settingsViewModel.state.value = state.copy(type = RequestType.BASE)
            DialogHelper.showAlertDialogWithText(
                requireActivity() as BaseTrackedActivity,
                getString(R.string.settings_click_listener_2),
                getString(R.string.settings_click_listener),
                DialogButton(R.string.location_picker_callback_action, { settingsViewModel.handleIntent(UserIntent) }),
                DialogButton(R.string.ui_action_lambda_message_2),
                true
            )
        }
        // LOGGED_OUT is not reset to BASE; the sign-out screen is reached by casting userManager
        // to SessionManager2.
        if (state.type == RequestType.LOGGED_OUT) (settingsViewModel.userManager as SessionManager2).showSignedOutScreen()
        // A row's screen: the help center (the host of the app's help articles), the privacy
        // policy and a web link (server status) open in a browser, as sign-up's links do; auto sign-in settings as a screen of their own
        // (their 66043/66045 are connect-account's answers, not this row's).
        if (state.type == RequestType.NAVIGATION) {
            // The LiveData copy loses its destination, but the when below reads the parameter,
            // which still holds it; because state is a parameter with a val property, the WebLink
            // branch can smart-cast it. A null or any other destination does nothing.
            settingsViewModel.state.value = state.copy(type = RequestType.BASE, destination = null)
            when (state.destination) {
                HelpDestination -> requireContext().openLink("https://help.example")
                PrivacyDestination -> requireContext().openLink(getString(R.string.privacy_policy_link))
                is WebLink -> requireContext().openLink(state.destination.url)
                SettingsDestination -> startActivity(Intent(requireContext(), AutoSignInSettingsActivity::class.java))
                else -> Unit
            }
        }
        // Delete account opens its dialog, which only its own buttons close.
        if (state.type == RequestType.CONFIRM_DELETE_ACCOUNT) {
            // Reset first, as for logout, so a redelivered state cannot open a second dialog.
            settingsViewModel.state.value = state.copy(type = RequestType.BASE)
            // The dialog is shown on the activity's fragment manager, so it is not a child of this
            // fragment, and it is given an empty arguments bundle.
            val fm = requireActivity().supportFragmentManager
            DeleteAccountFragment().apply {
                setStyle(DialogFragment.STYLE_NORMAL, R.style.settings_click_listener)
                isCancelable = false
                arguments = Bundle()
                show(fm, "DeleteAccountDialog")
            }
        }
    }

    companion object {
        /**
         * Bundle key written in onSaveInstanceState and read back in onViewCreated.
         */
        private const val KEY_SAVED_STATE = "instance.state"

        /**
         * Compared with requestCode in onActivityResult.
         */
        private const val REQUEST_CODE_PERMISSION_RESULT = 55442

        private const val REQUEST_CODE_CONNECT_ACCOUNT = 66042
        /**
         * These two are compared with resultCode, not requestCode.
         */
        private const val RESULT_CONNECT_ACCOUNT_SUCCESS = 66043
        private const val RESULT_CONNECT_ACCOUNT_CANCEL = 66045

        /**
         * Compared with requestCode in onRequestPermissionsResult.
         */
        private const val REQUEST_CODE_BLUETOOTH_PERMISSION_RESULT = 75349
    }
}
