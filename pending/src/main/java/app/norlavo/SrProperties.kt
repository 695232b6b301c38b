/*
 * Holds named settings, each pairing a key string with a default value, plus a builder for session
 * replay upload requests. buildUploadRequest turns a session and its directory into a POST
 * request. Its URL has the session link in place of :session_id, and its multipart body carries
 * the file that the path provider picks from the directory.
 */
package app.norlavo

import analytics.AnalyticsEvents
import android.net.Uri
import android.webkit.MimeTypeMap
import app.parcel3.MultiRoleHandler
import network.request.Request
import network.request.RequestBuilder
import tasks.UploadProvider
import java.io.File
import java.util.regex.Pattern

internal abstract class SrProperties {

    companion object {

        @JvmField
        val sessionReplayEnabled: Pair<String, Boolean> = Pair<String, Boolean>("session_replay_enabled", false)
        @JvmField
        val syncIntervalSeconds: Pair<String, Int> = Pair<String, Int>("session_replay_sync_interval", 360)
        @JvmField
        val lastSyncTime: Pair<String, Long> =
            Pair<String, Long>("session_replay_last_sync_time", 0)

        // SR configs
        @JvmField
        val networkEnabled: Pair<String, Boolean> = Pair<String, Boolean>("session_replay_network", true)
        @JvmField
        val networkLimitBytes: Pair<String, Int> = Pair<String, Int>("session_replay_network_limit", 10240)
        @JvmField
        val instabugLogEnabled: Pair<String, Boolean> = Pair<String, Boolean>("session_replay_instabug_log", true)
        @JvmField
        val instabugLogLimit: Pair<String, Int> = Pair<String, Int>("session_replay_instabug_log_limit", 500)
        @JvmField
        val userStepsEnabled: Pair<String, Boolean> = Pair<String, Boolean>("session_replay_user_steps", true)
        @JvmField
        val screenshotsEnabled: Pair<String, Boolean> = Pair<String, Boolean>("session_replay_screenshots", true)

        @JvmField
        val screenshotsCompression: Pair<String, Float> = Pair<String, Float>("session_replay_screenshots_compression", 0.25f)

        @JvmField
        val maxSdkMb: Pair<String, Float> = Pair<String, Float>("session_replay_max_sdk_mb", 50.0f)
        @JvmField
        val maxLogs: Pair<String, Int> = Pair<String, Int>("session_replay_max_logs", 500)
        @JvmField
        val samplingRate: Pair<String, Int> = Pair<String, Int>("session_replay_sampling_rate", 30)
        @JvmField
        val maxSessionMb: Pair<String, Float> = Pair<String, Float>("session_replay_max_session_mb", 15.0f)
        @JvmField
        val maxSessionScreenshotsMb: Pair<String, Float> = Pair<String, Float>("session_replay_max_session_screenshots_mb", 2.0f)

        // SR additional properties
        @JvmField
        val dependSync: Pair<String, Boolean> = Pair<String, Boolean>("depend_sync_v3", true)
        @JvmField
        val monitoringAvailable: Pair<String, Boolean> = Pair<String, Boolean>("session_replay_monitoring_available", true)
        @JvmField
        val sessionLink: Pair<String, String> = Pair<String, String>("sr_session_link", "broken_link")

        @JvmField
        val uploadProvider: UploadProvider = UploadProvider(1)

        /**
         * Builds a multipart POST request uploading the file picked by [pathProvider];
         * returns null when the file path can't be resolved.
         */
        @JvmStatic
        fun buildUploadRequest(
            composite: Pair<SrSessionMetadata, SessionDirectory>,
            pathProvider: Function1<SessionDirectory, Any>?,
            endpoint: String
        ): Request? {
            // The session row supplies only the URL parts, and the directory supplies only the
            // file to upload.
            val session = composite.first
            val dir = composite.second

            // The session link joins sessionLinkBase, startTime and the converted partialId with
            // hyphens. For base B and startTime 100, the link starts with B-100-.
            val sessionLink = AnalyticsEvents.current().sessionLinkBase + "-" + session.startTime + "-" + ci.s_2.a(
                session.partialId
            )

            val s = endpoint
            val pattern = Pattern.compile(":session_id")

            // Every occurrence of :session_id in endpoint is replaced, and an endpoint without one
            // is used unchanged.
            val urlPath = pattern.matcher(s).replaceAll(sessionLink)

            // Any failure here gives the (null, null) default, so the method returns null below. A
            // null provider, a result that is not a File and a parse error are all failures.
            val pathResult = runCatching {
                val fileUri = Uri.parse((pathProvider!!.invoke(dir) as File).absolutePath)
                val value: Pair<String?, String?> = fileUri.path to fileUri.lastPathSegment
                value
            }
            val pair = Pair<String?, String?>(null, null)
            val pathPair = pathResult.getOrDefault(pair)

            // A missing path or last segment, as with a bare root path, returns null instead of
            // building a request.
            val filePath = pathPair.first ?: return null
            val fileName = pathPair.second ?: return null

            // An unknown or absent extension gives an empty MIME type rather than failing.
            val extension =
                MimeTypeMap.getFileExtensionFromUrl(fileName)
            val mimeType = if (extension == null) {
                ""
            } else {
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: ""
            }

            val builder = RequestBuilder()
            builder.method = "POST"
            builder.url = urlPath
            builder.attempt = 2
            builder.body = MultiRoleHandler("file", fileName, filePath, mimeType, 6)
            // Only the request is built here; sending it is left to the caller.
            return builder.build()
        }

    }
}
