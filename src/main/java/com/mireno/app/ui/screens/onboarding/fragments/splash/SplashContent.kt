package com.mireno.app.ui.screens.onboarding.fragments.splash

import androidx.compose.runtime.Composable
import ui.splash.SplashScreen

/**
 * The splash's screen: the splash image over a bar that follows the user-data load's progress
 * (0 until a signed-in user's data starts loading). No brand colour is known yet at this point.
 */
@Composable
fun SplashContent(fragment: SplashFragment) {
    SplashScreen(channel = fragment.splashViewModel.userDataLoader.getProgressFlow(), color = null)
}
