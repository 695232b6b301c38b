/*
 * Acts only when an animation ends: it clears the item animator's isRunning flag and then calls
 * dispatchChangeFinished for the holder with false. The cancel, repeat and start callbacks do
 * nothing.
 */
package app.room

import android.animation.Animator

class ItemAnimatorListener(
    private val itemAnimator: RoomSelectionAnimator,
    private val holder: RoomViewHolder2,
) : Animator.AnimatorListener {

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        itemAnimator.isRunning = false
        itemAnimator.dispatchChangeFinished(holder, false)
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }
}
