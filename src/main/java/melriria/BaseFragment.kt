package melriria

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base of the floor picker: a bottom sheet that the map shows over itself and that closes when a
 * floor is picked; [viewName] names the screen for analytics (empty: none).
 */
abstract class BaseFragment : BottomSheetDialogFragment() {
    open fun viewName(): String = String()
}
