package app.onboarding.welcome

import app.onboarding2.Destination

/**
 * Represents the intent sent once a dialog has been displayed
 *
 * @property destination the destination the dialog was shown for
 * @property emailAddress the email address the user provided
 */
data class DisplayedDialogIntent(val destination: Destination, val emailAddress: String) :
    WelcomeIntent()
