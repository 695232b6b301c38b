/*
 * Runs one fragment action chosen by caseIndex. Case 0 submits, and cases 1 and 2 dispatch
 * EmailToggleIntent with sendToLogin true or false. Cases 3 and 4 return the activity's view model
 * store and creation extras, and any other index returns the fragment.
 */
package onboarding.email

import com.mireno.app.ui.screens.onboarding.fragments.email.EmailFragment

class EmailFragmentAction(private val fragment: EmailFragment, private val caseIndex: Int) : Function0<Any> {
    override fun invoke(): Any {
      return when (caseIndex) {
        0 -> {
          fragment.submit()
          Unit
        }
        1 -> {
          fragment.viewModel.dispatch(EmailToggleIntent(sendToLogin = true))
          Unit
        }
        2 -> {
          fragment.viewModel.dispatch(EmailToggleIntent(sendToLogin = false))
          Unit
        }
        3 -> fragment.requireActivity().viewModelStore
        4 -> fragment.requireActivity().defaultViewModelCreationExtras
        else -> fragment
      }
    }
}
