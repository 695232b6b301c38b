/*
 * Routes clicks on the settings screen to the action chosen by the clickId given at construction,
 * so one listener class serves many views. Most IDs forward a fixed intent object to the
 * fragment's view model. ID 5 depends on a feature check, and ID 8 opens a confirmation dialog
 * whose confirm button runs SettingsFragmentSupplier type 0. Any other ID opens the delete-account
 * dialog.
 */
package app.permission.intents

import app.account.SessionManager2
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import app.core.DialogButton
import app.core.DialogHelper
import utils.getBaseActivity
import core.showResourceSnackbar
import app.deleteaccount.DeleteAccountFragment
import features.isFeatureEnabled

/**
 * Keeps the fragment and not the view model, so settingsViewModel is read from the fragment at
 * click time.
 */
class SettingsClickListener(private val fragment: SettingsFragment,
                            private val clickId: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (clickId) {
            0 -> fragment.settingsViewModel.handleIntent(
                ContinuePermissionIntent
            )
            1 -> fragment.settingsViewModel.handleIntent(
                OpenAppSettingsIntent
            )
            2 -> {
                fragment.settingsViewModel.handleIntent(
                    RetryPermissionIntent
                )
            }
            3 -> fragment.settingsViewModel.handleIntent(
                DenyPassportPermissionIntent
            )
            4 -> {
                fragment.settingsViewModel.handleIntent(
                    SkipPermissionIntent
                )
            }
            5 -> {
                // When the feature is off, a snackbar built from resources is shown and no intent
                // is sent.
                if (isFeatureEnabled()) {
                    fragment.settingsViewModel.handleIntent(
                        CloseSchedulePrivacyIntent
                    )
                } else {
                    showResourceSnackbar(
                        fragment, 2132017744,
                        2131231446, 110
                    )
                }
            }
            6 -> fragment.settingsViewModel.handleIntent(
                ViewSchedulePrivacyIntent
            )
            7 -> fragment.settingsViewModel.handleIntent(
                DisablePassportIntent
            )
            8 -> {
                // The message names the current account when there is more than one
                val string: String =
                    if ((fragment.settingsViewModel.userManager as SessionManager2).accounts.size > 1) {
                        // currentAccount() may return null, and then the name passed into the
                        // formatted string is null too.
                        val account = (fragment.settingsViewModel.userManager as SessionManager2).currentAccount()
                        fragment.getString(2132017438, account?.name)
                    } else {
                        fragment.getString(2132017439)
                    }
                // The confirm button's callback sends UserIntent through SettingsFragmentSupplier
                // type 0; the other button gets no callback.
                DialogHelper.showDialog(
                    getBaseActivity(fragment),
                    fragment.getString(2132017440),
                    string,
                    DialogButton(2132018659, 4, SettingsFragmentSupplier(fragment, 0)),
                    DialogButton(2132017349, 6, null),
                    true
                )
            }
            else -> {
                // Without an attached activity the click is ignored, because the dialog needs the
                // activity's fragment manager.
                val activity = fragment.activity ?: return
                val fm = activity.supportFragmentManager ?: return
                val args = Bundle()
                // The arguments are an empty Bundle, so the dialog receives no extra data.
                DeleteAccountFragment().apply {

                    setStyle(
                        DialogFragment.STYLE_NORMAL,
                        2132083003
                    )

                    // With isCancelable false, back presses and touches outside do not dismiss the
                    // dialog.
                    isCancelable = false

                    // add the arguments
                    arguments = args

                    // and then finally show the dialog
                    show(fm, "DeleteAccountDialog")
                }
            }
        }
    }
}
