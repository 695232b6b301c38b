/*
 * Carries everything the employees component displays, from the kind of the last update to
 * schedule dates, employee lists, reservations, a title and an error. It is hand-written
 * Parcelable. writeToParcel and the Parcel constructor must visit the fields in exactly the same
 * order with matching encodings, because the reader has no field tags to resync on. Adding,
 * removing or reordering a field requires the same change in both places.
 */
package app.employees.component

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import app.card.StateError
import com.mireno.app.ui.models.EmployeeListModel
import com.mireno.app.ui.models.ScheduleDate
import com.mireno.data.legacy.models.Reservation
import java.io.Serializable
import java.util.Date
import kotlinx.parcelize.parcelableCreator

data class EmployeesComponentState(
    val type: ScheduleKind,
    val dateMap: Map<Serializable, ScheduleDate>,
    val destination: RepeatRule,
    val reservationDate: Date,
    val navigateDate: Date?,
    val scheduledEmployeeList: List<EmployeeListModel>,
    val scheduledEmployeeDate: Date?,
    val employeeListModel: EmployeeListModel?,
    val employeeReservation: Reservation?,
    val reservations: List<Reservation>,
    @StringRes val titleResId: Int?,
    val error: StateError?
) : Parcelable {
  /**
   * Enums are read back by name, so a renamed constant makes valueOf throw
   * IllegalArgumentException on restore. A null string fails at the !! assertion.
   */
  constructor(parcel: Parcel) : this(
      ScheduleKind.valueOf(parcel.readString()!!),
      mutableMapOf<Serializable, ScheduleDate>().apply {
        // The map size is read first, then each key as a Serializable and each value without a
        // class marker, mirroring the writer.
        repeat(parcel.readInt()) {
          put(
              parcel.readSerializable() as Serializable,
              parcelableCreator<ScheduleDate>().createFromParcel(parcel)
          )
        }
      },
      RepeatRule.valueOf(parcel.readString()!!),
      parcel.readSerializable() as Date,
      parcel.readSerializable() as Date?,
      List(parcel.readInt()) { EmployeeListModel.CREATOR.createFromParcel(parcel) },
      parcel.readSerializable() as Date?,
      if (parcel.readInt() == 0) null else EmployeeListModel.CREATOR.createFromParcel(parcel),
      parcel.readParcelable<Reservation?>(Reservation::class.java.classLoader),
      List(parcel.readInt()) {
        // writeParcelable stores the class name with each reservation, so the reader needs a class
        // loader that can resolve it.
        parcel.readParcelable<Reservation>(Reservation::class.java.classLoader) as Reservation
      },
      if (parcel.readInt() == 0) null else parcel.readInt(),
      if (parcel.readInt() == 0) null else StateError.CREATOR.createFromParcel(parcel)
  )

  override fun writeToParcel(
      parcel: Parcel,
      flags: Int
  ) {
    parcel.run {
      writeString(type.name)
      // The dateMap entries are written in the map's iteration order. The reader puts them back by
      // key, so only the key/value pairing matters.
      writeInt(dateMap.size)
      dateMap.forEach {
        writeSerializable(it.key)
        it.value.writeToParcel(this, flags)
      }
      writeString(destination.name)
      writeSerializable(reservationDate)
      // writeSerializable accepts null, so this nullable date needs no presence flag, and
      // readSerializable returns it as null.
      writeSerializable(navigateDate)
      writeInt(scheduledEmployeeList.size)
      scheduledEmployeeList.forEach {
        it.writeToParcel(this, flags)
      }
      writeSerializable(scheduledEmployeeDate)
      // Nullable parcelables written without a class marker get a presence flag. For example, null
      // writes only 0, while a value writes 1 followed by its fields, and the reader checks for 0
      // first.
      employeeListModel.let {
        if (it == null) {
          writeInt(0)
        } else {
          writeInt(1)
          it.writeToParcel(this, flags)
        }
      }
      // writeParcelable handles null itself, so no flag is written here and readParcelable returns
      // null.
      writeParcelable(employeeReservation, flags)
      writeInt(reservations.size)
      reservations.forEach {
        writeParcelable(it, flags)
      }
      // A null title writes 0. A title writes 1 and then the resource id, so a stored id of 0 is
      // still read back as a value.
      titleResId.let {
        if (it == null) {
          writeInt(0)
        } else {
          writeInt(1)
          writeInt(it)
        }
      }
      error.let {
        if (it == null) {
          writeInt(0)
        } else {
          writeInt(1)
          it.writeToParcel(this, flags)
        }
      }
    }
  }

  /**
   * No file descriptors are written, so the contents mask is 0.
   */
  override fun describeContents() = 0

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<EmployeesComponentState> =
      object : Parcelable.Creator<EmployeesComponentState> {
        override fun createFromParcel(parcel: Parcel) = EmployeesComponentState(parcel)

        override fun newArray(size: Int) = arrayOfNulls<EmployeesComponentState>(size)
      }
  }
}
