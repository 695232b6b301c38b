/*
 * Rebuilds app model objects from a Parcel, choosing the type by the integer kind given when the
 * creator is constructed, so one creator instance serves a single kind. newArray and createModel
 * share the same kind table: kinds 0 to 17 are named, and any other value falls to ParcelEntry in
 * both. Kinds 0 to 15 read their values in a fixed sequence, so each branch must mirror the
 * writer's order exactly. Kind 16, kind 17 and the fallback instead read a header-framed block of
 * tagged fields, which skips unknown ids and accepts fields in any order. createFromParcel is the
 * public entry point and only casts the built object to T.
 */
package app.card

import android.app.PendingIntent
import android.os.Parcel
import android.os.Parcelable
import app.autosignin.tasks.AutoSignInSettingsState
import app.autosignin.tasks.AutoSignInType
import app.common.FeatureInfo
import app.common.ParcelEntry
import app.core4.ParcelReader
import app.http2.SharedUtils
import app.schedule.ScheduleEntry
import app.schema.FieldKind
import app.schema.InputFieldType
import com.mireno.app.ui.models.AutoCheckInEnablement
import com.mireno.app.ui.models.CalendarDate
import com.mireno.app.ui.models.EmployeeListModel
import com.mireno.app.ui.models.RegistrationInvite
import com.mireno.app.ui.models.ScheduleDate
import com.mireno.app.ui.models.SelfCertify
import com.mireno.app.ui.models.TimeRangeData
import com.mireno.app.ui.models.UserDocument
import com.mireno.app.ui.models.UserDocumentAttachment
import com.mireno.app.ui.models.UserDocumentInputField
import com.mireno.app.ui.models.WorkplaceGroup
import com.mireno.data.core.models.Interval
import com.mireno.data.legacy.models.Employee
import com.mireno.data.legacy.models.Reservation
import java.util.ArrayList
import java.util.Date
import java.util.LinkedHashMap

/**
 * kind never changes after construction. A kind whose class does not match T still compiles, and
 * the mismatch only shows up where the caller's code uses the result as its own type.
 */
class ModelCreator2<T>(val kind: Int) :
    Parcelable.Creator<T> {
    @Suppress("UNCHECKED_CAST")
    public override fun newArray(i: Int): Array<T?> {
        // Returns a null-filled array for Parcel to fill. The element type at runtime comes from
        // the matching branch, not from T.
        return when (this.kind) {
            0 -> arrayOfNulls<ScheduleDate>(i)
            1 -> arrayOfNulls<SelfCertify>(i)
            2 -> arrayOfNulls<Stamp>(i)
            3 -> arrayOfNulls<StateError>(i)
            4 -> arrayOfNulls<TimeRangeData>(i)
            5 -> arrayOfNulls<UserDocument>(i)
            6 -> arrayOfNulls<UserDocumentAttachment>(i)
            7 -> arrayOfNulls<UserDocumentInputField>(i)
            8 -> arrayOfNulls<StatusApproved>(i)
            9 -> arrayOfNulls<StatusApprovedExpiration>(i)
            10 -> arrayOfNulls<StatusDenied>(i)
            11 -> arrayOfNulls<StatusNew>(i)
            12 -> arrayOfNulls<StatusReview>(i)
            13 -> arrayOfNulls<VisitorField>(i)
            14 -> arrayOfNulls<WorkplaceGroup>(i)
            15 -> arrayOfNulls<AutoSignInSettingsState>(i)
            16 -> arrayOfNulls<z5.b_2>(i)
            17 -> arrayOfNulls<FeatureInfo>(i)
            else -> arrayOfNulls<ParcelEntry>(i)
        } as Array<T?>
    }

    /** The callers give T, the class of their kind; the cast to it is unchecked. */
    @Suppress("UNCHECKED_CAST")
    public override fun createFromParcel(parcel: Parcel): T = createModel(parcel) as T

    /**
     * Each branch must consume exactly the values its writer produced. Reading one value too many
     * or too few shifts every later read in the same parcel, including the reads of any enclosing
     * object.
     */
    private fun createModel(parcel: Parcel): Any {
        when (this.kind) {
            0 -> {
                // This Date may be null, unlike the second Date further down, which is cast as
                // non-null.
                val readSerializable = parcel.readSerializable() as Date?
                val createFromParcel =
                    if (parcel.readInt() == 0) null else CalendarDate.CREATOR.createFromParcel(
                        parcel
                    )
                // Booleans travel as ints: zero means false and any other value means true.
                val z: Boolean = parcel.readInt() != 0
                // A presence flag comes first. A flag of 0 gives null and reads nothing more;
                // otherwise the next int is the value. So [1, 7] yields 7 and [0] yields null.
                val valueOf =
                    if (parcel.readInt() == 0) null else Integer.valueOf(parcel.readInt())
                val readInt = parcel.readInt()
                // This is the count of items written ahead of the list. A count of zero skips the
                // loop, and a negative count makes the ArrayList constructor throw
                // IllegalArgumentException.
                val readInt2 = parcel.readInt()
                val arrayList = ArrayList<ScheduleEntry>(readInt2)
                var addParcelable = 0
                // addParcelable returns the next index, and the loop ends once that index equals
                // the count. With a count of 3, the index goes 0, 1, 2, 3 over three calls.
                while (addParcelable != readInt2) {
                    addParcelable = SharedUtils.addParcelable(
                        ScheduleDate::class.java, parcel, arrayList, addParcelable, 1
                    )
                }
                val readInt3 = parcel.readInt()
                val arrayList2 = ArrayList<Reservation>(readInt3)
                var addParcelable2 = 0
                while (addParcelable2 != readInt3) {
                    addParcelable2 = SharedUtils.addParcelable(
                        ScheduleDate::class.java, parcel, arrayList2, addParcelable2, 1
                    )
                }
                val createFromParcel2 =
                    if (parcel.readInt() == 0) null else RegistrationInvite.CREATOR.createFromParcel(
                        parcel
                    )
                val createFromParcel3 =
                    if (parcel.readInt() == 0) null else SelfCertify.CREATOR.createFromParcel(
                        parcel
                    )
                // The !! turns a missing Employee into a NullPointerException. The ScheduleDate
                // class loader is used to resolve the Parcelable class.
                val readParcelable = parcel.readParcelable<Employee>(
                    ScheduleDate::class.java.classLoader
                )!!
                val readSerializable2 = parcel.readSerializable() as Date
                // A nullable Boolean takes two steps. A 0 flag means null; otherwise a second int
                // gives the value. So [1, 0] reads as false and [0] reads as null.
                val read_nullable_bool: Boolean? = if (parcel.readInt() == 0) null
                else (if (parcel.readInt() != 0) true else false)
                val readInt4 = parcel.readInt()
                val arrayList3 = ArrayList<UserDocument>(readInt4)
                var addCreatedParcelable = 0
                // This is the same counting loop, but items come from UserDocument.CREATOR rather
                // than from a class-loader lookup.
                while (addCreatedParcelable != readInt4) {
                    addCreatedParcelable = SharedUtils.addCreatedParcelable(
                        UserDocument.CREATOR, parcel, arrayList3, addCreatedParcelable, 1
                    )
                }
                // Every value was read into a local before this call, so the argument order here
                // does not affect the read order.
                return ScheduleDate(
                    readSerializable, createFromParcel, z, valueOf, readInt, arrayList, arrayList2,
                    createFromParcel2, createFromParcel3, readParcelable, readSerializable2,
                    read_nullable_bool, arrayList3
                )
            }
            1 -> {
                val readString = parcel.readString()
                val readString2 = parcel.readString()
                val readString3 = parcel.readString()
                val z = parcel.readInt() != 0
                val readSerializable = parcel.readSerializable() as Date
                val readInt = parcel.readInt()
                val map = LinkedHashMap<String, String>(readInt)
                // Each entry reads its key, then its value. A repeated key overwrites the earlier
                // value but keeps its first insertion position, so the map can end up with fewer
                // than readInt entries.
                repeat(readInt) {
                    // A null key or value in the parcel throws a NullPointerException here.
                    map.put(parcel.readString()!!, parcel.readString()!!)
                }
                return SelfCertify(
                    readString,
                    readString2,
                    readString3,
                    z,
                    readSerializable,
                    map
                )
            }
            2 -> {
                val readSerializable = parcel.readSerializable() as Date
                val readSerializable2 = parcel.readSerializable() as Date
                val readString = parcel.readString()
                val readString2 = parcel.readString()
                // These two strings are required; a null in the parcel throws a
                // NullPointerException.
                val readString3 = parcel.readString()!!
                val readString4 = parcel.readString()!!
                val readInt = parcel.readInt()
                val map = LinkedHashMap<String, String>(readInt)
                repeat(readInt) {
                    map.put(parcel.readString()!!, parcel.readString()!!)
                }
                // Kotlin evaluates arguments left to right, so readFloat runs after the map and
                // consumes the last value of this record.
                return Stamp(
                    readSerializable,
                    readSerializable2,
                    readString,
                    readString2,
                    readString3,
                    readString4,
                    map,
                    parcel.readFloat()
                )
            }
            3 -> {
                // Each optional int uses the presence-flag scheme described for kind 0.
                val readInt = if (parcel.readInt() == 0) null else parcel.readInt()
                val readInt2 = if (parcel.readInt() == 0) null else parcel.readInt()
                val readInt3 = if (parcel.readInt() == 0) null else parcel.readInt()
                // The callback arrives as a serialized object and is cast, unchecked, to a
                // one-argument function.
                val readSerializable = parcel.readSerializable() as Function1<*, *>
                // The fifth optional int, the message and the error type are read inside the
                // argument list, in argument order. ErrorType.valueOf throws
                // IllegalArgumentException for a name with no matching constant.
                return StateError(
                    readInt,
                    readInt2,
                    readInt3,
                    readSerializable,
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    ErrorType.valueOf(parcel.readString()!!)
                )
            }
            4 -> {
                val readSerializable = parcel.readSerializable() as Date
                val readInt = parcel.readInt()
                val arrayList = ArrayList<Interval>(readInt)
                var addParcelable = 0
                while (addParcelable != readInt) {
                    addParcelable = SharedUtils.addParcelable(
                        TimeRangeData::class.java, parcel, arrayList, addParcelable, 1
                    )
                }
                // The reads happen in argument order: the flag, two required Dates, an int, and
                // finally a Parcelable that may be null.
                return TimeRangeData(
                    readSerializable, arrayList, parcel.readInt() != 0,
                    parcel.readSerializable() as Date, parcel.readSerializable() as Date,
                    parcel.readInt(),
                    parcel.readParcelable(TimeRangeData::class.java.classLoader)
                )
            }
            5 -> {
                // The first and fifth strings are required; the other four may be null.
                val readString = parcel.readString()!!
                val readString2 = parcel.readString()
                val readString3 = parcel.readString()
                val readString4 = parcel.readString()
                val readString5 = parcel.readString()!!
                val readString6 = parcel.readString()
                val readInt2 = parcel.readInt()
                val arrayList2 = ArrayList<UserDocumentInputField>(readInt2)
                var addCreatedParcelable2 = 0
                // Input fields and attachments are two counted lists read back to back, fields
                // first.
                while (addCreatedParcelable2 != readInt2) {
                    addCreatedParcelable2 = SharedUtils.addCreatedParcelable(
                        UserDocumentInputField.CREATOR, parcel, arrayList2, addCreatedParcelable2, 1
                    )
                }
                val readInt3 = parcel.readInt()
                val arrayList3 = ArrayList<UserDocumentAttachment>(readInt3)
                var addCreatedParcelable3 = 0
                while (addCreatedParcelable3 != readInt3) {
                    addCreatedParcelable3 = SharedUtils.addCreatedParcelable(
                        UserDocumentAttachment.CREATOR, parcel, arrayList3, addCreatedParcelable3, 1
                    )
                }
                return UserDocument(
                    readString, readString2, readString3, readString4, readString5, readString6,
                    arrayList2, arrayList3
                )
            }
            6 -> {
                // Seven values are read in argument order. Only the first and last strings are
                // required.
                return UserDocumentAttachment(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!
                )
            }
            7 -> {
                // InputFieldType is sent by constant name and resolved with valueOf, which throws
                // for an unknown name.
                return UserDocumentInputField(
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    InputFieldType.valueOf(parcel.readString()!!),
                    parcel.readString()!!,
                    parcel.readString()
                )
            }
            8 -> {
                // Four plain ints with no presence flags, read in argument order.
                return StatusApproved(
                    parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt()
                )
            }
            9 -> {
                // The same four ints as kind 8, followed by an optional int and a required Date.
                return StatusApprovedExpiration(
                    parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readSerializable() as Date
                )
            }
            // Kinds 10 and 11 share this layout: four ints and one optional int.
            10 -> {
                return StatusDenied(
                    parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }
            11 -> {
                return StatusNew(
                    parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }
            12 -> {
                return StatusReview(
                    parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt()
                )
            }
            13 -> {
                // The last two booleans come before the list. createStringArrayList returns null
                // when the stored length is negative.
                return VisitorField(
                    parcel.readString(),
                    FieldKind.valueOf(parcel.readString()!!),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.createStringArrayList()
                )
            }
            14 -> {
                val readString = parcel.readString()!!
                val readString2 = parcel.readString()
                val readInt = parcel.readInt()
                val arrayList = ArrayList<EmployeeListModel>(readInt)
                var addCreatedParcelable = 0
                // Employees are read through EmployeeListModel.CREATOR using the shared counting
                // loop.
                while (addCreatedParcelable != readInt) {
                    addCreatedParcelable = SharedUtils.addCreatedParcelable(
                        EmployeeListModel.CREATOR, parcel, arrayList, addCreatedParcelable, 1
                    )
                }
                val readString3 = parcel.readString()
                // Five booleans follow the optional string, each stored as an int where any
                // non-zero value means true.
                return WorkplaceGroup(
                    readString, readString2, arrayList, readString3,
                    parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0,
                    parcel.readInt() != 0, parcel.readInt() != 0
                )
            }
            15 -> {
                // The sign-in type is sent by name, so an unknown name throws from valueOf.
                val type = AutoSignInType.valueOf(parcel.readString()!!)
                val readInt = parcel.readInt()
                val linkedHashMap = LinkedHashMap<EnablementType, AutoCheckInEnablement>(readInt)
                // Each entry is a key name followed by a full AutoCheckInEnablement record. A
                // duplicate key keeps the later record.
                repeat(readInt) {
                    linkedHashMap.put(
                        EnablementType.valueOf(parcel.readString()!!),
                        AutoCheckInEnablement.CREATOR.createFromParcel(parcel)
                    )
                }
                // This optional record has a presence flag and is read only when the flag is
                // non-zero.
                val createFromParcel =
                    if (parcel.readInt() == 0) null else AutoCheckInEnablement.CREATOR.createFromParcel(parcel)
                val z = parcel.readInt() != 0
                val z2 = parcel.readInt() != 0
                // A non-zero flag reads a nested StateError; a zero flag yields null and reads
                // nothing more.
                val stateError = if (parcel.readInt() != 0) StateError.CREATOR.createFromParcel(parcel) else null
                return AutoSignInSettingsState(type, linkedHashMap, createFromParcel, z, z2, stateError)
            }
            16 -> {
                // u acts as the position where this block ends, and fields are read until the data
                // position reaches it.
                val u = ParcelReader.readHeader(parcel)
                // These defaults remain for any field id that never appears in the block.
                var num = 0
                var num2 = 0
                var str: String? = null
                var pendingIntent: PendingIntent? = null
                while (parcel.dataPosition() < u) {
                    val readInt3 = parcel.readInt()
                    // the field id sits in the low 16 bits of the field header
                    when (readInt3 and 0xFFFF) {
                        1 -> num = ParcelReader.readInt(parcel, readInt3)
                        2 -> num2 = ParcelReader.readInt(parcel, readInt3)
                        // The field header is handed on to ParcelReader along with
                        // PendingIntent.CREATOR. The result is cast to a nullable PendingIntent.
                        3 -> pendingIntent = ParcelReader.readParcelable(parcel, readInt3, PendingIntent.CREATOR) as PendingIntent?
                        4 -> str = ParcelReader.readString(parcel, readInt3)
                        else -> ParcelReader.skipField(parcel, readInt3)
                    }
                }
                // This runs once the loop has stopped, with the same end position u that bounded
                // the loop.
                ParcelReader.ensureEnd(parcel, u)
                return z5.b_2(num, num2, pendingIntent, str)
            }
            17 -> {
                val u2 = ParcelReader.readHeader(parcel)
                // j stays -1 and num3 stays 0 when their fields are absent.
                var j = -1L
                var num3 = 0
                var str2: String? = null
                while (parcel.dataPosition() < u2) {
                    val readInt4 = parcel.readInt()
                    when (readInt4 and 0xFFFF) {
                        1 -> str2 = ParcelReader.readString(parcel, readInt4)
                        2 -> num3 = ParcelReader.readInt(parcel, readInt4)
                        3 -> j = ParcelReader.readLong(parcel, readInt4)
                        else -> ParcelReader.skipField(parcel, readInt4)
                    }
                }
                ParcelReader.ensureEnd(parcel, u2)
                // The constructor takes string, int and long, which are field ids 1, 2 and 3 in
                // that order.
                return FeatureInfo(str2, num3, j)
            }
            else -> {
                val u3 = ParcelReader.readHeader(parcel)
                var str3: String? = null
                var num4 = 0
                var num5 = 0
                var z3 = false
                while (parcel.dataPosition() < u3) {
                    val readInt5 = parcel.readInt()
                    when (readInt5 and 0xFFFF) {
                        // Field ids and constructor order differ here. Id 1 is the Boolean passed
                        // second, id 2 is the string passed first, and ids 3 and 4 go in as the
                        // third and fourth arguments.
                        1 -> z3 = ParcelReader.readBoolean(parcel, readInt5)
                        2 -> str3 = ParcelReader.readString(parcel, readInt5)
                        3 -> num5 = ParcelReader.readInt(parcel, readInt5)
                        4 -> num4 = ParcelReader.readInt(parcel, readInt5)
                        else -> ParcelReader.skipField(parcel, readInt5)
                    }
                }
                ParcelReader.ensureEnd(parcel, u3)
                return ParcelEntry(str3, z3, num5, num4)
            }
        }
    }
}
