/*
 * Returns a value chosen by kind: 0 the activity's ViewModelStore, 1 its default creation extras,
 * any other the fragment.
 */
package app.userdocument.welcome

import com.mireno.app.ui.screens.userdocument.fragments.welcome.WelcomeFragment

class WelcomeFragmentProvider(private val fragment: WelcomeFragment, private val kind: Int) :
    () -> Any {
    override fun invoke(): Any {
      return when (kind) {
          0 -> fragment.requireActivity().viewModelStore
          1 -> fragment.requireActivity().defaultViewModelCreationExtras
          else -> fragment
      }
    }
}
