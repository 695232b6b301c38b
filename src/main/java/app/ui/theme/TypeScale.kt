package app.ui.theme

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * The app's text sizes for Compose text: body1 for running text, body2 for the smaller line above it.
 */
object TypeScale {
    val body1FontSize: TextUnit = 16.sp
    val body2FontSize: TextUnit = 14.sp
}
