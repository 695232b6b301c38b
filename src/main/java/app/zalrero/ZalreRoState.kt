/*
 * Immutable state of an assistance call, changed only by copying: each with-helper returns a copy
 * with a type tag naming the change and the fields that go with it. The mode and token come from
 * callAssistanceData, so both are null until route data is present. Parcelable is written by hand:
 * writeToParcel and CREATOR must keep the same field order and the same 1/0 markers before
 * nullable values, or reading shifts every later field. hashCode is overridden so the permission
 * array hashes by content.
 */
package app.zalrero

import android.os.Parcel
import android.os.Parcelable
import app.bridera.CallEndReason
import app.card.CallAssistantMode
import app.card.CallerType
import app.card.ScreenRoute
import app.card.StateError

/**
 * The defaults describe a call that has not started: BASE type, audio on, camera and video off,
 * not connected, and CALL_ENDED as the end reason.
 */
data class ZalreRoState(
    val type: AnnouncementLocationWarnings = AnnouncementLocationWarnings.BASE,
    val callAppId: String? = null,
    val callEndReason: CallEndReason = CallEndReason.CALL_ENDED,
    val callRtcToken: String? = null,
    val callSessionName: String? = null,
    val callPermissionList: Array<String> = arrayOf(),
    val callStartTime: Long? = null,
    val callAssistanceData: ScreenRoute? = null,
    val callerId: String? = null,
    val callerUid: Int? = null,
    val callerName: String? = null,
    val callerType: CallerType? = null,
    val error: StateError? = null,
    val hasRequiredPermissions: Boolean = false,
    val isAudioEnabled: Boolean = true,
    val isCallConnectedSuccess: Boolean = false,
    val isCallRecordingEnabled: Boolean = false,
    val isCameraEnabled: Boolean = false,
    val isMuteEnabled: Boolean = false,
    val isRemoteCallerJoinedSuccess: Boolean = false,
    val isRemoteVideoEnabled: Boolean = false,
    val remoteUserCallUid: Int? = null,
): Parcelable {
    /**
     * Whatever error is passed, null included, the end reason becomes CALL_CONNECTIVITY_ISSUE and
     * the type ERROR.
     */
    fun withError(
        error: StateError?,
    ) = copy(
        type = AnnouncementLocationWarnings.ERROR,
        callEndReason = CallEndReason.CALL_CONNECTIVITY_ISSUE,
        error = error,
    )

    /**
     * A null argument keeps the existing route data. The permission flag is always set to true.
     */
    fun withInitSession(
        callAssistanceData: ScreenRoute?
    ) = copy(
        type = AnnouncementLocationWarnings.INIT_CALL_SESSION,
        callAssistanceData = callAssistanceData ?: this.callAssistanceData,
        hasRequiredPermissions = true,
    )

    fun withCallerUid(
        callerUid: Int
    ) = copy(
        type = AnnouncementLocationWarnings.LOCAL_USER_UPDATED,
        callerUid = callerUid,
    )

    fun getAssistanceMode(): CallAssistantMode? {
        return callAssistanceData?.category
    }

    fun getAssistanceToken(): String? {
        return callAssistanceData?.getDetail()
    }

    /**
     * This sets the same joined flag and remote uid that the engine handler sets by a direct copy,
     * but tags the state REMOTE_USER_JOINED.
     */
    fun withRemoteUserJoined(
        remoteUserCallUid: Int,
        callStartTime: Long?
    ) = copy(
        type = AnnouncementLocationWarnings.REMOTE_USER_JOINED,
        callStartTime = callStartTime,
        isRemoteCallerJoinedSuccess = true,
        remoteUserCallUid = remoteUserCallUid,
    )

    /**
     * All seven arguments replace the current values, so passing null clears a field.
     * isCallConnectedSuccess is always set to true.
     */
    fun withSessionData(
        callerId: String?,
        callAppId: String?,
        callRtcToken: String?,
        callSessionName: String?,
        callerName: String?,
        callerType: CallerType?,
        isCallRecordingEnabled: Boolean
    ) = copy(
        type = AnnouncementLocationWarnings.CALL_SESSION_DATA_LOADED,
        callerId = callerId,
        callAppId = callAppId,
        callRtcToken = callRtcToken,
        callSessionName = callSessionName,
        callerName = callerName,
        callerType = callerType,
        isCallConnectedSuccess = true,
        isCallRecordingEnabled = isCallRecordingEnabled,
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        val maybeCallerUid = callerUid
        val maybeCallAssistanceData = callAssistanceData
        val maybeCallerType = callerType
        val maybeError = error
        val maybeCallStartTime = callStartTime
        val maybeCallerId = callerId
        val maybeCallAppId = callAppId
        val maybeCallRtcToken = callRtcToken
        val maybeCallSessionName = callSessionName
        val maybeCallerName = callerName
        val maybeRemoteUserCallUid = remoteUserCallUid
        // Enums are stored by name, and CREATOR restores them with valueOf, so renaming a constant
        // makes older parcels unreadable.
        dest.writeString(type.name)
        dest.writeString(maybeCallAppId)
        dest.writeString(callEndReason.name)
        dest.writeString(maybeCallRtcToken)
        dest.writeString(maybeCallSessionName)
        dest.writeStringArray(callPermissionList)
        // Each nullable primitive or enum is written as a marker, 1 followed by the value, or 0
        // alone. For example, a null callStartTime writes just 0, so the reader reads no long.
        if (maybeCallStartTime != null) {
            dest.writeInt(1)

            dest.writeLong(maybeCallStartTime)
        } else {
            dest.writeInt(0)
        }
        // writeParcelable handles null on its own, so this field needs no marker.
        dest.writeParcelable(maybeCallAssistanceData, flags)
        dest.writeString(maybeCallerId)
        if (maybeCallerUid != null) {
            dest.writeInt(1)

            dest.writeInt(maybeCallerUid)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(maybeCallerName)
        if (maybeCallerType != null) {
            dest.writeInt(1)

            dest.writeString(maybeCallerType.name)
        } else {
            dest.writeInt(0)
        }
        if (maybeError != null) {
            dest.writeInt(1)

            // The error is written inline by its own writeToParcel and read back with
            // StateError.CREATOR, so the two must stay in step.
            maybeError.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        // Booleans are written as ints, 1 for true and 0 for false. The reader treats any value
        // other than 1 as false.
        dest.writeInt(if (hasRequiredPermissions) 1 else 0)
        dest.writeInt(if (isAudioEnabled) 1 else 0)
        dest.writeInt(if (isCallConnectedSuccess) 1 else 0)
        dest.writeInt(if (isCallRecordingEnabled) 1 else 0)
        dest.writeInt(if (isCameraEnabled) 1 else 0)
        dest.writeInt(if (isMuteEnabled) 1 else 0)
        dest.writeInt(if (isRemoteCallerJoinedSuccess) 1 else 0)
        dest.writeInt(if (isRemoteVideoEnabled) 1 else 0)
        if (maybeRemoteUserCallUid != null) {
            dest.writeInt(1)

            dest.writeInt(maybeRemoteUserCallUid)
        } else {
            dest.writeInt(0)
        }
    }

    override fun hashCode(): Int {
        // Each field, in declaration order, folds into the result as 31 * result + its hash. Null
        // fields add 0, and callerUid and remoteUserCallUid add their own value, so a uid of 0 and
        // a null uid hash alike.
        var result = type.hashCode()
        result = 31 * result + (callAppId?.hashCode() ?: 0)
        result = 31 * result + callEndReason.hashCode()
        result = 31 * result + (callRtcToken?.hashCode() ?: 0)
        result = 31 * result + (callSessionName?.hashCode() ?: 0)
        // contentHashCode makes two arrays with the same elements give the same hash, instead of
        // hashing the array instance.
        result = 31 * result + callPermissionList.contentHashCode()
        result = 31 * result + (callStartTime?.hashCode() ?: 0)
        result = 31 * result + (callAssistanceData?.hashCode() ?: 0)
        result = 31 * result + (callerId?.hashCode() ?: 0)
        result = 31 * result + (callerUid ?: 0)
        result = 31 * result + (callerName?.hashCode() ?: 0)
        result = 31 * result + (callerType?.hashCode() ?: 0)
        result = 31 * result + (error?.hashCode() ?: 0)
        result = 31 * result + hasRequiredPermissions.hashCode()
        result = 31 * result + isAudioEnabled.hashCode()
        result = 31 * result + isCallConnectedSuccess.hashCode()
        result = 31 * result + isCallRecordingEnabled.hashCode()
        result = 31 * result + isCameraEnabled.hashCode()
        result = 31 * result + isMuteEnabled.hashCode()
        result = 31 * result + isRemoteCallerJoinedSuccess.hashCode()
        result = 31 * result + isRemoteVideoEnabled.hashCode()
        result = 31 * result + (remoteUserCallUid ?: 0)
        return result
    }

    companion object {
        @JvmField
        @Suppress("PrivatePropertyName", "KotlinConstantConditions")
        val CREATOR = object: android.os.Parcelable.Creator<ZalreRoState> {
            override fun createFromParcel(
                source: Parcel
            ): ZalreRoState {
                // type and callEndReason are always written as non-null names, so !! holds for any
                // parcel made by writeToParcel. valueOf throws IllegalArgumentException for a name
                // that is not a constant.
                val type = source.readString()!!
                    .let(AnnouncementLocationWarnings::valueOf)
                val callAppId = source.readString()
                val callEndReason = source.readString()!!
                    .let(CallEndReason::valueOf)
                val callRtcToken = source.readString()
                val callSessionName = source.readString()
                // createStringArray can return null. The constructor call below replaces null with
                // an empty array.
                val callPermissionList = source.createStringArray()
                val hasCallStartTime = source.readInt() == 1
                val callStartTime = if (hasCallStartTime) source.readLong() else null
                // ScreenRoute's class loader is passed so the nested parcelable's class can be
                // found when reading.
                val callAssistanceData = source.readParcelable<ScreenRoute>(ScreenRoute::class.java.classLoader)
                val callerId = source.readString()
                val hasCallerUid = source.readInt() == 1
                val callerUid = if (hasCallerUid) source.readInt() else null
                val callerName = source.readString()
                val hasCallerType = source.readInt() == 1
                val callerType = if (hasCallerType) {
                    source.readString()!!
                        .let(CallerType::valueOf)
                } else {
                    null
                }
                val hasError = source.readInt() == 1
                val error = if (hasError) {
                    StateError.CREATOR.createFromParcel(source)
                } else {
                    null
                }
                val hasRequiredPermissions = source.readInt() == 1
                val isAudioEnabled = source.readInt() == 1
                val isCallConnectedSuccess = source.readInt() == 1
                val isCallRecordingEnabled = source.readInt() == 1
                val isCameraEnabled = source.readInt() == 1
                val isMuteEnabled = source.readInt() == 1
                val isRemoteCallerJoinedSuccess = source.readInt() == 1
                val isRemoteVideoEnabled = source.readInt() == 1
                val hasRemoteUserCallUid = source.readInt() == 1
                val remoteUserCallUid = if (hasRemoteUserCallUid) source.readInt() else null
                // Every value is read in the exact order writeToParcel wrote it before the state
                // is rebuilt, so changing one side alone breaks restoration.
                return ZalreRoState(
                    type = type,
                    callAppId = callAppId,
                    callEndReason = callEndReason,
                    callRtcToken = callRtcToken,
                    callSessionName = callSessionName,
                    callPermissionList = callPermissionList ?: arrayOf(),
                    callStartTime = callStartTime,
                    callAssistanceData = callAssistanceData,
                    callerId = callerId,
                    callerUid = callerUid,
                    callerName = callerName,
                    callerType = callerType,
                    error = error,
                    hasRequiredPermissions = hasRequiredPermissions,
                    isAudioEnabled = isAudioEnabled,
                    isCallConnectedSuccess = isCallConnectedSuccess,
                    isCallRecordingEnabled = isCallRecordingEnabled,
                    isCameraEnabled = isCameraEnabled,
                    isMuteEnabled = isMuteEnabled,
                    isRemoteCallerJoinedSuccess = isRemoteCallerJoinedSuccess,
                    isRemoteVideoEnabled = isRemoteVideoEnabled,
                    remoteUserCallUid = remoteUserCallUid
                )
            }

            override fun newArray(
                size: Int
            ): Array<ZalreRoState?> {
                // Array slots start as null and are filled by the platform as items are read.
                return arrayOfNulls(size)
            }
        }
    }
}
