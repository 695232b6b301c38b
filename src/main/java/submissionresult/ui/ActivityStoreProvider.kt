package submissionresult.ui

import com.mireno.app.ui.screens.userdocument.fragments.submissionresult.SubmissionResultFragment

// Supplies the host activity's ViewModelStore (kind 0) or its default CreationExtras (any other kind).
internal class ActivityStoreProvider (val fragment: SubmissionResultFragment,
    val kind: Int,
) : () -> Any {
  /**
   * Uses requireActivity, so calling this before the fragment is attached throws
   * IllegalStateException.
   */
  override fun invoke(): Any {
    return when (kind) {
      0 -> fragment.requireActivity().viewModelStore
      else -> fragment.requireActivity().defaultViewModelCreationExtras
    }
  }
}
