/*
 * Rebuilds many app state objects, plus the Google Play services Scope and Status, from an Android
 * Parcel. One Parcelable.Creator class serves every type, and the integer kind given to its
 * constructor picks which type is built. Two wire formats appear. In the plain sequential one,
 * values must be read in exactly the order they were written. In the field-tagged one, handled
 * through ParcelReader, an object header yields an end position, each field header carries an id,
 * fields may arrive in any order, and unknown ids are skipped. The companion's writeFieldsToParcel
 * produces the tagged layout that kind 17 reads back as ClientSettings.
 */
package app.zalrero

import app.navigation.AdapterContextBuilder
import app.navigation.MapActionType
import app.navigation.MapEntryState

import app.listeners.ScheduleType
import app.listeners.TimeRangeState

import app.core4.ParcelReader
import app.core4.ParcelWriter

import app.call.model.ActionSubtype
import app.call.model.ActionType
import app.call.model.CallPermissionRationaleState

import app.attempts.CheckInAttempt
import app.capacity.CapacityOption
import app.oblevik.ObleVikState
import app.oblevik.PolicyType
import app.activities.CheckInAttemptsLogState
import app.activities.CheckInAttemptsLogStatus
import app.client.AccountRecord
import app.client.BinderRecord
import app.client.ClientSettings
import app.client.ErrorRecord
import app.client.ExtraSettings
import app.client.ListItem
import app.client.ListRecord
import app.client.OptionsRecord
import app.client.ToggleRecord
import app.common.FeatureInfo
import app.delivery.dialog.DeliveryAreaSheetState
import app.delivery.dialog.DeliveryType
import app.desk.sheet.DeskOwnership
import app.desk.sheet.DeskSheetAction
import app.desk.sheet.DeskSheetState
import app.desk.sheet.ReservationCategory
import app.host.notifications.HostNotificationsState
import app.host.notifications.QueryType
import incomingcall.IncomingCallState
import incomingcall.LinkType
import livedata.ParcelableAlpha
import livedata.ParcelableGamma
import livedata.ParcelableKappa
import app.results.ParcelableCounter
import app.results.ParcelableFlagged
import app.results.ParcelablePending
import app.stamp.NoticeType
import app.stamp.StampState
import app.profile.userinfo.ChangeUserInfoState
import app.profile.userinfo.ChangeUserInfoType

import android.accounts.Account
import android.app.PendingIntent
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable

import com.mireno.app.ui.models.DeliveryItem
import com.mireno.app.ui.models.ScheduleDate
import com.mireno.app.ui.screens.maps.MapEntryType
import com.mireno.app.ui.screens.maps.MapNavigationArguments
import com.mireno.data.core.models.Interval
import com.mireno.data.legacy.models.DeliveryArea
import com.mireno.data.legacy.models.Employee
import com.mireno.data.legacy.models.Reservation
import com.mireno.data.legacy.models.maps.MapDesk
import com.mireno.data.legacy.models.maps.MapReservation
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.api.Status

import app.bridera.CallEndReason
import app.card.CallerType
import app.card.ScreenRoute
import app.card.Stamp
import app.card.StateError

import app.http2.SharedUtils

import java.util.ArrayList
import java.util.Date
import java.util.LinkedHashMap

/**
 * Each instance is fixed to one kind for its whole life, and newArray and createFromParcel switch
 * on that same value. Kinds 0 to 28 pick a named type. Every other value, negative ones included,
 * falls to ParcelableFlagged in both methods.
 */
class ParcelCreator(val kind: Int) : Parcelable.Creator<Any> {

    /**
     * Returns an array of i nulls whose runtime element type is the kind's class. The unchecked
     * cast to Array<Any?> lets one method serve every kind. A negative i makes arrayOfNulls throw
     * NegativeArraySizeException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(i: Int): Array<Any?> {
        // This table must stay in step with createFromParcel. A kind handled there but missing
        // here would get a ParcelableFlagged-typed array from the else branch, so storing its
        // objects in that array would fail.
        return when(kind) {
            0 -> arrayOfNulls<ZalreRoState>(i)
            1 -> arrayOfNulls<MapNavigationArguments>(i)
            2 -> arrayOfNulls<MapEntryState>(i)
            3 -> arrayOfNulls<TimeRangeState>(i)
            4 -> arrayOfNulls<Scope>(i)
            5 -> arrayOfNulls<Status>(i)
            6 -> arrayOfNulls<ObleVikState>(i)
            7 -> arrayOfNulls<CheckInAttemptsLogState>(i)
            8 -> arrayOfNulls<CallPermissionRationaleState>(i)
            9 -> arrayOfNulls<ErrorRecord>(i)
            10 -> arrayOfNulls<ListRecord>(i)
            11 -> arrayOfNulls<ListItem>(i)
            12 -> arrayOfNulls<AccountRecord>(i)
            13 -> arrayOfNulls<BinderRecord>(i)
            14 -> arrayOfNulls<ToggleRecord>(i)
            15 -> arrayOfNulls<ExtraSettings>(i)
            16 -> arrayOfNulls<OptionsRecord>(i)
            17 -> arrayOfNulls<ClientSettings>(i)
            18 -> arrayOfNulls<DeliveryAreaSheetState>(i)
            19 -> arrayOfNulls<HostNotificationsState>(i)
            20 -> arrayOfNulls<ParcelableAlpha>(i)
            21 -> arrayOfNulls<ParcelableGamma>(i)
            22 -> arrayOfNulls<ParcelableKappa>(i)
            23 -> arrayOfNulls<IncomingCallState>(i)
            24 -> arrayOfNulls<DeskSheetState>(i)
            25 -> arrayOfNulls<StampState>(i)
            26 -> arrayOfNulls<ChangeUserInfoState>(i)
            27 -> arrayOfNulls<ParcelableCounter>(i)
            28 -> arrayOfNulls<ParcelablePending>(i)
            else -> arrayOfNulls<ParcelableFlagged>(i)
        } as Array<Any?>
    }

    /**
     * Reads one object starting at the parcel's current position and leaves the position after it,
     * so objects can be read back to back from one parcel. Every readString()!! that feeds an enum
     * valueOf throws NullPointerException when a null string was written. It throws
     * IllegalArgumentException when the name matches no constant.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): Any {
        // Kotlin evaluates constructor arguments left to right. In branches that read inline
        // inside a constructor call, the parameter order is therefore also the wire order, and
        // reordering parameters changes which bytes feed which field.
        when (kind) {
            0 -> {
                // Nullable values use a leading int marker. For the seventh argument, marker 0
                // gives null and reads nothing more, while marker 1 followed by the long 42 gives
                // 42. Booleans are stored as ints, and any nonzero value, 2 as well as 1, reads as
                // true.
                return ZalreRoState(
                    AnnouncementLocationWarnings.valueOf(parcel.readString()!!),
                    parcel.readString(),
                    CallEndReason.valueOf(parcel.readString()!!),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.createStringArray(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readParcelable<ScreenRoute>(ZalreRoState::class.java.classLoader),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else CallerType.valueOf(parcel.readString()!!),
                    if (parcel.readInt() == 0) null else StateError.CREATOR.createFromParcel(
                        parcel
                    ),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }
            // ScheduleDate is read with its own CREATOR directly after a presence marker.
            // Interval, Reservation and Employee instead go through readParcelable with this
            // class's loader. The two styles consume different bytes, so each must match the way
            // its value was written.
            1 -> {
                return MapNavigationArguments(
                    parcel.readParcelable<Interval>(MapNavigationArguments::class.java.classLoader),
                    if (parcel.readInt() == 0) null else ScheduleDate.CREATOR.createFromParcel(
                        parcel
                    ),
                    MapEntryType.valueOf(parcel.readString()!!),
                    parcel.readParcelable<Reservation>(MapNavigationArguments::class.java.classLoader),
                    parcel.readParcelable<Employee>(MapNavigationArguments::class.java.classLoader),
                    parcel.readString()
                )
            }
            // Here the error marker is tested with != 0 before reading. That means the same as the
            // == 0 then null form used in other branches.
            2 -> {
                return MapEntryState(
                    AdapterContextBuilder.valueOf(parcel.readString()!!),
                    MapEntryType.valueOf(parcel.readString()!!),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else MapActionType.valueOf(parcel.readString()!!),
                    if (parcel.readInt() != 0) StateError.CREATOR.createFromParcel(
                        parcel
                    ) else null
                )
            }
            3 -> {
                // The Dates come through readSerializable and are cast to Date?, so a written null
                // gives a null start or end.
                val scheduleType = ScheduleType.valueOf(parcel.readString()!!)
                val start = parcel.readSerializable() as Date?
                val end = parcel.readSerializable() as Date?
                val flag = parcel.readInt() != 0
                val value = parcel.readInt()
                val flag2 = parcel.readInt() != 0
                // The element count comes before the elements. A negative count makes the
                // ArrayList constructor throw IllegalArgumentException before any element is read.
                val size = parcel.readInt()
                val list = ArrayList<Parcelable>(size)
                var index = 0
                // SharedUtils.addParcelable returns the next index, and the loop stops only when
                // that index equals size exactly. With step 1, a size of 3 runs three times and a
                // size of 0 skips the loop.
                while (index != size) {
                    index = SharedUtils.addParcelable(TimeRangeState::class.java, parcel, list, index, 1)
                }
                // The Interval comes after the whole list, so the list must be consumed completely
                // before this read lines up.
                val interval = parcel.readParcelable<Interval>(TimeRangeState::class.java.classLoader)
                return TimeRangeState(scheduleType, start, end, flag, value, flag2, list, interval)
            }
            4 -> {
                // The value from validateObjectHeader is the end position of this object, and the
                // loop reads field headers until dataPosition reaches it. Fields absent from the
                // parcel keep the defaults set below: no field 1 gives id 0, and no field 2 gives
                // a null string.
                val validateObjectHeader = ParcelReader.validateObjectHeader(parcel)
                var u2: String? = null
                var id = 0
                while (parcel.dataPosition() < validateObjectHeader) {
                    val readHeader = parcel.readInt()
                    // the field id sits in the low 16 bits of each field header
                    when (readHeader and 0xFFFF) {
                        // If the same id appears twice, the later assignment wins, because each
                        // case simply overwrites the local.
                        1 -> id = ParcelReader.readInt(parcel, readHeader)
                        2 -> u2 = ParcelReader.readString(parcel, readHeader)
                        else -> ParcelReader.skipUnknownField(parcel, readHeader)
                    }
                }
                // finishHeader gets the same end position the loop used, closing this object
                // before the constructor runs.
                ParcelReader.finishHeader(parcel, validateObjectHeader)
                return Scope(id, u2)
            }
            // Status fields 1 to 4 fill an int, a string, a PendingIntent and a ConnectionResult.
            // The last two are decoded by readParcelable with their platform CREATORs and cast,
            // and they stay null when their field is missing.
            5 -> {
                val header3 = ParcelReader.validateObjectHeader(parcel)
                var unsHelper2: String? = null
                var connectionResult2: ConnectionResult? = null
                var salon2 = 0
                var pendingIntent2: PendingIntent? = null
                while (parcel.dataPosition() < header3) {
                    val readHeader = parcel.readInt()
                    when (readHeader and 0xFFFF) {
                        1 -> salon2 = ParcelReader.readInt(parcel, readHeader)
                        2 -> unsHelper2 =
                            ParcelReader.readString(parcel, readHeader)
                        3 -> pendingIntent2 = ParcelReader.readParcelable(
                            parcel,
                            readHeader,
                            PendingIntent.CREATOR
                        ) as PendingIntent?
                        4 -> connectionResult2 = ParcelReader.readParcelable(
                            parcel,
                            readHeader,
                            ConnectionResult.CREATOR
                        ) as ConnectionResult?
                        else -> ParcelReader.skipUnknownField(parcel, readHeader)
                    }
                }
                ParcelReader.finishHeader(parcel, header3)
                // The constructor order int, string, PendingIntent, ConnectionResult matches field
                // ids 1 to 4.
                return Status(salon2, unsHelper2, pendingIntent2, connectionResult2)
            }
            6 -> {
                // The policy and each option are stored as enum names, with the option count
                // written between them.
                val policyType = PolicyType.valueOf(parcel.readString()!!)
                val size = parcel.readInt()
                val options = ArrayList<CapacityOption>(size)
                var index = 0
                // Each pass reads exactly one name, so the index advances by one here and not
                // through SharedUtils.
                while (index != size) {
                    options.add(CapacityOption.valueOf(parcel.readString()!!))
                    index++
                }
                // After the list come an optional selected option behind its own marker, then an
                // optional error.
                return ObleVikState(
                    policyType,
                    options,
                    if (parcel.readInt() == 0) null else CapacityOption.valueOf(parcel.readString()!!),
                    if (parcel.readInt() != 0) StateError.CREATOR.createFromParcel(
                        parcel
                    ) else null
                )
            }
            7 -> {
                // The status name comes first, then the attempt count and the attempts themselves.
                val status = CheckInAttemptsLogStatus.valueOf(parcel.readString()!!)
                val size = parcel.readInt()
                val attempts = ArrayList<CheckInAttempt>(size)
                var index = 0
                while (index != size) {
                    // addCreated decodes each attempt with CheckInAttempt.CREATOR and returns the
                    // next index, following the same stop-at-size rule as the addParcelable loops.
                    index = SharedUtils.addCreated(CheckInAttempt.CREATOR, parcel, attempts, index, 1)
                }
                // A boolean is read after the list and before the error marker. Swapping those two
                // reads would misinterpret both.
                return CheckInAttemptsLogState(
                    status,
                    attempts,
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else StateError.CREATOR.createFromParcel(
                        parcel
                    )
                )
            }
            8 -> {
                // The required action name comes first, then an optional subtype behind a marker,
                // then an optional error.
                return CallPermissionRationaleState(
                    ActionType.valueOf(parcel.readString()!!),
                    if (parcel.readInt() == 0) null else ActionSubtype.valueOf(parcel.readString()!!),
                    if (parcel.readInt() != 0) StateError.CREATOR.createFromParcel(
                        parcel
                    ) else null
                )
            }
            9 -> {
                // ErrorRecord holds an int at id 1 and a string at id 2. Missing fields leave 0
                // and null.
                val header = ParcelReader.validateObjectHeader(parcel)
                var unsHelper: String? = null
                var salon = 0
                while (parcel.dataPosition() < header) {
                    val readHeader = parcel.readInt()
                    when (readHeader and 0xFFFF) {
                        1 -> salon = ParcelReader.readInt(parcel, readHeader)
                        2 -> unsHelper =
                            ParcelReader.readString(parcel, readHeader)
                        else -> ParcelReader.skipUnknownField(parcel, readHeader)
                    }
                }
                ParcelReader.finishHeader(parcel, header)
                return ErrorRecord(salon, unsHelper)
            }
            10 -> {
                // mesh stays null when field 2 is absent, which a caller sees differently from an
                // empty list written as field 2.
                val header2 = ParcelReader.validateObjectHeader(parcel)
                var mesh: ArrayList<ListItem>? = null
                var salon1 = 0
                while (parcel.dataPosition() < header2) {
                    val readHeader = parcel.readInt()
                    when (readHeader and 0xFFFF) {
                        1 -> salon1 = ParcelReader.readInt(parcel, readHeader)
                        2 -> mesh =
                            ParcelReader.createTypedArrayList(parcel, readHeader, ListItem.CREATOR)
                        else -> ParcelReader.skipUnknownField(parcel, readHeader)
                    }
                }
                ParcelReader.finishHeader(parcel, header2)
                return ListRecord(salon1, mesh)
            }
            11 -> {
                // The nine ListItem fields are typed by id: ids 1, 2, 3, 8 and 9 are ints, 4 and 5
                // are longs, and 6 and 7 are strings.
                val header4 = ParcelReader.validateObjectHeader(parcel)
                var title2: String? = null
                var espresso2: String? = null
                // Field 9 defaults to -1 rather than 0, so an absent field 9 can be told apart
                // from one written as 0. Every other int and long here defaults to 0.
                var animatedNotificationRequestEntity2 = -1
                var price2 = 0L
                var wheel2 = 0L
                var listingType2 = 0
                var priceType2 = 0
                var artist2 = 0
                var latteSelection2 = 0
                while (parcel.dataPosition() < header4) {
                    val readHeader = parcel.readInt()
                    when (readHeader and 0xFFFF) {
                        1 -> listingType2 =
                            ParcelReader.readInt(parcel, readHeader)
                        2 -> priceType2 = ParcelReader.readInt(parcel, readHeader)
                        3 -> artist2 = ParcelReader.readInt(parcel, readHeader)
                        4 -> price2 = ParcelReader.readLong(parcel, readHeader)
                        5 -> wheel2 = ParcelReader.readLong(parcel, readHeader)
                        6 -> title2 =
                            ParcelReader.readString(parcel, readHeader)
                        7 -> espresso2 =
                            ParcelReader.readString(parcel, readHeader)
                        8 -> latteSelection2 =
                            ParcelReader.readInt(parcel, readHeader)
                        9 -> animatedNotificationRequestEntity2 =
                            ParcelReader.readInt(parcel, readHeader)
                        else -> ParcelReader.skipUnknownField(parcel, readHeader)
                    }
                }
                ParcelReader.finishHeader(parcel, header4)
                // The arguments follow field ids 1 to 9 in order, not the order in which the
                // locals are declared above.
                return ListItem(listingType2, priceType2, artist2, price2, wheel2, title2, espresso2, latteSelection2, animatedNotificationRequestEntity2)
            }
            12 -> {
                // AccountRecord is built from an int at id 1, an Account at id 2, an int at id 3
                // and a GoogleSignInAccount at id 4. Missing parcelables stay null.
                val header5 = ParcelReader.validateObjectHeader(parcel)
                var glacier2: Account? = null
                var flagged2 = 0
                var jellyBranch2: GoogleSignInAccount? = null
                var key2 = 0
                while (parcel.dataPosition() < header5) {
                    val readHeader = parcel.readInt()
                    when (readHeader and 0xFFFF) {
                        1 -> key2 = ParcelReader.readInt(parcel, readHeader)
                        2 -> glacier2 = ParcelReader.readParcelable(
                            parcel,
                            readHeader,
                            Account.CREATOR
                        ) as Account?
                        3 -> flagged2 = ParcelReader.readInt(parcel, readHeader)
                        4 -> jellyBranch2 = ParcelReader.readParcelable(
                            parcel,
                            readHeader,
                            GoogleSignInAccount.CREATOR
                        ) as GoogleSignInAccount?
                        else -> ParcelReader.skipUnknownField(parcel, readHeader)
                    }
                }
                ParcelReader.finishHeader(parcel, header5)
                // The constructor order key2, glacier2, flagged2, jellyBranch2 is the id order 1
                // to 4.
                return AccountRecord(key2, glacier2, flagged2, jellyBranch2)
            }
            13 -> {
                // BinderRecord reads a raw IBinder at id 2, a ConnectionResult at id 3 and two
                // booleans at ids 4 and 5. Missing booleans stay false.
                val header6 = ParcelReader.validateObjectHeader(parcel)
                var puzzleEntity2: IBinder? = null
                var tag2 = 0
                var ripple2: ConnectionResult? = null
                var energyCounter2 = false
                var i2 = false
                while (parcel.dataPosition() < header6) {
                    val readHeader = parcel.readInt()
                    when (readHeader and 0xFFFF) {
                        1 -> tag2 = ParcelReader.readInt(parcel, readHeader)
                        2 -> puzzleEntity2 =
                            ParcelReader.readIBinder(parcel, readHeader)
                        3 -> ripple2 = ParcelReader.readParcelable(
                            parcel,
                            readHeader,
                            ConnectionResult.CREATOR
                        ) as ConnectionResult?
                        4 -> energyCounter2 =
                            ParcelReader.readBoolean(parcel, readHeader)
                        5 -> i2 = ParcelReader.readBoolean(parcel, readHeader)
                        else -> ParcelReader.skipUnknownField(parcel, readHeader)
                    }
                }
                ParcelReader.finishHeader(parcel, header6)
                return BinderRecord(tag2, puzzleEntity2, ripple2, energyCounter2, i2)
            }
            14 -> {
                // ToggleRecord mixes two booleans, at ids 2 and 3, with three ints, at ids 1, 4
                // and 5.
                val header7 = ParcelReader.validateObjectHeader(parcel)
                var samples3 = false
                var sigma2 = 0
                var bot2 = false
                var service2 = 0
                var info2 = 0
                while (parcel.dataPosition() < header7) {
                    val readHeader = parcel.readInt()
                    when (readHeader and 0xFFFF) {
                        1 -> sigma2 = ParcelReader.readInt(parcel, readHeader)
                        2 -> samples3 =
                            ParcelReader.readBoolean(parcel, readHeader)
                        3 -> bot2 = ParcelReader.readBoolean(parcel, readHeader)
                        4 -> service2 = ParcelReader.readInt(parcel, readHeader)
                        5 -> info2 = ParcelReader.readInt(parcel, readHeader)
                        else -> ParcelReader.skipUnknownField(parcel, readHeader)
                    }
                }
                ParcelReader.finishHeader(parcel, header7)
                // The constructor takes the field 2 boolean first and the field 1 int second. Its
                // first two parameters therefore do not follow id order, while ids 3 to 5 do.
                return ToggleRecord(samples3, sigma2, bot2, service2, info2)
            }
            15 -> {
                // ExtraSettings holds a Bundle at id 1, FeatureInfo entries at id 2, an int at id
                // 3 and a nested OptionsRecord at id 4.
                val header8 = ParcelReader.validateObjectHeader(parcel)
                var pitcher2: Bundle? = null
                var optionsRecord2: OptionsRecord? = null
                var versionCode2 = 0
                var extra2: Array<FeatureInfo>? = null
                while (parcel.dataPosition() < header8) {
                    val readHeader = parcel.readInt()
                    when (readHeader and 0xFFFF) {
                        1 -> pitcher2 = ParcelReader.readBundle(parcel, readHeader)
                        2 -> extra2 =
                            ParcelReader.createTypedArray(parcel, readHeader, FeatureInfo.CREATOR) as Array<FeatureInfo>?
                        3 -> versionCode2 = ParcelReader.readInt(parcel, readHeader)
                        4 -> optionsRecord2 = ParcelReader.readParcelable(
                            parcel,
                            readHeader,
                            OptionsRecord.CREATOR
                        ) as OptionsRecord?
                        else -> ParcelReader.skipUnknownField(parcel, readHeader)
                    }
                }
                ParcelReader.finishHeader(parcel, header8)
                // The object is created empty and then filled. Each assignment below replaces
                // whatever ExtraSettings() set with the local's value, so a field missing from the
                // parcel becomes null or 0 rather than keeping an initial value.
                val extraSettingsRecord = ExtraSettings()
                extraSettingsRecord.extras = pitcher2
                extraSettingsRecord.features = extra2
                extraSettingsRecord.version = versionCode2
                extraSettingsRecord.options = optionsRecord2
                return extraSettingsRecord
            }
            16 -> {
                // OptionsRecord nests a ToggleRecord, decoded through ToggleRecord.CREATOR, and
                // carries two optional int arrays at ids 4 and 6.
                val header9 = ParcelReader.validateObjectHeader(parcel)
                var sampleBottleBlob2: ToggleRecord? = null
                var attendanceLegacy2: IntArray? = null
                var n2 = false
                var cancelEkw2 = false
                var pattern2 = 0
                var j2: IntArray? = null
                while (parcel.dataPosition() < header9) {
                    val readHeader = parcel.readInt()
                    when (readHeader and 0xFFFF) {
                        1 -> sampleBottleBlob2 = ParcelReader.readParcelable(
                            parcel,
                            readHeader,
                            ToggleRecord.CREATOR
                        ) as ToggleRecord?
                        2 -> n2 = ParcelReader.readBoolean(parcel, readHeader)
                        3 -> cancelEkw2 = ParcelReader.readBoolean(parcel, readHeader)
                        4 -> {
                            // readSize gives the byte length of field 4. A length of 0 leaves the
                            // array null, so an empty field and an absent field both end up null.
                            val u3 = ParcelReader.readSize(parcel, readHeader)
                            attendanceLegacy2 = null
                            if (u3 != 0) {
                                // The start position is saved so the jump below can land exactly
                                // at the field's end. For example, a field of 12 bytes starting at
                                // position 100 leaves the position at 112, whatever createIntArray
                                // itself consumed.
                                val z = parcel.dataPosition()
                                attendanceLegacy2 = parcel.createIntArray()
                                parcel.setDataPosition(z + u3)
                            }
                        }
                        5 -> pattern2 = ParcelReader.readInt(parcel, readHeader)
                        6 -> {
                            // Field 6 follows the same length, start and jump steps as field 4.
                            val f2 = ParcelReader.readSize(parcel, readHeader)
                            j2 = null
                            if (f2 != 0) {
                                val src1 = parcel.dataPosition()
                                j2 = parcel.createIntArray()
                                parcel.setDataPosition(src1 + f2)
                            }
                        }
                        else -> ParcelReader.skipUnknownField(parcel, readHeader)
                    }
                }
                ParcelReader.finishHeader(parcel, header9)
                return OptionsRecord(sampleBottleBlob2, n2, cancelEkw2, attendanceLegacy2, pattern2, j2)
            }
            17 -> {
                // Before the loop, the defaults are DEFAULT_SCOPES, a fresh empty Bundle, and
                // DEFAULT_FEATURES for both feature arrays. Both feature locals start as the same
                // array reference.
                val header11 = ParcelReader.validateObjectHeader(parcel)
                var scopes2: Array<Scope>? = ClientSettings.DEFAULT_SCOPES
                var bundle: Bundle? = Bundle()
                var features: Array<FeatureInfo>? = ClientSettings.DEFAULT_FEATURES
                var features2: Array<FeatureInfo>? = features
                var authPackage2: String? = null
                var binder2: IBinder? = null
                var account2: Account? = null
                var accountName2: String? = null
                var versionCode2 = 0
                var serviceHook2 = 0
                var serviceApp2 = 0
                var isAuthorized2 = false
                var sessionId2 = 0
                var isRequired2 = false
                while (parcel.dataPosition() < header11) {
                    val readHeader = parcel.readInt()
                    // Id 9 has no case, so it goes to skipUnknownField. writeFieldsToParcel never
                    // writes id 9.
                    when (readHeader and 0xFFFF) {
                        1 -> versionCode2 =
                            ParcelReader.readInt(parcel, readHeader)
                        2 -> serviceHook2 =
                            ParcelReader.readInt(parcel, readHeader)
                        3 -> serviceApp2 =
                            ParcelReader.readInt(parcel, readHeader)
                        4 -> authPackage2 =
                            ParcelReader.readString(parcel, readHeader)
                        5 -> binder2 = ParcelReader.readIBinder(parcel, readHeader)
                        6 -> scopes2 =
                            ParcelReader.createTypedArray(parcel, readHeader, Scope.CREATOR) as Array<Scope>?
                        7 -> bundle = ParcelReader.readBundle(parcel, readHeader)
                        8 -> account2 = ParcelReader.readParcelable(
                            parcel,
                            readHeader,
                            Account.CREATOR
                        ) as Account?
                        10 -> features =
                            ParcelReader.createTypedArray(parcel, readHeader, FeatureInfo.CREATOR) as Array<FeatureInfo>?
                        11 -> features2 =
                            ParcelReader.createTypedArray(parcel, readHeader, FeatureInfo.CREATOR) as Array<FeatureInfo>?
                        12 -> isAuthorized2 =
                            ParcelReader.readBoolean(parcel, readHeader)
                        13 -> sessionId2 =
                            ParcelReader.readInt(parcel, readHeader)
                        14 -> isRequired2 =
                            ParcelReader.readBoolean(parcel, readHeader)
                        15 -> accountName2 =
                            ParcelReader.readString(parcel, readHeader)
                        else -> ParcelReader.skipUnknownField(parcel, readHeader)
                    }
                }
                ParcelReader.finishHeader(parcel, header11)
                // The arguments mirror ids 1 to 8 and 10 to 15 in order, the same order the
                // companion writer uses.
                return ClientSettings(
                    versionCode2,
                    serviceHook2,
                    serviceApp2,
                    authPackage2,
                    binder2,
                    scopes2,
                    bundle,
                    account2,
                    features,
                    features2,
                    isAuthorized2,
                    sessionId2,
                    isRequired2,
                    accountName2
                )
            }
            18 -> {
                // Unlike most branches here, the optional error is read second, right after the
                // type, and the DeliveryArea follows it.
                val deliveryType = DeliveryType.valueOf(parcel.readString()!!)
                val error = if (parcel.readInt() == 0) null else StateError.CREATOR.createFromParcel(
                    parcel
                )
                val area = parcel.readParcelable<DeliveryArea>(DeliveryAreaSheetState::class.java.classLoader)
                val size = parcel.readInt()
                val items = ArrayList<DeliveryItem>(size)
                var index = 0
                // The first DeliveryItem list has its own count, read just before it.
                while (index != size) {
                    index = SharedUtils.addCreated(DeliveryItem.CREATOR, parcel, items, index, 1)
                }
                val size2 = parcel.readInt()
                val items2 = ArrayList<DeliveryItem>(size2)
                var index2 = 0
                // The second list has a separate count that is read only after the first list is
                // fully consumed, so the two lists cannot share one count.
                while (index2 != size2) {
                    index2 = SharedUtils.addCreated(DeliveryItem.CREATOR, parcel, items2, index2, 1)
                }
                // The trailing string is read inside the argument list, after both lists, because
                // the vals above were already evaluated.
                return DeliveryAreaSheetState(
                    deliveryType,
                    error,
                    area,
                    items,
                    items2,
                    parcel.readString()
                )
            }
            19 -> {
                // The query type name comes first, then the counted list read with
                // HostNotificationsState's class, then three strings and an optional error.
                val queryType = QueryType.valueOf(parcel.readString()!!)
                val size = parcel.readInt()
                val list = ArrayList<Parcelable>(size)
                var index = 0
                while (index != size) {
                    index = SharedUtils.addParcelable(HostNotificationsState::class.java, parcel, list, index, 1)
                }
                return HostNotificationsState(
                    queryType,
                    list,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else StateError.CREATOR.createFromParcel(
                        parcel
                    )
                )
            }
            // Kinds 20 to 22 hand the whole parcel to each type's Parcel constructor. Their layout
            // and read order live in those classes, not in this one.
            20 -> {
                return ParcelableAlpha(parcel)
            }
            21 -> {
                return ParcelableGamma(parcel)
            }
            22 -> {
                return ParcelableKappa(parcel)
            }
            23 -> {
                // The order is link type name, ScreenRoute via readParcelable, two strings, then
                // an optional error.
                return IncomingCallState(
                    LinkType.valueOf(parcel.readString()!!),
                    parcel.readParcelable<ScreenRoute>(IncomingCallState::class.java.classLoader),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else StateError.CREATOR.createFromParcel(
                        parcel
                    )
                )
            }
            24 -> {
                // The wire order is: action, optional ownership, reservation, counted category
                // map, flag, desk, text, employee, two intervals, two flags, optional error,
                // counted list, flag.
                val action = DeskSheetAction.valueOf(parcel.readString()!!)
                val ownership = if (parcel.readInt() == 0) null else DeskOwnership.valueOf(parcel.readString()!!)
                val reservation = parcel.readParcelable<MapReservation>(DeskSheetState::class.java.classLoader)
                val mapSize = parcel.readInt()
                // LinkedHashMap keeps categories in wire order. If a category appears twice, its
                // later list replaces the earlier one but the key keeps its first position. For
                // example, entries A, B, A give keys A then B, with A holding the second list.
                val map = LinkedHashMap<ReservationCategory, List<MapReservation>>(mapSize)
                var entryIndex = 0
                while (entryIndex != mapSize) {
                    val category = ReservationCategory.valueOf(parcel.readString()!!)
                    val listSize = parcel.readInt()
                    val reservations = ArrayList<MapReservation>(listSize)
                    var index = 0
                    // index is declared inside the outer loop, so each category's list restarts
                    // counting from 0 against its own listSize.
                    while (index != listSize) {
                        index = SharedUtils.addParcelable(DeskSheetState::class.java, parcel, reservations, index, 1)
                    }
                    map[category] = reservations
                    entryIndex++
                }
                val flag = parcel.readInt() != 0
                val desk = parcel.readParcelable<MapDesk>(DeskSheetState::class.java.classLoader)
                val text = parcel.readString()
                val employee = parcel.readParcelable<Employee>(DeskSheetState::class.java.classLoader)
                val interval = parcel.readParcelable<Interval>(DeskSheetState::class.java.classLoader)
                val interval2 = parcel.readParcelable<Interval>(DeskSheetState::class.java.classLoader)
                val flag2 = parcel.readInt() != 0
                val flag3 = parcel.readInt() != 0
                val error = if (parcel.readInt() != 0) StateError.CREATOR.createFromParcel(
                    parcel
                ) else null
                val size = parcel.readInt()
                val list = ArrayList<Parcelable>(size)
                var index = 0
                // This second list is read only after the error marker and any error body. The
                // final flag comes after it.
                while (index != size) {
                    index = SharedUtils.addParcelable(DeskSheetState::class.java, parcel, list, index, 1)
                }
                val flag4 = parcel.readInt() != 0
                return DeskSheetState(
                    action,
                    ownership,
                    reservation,
                    map,
                    flag,
                    desk,
                    text,
                    employee,
                    interval,
                    interval2,
                    flag2,
                    flag3,
                    error,
                    list,
                    flag4
                )
            }
            25 -> {
                // The Stamp is decoded directly with Stamp.CREATOR after its marker. The error
                // follows with its own marker.
                return StampState(
                    NoticeType.valueOf(parcel.readString()!!),
                    if (parcel.readInt() == 0) null else Stamp.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() != 0) StateError.CREATOR.createFromParcel(
                        parcel
                    ) else null
                )
            }
            26 -> {
                // After the type name come three strings, a nullable Int behind a marker, a
                // boolean, and an optional error.
                return ChangeUserInfoState(
                    ChangeUserInfoType.valueOf(parcel.readString()!!),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readInt() != 0,
                    if (parcel.readInt() != 0) StateError.CREATOR.createFromParcel(
                        parcel
                    ) else null
                )
            }
            27 -> {
                // ParcelableCounter takes a boolean at id 1 and an int at id 2. The locals
                // principalStack2 and aux2 have the opposite types in the else branch.
                val header10 = ParcelReader.validateObjectHeader(parcel)
                var principalStack2 = false
                var aux2 = 0
                while (parcel.dataPosition() < header10) {
                    val readHeader = parcel.readInt()
                    when (readHeader and 0xFFFF) {
                        1 -> principalStack2 =
                            ParcelReader.readBoolean(parcel, readHeader)
                        2 -> aux2 = ParcelReader.readInt(parcel, readHeader)
                        else -> ParcelReader.skipUnknownField(parcel, readHeader)
                    }
                }
                ParcelReader.finishHeader(parcel, header10)
                return ParcelableCounter(principalStack2, aux2)
            }
            28 -> {
                val header12 = ParcelReader.validateObjectHeader(parcel)
                var pendingIntent3: PendingIntent? = null
                while (parcel.dataPosition() < header12) {
                    val readHeader = parcel.readInt()
                    when (readHeader and 0xFFFF) {
                        1 -> pendingIntent3 = ParcelReader.readParcelable(
                            parcel,
                            readHeader,
                            PendingIntent.CREATOR
                        ) as PendingIntent?
                        else -> ParcelReader.skipUnknownField(parcel, readHeader)
                    }
                }
                ParcelReader.finishHeader(parcel, header12)
                return ParcelablePending(pendingIntent3)
            }
            else -> {
                // Any kind without its own case reaches this branch. It reads an int at id 1 and a
                // boolean at id 2, the reverse of the types in kind 27.
                val header13 = ParcelReader.validateObjectHeader(parcel)
                var aux2 = false
                var principalStack2 = 0
                while (parcel.dataPosition() < header13) {
                    val readHeader = parcel.readInt()
                    when (readHeader and 0xFFFF) {
                        1 -> principalStack2 = ParcelReader.readInt(parcel, readHeader)
                        2 -> aux2 = ParcelReader.readBoolean(parcel, readHeader)
                        else -> ParcelReader.skipUnknownField(parcel, readHeader)
                    }
                }
                ParcelReader.finishHeader(parcel, header13)
                return ParcelableFlagged(principalStack2, aux2)
            }
        }
    }

    companion object {

        /**
         * Writes ClientSettings in the tagged layout that kind 17 reads back. i is passed as the
         * flags argument to the nested typed-array and parcelable writes. The position returned by
         * beginObjectHeader must reach finishObjectHeader after every field, so all field writes
         * belong between those two calls.
         */
        @JvmStatic
        fun writeFieldsToParcel(
            clientSettings: ClientSettings,
            parcel: Parcel,
            i: Int
        ) {
            val beginObjectHeader = ParcelWriter.beginObjectHeader(parcel)
            // Int fields are written as a header with their id and 4, followed by the int itself.
            // This pairs with readInt(parcel, readHeader) on the reading side.
            ParcelWriter.writeHeader(parcel, 1, 4)
            parcel.writeInt(clientSettings.versionCode)
            ParcelWriter.writeHeader(parcel, 2, 4)
            parcel.writeInt(clientSettings.serviceHook)
            ParcelWriter.writeHeader(parcel, 3, 4)
            parcel.writeInt(clientSettings.serviceApp)
            // Strings, the binder, arrays, the bundle and the account go through ParcelWriter
            // helpers that take the field id directly, rather than a separate writeHeader call.
            ParcelWriter.writeString(parcel, 4, clientSettings.authPackage)
            ParcelWriter.writeIBinder(parcel, 5, clientSettings.binder)
            ParcelWriter.writeTypedArray(parcel, 6, clientSettings.scopes, i)
            ParcelWriter.writeBundle(parcel, 7, clientSettings.extras)
            ParcelWriter.writeParcelable(parcel, 8, clientSettings.account, i)
            // Id 9 is skipped. Features go to id 10 and permissions to id 11, matching the
            // reader's features and features2.
            ParcelWriter.writeTypedArray(parcel, 10, clientSettings.features, i)
            ParcelWriter.writeTypedArray(parcel, 11, clientSettings.permissions, i)
            ParcelWriter.writeHeader(parcel, 12, 4)
            // Booleans are written as int 1 or 0 under a 4-sized header, and the reader decodes
            // them with readBoolean at ids 12 and 14.
            parcel.writeInt(if (clientSettings.isAuthorized) 1 else 0)
            ParcelWriter.writeHeader(parcel, 13, 4)
            parcel.writeInt(clientSettings.sessionId)
            val flag = clientSettings.isRequired
            ParcelWriter.writeHeader(parcel, 14, 4)
            parcel.writeInt(if (flag) 1 else 0)
            ParcelWriter.writeString(parcel, 15, clientSettings.accountName)
            // This closes the object opened by beginObjectHeader, using the position that call
            // returned.
            ParcelWriter.finishObjectHeader(parcel, beginObjectHeader)
        }
    }
}
