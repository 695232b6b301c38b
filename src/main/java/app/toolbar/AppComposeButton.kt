package app.toolbar

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.composables.appFontFamily
import com.mireno.app.R

/**
 * The app's Compose button as the screens call it: the label is [buttonText] (or [text]), drawn in
 * [textColor] (or [contentColor]) on [containerColor] (or [backgroundColor]), with an outline of
 * [outlineWidth] in [outlineColor] (or [border]), raised by [elevation]. While [isLoading] (or
 * [loading]) it shows a spinner and takes no clicks.
 */
@Composable
fun AppComposeButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    isLoading: Boolean = false,
    loading: Boolean = isLoading,
    buttonText: String = "",
    text: String = buttonText,
    backgroundColor: Color = colorResource(R.color.envoy_compose_button_color),
    containerColor: Color = backgroundColor,
    contentColor: Color = colorResource(R.color.envoy_compose_button_content_color),
    textColor: Color = contentColor,
    outlineColor: Color = Color.Transparent,
    outlineWidth: Dp = 0.dp,
    fontSize: TextUnit = 17.sp,
    elevation: Dp = 0.dp,
    border: BorderStroke? = if (outlineWidth > 0.dp) BorderStroke(outlineWidth, outlineColor) else null,
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled && !loading,
        colors = ButtonDefaults.buttonColors(containerColor = containerColor, contentColor = textColor),
        elevation = ButtonDefaults.buttonElevation(defaultElevation = elevation),
        border = border,
    ) {
        if (loading) {
            CircularProgressIndicator(modifier = Modifier.size(24.dp), color = textColor, strokeWidth = 2.dp)
        } else {
            Text(text = text, color = textColor, fontSize = fontSize, fontFamily = appFontFamily())
        }
    }
}
