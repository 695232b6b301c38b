/*
 * Immutable, parcelable UI state for the confirm-photo screen: a screen type, an optional photo
 * URI, the user name and an optional error. copy changes single fields, and equals and hashCode
 * compare all four fields. writeToParcel and CREATOR must keep the same field order so that a
 * state survives being written to a Parcel and read back.
 */
package app.onboarding.photo

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import app.card.StateError
import app.attendance.week.ParcelCreator

public class ConfirmProfilePhotoState(
    type: ConfirmProfilePhotoType,
    photoUri: Uri?,
    userName: String,
    error: StateError?
) : Parcelable {
    public val type: ConfirmProfilePhotoType
    public val photoUri: Uri?
    public val userName: String
    public val error: StateError?

    /** The starting state: BASE, no photo or error yet. */
    constructor() : this(ConfirmProfilePhotoType.BASE, null, "", null)

    init {
        this.type = type
        this.photoUri = photoUri
        this.userName = userName
        this.error = error
    }

    /**
     * type has no default and must always be given; every other field keeps its current value
     * unless passed.
     */
    public fun copy(
        type: ConfirmProfilePhotoType,
        photoUri: Uri? = this.photoUri,
        userName: String = this.userName,
        error: StateError? = this.error
    ): ConfirmProfilePhotoState {
        return ConfirmProfilePhotoState(type, photoUri, userName, error)
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ConfirmProfilePhotoState) {
            return false
        }
        // Types compare by reference, which gives the same result as value equality for enum
        // constants read back through valueOf.
        if (type !== other.type) {
            return false
        }
        if (photoUri != other.photoUri) {
            return false
        }
        if (userName != other.userName) {
            return false
        }
        return error == other.error
    }

    public override fun hashCode(): Int {
        val uri: Int = photoUri?.hashCode() ?: 0
        // Each field is folded in with a factor of 31 and overflow wraps. For example, with a type
        // hash of 1 and zero for the URI, name and error, the result is ((1*31+0)*31+0)*31 =
        // 29791.
        var result: Int = ((type.hashCode() * 31 + uri) * 31 + userName.hashCode()) * 31
        val error: Int = error?.hashCode() ?: 0
        result = result + error
        return result
    }

    public override fun toString(): String {
        return "ConfirmProfilePhotoState(type=" + type + ", photoUri=" + photoUri + ", userName=" + userName + ", error=" + error + ")"
    }

    public override fun describeContents(): Int {
        return 0
    }

    /**
     * The order is type name, URI, user name, then an error flag, with the error body only when
     * the flag is 1; CREATOR must read in exactly this order.
     */
    public override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type.name)
        parcel.writeParcelable(photoUri, flags)
        parcel.writeString(userName)
        // The 0/1 flag tells the reader whether error data follows, since a null error writes
        // nothing else.
        if (error == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            error.writeToParcel(parcel, flags)
        }
    }

    companion object {
        /**
         * A missing type name or user name makes !! throw, and an unknown type name makes valueOf
         * throw.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<*> = ParcelCreator { source ->
            // Reads in the order writeToParcel writes.
            ConfirmProfilePhotoState(
                ConfirmProfilePhotoType.valueOf(source.readString()!!),
                source.readParcelable(Uri::class.java.classLoader),
                source.readString()!!,
                if (source.readInt() == 0) null else StateError.CREATOR.createFromParcel(source)
            )
        }
    }
}
