package app.toolbar

import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.composables.appFontFamily

/**
 * The app's filled Compose button: [text] in [textColor] on [buttonColor], with an optional
 * [borderColor] outline. A primary button sets its label in semi-bold.
 */
@Composable
fun AppButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    isPrimary: Boolean = false,
    buttonColor: Color,
    elevation: Dp = 2.dp,
    borderColor: BorderStroke? = null,
    text: String,
    textColor: Color,
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        colors = ButtonDefaults.buttonColors(containerColor = buttonColor, contentColor = textColor),
        elevation = ButtonDefaults.buttonElevation(defaultElevation = elevation),
        border = borderColor,
    ) {
        Text(
            text = text,
            color = textColor,
            fontSize = 17.sp,
            fontFamily = appFontFamily(),
            fontWeight = if (isPrimary) FontWeight.SemiBold else FontWeight.Normal,
        )
    }
}
