/*
 * Reads the factory afresh through requireActivity on each invoke, so a call while the fragment
 * has no activity throws IllegalStateException.
 */
package submissionresult.ui

import androidx.lifecycle.ViewModelProvider
import com.mireno.app.ui.screens.userdocument.fragments.submissionresult.SubmissionResultFragment

// Supplies the host activity's default ViewModel factory.
internal class ActivityFactoryProvider (val fragment: SubmissionResultFragment,
) : () -> ViewModelProvider.Factory {
  override fun invoke(): ViewModelProvider.Factory {
    return fragment.requireActivity().defaultViewModelProviderFactory
  }
}
