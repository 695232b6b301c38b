/*
 * Converts sessions between database rows and Session objects. parseSession reads each column from
 * a decrypting cursor into user info, device info, production usage and timing parts, and
 * toContentValues writes those columns back into a ContentBuilder. The column names in both
 * methods must stay in step. Enum columns are stored as constant names that parseSession turns
 * back with valueOf. parseJsonIfNeeded is a separate helper that turns bracketed or braced text
 * into a JSON array or object.
 */
package app.core5

import app.db.cursor.DecryptingCursor
import model.DeviceInfo2
import model.ProductionUsage
import model.Session
import model.SessionTimes
import model.SyncStatus
import model.UserInfo2
import org.json.JSONArray
import org.json.JSONObject
import storage.ContentBuilder

object SessionMapper2 {

    /**
     * The nested UserInfo2, DeviceInfo2, ProductionUsage and SessionTimes objects are assembled
     * first and then passed to the Session constructor.
     */
    fun parseSession(cursor: DecryptingCursor): Session {
        val serial: Long = ParamReader.readLong(cursor, "session_serial")

        val sessionId: String = ParamReader.readString(cursor, "session_id")

        val uuid = ParamReader.readString(cursor, "uuid")
        val userName: String? = ParamReader.readOptionalString(cursor, "user_name")
        val email: String? = ParamReader.readOptionalString(cursor, "user_email")

        val usersPageEnabled = ParamReader.readBoolean(cursor, "users_page_enabled")

        val events = ParamReader.readOptionalString(cursor, "user_events")

        val attributes = ParamReader.readOptionalString(cursor, "user_attributes")
        val userInfo = UserInfo2(uuid, userName, email, attributes, usersPageEnabled, events)

        val device = ParamReader.readString(cursor, "device")

        val sdkVersion: String? = ParamReader.readOptionalString(cursor, "sdk_version")

        val appToken: String? = ParamReader.readOptionalString(cursor, "app_token")

        val appVersion: String? = ParamReader.readOptionalString(cursor, "app_version")

        val os: String = ParamReader.readString(cursor, "os")

        val locale: String? = ParamReader.readOptionalString(cursor, "locale")

        val screenSize: String? = ParamReader.readOptionalString(cursor, "screen_size")

        // The constructor takes the app token first and the device column third, which is not the
        // order the columns are read.
        val deviceInfo = DeviceInfo2(appToken, os, device, appVersion, sdkVersion, locale, screenSize)

        val stitchingStateName: String = ParamReader.readString(cursor, "stitching_state")
        // valueOf throws IllegalArgumentException when the stored name matches no constant.
        // Renaming a StitchingState constant therefore makes older rows unreadable, since
        // toContentValues writes these same names.
        val stitchingState: StitchingState = StitchingState.valueOf(stitchingStateName)

        val duration: Long = ParamReader.readLong(cursor, "duration")

        val productionUsageJson: String? = ParamReader.readOptionalString(cursor, "production_usage")
        var productionUsage: ProductionUsage? = null
        // A null column leaves productionUsage null. A present value must be a JSON object,
        // otherwise the JSONObject constructor throws JSONException.
        if (productionUsageJson != null) {
            val json = JSONObject(productionUsageJson)
            // Missing keys fall back to "other" for su and false for each flag. For example,
            // {"pua":true} gives su "other", pua true and every other flag false.
            val storeUrl: String = json.optString("su", "other")
            val pua = json.optBoolean("pua", false)
            val pub = json.optBoolean("pub", false)
            val puc = json.optBoolean("puc", false)
            val pufr = json.optBoolean("pufr", false)
            val pus = json.optBoolean("pus", false)
            // The constructor order (su, pub, pus, pufr, pua, puc) differs from the read order, so
            // keep the positions matched when editing.
            productionUsage =
                ProductionUsage(storeUrl, pub, pus, pufr, pua, puc)

        }
        val nanoStart: Long = ParamReader.readLong(cursor, "nano_start_time")
        val foregroundStart: Long = ParamReader.readLong(cursor, "foreground_start_time")
        val backgroundStart: Long = ParamReader.readLong(cursor, "background_start_time")
        // Background start is passed before foreground start, the reverse of the order they are
        // read in.
        val sessionTimes =
            SessionTimes(nanoStart, backgroundStart, foregroundStart)

        val v2SessionSent: Boolean = ParamReader.readBoolean(cursor, "v2_session_sent")

        val syncStatusName: String = ParamReader.readString(cursor, "sync_status")
        // The same valueOf rule applies: an unknown stored name throws instead of falling back to
        // a default.
        val syncStatus: SyncStatus = SyncStatus.valueOf(syncStatusName)

        val randomIdValue: Long = ParamReader.readLong(cursor, "session_random_id")

        // toInt keeps the low 32 bits, which undoes the unsigned storage in toContentValues; a
        // stored 4294967295 becomes -1 again.
        val randomId = randomIdValue.toInt()
        val srEnabled: Boolean = ParamReader.readBoolean(cursor, "sr_enabled")

        val ratingDialog: String? =
            ParamReader.readOptionalString(cursor, "rating_dialog_detection")

        return Session(
            serial, sessionId, randomId, userInfo, deviceInfo, stitchingState,
            v2SessionSent, sessionTimes,
            productionUsage, duration,
            syncStatus, srEnabled,
            ratingDialog
        )
    }

    /**
     * Only the first and last characters of toString() are checked: "[1,2]" becomes a JSONArray,
     * {"a":1} becomes a JSONObject, and anything else is returned as given. Text that is wrapped
     * in brackets but is not valid JSON makes the constructor throw JSONException.
     */
    fun parseJsonIfNeeded(value: Any): Any {
        return when {
            value.toString().startsWith("[") && value.toString().endsWith("]") -> JSONArray(value.toString())
            value.toString().startsWith("{") && value.toString().endsWith("}") -> JSONObject(value.toString())
            else -> value
        }
    }


    /**
     * Writes the same column names that parseSession reads, except session_serial, which is not
     * put here.
     */
    fun toContentValues(session: Session): ContentBuilder {
        return ContentBuilder(1).apply {

            put("session_id", session.sessionId, true)

            put("duration", session.duration, false)

            // Booleans are written through StorageValues.fromBoolean, and parseSession reads them
            // back with readBoolean.
            put("v2_session_sent", StorageValues.fromBoolean(session.v2SessionSent), false)
            // As an expression over the enum, this when must cover every StitchingState constant,
            // so adding a constant fails compilation here until it is mapped. Each string must
            // equal the constant name that valueOf expects on read.
            val stitchingState = when (session.stitchingState) {
                StitchingState.SESSION_LEAD -> "SESSION_LEAD"
                StitchingState.STITCHED -> "STITCHED"
                StitchingState.BACKGROUND_SESSION -> "BACKGROUND_SESSION"
            }
            put("stitching_state", stitchingState, false)

            put("sync_status", session.syncStatus.name, true)

            // A null production usage stays null. Otherwise fillMap fills a map that is serialized
            // as a JSON object, the form that parseSession parses back.
            val prodUsage = session.productionUsage?.let { prodUsage ->
                val map = hashMapOf<String, Any>()
                prodUsage.fillMap(map)
                JSONObject(map as Map<*, *>).toString()
            }

            put("production_usage", prodUsage, false)

            // stored as the unsigned 32-bit value
            put(
                "session_random_id",
                session.randomId.toLong() and 0xffffffffL,
                true
            )

            put("sr_enabled", StorageValues.fromBoolean(session.srEnabled), true)

            // session times
            put("background_start_time", session.sessionTimes.backgroundStartTime, false)
            put("nano_start_time", session.sessionTimes.nanoStartTime, false)
            put("foreground_start_time", session.sessionTimes.foregroundStartTime, false)

            // user info
            put("uuid", session.userInfo.uuid, true)
            put("user_events", session.userInfo.events, false)
            put("user_attributes", session.userInfo.attributes, false)
            put("user_email", session.userInfo.email, false)
            // A null user name is written as an empty string instead of null, unlike the other
            // optional user fields.
            put("user_name", session.userInfo.userName ?: "", false)
            put("users_page_enabled", StorageValues.fromBoolean(session.userInfo.usersPageEnabled), false)


            // deviceInfo
            put("app_token", session.deviceInfo.appToken, false)
            put("os", session.deviceInfo.os, false)
            put("device", session.deviceInfo.device, false)
            put("sdk_version", session.deviceInfo.sdkVersion, false)
            put("app_version", session.deviceInfo.appVersion, false)
            put("locale", session.deviceInfo.locale, false)
            put("screen_size", session.deviceInfo.screenSize, false)

            // The rating dialog column is put only when a value exists, while the other nullable
            // columns are put even when null.
            session.ratingDialogDetection?.let {
                put("rating_dialog_detection", it, false)
            }
        }
    }
}
