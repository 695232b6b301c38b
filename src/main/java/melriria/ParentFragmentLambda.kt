/*
 * Returns the parent fragment for every kind; requireParentFragment throws IllegalStateException
 * when there is no parent fragment.
 */
package melriria

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class ParentFragmentLambda(
    private val fragment: FloorPickerFragment,
    private val kind: Int
) : Lambda<Fragment>(0), () -> Fragment {
    override fun invoke(): Fragment = when (kind) {
        0 -> fragment.requireParentFragment()
        else -> fragment.requireParentFragment()
    }
}
