/*
 * Holds the screen state for the check-in attempts log and flattens it to and from a Parcel.
 * writeToParcel and CREATOR must keep the same order: status name, list size and entries,
 * refreshing flag, then a presence flag and the optional error.
 */
package app.activities

import android.os.Parcel
import android.os.Parcelable
import app.attendance.week.ParcelCreator
import app.card.StateError
import app.http2.SharedUtils
import checkin.CheckInAttemptLogEntity

public data class CheckInAttemptsLogState(public val type: CheckInAttemptsLogStatus = CheckInAttemptsLogStatus.BASE,
    public val checkInAttemptLogList: List<CheckInAttemptLogEntity> = emptyList(), public
    val isRefreshing: Boolean = false, public val error: StateError? = null) : Parcelable {
  public override fun writeToParcel(dest: Parcel, flags: Int): Unit {
    dest.writeString(type.name)
    // Writes the list size and returns an iterator over the entries
    val checkInAttemptLogListIterator = SharedUtils.writeListSize(checkInAttemptLogList, dest)
    while(checkInAttemptLogListIterator.hasNext()) {
      val element = checkInAttemptLogListIterator.next()
      (element as CheckInAttemptLogEntity).writeToParcel(dest,flags)
    }

    // The Boolean is stored as 1 or 0, and the reader treats any non-zero int as true.
    dest.writeInt(if (isRefreshing) 1 else 0)
    // A leading 0 marks a null error, and 1 means StateError data follows.
    if (error == null) dest.writeInt(0) else {
      dest.writeInt(1)
      error.writeToParcel(dest,flags)
    }

  }

  public override fun describeContents(): Int = 0

  public companion object {
    @JvmField
    @Suppress("UNCHECKED_CAST")
    public val CREATOR: Parcelable.Creator<CheckInAttemptsLogState> = ParcelCreator { parcel ->
      val status = CheckInAttemptsLogStatus.valueOf(parcel.readString()!!)
      val size = parcel.readInt()
      val attempts = ArrayList<CheckInAttemptLogEntity>(size)
      repeat(size) { attempts.add(CheckInAttemptLogEntity.CREATOR.createFromParcel(parcel)) }
      CheckInAttemptsLogState(status, attempts, parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else StateError.CREATOR.createFromParcel(parcel))
    } as Parcelable.Creator<CheckInAttemptsLogState>
  }
}
