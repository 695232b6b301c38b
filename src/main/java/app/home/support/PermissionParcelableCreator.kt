package app.home.support

import android.os.Parcel
import android.os.Parcelable
import app.card.VisitCard
import com.mireno.app.ui.screens.maps.MapNavigationArguments

/**
 * The creator the home [Destination]s share; [kind] picks the class and must match the kind its
 * CREATOR passes: 4 MapsArgs, 5 FlagParcelableC, 6 OfficeCardArgs. Each branch reads in the order
 * the class's writeToParcel writes. (FlagParcelableA/B/D/E pass 2, 3, 7 and 8: single-marker
 * objects like FlagParcelableC.)
 */
internal class PermissionParcelableCreator(val kind: Int) : Parcelable.Creator<Any?> {
    override fun createFromParcel(source: Parcel): Any? = when (kind) {
        4 -> MapsArgs((MapNavigationArguments::class.java.getField("CREATOR").get(null) as Parcelable.Creator<MapNavigationArguments>).createFromParcel(source))
        5 -> {
            // Singletons only skip the marker int written for them.
            source.readInt()
            FlagParcelableC
        }
        6 -> {
            val card = source.readParcelable<VisitCard>(OfficeCardArgs::class.java.classLoader)!!
            // A nullable Int is a presence flag, then the value only when the flag is non-zero.
            val cardIndex = if (source.readInt() == 0) null else source.readInt()
            val cardListSize = if (source.readInt() == 0) null else source.readInt()
            OfficeCardArgs(card, cardIndex, cardListSize)
        }
        else -> throw IllegalArgumentException("No home destination of kind $kind")
    }

    override fun newArray(size: Int): Array<Any?> = when (kind) {
        4 -> arrayOfNulls<MapsArgs>(size)
        5 -> arrayOfNulls<FlagParcelableC>(size)
        6 -> arrayOfNulls<OfficeCardArgs>(size)
        else -> arrayOfNulls<Destination>(size)
    } as Array<Any?>
}
