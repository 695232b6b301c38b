/*
 * Returns the activity's default view model provider factory each time it is invoked.
 */
package app.accounts

import com.mireno.app.ui.screens.profile.activities.account.ManageAccountsActivity

class ManageAccountsFactory(
  private val activity: ManageAccountsActivity,
) : () -> Any {
  override fun invoke(): Any = activity.defaultViewModelProviderFactory
}
