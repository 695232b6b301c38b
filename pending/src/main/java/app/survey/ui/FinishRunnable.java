/*
 * Runnable that finishes a SurveyDialog: kind 0 only calls finish, and any other kind also calls
 * FinishCallbacks.onFinish after it.
 */
package app.survey.ui;

import app.core5.FinishCallbacks;

public final class FinishRunnable implements Runnable
{
	public final int kind;
	public final SurveyDialog host;
	
	public FinishRunnable(final SurveyDialog host, final int kind)
	{
		this.kind=kind;
		this.host=host;
	}
	
	@Override
	public final void run()
	{
		switch(this.kind)
		{
			case 0:
				host.finish();
				break;
			default:
				host.finish();
				FinishCallbacks.onFinish();
		}
	}
}
