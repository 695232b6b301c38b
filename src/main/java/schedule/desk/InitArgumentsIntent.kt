/*
 * Bundles a desk and a date as a DeskIntent.
 */
package schedule.desk

import com.mireno.data.legacy.models.Desk
import java.util.Date

data class InitArgumentsIntent(val desk: Desk, val date: Date) : DeskIntent() {
  /**
   * The hash mixes both fields, which matches the data class equality.
   */
  override fun hashCode(): Int = date.hashCode() * 31 + desk.hashCode()

  override fun toString(): String = "InitArgumentsIntent(date=$date, desk=$desk)"
}
