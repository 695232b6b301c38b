package app.attendance.week

import android.os.Parcel
import android.os.Parcelable
import app.bridera.creatorOf
import app.card.StateError
import app.home.passview.PassViewState
import app.home.passview.ReportKind
import app.home.support.Destination as PassViewDestination
import app.onboarding2.Destination
import app.signup.flow.NoticeKind
import app.signup.flow.SignUpState
import com.mireno.app.ui.models.UserDocument
import java.util.Date
import userdocument.state.ContentKind
import userdocument.state.UserDocumentState

/**
 * [Parcelable.Creator] of several screen states: built with a [kind] it reads the state of that
 * kind in the order the state's writeToParcel wrote it; built with a block it reads with the block.
 */
class ParcelCreator private constructor(
    @JvmField val kind: Int,
    private val create: ((Parcel) -> Any?)?
) : Parcelable.Creator<Any?> {

    constructor(kind: Int) : this(kind, null)

    constructor(create: (Parcel) -> Any?) : this(-1, create)

    override fun createFromParcel(parcel: Parcel): Any? {
        create?.let { return it(parcel) }
        return with(parcel) {
            when (kind) {
                2 -> UserDocumentState(
                    ContentKind.valueOf(readString()!!),
                    if (readInt() == 0) null else creatorOf<UserDocument>().createFromParcel(this),
                    readInt(),
                    readInt() != 0,
                    readString(),
                    readString()
                )
                11 -> SignUpState(
                    NoticeKind.valueOf(readString()!!),
                    readString(),
                    readString(),
                    readInt() != 0,
                    Destination.valueOf(readString()!!),
                    if (readInt() == 0) null else StateError.CREATOR.createFromParcel(this)
                )
                26 -> PassViewState(
                    ReportKind.valueOf(readString()!!),
                    List(readInt()) { readParcelable<Parcelable>(PassViewState::class.java.classLoader)!! },
                    readString(),
                    readSerializable() as Date?,
                    readParcelable<PassViewDestination>(PassViewState::class.java.classLoader)!!,
                    if (readInt() == 0) null else StateError.CREATOR.createFromParcel(this)
                )
                else -> throw IllegalArgumentException("No state of kind $kind")
            }
        }
    }

    override fun newArray(size: Int): Array<Any?> = when (kind) {
        2 -> arrayOfNulls<UserDocumentState>(size)
        11 -> arrayOfNulls<SignUpState>(size)
        26 -> arrayOfNulls<PassViewState>(size)
        else -> arrayOfNulls<Any?>(size)
    } as Array<Any?>
}
