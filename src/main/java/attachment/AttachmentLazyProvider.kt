/*
 * Yields a fragment-related value by mode: 0 gives its arguments, throwing when they are null; 1
 * and 2 give the activity's view model store and creation extras; any other mode gives the
 * fragment.
 */
package attachment

import com.mireno.app.ui.screens.userdocument.fragments.attachment.AttachmentFragment

class AttachmentLazyProvider(
  private val fragment: AttachmentFragment,
  private val mode: Int,
) : Function0<Any> {
  override fun invoke(): Any {
    return when (mode) {
      0 -> fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
      1 -> fragment.requireActivity().viewModelStore
      2 -> fragment.requireActivity().defaultViewModelCreationExtras
      else -> fragment
    }
  }
}
