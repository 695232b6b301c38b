/*
 * Toggles view state around an animation, with the branch chosen by a mode fixed at construction.
 * For modes 0 and 1 the target is taken as a ListView whose vertical scroll bar is turned off when
 * the animation starts and turned back on when it ends. For any other mode the target is taken as
 * a PromptDialogBodyHolder whose imageView is hidden with GONE when the animation ends, and the
 * start does nothing.
 */
package instabug.prompt.list;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ListView;

import ui.PromptDialogBodyHolder;

public final class AnimationEndListener implements Animation.AnimationListener {
    /**
     * Selects the branch in both callbacks; the target's runtime type must match it, or the cast
     * throws ClassCastException.
     */
    public final int mode;
    public final Object target;

    public AnimationEndListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        switch (mode) {
            case 0:
                ((ListView) target).setVerticalScrollBarEnabled(true);
                break;
            case 1:
                ((ListView) target).setVerticalScrollBarEnabled(true);
                break;
            default:
                ((ImageView) ((PromptDialogBodyHolder) target).imageView).setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        // no-op
    }

    // used to disable the scroll bar while the animation is running
    @Override
    public final void onAnimationStart(Animation animation) {
        switch (mode) {
            case 0:
                ((ListView) target).setVerticalScrollBarEnabled(false);
                break;
            case 1:
                ((ListView) target).setVerticalScrollBarEnabled(false);
                break;
            default:
                break;
        }
    }
}
