/*
 * Item animator that animates only change events, showing a room row becoming selected or
 * deselected; adds, removes and moves are reported finished at once without animation.
 * `animateChange` reads the holder's `selected` flag and starts three animations over
 * `changeDuration`: card `translationZ`, a background color blend between white and the primary
 * color, and a tween of the card's vertical margins. It also drops this position from
 * `RoomListAdapter`'s shared maps and records a newly selected row as `lastClickedPosition`. The
 * `translationZ` animation carries an `ItemAnimatorListener` built from this animator and the
 * holder.
 */
package app.room

import com.mireno.app.R
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.res.Resources
import android.view.ViewGroup.MarginLayoutParams
import android.view.animation.DecelerateInterpolator
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

class RoomSelectionAnimator : SimpleItemAnimator() {

    @JvmField
    var isRunning = false

    /**
     * Returning true makes RecyclerView pass the same holder as old and new in animateChange,
     * which the check there requires.
     */
    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder): Boolean = true
    override fun runPendingAnimations() {}
    override fun endAnimations() {}
    override fun endAnimation(item: RecyclerView.ViewHolder) {}
    override fun isRunning(): Boolean = isRunning
    /**
     * Finishing the remove immediately and returning false tells RecyclerView no
     * runPendingAnimations call is needed; add and move below do the same.
     */
    override fun animateRemove(holder: RecyclerView.ViewHolder): Boolean {
        dispatchRemoveFinished(holder)
        return false
    }

    override fun animateAdd(holder: RecyclerView.ViewHolder): Boolean {
        dispatchAddFinished(holder)
        return false
    }

    override fun animateMove(holder: RecyclerView.ViewHolder, fromX: Int, fromY: Int, toX: Int, toY: Int): Boolean {
        dispatchMoveFinished(holder)
        return false
    }

    @SuppressLint("Recycle")
    override fun animateChange(
        oldHolder: RecyclerView.ViewHolder?,
        newHolder: RecyclerView.ViewHolder?,
        fromLeft: Int,
        fromTop: Int,
        toLeft: Int,
        toTop: Int,
    ): Boolean {
        // Throws IllegalStateException if RecyclerView ever hands over two different holders.
        check(oldHolder == null || oldHolder == newHolder)
        isRunning = true
        // A change on any other holder type, such as a loading placeholder, throws
        // ClassCastException here.
        val viewHolder = newHolder as RoomViewHolder2
        val card = viewHolder.card
        val context = card.context
        val isSelected = viewHolder.selected
        // A deselected row loses its lastSelectedPositions entry, so onBindViewHolder stops
        // posting extra redraws for it.
        if (RoomListAdapter.lastSelectedPositions[viewHolder.bindingAdapterPosition] == viewHolder.bindingAdapterPosition && !isSelected) RoomListAdapter.lastSelectedPositions.remove(
            viewHolder.bindingAdapterPosition
        )

        // Any change at this position clears its wrongSelectedPositions entry, letting
        // SelectionScrollListener correct it again later.
        if (RoomListAdapter.wrongSelectedPositions[viewHolder.bindingAdapterPosition] == viewHolder.bindingAdapterPosition) RoomListAdapter.wrongSelectedPositions.remove(
            viewHolder.bindingAdapterPosition
        )

        if (isSelected) RoomListAdapter.lastClickedPosition = viewHolder.bindingAdapterPosition

        val targetTranslationZ = if (isSelected) 5f else 0f
        // Selecting blends white to colorBtnPrimary; deselecting blends colorBtnPrimary to white,
        // via currentColor below.
        val needToAnimateToColor = if (isSelected) R.color.colorBtnPrimary else android.R.color.white
        val currentColor = if (!isSelected) R.color.colorBtnPrimary else android.R.color.white
        val elevationUnit = 1

        // At density 2, selecting animates the value from 2f down to 0f, while deselecting
        // animates it from 0f up to 2f.
        val newElevation =
            if (isSelected) (elevationUnit * Resources.getSystem().displayMetrics.density) else 0f
        val oldElevation =
            if (!isSelected) (elevationUnit * Resources.getSystem().displayMetrics.density) else 0f
        val interpolator = DecelerateInterpolator()
        // ViewPropertyAnimator starts on its own, so no start() call is needed, unlike the two
        // animators below.
        card.animate()
            .translationZ(targetTranslationZ)
            .setDuration(changeDuration).setListener(ItemAnimatorListener(this, viewHolder))
            .apply { this.interpolator = interpolator }
        ObjectAnimator.ofObject(
            viewHolder.backgroundView,
            "backgroundColor",
            ArgbEvaluator(),
            context.getColor(currentColor),
            context.getColor(needToAnimateToColor)
        ).setDuration(changeDuration)
            .apply { this.interpolator = interpolator }.start()
        ValueAnimator.ofFloat(newElevation, oldElevation).setDuration(changeDuration)
            .apply { this.interpolator = interpolator }
            .apply {
                addUpdateListener {
                    card.updateLayoutParams<MarginLayoutParams> {
                        // Margins are 8.dp times the animated value: at density 2 that is 16px ×
                        // 2f = 32px down to 0 when selecting, and 0 up to 32px when deselecting.
                        topMargin = (8.dp * (it.animatedValue as? Float ?: 0f)).toInt()
                        bottomMargin = (8.dp * (it.animatedValue as? Float ?: 0f)).toInt()
                    }
                }
            }.start()
        // False means the animations are already started, so runPendingAnimations has nothing
        // queued.
        return false
    }

}

/** This many dp in pixels, at the screen's density. */
private val Int.dp: Float
    get() = this * Resources.getSystem().displayMetrics.density
