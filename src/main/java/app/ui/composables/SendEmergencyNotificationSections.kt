package app.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.emergency.AudienceType
import com.mireno.app.R
import theme.AppFonts

/**
 * The warning over the emergency form of the office's people and visitor flows that a text message can't reach, for
 * the audiences [mode] addresses; nothing when none. A tap opens the user's own number ([onPhoneNumberClick]).
 */
@Composable
fun phoneNumberWarnings(
    employeeWithMisconfiguredPhone: Int,
    visitorsWithMisconfiguredPhone: Int,
    employeeWithoutPhone: Int,
    visitorsWithoutPhone: Int,
    mode: AudienceType?,
    onPhoneNumberClick: () -> Unit,
) {
    val employees = employeeWithMisconfiguredPhone > 0 && mode != AudienceType.VISITORS_ONLY
    val visitors = visitorsWithMisconfiguredPhone > 0 && mode != AudienceType.EMPLOYEES_ONLY
    if (!employees && !visitors) return
    Text(
        text = stringResource(
            R.string.phone_number_warnings,
            employeeWithMisconfiguredPhone, employeeWithoutPhone, visitorsWithMisconfiguredPhone, visitorsWithoutPhone
        ),
        modifier = Modifier
            .fillMaxWidth()
            .padding(dimensionResource(R.dimen.Spacing_Inset_3))
            .background(colorResource(R.color.color_background_warning), RoundedCornerShape(dimensionResource(R.dimen.Spacing_Inset_4)))
            .clickable { onPhoneNumberClick() }
            .padding(dimensionResource(R.dimen.Spacing_Inset_3)),
        color = colorResource(R.color.color_text_primary),
        fontSize = 14.sp,
        fontFamily = AppFonts.fontFamily(),
    )
}

/**
 * The number of people the chosen audiences reach, beside the form's "Send to" header: a small spinner while it is
 * counted, [text] (in [color] when [isUnavailable]) once known. A tap calls [onClick].
 */
@Composable
fun recipientCountField(
    isLoading: Boolean,
    text: String,
    color: Int,
    isUnavailable: Boolean,
    onClick: () -> Unit,
) {
    val modifier = Modifier
        .padding(top = dimensionResource(R.dimen.Spacing_Inset_3), bottom = dimensionResource(R.dimen.Spacing_Inset_4))
        .padding(horizontal = dimensionResource(R.dimen.Spacing_Inset_3))
    if (isLoading) {
        CircularProgressIndicator(modifier = modifier.size(12.dp), strokeWidth = 2.dp, color = Color(color))
    } else {
        Text(
            text = text,
            modifier = modifier.clickable { onClick() },
            color = if (isUnavailable) Color(color) else colorResource(R.color.sfbdm_base_labels_variant_secondary),
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = AppFonts.fontFamily(),
        )
    }
}
