package app.desk.sheet

import com.mireno.data.legacy.models.Employee

/**
 * Toggles favorite status for an employee
 *
 * @property employee the employee to be toggled
 */
data class ToggleFavoriteIntent(val employee: Employee) : DeskIntent()
