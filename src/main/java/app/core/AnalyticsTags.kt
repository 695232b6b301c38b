package app.core

import android.view.View
import app.analytics2.ElementTapped
import com.mireno.app.R

/**
 * Tags the view so that a tap on it is reported as "Element Tapped" with [elementIdentifier]
 * (the screens' DatabaseHelper reads the tag).
 */
fun View.setAnalyticsTag(elementIdentifier: String, elementLabel: String? = null, elementValue: String? = null) {
    setTag(R.id.vTag_analyticsEvent, ElementTapped(elementIdentifier, elementLabel, elementValue))
}
