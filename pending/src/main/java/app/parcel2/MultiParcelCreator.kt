/*
 * Rebuilds one of many Parcelable types from a Parcel, choosing the type by the integer kind fixed
 * at construction, so one instance per kind serves as that type's Parcelable.Creator.
 * createFromParcel branches on kind. Kinds 2 to 7, 11 and 21 to 24 decode safe-parcel objects
 * field by field through SafeParcelReader. Most other kinds read values in a fixed order that must
 * mirror the order their writer used. newArray branches on the same kind to build a typed array,
 * so the two when-expressions must cover the same kinds. The only state shared between calls is
 * kind, and each call reads forward from the parcel's current position.
 */
package app.parcel2

import C5.C_2
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader
import U5.K5_2
import android.location.Location
import android.media.MediaDescription
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.os.WorkSource
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.RatingCompat
import android.view.View
import app.calendar.state.CalendarComponentState
import app.calendar.state.CalendarComponentType
import app.card.CardModel
import app.card.CheckedInCard
import app.card.StateError
import app.coworker.selection.AllCoworkersSelection
import app.coworker.selection.GarraRo
import app.coworker.selection.GarraRoBase
import app.deeplink.ConfirmationState
import app.deeplink.ConfirmationStep
import app.groups.newgroup.NewGroupLoadState
import app.groups.newgroup.NewGroupState
import app.hilt.base.GroupAction
import app.hilt.base.GroupActionState
import app.hilt.base.GroupActionType
import app.home.support.Feature
import app.home.support.HomeDetails
import app.home.support.HomeLoadingState
import app.home.support.HomeState
import app.onboarding2.AccountMode
import app.onboarding2.Destination
import app.onboarding2.OnboardingState
import app.onboarding2.OnboardingStateType
import app.profile.ProfileParcelable
import app.reservation.ReservationComponentState
import app.reservation.ReservationUpdateType
import app.schedule.invite.InviteType2
import app.schedule.invite.ScheduledInviteState
import app.schedule.state.InviteSource
import app.ui.eventhandlers.AddProfilePhotoState
import app.ui.eventhandlers.PhotoStep
import com.mireno.app.ui.models.CalendarDate
import com.mireno.app.ui.models.EmployeeListModel
import com.mireno.app.ui.models.RecipientListModel
import com.mireno.app.ui.models.ScheduleDate
import com.mireno.app.ui.models.TimeRangeData
import com.mireno.app.ui.models.UserDocument
import com.mireno.app.ui.models.WorkplaceGroup
import com.mireno.app.ui.screens.groups.dialogs.newgroup.NewGroupMode
import com.mireno.app.ui.screens.maps.MapEntryType
import com.mireno.app.ui.screens.profile.fragments.account.AccountsLoadState
import com.mireno.app.ui.screens.profile.fragments.account.ManageAccountsState
import com.mireno.app.ui.screens.profile.fragments.account.ManageAccountsStep
import com.mireno.app.ui.screens.schedule.fragments.zalbevik.EmployeeScheduleMode
import com.mireno.app.ui.screens.schedule.fragments.scheduling.InviteType
import com.mireno.data.core.models.Interval
import com.mireno.data.legacy.models.Desk
import com.mireno.data.legacy.models.Reservation
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import java.io.Serializable
import java.util.Date
/**
 * A single creator class handles every listed type, and kind picks which one. Any kind outside 0
 * to 28, including negative values, falls through to the HomeState branch in both createFromParcel
 * and newArray. Adding a type means adding a matching branch to both methods with the same number.
 */
class MultiParcelCreator(@JvmField val kind: Int) : Parcelable.Creator<Any?> {

    /**
     * Unchecked casts are needed because Serializable and typed-array reads come back untyped. The
     * deprecation warning is suppressed for the classLoader-only overloads of readParcelable. Each
     * branch must consume exactly the bytes its writer produced. Reading one value too few or too
     * many shifts every later read, including those of an enclosing object.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun createFromParcel(parcel: Parcel): Any? =
        when (kind) {
            // Enum values travel as their name strings. valueOf throws IllegalArgumentException on
            // a name the enum lacks, and the !! throws if a null string was written.
            0 -> {
                val type = RecipientSentLogType.valueOf(parcel.readString()!!)
                // A leading int acts as a presence marker: 0 means the value was written as null
                // and nothing more is read. Any other value means the model's own CREATOR reads
                // the fields that follow. For example, the sequence 0 then "abc" gives a null
                // recipient and leaves "abc" for firstText.
                val recipient = parcel.takeIf { it.readInt() != 0 }?.let { RecipientListModel.CREATOR.createFromParcel(it) }
                val firstText = parcel.readString()
                val secondText = parcel.readString()
                val thirdText = parcel.readString()
                val stateError = parcel.takeIf { it.readInt() != 0 }?.let { StateError.CREATOR.createFromParcel(it) }
                // The arguments are passed in exactly the order they were read, and the
                // constructor's parameter order must match.
                RecipientSentLogState(type, recipient, firstText, secondText, thirdText, stateError)
            }

            // The dates map is written as a count followed by that many key and value pairs. The
            // keys are Serializable objects and the values are CalendarDate records.
            1 -> {
                val type = CalendarComponentType.valueOf(parcel.readString()!!)
                val count = parcel.readInt()
                // A LinkedHashMap keeps the entries in the order they were read. A negative count
                // makes its constructor throw IllegalArgumentException before any entry is read.
                val dates = LinkedHashMap<Serializable?, CalendarDate>(count)
                repeat(count) {
                    // In each pair the key is read before the value, matching the argument order
                    // of put. If the same key appears twice, the later CalendarDate replaces the
                    // earlier one and the map ends up one entry shorter than count.
                    dates.put(parcel.readSerializable(), CalendarDate.CREATOR.createFromParcel(parcel))
                }
                // readSerializable returns null when null was written. The cast to Date? then
                // passes, but a non-Date object would throw ClassCastException.
                val date = parcel.readSerializable() as Date?
                val stateError = parcel.takeIf { it.readInt() != 0 }?.let { StateError.CREATOR.createFromParcel(it) }
                // The stateError read just before this line uses the same presence-int pattern as
                // the other optional models.
                CalendarComponentState(type, dates, date, stateError)
            }

            // Safe-parcel objects: fields are read by id until the object's end position.
            2 -> {
                // validateObjectHeader reads the object's header and returns the absolute parcel
                // position where the object ends. The loop below stops at that position.
                val end = SafeParcelReader.validateObjectHeader(parcel)
                // Each variable starts at the value the object gets when its field is missing from
                // the parcel. A field that is never written keeps these defaults.
                var field1 = Long.MAX_VALUE
                var field5: R5.j? = null
                var field2 = 0
                var field3 = false
                // Fields can arrive in any order and repeat. A repeated id overwrites the earlier
                // value, so the last occurrence wins.
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    // The low 16 bits of a header hold the field id, and the SafeParcelReader read
                    // calls take the size from the rest. For example, header 0x00080001 names
                    // field 1 with an 8-byte payload, which readLong consumes.
                    when (header and 0xFFFF) {
                        1 -> field1 = SafeParcelReader.readLong(parcel, header)
                        2 -> field2 = SafeParcelReader.readInt(parcel, header)
                        3 -> field3 = SafeParcelReader.readBoolean(parcel, header)
                        5 -> field5 = SafeParcelReader.createParcelable(parcel, header, R5.j.CREATOR) as R5.j?
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                // ensureAtEnd throws a ParseException if the reads did not land exactly on end.
                // That catches a size mismatch between writer and reader.
                SafeParcelReader.ensureAtEnd(parcel, end)
                // The field values go to the constructor in the order 1, 2, 3, 5, regardless of
                // the order they arrived in.
                Z5.c_2(field1, field2, field3, field5)
            }

            // Same safe-parcel loop as kind 2. Ids 1 to 5 feed the LocationAvailability
            // constructor, and any id not listed is skipped using the size in its header.
            3 -> {
                val end = SafeParcelReader.validateObjectHeader(parcel)
                var field4 = 1000
                var field5: Array<Z5.f>? = null
                var field1 = 1
                var field2 = 1
                var field3 = 0L
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header and 0xFFFF) {
                        1 -> field1 = SafeParcelReader.readInt(parcel, header)
                        2 -> field2 = SafeParcelReader.readInt(parcel, header)
                        3 -> field3 = SafeParcelReader.readLong(parcel, header)
                        4 -> field4 = SafeParcelReader.readInt(parcel, header)
                        5 -> field5 = SafeParcelReader.createTypedArray(parcel, header, Z5.f.CREATOR) as Array<Z5.f>?
                        6 -> SafeParcelReader.readBoolean(parcel, header)
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end)
                // Field 4 is passed first, ahead of fields 1, 2 and 3, to match the constructor's
                // parameter order.
                LocationAvailability(field4, field1, field2, field3, field5)
            }

            // Missing fields keep the defaults set below, for example 102 for field 1 and
            // Long.MAX_VALUE for fields 5 and 10. No id 4 or 14 is handled, so such fields are
            // skipped.
            4 -> {
                val end = SafeParcelReader.validateObjectHeader(parcel)
                // field16 starts as a fresh empty WorkSource rather than null, so an absent field
                // 16 still yields a non-null WorkSource. An explicitly written null replaces it.
                var field16: WorkSource? = WorkSource()
                var field7 = 0.0f
                var field5 = Long.MAX_VALUE
                var field10 = Long.MAX_VALUE
                var field11 = -1L
                var field17: R5.j? = null
                var field6 = Int.MAX_VALUE
                var field1 = 102
                var field9 = false
                var field12 = 0
                var field13 = 0
                var field15 = false
                var field3 = 600000L
                var field2 = 3600000L
                var field8 = 0L
                // Each id sets at most one variable, and unlisted ids are skipped via their header
                // size. This lets a parcel carrying additional fields still decode.
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header and 0xFFFF) {
                        1 -> field1 = SafeParcelReader.readInt(parcel, header)
                        2 -> field2 = SafeParcelReader.readLong(parcel, header)
                        3 -> field3 = SafeParcelReader.readLong(parcel, header)
                        5 -> field5 = SafeParcelReader.readLong(parcel, header)
                        6 -> field6 = SafeParcelReader.readInt(parcel, header)
                        7 -> field7 = SafeParcelReader.readFloat(parcel, header)
                        8 -> field8 = SafeParcelReader.readLong(parcel, header)
                        9 -> field9 = SafeParcelReader.readBoolean(parcel, header)
                        10 -> field10 = SafeParcelReader.readLong(parcel, header)
                        11 -> field11 = SafeParcelReader.readLong(parcel, header)
                        12 -> field12 = SafeParcelReader.readInt(parcel, header)
                        13 -> field13 = SafeParcelReader.readInt(parcel, header)
                        15 -> field15 = SafeParcelReader.readBoolean(parcel, header)
                        16 -> field16 = SafeParcelReader.createParcelable(parcel, header, WorkSource.CREATOR) as WorkSource?
                        17 -> field17 = SafeParcelReader.createParcelable(parcel, header, R5.j.CREATOR) as R5.j?
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end)
                // The argument order differs from field-number order: field8 comes fourth, before
                // field5. Reordering these would silently swap values of the same Long type.
                LocationRequest(
                    field1, field2, field3, field8, field5, field10, field6, field7, field9, field11,
                    field12, field13, field15, field16, field17,
                )
            }

            // Only field id 1 is decoded, as a typed list of Location. Every other id is skipped.
            5 -> {
                val end = SafeParcelReader.validateObjectHeader(parcel)
                // If field 1 never appears, the result is built from LocationResult.t.
                var locations: List<Location>? = LocationResult.t
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    // A non-matching id is skipped and the loop continues without touching
                    // locations.
                    if ((header and 0xFFFF) != 1) {
                        SafeParcelReader.skipUnknownField(parcel, header)
                        continue
                    }
                    // createTypedList reads a length-prefixed list of Location objects using
                    // Location.CREATOR. A later field 1 would replace this list.
                    locations = SafeParcelReader.createTypedList(parcel, header, Location.CREATOR)
                }
                SafeParcelReader.ensureAtEnd(parcel, end)
                // This wraps whatever list was read, or the default when field 1 was absent.
                LocationResult(locations)
            }

            // Four numeric fields with defaults of 1 for the Ints and -1 for the Longs. Absent
            // fields keep those values.
            6 -> {
                val end = SafeParcelReader.validateObjectHeader(parcel)
                var field3 = -1L
                var field4 = -1L
                var field1 = 1
                var field2 = 1
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header and 0xFFFF) {
                        1 -> field1 = SafeParcelReader.readInt(parcel, header)
                        2 -> field2 = SafeParcelReader.readInt(parcel, header)
                        3 -> field3 = SafeParcelReader.readLong(parcel, header)
                        4 -> field4 = SafeParcelReader.readLong(parcel, header)
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end)
                // The arguments follow field-number order 1 to 4.
                Z5.f(field1, field2, field3, field4)
            }

            // field4 is declared before the header is validated, which changes nothing because
            // validateObjectHeader touches only the parcel.
            7 -> {
                var field4: String? = null
                val end = SafeParcelReader.validateObjectHeader(parcel)
                var field1: ArrayList<R5.n_2>? = null
                var field2 = 0
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header and 0xFFFF) {
                        1 -> field1 = SafeParcelReader.createTypedList(parcel, header, R5.n_2.CREATOR)
                        2 -> field2 = SafeParcelReader.readInt(parcel, header)
                        4 -> field4 = SafeParcelReader.createString(parcel, header)
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end)
                // The constructor takes field2 first, then the string field4, then the list
                // field1. The list stays null if field 1 was absent.
                Z5.b_2(field2, field4, field1)
            }

            // A single nullable string is the whole payload.
            8 -> GarraRo(parcel.readString())

            // Nothing but one int is stored for this singleton. Reading it keeps the parcel
            // position in step with what the writer produced, and then the shared instance is
            // returned.
            9 -> {
                parcel.readInt()
                AllCoworkersSelection
            }

            // This is the longest plain branch. Eighteen values are read in writer order, and any
            // shift in it breaks every value after it.
            10 -> {
                val updateType = ReservationUpdateType.valueOf(parcel.readString()!!)
                // readParcelable reads the class name the writer recorded and resolves it through
                // the given class loader, so subclasses of CardModel come back as their own types.
                // A null written value returns null.
                val card = parcel.readParcelable<CardModel>(ReservationComponentState::class.java.classLoader)
                val inviteType = InviteType.valueOf(parcel.readString()!!)
                val employee = parcel.takeIf { it.readInt() != 0 }?.let { EmployeeListModel.CREATOR.createFromParcel(it) }
                val scheduleDate = parcel.takeIf { it.readInt() != 0 }?.let { ScheduleDate.CREATOR.createFromParcel(it) }
                val checkedInCard = parcel.takeIf { it.readInt() != 0 }?.let { CheckedInCard.CREATOR.createFromParcel(it) }
                val date = parcel.readSerializable() as Date?
                val desk = parcel.readParcelable<Desk>(ReservationComponentState::class.java.classLoader)
                // Optional enum: a leading 0 means null with no string read. Any other int is
                // followed by the enum's name. For example, the sequence 1 then a valid name
                // yields that constant, while a lone 0 consumes only four bytes.
                val mapEntryType = if (parcel.readInt() == 0) null else MapEntryType.valueOf(parcel.readString()!!)
                val text = parcel.readString()
                // Booleans are stored as ints, where any non-zero value reads as true.
                val flag = parcel.readInt() != 0
                val timeRange = parcel.takeIf { it.readInt() != 0 }?.let { TimeRangeData.CREATOR.createFromParcel(it) }
                val firstInterval = parcel.readParcelable<Interval>(ReservationComponentState::class.java.classLoader)
                val secondInterval = parcel.readParcelable<Interval>(ReservationComponentState::class.java.classLoader)
                val reservation = parcel.readParcelable<Reservation>(ReservationComponentState::class.java.classLoader)
                val document = parcel.takeIf { it.readInt() != 0 }?.let { UserDocument.CREATOR.createFromParcel(it) }
                val secondText = parcel.readString()
                val stateError = parcel.takeIf { it.readInt() != 0 }?.let { StateError.CREATOR.createFromParcel(it) }
                // The parameter order of ReservationComponentState must match the read order above
                // exactly.
                ReservationComponentState(
                    updateType, card, inviteType, employee, scheduleDate, checkedInCard, date, desk, mapEntryType,
                    text, flag, timeRange, firstInterval, secondInterval, reservation, document, secondText, stateError,
                )
            }

            // Reads the map options object. Most flags arrive as single bytes, with -1 as the
            // default when a field is missing.
            11 -> {
                val end = SafeParcelReader.validateObjectHeader(parcel)
                var field5: CameraPosition? = null
                var field16: Float? = null
                var field17: Float? = null
                var field18: LatLngBounds? = null
                var field20: Int? = null
                var field21: String? = null
                var field4 = 0
                // A Byte default of -1 is kept distinct from values written for a present field.
                // Each byte passes through K5_2.b before it is stored on the options.
                var field2: Byte = -1
                var field3: Byte = -1
                var field6: Byte = -1
                var field7: Byte = -1
                var field8: Byte = -1
                var field9: Byte = -1
                var field10: Byte = -1
                var field11: Byte = -1
                var field12: Byte = -1
                var field14: Byte = -1
                var field15: Byte = -1
                var field19: Byte = -1
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header and 0xFFFF) {
                        2 -> field2 = SafeParcelReader.readByte(parcel, header)
                        3 -> field3 = SafeParcelReader.readByte(parcel, header)
                        4 -> field4 = SafeParcelReader.readInt(parcel, header)
                        5 -> field5 = SafeParcelReader.createParcelable(parcel, header, CameraPosition.CREATOR) as CameraPosition?
                        6 -> field6 = SafeParcelReader.readByte(parcel, header)
                        7 -> field7 = SafeParcelReader.readByte(parcel, header)
                        8 -> field8 = SafeParcelReader.readByte(parcel, header)
                        9 -> field9 = SafeParcelReader.readByte(parcel, header)
                        10 -> field10 = SafeParcelReader.readByte(parcel, header)
                        11 -> field11 = SafeParcelReader.readByte(parcel, header)
                        12 -> field12 = SafeParcelReader.readByte(parcel, header)
                        14 -> field14 = SafeParcelReader.readByte(parcel, header)
                        15 -> field15 = SafeParcelReader.readByte(parcel, header)
                        16 -> field16 = SafeParcelReader.readFloatObject(parcel, header)
                        17 -> field17 = SafeParcelReader.readFloatObject(parcel, header)
                        18 -> field18 = SafeParcelReader.createParcelable(parcel, header, LatLngBounds.CREATOR) as LatLngBounds?
                        19 -> field19 = SafeParcelReader.readByte(parcel, header)
                        20 -> {
                            // A size of 0 leaves field20 null. Any other size must be 4 (else a ParseException),
                            // and then one Int is read as the value.
                            val size = SafeParcelReader.readSize(parcel, header)
                            if (size == 0) {
                                field20 = null
                            } else {
                                if (size != 4) throw SafeParcelReader.ParseException("Expected size 4 got $size", parcel)
                                field20 = parcel.readInt()
                            }
                        }
                        21 -> field21 = SafeParcelReader.createString(parcel, header)
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end)
                // The options object is created first and then filled. The fields set to -1 and
                // null here are all assigned again from the decoded values below.
                val options = GoogleMapOptions(0)
                options.u = -1
                options.F = null
                options.G = null
                options.H = null
                options.J = null
                options.K = null
                // Each byte-coded field goes through the same K5_2.b call. Fields 16, 17, 18, 20
                // and 21 are assigned directly because they were read as objects, nullable numbers
                // or strings.
                options.s = K5_2.b(field2)
                options.t = K5_2.b(field3)
                options.u = field4
                options.v = field5
                options.w = K5_2.b(field6)
                options.x = K5_2.b(field7)
                options.y = K5_2.b(field8)
                options.z = K5_2.b(field9)
                options.A = K5_2.b(field10)
                options.B = K5_2.b(field11)
                options.C = K5_2.b(field12)
                options.D = K5_2.b(field14)
                options.E = K5_2.b(field15)
                options.F = field16
                options.G = field17
                options.H = field18
                options.I = K5_2.b(field19)
                options.J = field20
                options.K = field21
                options
            }

            // MediaItem's parcel constructor reads its own fields starting at the current
            // position.
            12 -> MediaBrowserCompat.MediaItem(parcel)

            // Builds a MediaDescriptionCompat from the framework MediaDescription read from the
            // parcel. A null framework description gives a null result.
            13 -> {
                // MediaDescription.CREATOR consumes the framework object's fields, so nothing else
                // is read from the parcel in this branch.
                val description: MediaDescription? = MediaDescription.CREATOR.createFromParcel(parcel)
                val compat: MediaDescriptionCompat?
                if (description != null) {
                    val id = android.support.v4.media.g.g(description)
                    val firstText = android.support.v4.media.g.i(description)
                    val secondText = android.support.v4.media.g.h(description)
                    val thirdText = android.support.v4.media.g.c(description)
                    val bitmap = android.support.v4.media.g.e(description)
                    val uri = android.support.v4.media.g.f(description)
                    // The extras bundle may carry a media URI under a reserved key. When present,
                    // that URI is lifted out of the extras and the reserved keys are removed.
                    var extras: Bundle? = android.support.v4.media.g.d(description)
                    if (extras != null) {
                        extras = android.support.v4.media.session.h.b(extras)
                    }
                    // With no extras there is no bundled media URI, and the fallback on the next
                    // step decides the URI.
                    val mediaUri: Uri? = if (extras != null) {
                        extras.getParcelable<Uri>("android.support.v4.media.description.MEDIA_URI")
                    } else {
                        null
                    }
                    // This branch runs only when the reserved URI key held a Uri. Extras without
                    // that key are passed on unchanged.
                    if (mediaUri != null) {
                        // If the bundle holds both reserved keys and nothing else, it reduces to
                        // null instead of an empty bundle. For example, a bundle with MEDIA_URI,
                        // NULL_BUNDLE_FLAG and one user key keeps only the user key, while one
                        // with just the two reserved keys becomes null.
                        if (extras!!.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG")
                            && extras.size() == 2
                        ) {
                            extras = null
                        } else {
                            extras.remove("android.support.v4.media.description.MEDIA_URI")
                            extras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG")
                        }
                    }
                    // The URI found in extras takes precedence. Only when none was found is the
                    // value from android.support.v4.media.h.a used.
                    val resolvedMediaUri = mediaUri ?: android.support.v4.media.h.a(description)
                    compat = MediaDescriptionCompat(
                        id, firstText, secondText, thirdText, bitmap, uri, extras,
                        resolvedMediaUri,
                    )
                    compat.A = description
                } else {
                    compat = null
                }
                compat
            }

            // MediaMetadataCompat's parcel constructor reads its own payload.
            14 -> MediaMetadataCompat(parcel)

            // The style int must be read before the float to match the writer.
            15 -> {
                val ratingStyle = parcel.readInt()
                val ratingValue = parcel.readFloat()
                RatingCompat(ratingStyle, ratingValue)
            }

            // Rebuilds b.d by reading a strong binder and turning it into a b.b_2 callback stored
            // in s.
            16 -> {
                val receiver = b.d()
                // A null binder was written as null, and the callback then stays null.
                val binder = parcel.readStrongBinder()
                b.c_2.d
                val callback: b.b_2?
                if (binder == null) {
                    callback = null
                } else {
                    // queryLocalInterface returns an object only when the binder lives in this
                    // process and was registered under the descriptor b.b_2.b_3. In that case the
                    // object is used directly.
                    val local = binder.queryLocalInterface(b.b_2.b_3)
                    if (local is b.b_2) {
                        callback = local
                    } else {
                        // Otherwise a new b.a_2 is created and handed the binder in c, so that
                        // b.a_2 becomes the callback.
                        val proxy = b.a_2()
                        callback = proxy
                        proxy.c = binder
                    }
                }
                receiver.s = callback
                receiver
            }

            // Three enum names, then an int, then an optional int, another enum name, a string and
            // an optional StateError.
            17 -> {
                val stateType = OnboardingStateType.valueOf(parcel.readString()!!)
                val accountMode = AccountMode.valueOf(parcel.readString()!!)
                val number = parcel.readInt()
                // The optional int uses a presence marker. The sequence 1 then 7 yields 7, while a
                // single 0 yields null and reads nothing further.
                val optionalNumber = if (parcel.readInt() == 0) null else parcel.readInt()
                val destination = Destination.valueOf(parcel.readString()!!)
                val text = parcel.readString()
                val stateError = parcel.takeIf { it.readInt() != 0 }?.let { StateError.CREATOR.createFromParcel(it) }
                OnboardingState(stateType, accountMode, number, optionalNumber, destination, text, stateError)
            }

            // Two required enum names and an optional StateError. A missing or unknown name throws
            // before the state is built.
            18 -> {
                val actionType = GroupActionType.valueOf(parcel.readString()!!)
                val action = GroupAction.valueOf(parcel.readString()!!)
                val stateError = parcel.takeIf { it.readInt() != 0 }?.let { StateError.CREATOR.createFromParcel(it) }
                GroupActionState(actionType, action, stateError)
            }

            // The photo step enum, a Uri resolved through AddProfilePhotoState's class loader, and
            // an optional error are read in that order.
            19 -> {
                val step = PhotoStep.valueOf(parcel.readString()!!)
                // The class loader is given explicitly so that the Uri subclass named in the
                // parcel can be resolved.
                val uri = parcel.readParcelable<Uri>(AddProfilePhotoState::class.java.classLoader)
                val stateError = parcel.takeIf { it.readInt() != 0 }?.let { StateError.CREATOR.createFromParcel(it) }
                AddProfilePhotoState(step, uri, stateError)
            }

            // The largest plain branch reads twenty-five values. Maps, lists and sets are each
            // stored as a count followed by that many elements, so every count must match the
            // number of elements written after it.
            20 -> {
                val inviteType = InviteType2.valueOf(parcel.readString()!!)
                val mode = EmployeeScheduleMode.valueOf(parcel.readString()!!)
                val employee = parcel.takeIf { it.readInt() != 0 }?.let { EmployeeListModel.CREATOR.createFromParcel(it) }
                val scheduleDate = parcel.takeIf { it.readInt() != 0 }?.let { ScheduleDate.CREATOR.createFromParcel(it) }
                val date = parcel.readSerializable() as Date?
                val interval = parcel.readParcelable<Interval>(ScheduledInviteState::class.java.classLoader)
                val reservation = parcel.readParcelable<Reservation>(ScheduledInviteState::class.java.classLoader)
                // A negative employeeMapCount makes the LinkedHashMap constructor throw. A count
                // of 0 gives an empty map and no entries are read.
                val employeeMapCount = parcel.readInt()
                val employeeMap = LinkedHashMap<String?, EmployeeListModel>(employeeMapCount)
                repeat(employeeMapCount) {
                    // Each entry is a nullable string key followed by an EmployeeListModel read
                    // directly, with no presence marker. A repeated key keeps only the last model.
                    employeeMap.put(parcel.readString(), EmployeeListModel.CREATOR.createFromParcel(parcel))
                }
                // This list and the next are read the same way as the map values, with one
                // EmployeeListModel per element.
                val employeeCount = parcel.readInt()
                val employeeList = ArrayList<EmployeeListModel>(employeeCount)
                repeat(employeeCount) { employeeList.add(EmployeeListModel.CREATOR.createFromParcel(parcel)) }
                val otherEmployeeCount = parcel.readInt()
                val otherEmployeeList = ArrayList<EmployeeListModel>(otherEmployeeCount)
                repeat(otherEmployeeCount) { otherEmployeeList.add(EmployeeListModel.CREATOR.createFromParcel(parcel)) }
                // createStringArrayList returns null when the writer stored a null list, and a
                // list of nullable strings otherwise.
                val stringList = parcel.createStringArrayList()
                val groupCount = parcel.readInt()
                val groupList = ArrayList<WorkplaceGroup>(groupCount)
                repeat(groupCount) { groupList.add(WorkplaceGroup.CREATOR.createFromParcel(parcel)) }
                val modeMapCount = parcel.readInt()
                // Keys are enum names and values are arbitrary Serializable objects. An unknown
                // name throws IllegalArgumentException partway through the map.
                val modeMap = LinkedHashMap<EmployeeScheduleMode, Serializable?>(modeMapCount)
                repeat(modeMapCount) {
                    modeMap.put(EmployeeScheduleMode.valueOf(parcel.readString()!!), parcel.readSerializable())
                }
                // A kotlin Pair travels as a Serializable. The cast is unchecked for its element
                // types, and a null read here fails the non-null cast.
                val firstPair = parcel.readSerializable() as Pair<Boolean, Boolean>
                val employeeSetCount = parcel.readInt()
                // A LinkedHashSet drops duplicates. For example, a count of 3 with two equal
                // models yields a set of size 2, yet all three entries are still consumed from the
                // parcel.
                val employeeSet = LinkedHashSet<EmployeeListModel>(employeeSetCount)
                repeat(employeeSetCount) {
                    employeeSet.add(EmployeeListModel.CREATOR.createFromParcel(parcel))
                }
                val secondStringList = parcel.createStringArrayList()
                val thirdStringList = parcel.createStringArrayList()
                val firstFlag = parcel.readInt() != 0
                val secondFlag = parcel.readInt() != 0
                val thirdFlag = parcel.readInt() != 0
                val text = parcel.readString()
                val number = parcel.readInt()
                // As with firstPair, this Pair must be non-null, and its element types are not
                // checked at this point.
                val secondPair = parcel.readSerializable() as Pair<Int, Int>
                val inviteSource = InviteSource.valueOf(parcel.readString()!!)
                val stateError = parcel.takeIf { it.readInt() != 0 }?.let { StateError.CREATOR.createFromParcel(it) }
                ScheduledInviteState(
                    inviteType, mode, employee, scheduleDate, date, interval, reservation, employeeMap, employeeList,
                    otherEmployeeList, stringList, groupList, modeMap, firstPair, employeeSet, secondStringList,
                    thirdStringList, firstFlag, secondFlag, thirdFlag, text, number, secondPair, inviteSource, stateError,
                )
            }

            // Reads a camera position: a LatLng target and three floats. Absent floats stay 0.0.
            21 -> {
                var field4 = 0.0f
                val end = SafeParcelReader.validateObjectHeader(parcel)
                var field5 = 0.0f
                var field3 = 0.0f
                var field2: LatLng? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header and 0xFFFF) {
                        2 -> field2 = SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR) as LatLng?
                        3 -> field3 = SafeParcelReader.readFloat(parcel, header)
                        4 -> field4 = SafeParcelReader.readFloat(parcel, header)
                        5 -> field5 = SafeParcelReader.readFloat(parcel, header)
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end)
                // Arguments follow field ids 2 to 5. A missing target leaves the LatLng null.
                CameraPosition(field2, field3, field4, field5)
            }

            // Two LatLng fields, with id 2 first and id 3 second as the constructor expects.
            // Either stays null if absent.
            22 -> {
                val end = SafeParcelReader.validateObjectHeader(parcel)
                var field3: LatLng? = null
                var field2: LatLng? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header and 0xFFFF) {
                        2 -> field2 = SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR) as LatLng?
                        3 -> field3 = SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR) as LatLng?
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end)
                LatLngBounds(field2, field3)
            }

            // Field 2 is the latitude and field 3 the longitude. Both default to 0.0, so an empty
            // object decodes as 0.0, 0.0.
            23 -> {
                val end = SafeParcelReader.validateObjectHeader(parcel)
                var latitude = 0.0
                var longitude = 0.0
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header and 0xFFFF) {
                        2 -> latitude = SafeParcelReader.readDouble(parcel, header)
                        3 -> longitude = SafeParcelReader.readDouble(parcel, header)
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end)
                // The values are passed straight to the LatLng constructor.
                LatLng(latitude, longitude)
            }

            // Reads the marker options object. Fields 5 and 18 arrive as IBinders and are
            // unwrapped after the loop, not inside it.
            24 -> {
                val end = SafeParcelReader.validateObjectHeader(parcel)
                // The local defaults, such as 1.0 for field 14 and 0.5 for field 12, apply only
                // when those fields are missing. The object's own starting values are set
                // separately below.
                var field14 = 1.0f
                var field12 = 0.5f
                var field8 = false
                var field9 = false
                var field10 = false
                var field17 = 0
                var field19 = 0
                var field2: LatLng? = null
                var field3: String? = null
                var field4: String? = null
                var field5: IBinder? = null
                var field6 = 0.0f
                var field7 = 0.0f
                var field18: IBinder? = null
                var field11 = 0.0f
                var field13 = 0.0f
                var field15 = 0.0f
                var field20: String? = null
                var field21 = 0.0f
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header and 0xFFFF) {
                        2 -> field2 = SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR) as LatLng?
                        3 -> field3 = SafeParcelReader.createString(parcel, header)
                        4 -> field4 = SafeParcelReader.createString(parcel, header)
                        5 -> field5 = SafeParcelReader.readIBinder(parcel, header)
                        6 -> field6 = SafeParcelReader.readFloat(parcel, header)
                        7 -> field7 = SafeParcelReader.readFloat(parcel, header)
                        8 -> field8 = SafeParcelReader.readBoolean(parcel, header)
                        9 -> field9 = SafeParcelReader.readBoolean(parcel, header)
                        10 -> field10 = SafeParcelReader.readBoolean(parcel, header)
                        11 -> field11 = SafeParcelReader.readFloat(parcel, header)
                        12 -> field12 = SafeParcelReader.readFloat(parcel, header)
                        13 -> field13 = SafeParcelReader.readFloat(parcel, header)
                        14 -> field14 = SafeParcelReader.readFloat(parcel, header)
                        15 -> field15 = SafeParcelReader.readFloat(parcel, header)
                        17 -> field17 = SafeParcelReader.readInt(parcel, header)
                        18 -> field18 = SafeParcelReader.readIBinder(parcel, header)
                        19 -> field19 = SafeParcelReader.readInt(parcel, header)
                        20 -> field20 = SafeParcelReader.createString(parcel, header)
                        21 -> field21 = SafeParcelReader.readFloat(parcel, header)
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end)
                // The marker gets starting values for several members first. Every one of them
                // except G is then assigned again from the decoded fields, and G is set from
                // field17.
                val marker = c6.a_2()
                marker.w = 0.5f
                marker.x = 1.0f
                marker.z = true
                marker.A = false
                marker.B = 0.0f
                marker.C = 0.5f
                marker.D = 0.0f
                marker.E = 1.0f
                marker.G = 0
                marker.s = field2
                marker.t = field3
                marker.u = field4
                // A null field 5 binder leaves v null. Otherwise the binder is wrapped by
                // L5.b_2.L, checked by C_2.j, and stored in a new V7.a_2 held in v.
                if (field5 == null) {
                    marker.v = null
                } else {
                    // The wrapper must be built before the descriptor is filled, because the
                    // descriptor's s receives it.
                    val wrapper = L5.b_2.L(field5)
                    val descriptor = V7.a_2()
                    C_2.j(wrapper)
                    descriptor.s = wrapper
                    marker.v = descriptor
                }
                marker.w = field6
                marker.x = field7
                marker.y = field8
                marker.z = field9
                marker.A = field10
                marker.B = field11
                marker.C = field12
                marker.D = field13
                marker.E = field14
                marker.F = field15
                marker.I = field19
                marker.G = field17
                // field18 is passed to L5.b_2.L even when null. The result is unwrapped through
                // L5.b_2.M and cast to View? only when it is non-null, so H is null otherwise.
                val viewWrapper = L5.b_2.L(field18)
                // The cast is to View?, so a null result from M leaves H null instead of throwing.
                marker.H = if (viewWrapper == null) null else L5.b_2.M(viewWrapper) as View?
                marker.J = field20
                marker.K = field21
                marker
            }

            // Two enum names, a list of Parcelables, a list of booleans, a profile and an optional
            // error are read in that order.
            25 -> {
                val loadState = AccountsLoadState.valueOf(parcel.readString()!!)
                val step = ManageAccountsStep.valueOf(parcel.readString()!!)
                val accountCount = parcel.readInt()
                // Each element of the list is read with readParcelable, so its concrete class
                // comes from the parcel. Null elements are kept.
                val accounts = ArrayList<Parcelable?>(accountCount)
                repeat(accountCount) {
                    accounts.add(parcel.readParcelable(ManageAccountsState::class.java.classLoader))
                }
                val flagCount = parcel.readInt()
                // Each boolean is a separate int. For example, the sequence 2, 0, 5 gives a count
                // of 2 and the flags false, true.
                val flags = ArrayList<Boolean>(flagCount)
                repeat(flagCount) {
                    flags.add(parcel.readInt() != 0)
                }
                val profile = parcel.readParcelable<ProfileParcelable>(ManageAccountsState::class.java.classLoader)
                val stateError = parcel.takeIf { it.readInt() != 0 }?.let { StateError.CREATOR.createFromParcel(it) }
                ManageAccountsState(loadState, step, accounts, flags, profile, stateError)
            }

            // Two enum names and two strings come before the selection, then an optional error.
            26 -> {
                val loadState = NewGroupLoadState.valueOf(parcel.readString()!!)
                val mode = NewGroupMode.valueOf(parcel.readString()!!)
                val firstText = parcel.readString()
                val secondText = parcel.readString()
                // The class information in the parcel decides which GarraRoBase subtype
                // comes back.
                val selection = parcel.readParcelable<GarraRoBase>(NewGroupState::class.java.classLoader)
                val stateError = parcel.takeIf { it.readInt() != 0 }?.let { StateError.CREATOR.createFromParcel(it) }
                NewGroupState(loadState, mode, firstText, secondText, selection, stateError)
            }

            // The destination uses the presence-int form for enums, so a 0 skips the name
            // entirely.
            27 -> {
                val step = ConfirmationStep.valueOf(parcel.readString()!!)
                val text = parcel.readString()
                // When the marker is non-zero, a null name still fails at !!, because only the
                // marker makes the value optional.
                val destination = if (parcel.readInt() == 0) null else Destination.valueOf(parcel.readString()!!)
                val stateError = parcel.takeIf { it.readInt() != 0 }?.let { StateError.CREATOR.createFromParcel(it) }
                ConfirmationState(step, text, destination, stateError)
            }

            // After the sheet type, three lists of Serializable objects follow. Each list is a
            // count and then that many elements, followed by a flag and an optional error.
            28 -> {
                val sheetType = ScheduleSheetType.valueOf(parcel.readString()!!)
                val firstCount = parcel.readInt()
                // A negative count makes the ArrayList constructor throw IllegalArgumentException.
                // Zero gives an empty list with nothing read.
                val firstList = ArrayList<Serializable?>(firstCount)
                repeat(firstCount) {
                    firstList.add(parcel.readSerializable())
                }
                val secondCount = parcel.readInt()
                val secondList = ArrayList<Serializable?>(secondCount)
                repeat(secondCount) {
                    secondList.add(parcel.readSerializable())
                }
                val thirdCount = parcel.readInt()
                val thirdList = ArrayList<Serializable?>(thirdCount)
                repeat(thirdCount) {
                    thirdList.add(parcel.readSerializable())
                }
                val flag = parcel.readInt() != 0
                val stateError = parcel.takeIf { it.readInt() != 0 }?.let { StateError.CREATOR.createFromParcel(it) }
                ScheduleSheetComponentState(sheetType, firstList, secondList, thirdList, flag, stateError)
            }

            else -> {
                // Default branch for every kind not listed above. It reads a HomeState: an enum
                // name, a list of Parcelables, a list of Feature names, a date, flags, a Uri, a
                // string set, details and an optional error.
                val loadingState = HomeLoadingState.valueOf(parcel.readString()!!)
                val itemCount = parcel.readInt()
                // The items are read with HomeState's class loader so that each element's recorded
                // class can be resolved. Null items stay in the list.
                val items = ArrayList<Parcelable?>(itemCount)
                repeat(itemCount) {
                    items.add(parcel.readParcelable(HomeState::class.java.classLoader))
                }
                val featureCount = parcel.readInt()
                val features = ArrayList<Feature>(featureCount)
                repeat(featureCount) {
                    features.add(Feature.valueOf(parcel.readString()!!))
                }
                val date = parcel.readSerializable() as Date?
                val firstFlag = parcel.readInt() != 0
                val secondFlag = parcel.readInt() != 0
                val uri = parcel.readParcelable<Uri>(HomeState::class.java.classLoader)
                val thirdFlag = parcel.readInt() != 0
                val keyCount = parcel.readInt()
                // Duplicate strings collapse in the LinkedHashSet, but all keyCount entries are
                // still read, so the parcel position stays correct.
                val keys = LinkedHashSet<String?>(keyCount)
                repeat(keyCount) {
                    keys.add(parcel.readString())
                }
                val fourthFlag = parcel.readInt() != 0
                val details = parcel.readParcelable<HomeDetails>(HomeState::class.java.classLoader)
                val stateError = parcel.takeIf { it.readInt() != 0 }?.let { StateError.CREATOR.createFromParcel(it) }
                HomeState(
                    loadingState, items, features, date, firstFlag, secondFlag, uri, thirdFlag, keys, fourthFlag,
                    details, stateError,
                )
            }
        }

    /**
     * Returns an array of nulls with the runtime element type chosen by kind. The cast to
     * Array<Any?> is unchecked, and the array's real component type is the concrete class.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> =
        when (kind) {
            // Each kind here must name the class that createFromParcel builds for the same kind.
            // Otherwise storing a created object into the array throws ArrayStoreException.
            0 -> arrayOfNulls<RecipientSentLogState>(size) as Array<Any?>
            1 -> arrayOfNulls<CalendarComponentState>(size) as Array<Any?>
            2 -> arrayOfNulls<Z5.c_2>(size) as Array<Any?>
            3 -> arrayOfNulls<LocationAvailability>(size) as Array<Any?>
            4 -> arrayOfNulls<LocationRequest>(size) as Array<Any?>
            5 -> arrayOfNulls<LocationResult>(size) as Array<Any?>
            6 -> arrayOfNulls<Z5.f>(size) as Array<Any?>
            7 -> arrayOfNulls<Z5.b_2>(size) as Array<Any?>
            8 -> arrayOfNulls<GarraRo>(size) as Array<Any?>
            9 -> arrayOfNulls<AllCoworkersSelection>(size) as Array<Any?>
            10 -> arrayOfNulls<ReservationComponentState>(size) as Array<Any?>
            11 -> arrayOfNulls<GoogleMapOptions>(size) as Array<Any?>
            12 -> arrayOfNulls<MediaBrowserCompat.MediaItem>(size) as Array<Any?>
            13 -> arrayOfNulls<MediaDescriptionCompat>(size) as Array<Any?>
            14 -> arrayOfNulls<MediaMetadataCompat>(size) as Array<Any?>
            15 -> arrayOfNulls<RatingCompat>(size) as Array<Any?>
            16 -> arrayOfNulls<b.d>(size) as Array<Any?>
            17 -> arrayOfNulls<OnboardingState>(size) as Array<Any?>
            18 -> arrayOfNulls<GroupActionState>(size) as Array<Any?>
            19 -> arrayOfNulls<AddProfilePhotoState>(size) as Array<Any?>
            20 -> arrayOfNulls<ScheduledInviteState>(size) as Array<Any?>
            21 -> arrayOfNulls<CameraPosition>(size) as Array<Any?>
            22 -> arrayOfNulls<LatLngBounds>(size) as Array<Any?>
            23 -> arrayOfNulls<LatLng>(size) as Array<Any?>
            24 -> arrayOfNulls<c6.a_2>(size) as Array<Any?>
            25 -> arrayOfNulls<ManageAccountsState>(size) as Array<Any?>
            26 -> arrayOfNulls<NewGroupState>(size) as Array<Any?>
            27 -> arrayOfNulls<ConfirmationState>(size) as Array<Any?>
            28 -> arrayOfNulls<ScheduleSheetComponentState>(size) as Array<Any?>
            else -> arrayOfNulls<HomeState>(size) as Array<Any?>
        }
}
