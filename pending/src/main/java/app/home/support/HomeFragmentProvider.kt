/*
 * Supplies an object chosen by id: the fragment itself, a HomeFragmentCallback, or the host
 * activity's ViewModelStore or default creation extras.
 */
package app.home.support

import com.mireno.app.ui.screens.home.HomeFragment

class HomeFragmentProvider(
    private val `fragment`: HomeFragment,
    private val id: Int,
) : () -> Any? {
  override fun invoke(): Any? {
    when (id)         {
      0 -> return fragment
      1 -> return HomeFragmentCallback(fragment, 0)
      // requireActivity throws IllegalStateException if the fragment is not attached. Ids 2 and 4
      // give the same store, and 3 and 5 the same extras.
      2 -> return fragment.requireActivity().viewModelStore
      3 -> return fragment.requireActivity().defaultViewModelCreationExtras
      4 -> return fragment.requireActivity().viewModelStore
      5 -> return fragment.requireActivity().defaultViewModelCreationExtras
      6 -> return fragment
      7 -> return fragment
      8 -> return fragment
      9 -> return fragment
      else -> return fragment
    }
  }
}
