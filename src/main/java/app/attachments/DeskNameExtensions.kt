package app.attachments

import android.content.res.Resources
import com.mireno.data.legacy.models.Desk

/**
 * The name a desk row leads with: the desk's own name. [resources] is the row's, for callers that
 * format the names together.
 */
fun Desk.primaryName(resources: Resources): String = deskName

/**
 * The name shown after the desk's name: the neighborhood the desk belongs to, or an empty string
 * when it has none (the row then shows the desk's name alone).
 */
fun Desk.secondaryName(resources: Resources): String = neighborhoodName.orEmpty()
