/*
 * Chooses Material 3's default dark or light colour scheme from darkTheme and places the content
 * on a Surface, which takes its colours from that scheme.
 */
package com.mireno.app.ui.screens.profile.activities.autosigninsettings

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable

/** Material theme and surface around the auto sign-in screen's Compose content. */
@Composable
fun ContentScaffold(darkTheme: Boolean, content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = if (darkTheme) darkColorScheme() else lightColorScheme()) {
        // Surface draws the scheme's background behind the content.
        Surface(content = content)
    }
}
