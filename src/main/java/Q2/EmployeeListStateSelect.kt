/*
 * Adds one selectable row per group to a lazy list, unless isEmpty is set, in which case nothing
 * is added. Each row shows the group's name and member count beside a checkbox that only reflects
 * selection. The whole row is the click target and reports its position, so the caller owns the
 * selected ids and recomposes with new ones.
 */
package Q2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.card.EmployeeGroup
import app.selectgroup.SelectGroupState

/**
 * The rows of [SelectGroupList]: one per group, with its member count, checked when its id is
 * among [selectedIds]; tapping a row hands its index to [onToggle]. [color] tints the checks.
 */
fun LazyListScope.employeeListStateSelect(
    isEmpty: Boolean,
    groups: List<EmployeeGroup>,
    current: SelectGroupState,
    selectedIds: List<String>,
    groupCount: Int,
    onToggle: (Int) -> Unit,
) {
    if (isEmpty) return
    itemsIndexed(groups) { index, group ->
        Row(
            modifier = Modifier.fillMaxWidth().clickable { onToggle(index) }.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Text(group.name)
                Text(group.memberCount.toString())
            }
            // onCheckedChange is null, so the checkbox takes no taps of its own and the row's
            // clickable handles them; the checked colour is built from groupCount read as a colour
            // int.
            Checkbox(
                checked = group.id in selectedIds,
                onCheckedChange = null,
                colors = CheckboxDefaults.colors(checkedColor = Color(groupCount)),
            )
        }
    }
}
