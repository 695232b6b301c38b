/*
 * Click handler for alert buttons that carry an action: it runs the action, then logs an analytics
 * event with the button's label text.
 */
package app.core

import android.content.DialogInterface
import android.content.res.Resources
import app.analytics2.AnalyticsTracker
import app.util2.logEvent

internal class DialogButtonHandler(private val mInfo: DialogButton, private val mAnalytics: AnalyticsTracker, private val mRes: Resources) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, id: Int) {
        // Requires a non-null onClick; DialogHelper only builds this handler when the button has
        // one.
        mInfo.onClick!!.invoke()
        when (id) {
            DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE -> mAnalytics.logEvent("dialog_positive_button", sequence = mRes.getText(mInfo.messageResId))
            else -> throw IllegalStateException("Invalid Dialog button id")
        }
    }
}
