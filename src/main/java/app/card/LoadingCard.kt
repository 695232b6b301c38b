/*
 * Provides a contentless VisitCard placeholder whose summary is empty and whose list identity
 * depends only on its type. A single shared instance lives in the companion object. Parcelling
 * writes one marker integer, and reading is delegated to TypedParcelCreator.
 */
package app.card

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.autosignin.adapter.ListItem
import app.card.actions.AnnouncementType
import app.profile.TypedParcelCreator
import java.util.Date
import java.util.Random

/**
 * Placeholder card shown while loading.
 */
class LoadingCard(
    cardType: AnnouncementType,
    entryId: String,
    signedInAt: Date,
    locationLabel: String?,
    imageUrl: String?,
    backgroundImageUrl: String?
) : VisitCard(
    cardType,
    entryId,
    signedInAt,
    locationLabel,
    imageUrl,
    backgroundImageUrl
) {
    /**
     * Any other loading card counts as the same item.
     */
    override fun isSameItem(item: ListItem): Boolean {
        // Because only the type is compared, every loading placeholder is treated as one and the
        // same list item.
        return item is LoadingCard
    }

    override fun getSummary(context: Context) = ""

    override fun describeContents(): Int = 0

    // No state is parcelled, only a presence marker
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object {
        /**
         * The id comes from a new Random's string form, and the date is the moment the companion
         * is first initialised; neither changes afterwards.
         */
        val LOADING_CARD = LoadingCard(
            cardType = AnnouncementType.LOADING,
            entryId = Random().toString(),
            signedInAt = Date(),
            locationLabel = null,
            imageUrl = null,
            backgroundImageUrl = null
        )

        @JvmField
        val CREATOR: Parcelable.Creator<LoadingCard> = TypedParcelCreator(25) as Parcelable.Creator<LoadingCard>
    }
}
