/*
 * Applies each frame of a ValueAnimator to one view, with the kind number fixed at construction
 * choosing what to do. Kind 0 rounds the float value into a card's stroke width. Kinds 1 and 2
 * pass the view and animator to the helpers named on those lines. Any other kind forwards the int
 * value, which may be null, to the layout's onAnimatedValue. The view must have the type its kind
 * casts to, or the cast throws ClassCastException on the first frame.
 */
package app.room

import android.animation.ValueAnimator
import android.view.ViewGroup
import androidx.drawerlayout.widget.DrawerLayout
import app.widget.AnimatedValueLayout
import com.google.android.material.card.MaterialCardView
import com.google.android.material.internal.ClippableRoundedCornerLayout
import com.google.android.material.motion.MaterialMainContainerBackHelper
import com.google.android.material.navigation.DrawerLayoutUtils
import kotlin.math.roundToInt

class AnimationUpdateHandler(
    private val view: ViewGroup,
    private val kind: Int,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (kind) {
            0 -> {
                val card = view as MaterialCardView
                // roundToInt rounds halves up, so a value of 2.5f gives a stroke of 3 px and 2.4f
                // gives 2.
                card.strokeWidth = (animator.animatedValue as Float).roundToInt()
            }
            1 -> MaterialMainContainerBackHelper.a(view as ClippableRoundedCornerLayout, animator)
            2 -> DrawerLayoutUtils.a(view as DrawerLayout, animator)
            else -> {
                val layout = view as AnimatedValueLayout
                layout.onAnimatedValue(animator.animatedValue as Int?)
            }
        }
    }
}
