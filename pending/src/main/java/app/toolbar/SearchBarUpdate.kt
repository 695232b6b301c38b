/*
 * Wraps an AttendanceStatus as a composable lambda that draws its status icon with the given
 * modifier; every kind value takes this same path.
 */
package app.toolbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class SearchBarUpdate(private val content: AttendanceStatus, private val modifier: Modifier, private val changedFlags: Int, private val kind: Int) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        when(kind){
            0->content.statusIcon(modifier)
            else->content.statusIcon(modifier)
        }
    }
}
