package app.ui.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.mireno.app.R

/**
 * The app's text font (Inter) for Compose text.
 */
@Composable
fun appFontFamily(): FontFamily = FontFamily(Font(R.font.inter_medium, FontWeight.Medium))
