/*
 * Review intent carrying a chosen Date for the item with this id.
 */
package app.userdocument.review

import java.util.Date

data class DateSelectedIntent(val id: String, val date: Date) : ReviewIntent()
