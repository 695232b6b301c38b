/*
 * Copies a report's console log and file attachments into an error payload. Each log entry is
 * turned into a string and appended to the payload's existing list, which is created when absent.
 * Then each attachment is sent through ApiInvoker as a file-attachment call.
 */
package app.core5

import app.core.state.SdkBridge
import app.core4.ApiInvoker
import net.IteratorUtils
import reporting.ErrorPayload
import reporting.ReportData

object ReportLogMerger {


    fun mergeReportLogs(payload: ErrorPayload, report: ReportData) {
        val consoleLog = report.consoleLog
        // The list is presized to the log count because every entry is added.
        val logs = ArrayList<String>(consoleLog.size)
        val iterator = consoleLog.iterator()
        // Every console log entry is collected for the merge.
        while (iterator.hasNext()) {
            logs.add(iterator.next().toString())
        }
        // Entries already in the payload are kept and the report's entries follow them, so merging
        // the same report twice duplicates its lines.
        var consoleLogs = payload.consoleLog
        if (consoleLogs == null) {
            consoleLogs = ArrayList()
        }
        consoleLogs.addAll(logs)
        // The list is assigned back because a new one may have been created when the payload had
        // none.
        payload.consoleLog = consoleLogs

        val fileAttachments = report.fileAttachments
        // Attachments are forwarded after the console logs have been merged.
        fileAttachments.forEach { (uri, attName) ->

            ApiInvoker.invoke(
                "Instabug.addFileAttachment",
                SdkBridge(uri, attName))
        }
    }
}
