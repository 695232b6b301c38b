/*
 * Holds one shared DecelerateInterpolator whose factor of 2.0 eases out more strongly than the
 * default factor.
 */
package app.map.icons;

import android.view.animation.DecelerateInterpolator;

public abstract class AnimationDefaults {
    public static final DecelerateInterpolator DECELERATE_INTERPOLATOR = new DecelerateInterpolator(2.0f);
}
