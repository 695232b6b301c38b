/*
 * Type 0 returns the fragment's arguments and throws when they are null; any other type returns
 * the fragment itself.
 */
package schedule.desk

import com.mireno.app.ui.screens.schedule.fragments.desk.DeskFragment

internal class FragmentArgumentsProvider(private val fragment: DeskFragment, private val type: kotlin.Int) : () -> Any {
  override fun invoke(): Any = when (type) {
    0 -> fragment.arguments
        ?: throw IllegalStateException("Fragment ${fragment} has null arguments")
    else -> fragment
  }
}
