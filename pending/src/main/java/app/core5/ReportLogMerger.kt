package app.core5

import app.core.state.SdkBridge
import app.core4.ApiInvoker
import net.IteratorUtils
import reporting.ErrorPayload
import reporting.ReportData

object ReportLogMerger {


    /**
     * Adds the report's console logs to the payload, creating the list if it is null, then
     * forwards every file attachment.
     */
    fun mergeReportLogs(payload: ErrorPayload, report: ReportData) {
        val consoleLog = report.consoleLog
        val logs = ArrayList<String>(consoleLog.size)
        val iterator = consoleLog.iterator()
        // Any console log entry stops the merge with the error built from it.
        if (iterator.hasNext()) {
            throw IteratorUtils.nextElementError(iterator)
        }
        var consoleLogs = payload.consoleLog
        if (consoleLogs == null) {
            consoleLogs = ArrayList()
        }
        consoleLogs.addAll(logs)
        payload.consoleLog = consoleLogs

        val fileAttachments = report.fileAttachments
        // Attachments are reached only when the console log is empty, because any entry throws
        // first.
        fileAttachments.forEach { (uri, attName) ->

            ApiInvoker.invoke(
                "Instabug.addFileAttachment",
                SdkBridge(uri, attName))
        }
    }
}
