/*
 * Renders one selectable group line: the group name over a subtitle that combines a pluralised
 * member count with the audience-type label, a checkbox tinted with the caller's color, and a
 * divider. Like the employee row it keeps no state. The row click goes through a remembered
 * GroupRowClickLambda and the checkbox through a plain lambda, and both pass the group to
 * onChange.
 */
package ui.selectrecipient.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mireno.app.R
import app.card.EmployeeGroup
import app.models.convert.AudienceMapper
import theme.AppFonts
import app.theme.SpacingTokens

/**
 * Padding comes before height in the Row modifier, so the fixed height applies inside the padding
 * and the full row is that height plus twice SpacingTokens.small. Clickable comes after padding,
 * so the padding strip does not respond to taps. The click object is remembered with onChange and
 * item as keys, so a new one is made only when either of them changes.
 */
@Composable
fun SelectRecipientGroupRow(
    item: EmployeeGroup,
    checked: Boolean,
    color: Int,
    onChange: (EmployeeGroup) -> Unit,
) {
    // The whole row and the checkbox both report the group to [onChange].
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = SpacingTokens.medium,
                vertical = SpacingTokens.small,
            )
            .height(dimensionResource(R.dimen.StyleScanDocument_Rounded))
            .clickable(
                onClick = remember(onChange, item) { GroupRowClickLambda(onChange, item, 0) },
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Group name (title) and member count with audience label (subtitle).
        Column(
            modifier = Modifier.weight(1.0f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The name is cut to one line with an ellipsis so the title and subtitle both fit
            // within the fixed row height.
            Text(
                text = item.name,
                color = colorResource(R.color.ListTopColor),
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = AppFonts.fontFamily(),
                modifier = Modifier.padding(bottom = SpacingTokens.extraSmall),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // memberCount is used twice: once to choose the plural form and once as its format
            // argument. A count of 1 picks the singular form, and 5 picks the plural form filled
            // with 5. That text and the label looked up from item.type then fill the two slots of
            // GroupTitle.
            Text(
                text = stringResource(
                    R.string.GroupTitle,
                    pluralStringResource(
                        R.plurals.GroupMembersPlural,
                        item.memberCount,
                        item.memberCount,
                    ),
                    stringResource(AudienceMapper.getStatusLabelResId(item.type)),
                ),
                color = colorResource(R.color.AboutTextColor),
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = AppFonts.fontFamily(),
                modifier = Modifier,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
        // Only the checked color is overridden; the other checkbox colors stay at the Material
        // defaults.
        var colors = CheckboxDefaults.colors(
            checkedColor = Color(color),
        )
        // The new checked value is dropped and the group itself goes to onChange, so toggling is
        // left to the caller, the same as for a row click.
        var check: (Boolean) -> Unit = { onChange(item) }
        Checkbox(
            checked = checked,
            onCheckedChange = check,
            modifier = Modifier.align(Alignment.CenterVertically),
            colors = colors,
        )
    }
    // The divider's horizontal inset equals the row's horizontal padding, so its ends line up with
    // the row content.
    HorizontalDivider(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = SpacingTokens.medium,
                vertical = 0.dp,
            ),
        color = colorResource(R.color.KebabTextColor),
    )
}
