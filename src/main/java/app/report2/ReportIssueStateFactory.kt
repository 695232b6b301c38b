/*
 * Each lambda call creates a new default report-issue LiveData or an unlimited intent channel.
 */
package app.report2

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.channels.Channel

object ReportIssueStateFactory {
    val liveDataCallback = {
        MutableLiveData(ReportIssueState())
    }
    val channelCallback = {
        Channel<ReportIssueIntent>(Channel.UNLIMITED)
    }
}
