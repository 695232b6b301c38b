package theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import com.mireno.app.R

/**
 * The app's Material theme for Compose screens: the brand colours of the resources and the app
 * font for body and title text.
 */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    val fontFamily = AppFonts.appFontFamily()
    val typography = Typography()
    MaterialTheme(
        colorScheme = lightColorScheme(
            primary = colorResource(R.color.primaryEnvoy),
            onSurface = colorResource(R.color.primary_text_color)
        ),
        typography = typography.copy(
            bodyLarge = typography.bodyLarge.merge(TextStyle(fontFamily = fontFamily)),
            bodyMedium = typography.bodyMedium.merge(TextStyle(fontFamily = fontFamily)),
            titleLarge = typography.titleLarge.merge(TextStyle(fontFamily = fontFamily)),
            titleMedium = typography.titleMedium.merge(TextStyle(fontFamily = fontFamily))
        ),
        content = content
    )
}

/** [AppTheme] under the name the sent-log screen uses. */
@Composable
fun AppThemeContainer(content: @Composable () -> Unit) = AppTheme(content)
