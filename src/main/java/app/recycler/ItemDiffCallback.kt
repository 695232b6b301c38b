package app.recycler

import androidx.recyclerview.widget.DiffUtil
import app.card.VisitCard

class ItemDiffCallback : DiffUtil.ItemCallback<VisitCard>() {

    /**
     * Identity comes from VisitCard.isSameItem, not from equality.
     */
    override fun areItemsTheSame(oldItem: VisitCard, newItem: VisitCard): Boolean =
        oldItem.isSameItem(newItem)

    /** A card whose data changed (VisitCard.matchesItem) is drawn again. */
    override fun areContentsTheSame(oldItem: VisitCard, newItem: VisitCard): Boolean =
        !oldItem.matchesItem(newItem)
}
