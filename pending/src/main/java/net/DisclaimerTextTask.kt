/*
 * Turns a disclaimer string that may hold markdown-style links into styled HTML text. It colours
 * each link with the AnalyticsEvents colour and caps the text at 100 characters before storing it
 * through the object that j.j() returns.
 */
package net

import reporting.ReportLauncher
import settings.AnalyticsEvents
import app.core5.IbgLogger
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import com.google.firebase.concurrent.j
import java.util.Locale

class DisclaimerTextTask(val serverUrl: String?, variant: Int) : ReportLauncher {
    override fun run() {

        IbgLogger.debug("IBG-BR", "setDisclaimerText: $serverUrl")
        // Null or empty input is skipped, and nothing is stored.
        if (serverUrl != null && serverUrl != "") {
            // Replace markdown style links with html links
            var tempDisclaimerText: Spanned = Html.fromHtml(
                serverUrl.replace(
                    "\\[([^\\]]+)\\]\\((https?[^\\)]+)\\)".toRegex(),
                    String.format(
                        "<font color=\"#%06X\"><a href=\"$2\">$1</a></font>",
                        AnalyticsEvents.getInstance().color and 0xFFFFFF
                    )
                ), Html.FROM_HTML_MODE_LEGACY
            )
            if (tempDisclaimerText.length > 100) {
                IbgLogger.warn(
                    "IBG-BR", String.format(
                        Locale.getDefault(),
                        "The maximum limit of Disclaimer text is reached. Please note that maximum characters count is %d",
                        100
                    )
                )
                // The cast assumes that subSequence on the rendered text still returns a Spanned.
                tempDisclaimerText = tempDisclaimerText.subSequence(
                    0,
                    100
                ) as Spanned
                // The ellipsis is added only when the cut text is a SpannableStringBuilder, which
                // makes the result 103 characters long; otherwise the text ends at 100 with no
                // marker.
                if (tempDisclaimerText is SpannableStringBuilder) {
                    tempDisclaimerText.append("...")
                }
            }
            val reportConfig = j.j()
            // If j.j() returns null, the prepared text is dropped.
            reportConfig?.disclaimerText = tempDisclaimerText

        }


    }
}
