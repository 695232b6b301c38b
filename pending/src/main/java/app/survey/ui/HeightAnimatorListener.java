/*
 * Animator update listener that acts on its target according to kind. Kind 0 sets the container
 * height of a SurveyDialog, and kind 1 sets the height of a plain View, both from the animator's
 * current int value. Any other kind redraws an AnimatedDrawable target.
 */
package app.survey.ui;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import app.graphics.AnimatedDrawable;

public final class HeightAnimatorListener implements ValueAnimator.AnimatorUpdateListener
{
	public final int kind;
	public final Object target;
	
	public HeightAnimatorListener(final Object target, final int kind)
	{
		this.kind=kind;
		this.target=target;
	}
	
	@Override
	public final void onAnimationUpdate(ValueAnimator a)
	{
		switch(this.kind)
		{
			case 0:
				// The int cast needs an animator built with ValueAnimator.ofInt, as
				// SurveyPresenter.resizeView does for kind 0.
				final int valueH = (int) a.getAnimatedValue();
				SurveyDialog host = (SurveyDialog)target;
				ViewGroup.LayoutParams layoutParamsH = host.container.getLayoutParams();
				layoutParamsH.height = valueH;
				// Passing the params back through setLayoutParams requests a new layout, so the
				// height change takes effect on screen.
				host.container.setLayoutParams(layoutParamsH);
				break;

			case 1:
				final int valueHeight = (int) a.getAnimatedValue();
				final View v = (View)this.target;
				ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
				layoutParams.height = valueHeight;
				v.setLayoutParams(layoutParams);
				break;

			default:
				((AnimatedDrawable)this.target).invalidateSelf();
		}
	}
}
