/*
 * Draws rows of the recipient list: the two displayEmployeeItem overloads turn a group or an
 * employee, plus the current selection, into a checked flag for the row composables, and
 * displayNoResultsItem shows a centred two-line message in the app font for an empty search.
 */
package ui.selectrecipient.composables

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.card.AnnouncementRecipient
import app.card.EmployeeGroup
import app.theme.SpacingTokens
import com.mireno.app.R
import theme.AppFonts

/** A group's row of the recipient list, checked when its id is among [selectedIds]. */
@Composable
fun displayEmployeeItem(group: EmployeeGroup, selectedIds: List<String>, color: Int, onClick: (EmployeeGroup) -> Unit) =
    SelectRecipientGroupRow(group, group.id in selectedIds, color, onClick)

/** An employee's row of the recipient list, checked when among [selected]. */
@Composable
fun displayEmployeeItem(employee: AnnouncementRecipient, selected: Set<AnnouncementRecipient>, color: Int, onClick: (AnnouncementRecipient) -> Unit) =
    SelectRecipientEmployeeRow(employee, employee in selected, color, onClick)

/** What the list shows when a search finds no group and no employee. */
@Composable
fun displayNoResultsItem() {
    // Full width, with medium spacing at the sides and 24 dp above and below, so the message
    // stands apart from the list edges.
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = SpacingTokens.medium, vertical = 24.dp)) {
        // The first line is the heading: larger at 17 sp, medium weight, in the list's top colour.
        Text(
            text = stringResource(R.string.employee_list_item_lambda_text),
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(R.color.ListTopColor),
            fontSize = 17.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = AppFonts.fontFamily(),
            textAlign = TextAlign.Center,
        )
        // The second line is the smaller explanatory text at 15 sp, set extraSmall spacing below
        // the heading in the about-text colour.
        Text(
            text = stringResource(R.string.employee_list_item_lambda_text_2),
            modifier = Modifier.fillMaxWidth().padding(top = SpacingTokens.extraSmall),
            color = colorResource(R.color.AboutTextColor),
            fontSize = 15.sp,
            fontFamily = AppFonts.fontFamily(),
            textAlign = TextAlign.Center,
        )
    }
}
