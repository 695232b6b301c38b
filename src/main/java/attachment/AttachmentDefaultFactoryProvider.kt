/*
 * Supplies the hosting activity's default view model factory; requireActivity throws when the
 * fragment is not attached.
 */
package attachment

import com.mireno.app.ui.screens.userdocument.fragments.attachment.AttachmentFragment

class AttachmentDefaultFactoryProvider(
  private val fragment: AttachmentFragment,
) : Function0<Any> {
  override fun invoke(): Any {
    return fragment.requireActivity().defaultViewModelProviderFactory
  }
}
