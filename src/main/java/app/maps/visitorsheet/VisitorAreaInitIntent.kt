/*
 * Intent carrying the visitor area, floor name and interval that set up the sheet.
 */
package app.maps.visitorsheet

import com.mireno.data.core.models.Interval
import com.mireno.data.legacy.models.VisitorArea

data class InitArgumentsIntent(val visitorArea: VisitorArea, val floorName: String, val interval:
    Interval) : VisitorAreaIntent()
