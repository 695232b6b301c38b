/*
 * Carries an optional Date and an AttendanceStatus as a ComponentIntent.
 */
package app.home.signin

import app.toolbar.AttendanceStatus
import java.util.Date

data class ViewScheduleClickIntent(val date: Date?, val type: AttendanceStatus): ComponentIntent()
