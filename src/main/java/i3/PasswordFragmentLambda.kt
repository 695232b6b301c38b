/*
 * One callback class whose variant picks its action: return the fragment's arguments, call submit,
 * return the activity's view-model store, return its creation extras, or return the fragment
 * itself.
 */
package i3

import android.os.Bundle
import com.mireno.app.ui.screens.onboarding.fragments.password.PasswordFragment

class PasswordFragmentLambda(
  val fragment: PasswordFragment,
  val variant: Int
) : Function0<Any> {
  override fun invoke(): Any {
    when(variant) {
      0 -> {
        // Variant 0 throws on null arguments rather than returning null.
        val arguments: Bundle = fragment.arguments
            ?: throw IllegalStateException("Fragment " + fragment + " has null arguments")
        return arguments
      }
      1 -> {
        fragment.submit()
        return Unit
      }
      2 -> return fragment.requireActivity().viewModelStore
      3 -> return fragment.requireActivity().defaultViewModelCreationExtras
      else -> return fragment
    }
  }
}
