/*
 * Supplies manage-accounts screen pieces on demand, chosen by index: 0 inflates the layout and
 * checks its required children before building the binding, 1 returns the activity's view model
 * store, and any other index its default view model creation extras.
 */
package app.accounts

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBindings
import com.mireno.app.R
import com.mireno.app.ui.screens.profile.activities.account.ManageAccountsActivity
import com.mireno.app.ui.views.EnvoyProgressBar
import android.view.View
import android.view.ViewGroup
import app.databinding.CardLayoutBinding
import app.databinding.ManageAccountsBinding

class ManageAccountsBinder(
  private val activity: ManageAccountsActivity,
  private val index: Int,
) : () -> Any {
  override fun invoke(): Any {
    when (index) {
      0 -> {
        val layoutInflater = activity.layoutInflater
        // A null parent with attachToRoot false leaves the inflated view unattached, so no parent
        // layout params are applied to it.
        val inflate = layoutInflater.inflate(R.layout.manage_accounts, null as ViewGroup?, false)
        // Id of the first required child view that is missing.
        var missingId = R.id.accounts
        // Before each lookup, missingId is set to the id being looked up, so the first lookup that
        // comes back null leaves its own id behind for the error.
        if (ViewBindings.findChildViewById<FragmentContainerView>(inflate, R.id.accounts) != null) {
          missingId = R.id.progress
          val progressBar = ViewBindings.findChildViewById<EnvoyProgressBar>(inflate, R.id.progress)
          if (progressBar != null) {
            missingId = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<Toolbar>(inflate, R.id.toolbar)
            if (toolbar != null) {
              missingId = R.id.top_layout
              val topLayout = ViewBindings.findChildViewById<View>(inflate, R.id.top_layout)
              if (topLayout != null) {
                CardLayoutBinding.bind(topLayout)
                // The root is cast to ConstraintLayout, so a layout whose root has another type
                // throws ClassCastException here.
                return ManageAccountsBinding(inflate as ConstraintLayout, progressBar, toolbar)
              }
            }
          }
        }

        // Reached only when a lookup returned null; for example, if the toolbar is absent,
        // missingId is R.id.toolbar and its resource name goes into the message.
        val resourceName = inflate.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
      }
      1 -> {
        return activity.viewModelStore
      }
      else -> {
        return activity.defaultViewModelCreationExtras
      }
    }
  }
}
