package app.core

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

/**
 * Shows one of a card's two buttons across the whole bar and hides the other: the end button when
 * [endOnly], else the start button.
 */
fun ConstraintLayout.arrangeButtons(startButton: View, endButton: View, endOnly: Boolean) {
    val shown = if (endOnly) endButton else startButton
    val hidden = if (endOnly) startButton else endButton
    ConstraintSet().apply {
        clone(this@arrangeButtons)
        connect(shown.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        connect(shown.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        connect(shown.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        applyTo(this@arrangeButtons)
    }
    hidden.visibility = View.GONE
}
