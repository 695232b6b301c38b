/*
 * Draws a single Material 3 Button whose colours, elevation and border come straight from the
 * parameters, with one Text label as its only content.
 */
package app.toolbar

import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.composables.appFontFamily
import com.mireno.app.R

/**
 * The app's filled Compose button: [text] in [textColor] on [buttonColor], with an optional
 * [borderColor] outline, by default in the app's button colours. A primary button sets its label in semi-bold.
 */
@Composable
fun AppButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    isPrimary: Boolean = false,
    buttonColor: Color = colorResource(R.color.envoy_compose_button_color),
    elevation: Dp = 2.dp,
    borderColor: BorderStroke? = null,
    text: String,
    fontSize: TextUnit = 17.sp,
    textColor: Color = colorResource(R.color.envoy_compose_button_content_color),
) {
    // Only containerColor and contentColor are set, so the disabled colours stay at the Material
    // defaults. Only the default elevation is given, so pressed and focused elevations stay at the
    // Material defaults too. enabled is passed through unchanged, so unlike AppComposeButton there
    // is no loading state that blocks clicks.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = ButtonDefaults.buttonColors(containerColor = buttonColor, contentColor = textColor),
        elevation = ButtonDefaults.buttonElevation(defaultElevation = elevation),
        border = borderColor,
    ) {
        // The colour is set on the Text itself, so the label stays textColor even when the button
        // is disabled rather than taking the disabled content colour from buttonColors.
        Text(
            text = text,
            color = textColor,
            fontSize = fontSize,
            fontFamily = appFontFamily(),
            fontWeight = if (isPrimary) FontWeight.SemiBold else FontWeight.Normal,
        )
    }
}
