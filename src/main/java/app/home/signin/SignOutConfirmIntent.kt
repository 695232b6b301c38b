/*
 * Carries the VisitCard to sign out and a Date that defaults to creation time.
 */
package app.home.signin

import app.card.VisitCard
import java.util.Date

data class SignOutConfirmIntent(val card: VisitCard, val date: Date = Date()): ComponentIntent()
