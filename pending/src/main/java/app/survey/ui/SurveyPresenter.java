/*
 * Presenter for the survey dialog, holding its view weakly through the inherited viewReference.
 * resizeView converts a dp height to pixels and then either animates the dialog container to that
 * height over 300 ms or sets it at once. handleSurveyResponse handles a survey that is not fully
 * answered, submitted and finished by recording a dismissal, then applies the dismissal limit. It
 * then stamps the app state, persists the survey on the surveys-db executor, saves the last survey
 * time in preferences, and closes the dialog if its activity is still present.
 */
package app.survey.ui;

import android.animation.ValueAnimator;
import android.content.SharedPreferences;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.base.BaseActivityView;
import app.base.BaseView;
import app.concurrent.ExecutorProvider;
import app.state.AppState;
import app.survey.db.SurveyDbTask;
import app.survey.interaction.EventType;
import app.survey.interaction.SurveyEvent;
import app.survey.interaction.UserInteraction;
import app.survey.manager.SurveyManager;
import app.survey.model.Question;
import app.survey.model.Survey;
import app.survey.settings.SurveyPreferences;
import app.survey.settings.SurveySettings;
import app.tasks2.DisposableHolder;
import app.util.ScreenUtils;

import com.instabug.library.util.TimeUtils;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

/*
survey activity presenter
*/
public final class SurveyPresenter extends DisposableHolder
{
	/**
	 * The requested dp height is stored even when no view is attached to resize.
	 */
	public int dpHeight;
	
	public final void resizeView(final int dpHeight, final boolean animate)
	{
		this.dpHeight=dpHeight;
		
		// The view is held weakly, so each step below checks for a cleared reference or a missing
		// activity, and in either case does nothing.
		final Reference viewRef=(WeakReference)this.viewReference;
		
		if(viewRef!=null)
		{
			final SurveyActivityHost v=(SurveyActivityHost)viewRef.get();
			
			if(v!=null)
			{
				final BaseActivityView baseView=(BaseActivityView)v;
				
				if(baseView.getHostActivity()!=null)
				{
					final AppCompatActivity activity=baseView.getHostActivity();
					
					if(activity!=null)
					{
						final int pixelHeight=ScreenUtils.dpToPx(activity,dpHeight);
						final SurveyDialog host=(SurveyDialog)v;

						if(animate)
						{
							// The animation starts from the measured height, so a container that
							// has not been measured yet grows from 0.
							ValueAnimator a=ValueAnimator.ofInt(host.container.getMeasuredHeight(), pixelHeight);
							a.addUpdateListener(new HeightAnimatorListener(host,0));
							a.setDuration(300L);
							a.start();

						}
						else
						{
							// Requires the container's layout params to be RelativeLayout params.
							RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) host.container.getLayoutParams();
							layoutParams.height = pixelHeight;
							host.container.setLayoutParams(layoutParams);
						}
					}
				}
			}
		}
	}
	
	public final void handleSurveyResponse(final Survey value)
	{
		if(value==null)
		{
			return;
		}
		
		// State is set to 1 for every non-null survey, before any other check.
		value.interaction.state=1;
		
		if(!value.isAnswered() || !value.isSubmitted() || !value.isFinished())
		{
			// A recurring survey, or one never dismissed before (dismissedAt still 0), may show
			// again; this must be computed before dismissedAt is overwritten just below.
			final boolean hasRespondedBefore = value.isRecurring() || value.interaction.dismissedAt== 0L;
			
			final UserInteraction interaction=value.interaction;
			interaction.shouldShowAgain=hasRespondedBefore;
			interaction.dismissedAt=TimeUtils.currentTimeSeconds();
			
			final UserInteraction dismissedInteraction=value.interaction;
			dismissedInteraction.dismissed=true;
			
			// A DISMISS event, stamped with the new dismissedAt and the interaction's eventIndex,
			// is added when the log is empty or when the event picked from the log by the helper
			// call is not already DISMISS.
			if (dismissedInteraction.eventLog.events.size() <= 0
					|| ((SurveyEvent)androidx.compose.foundation.text.b_2.j(value.interaction.eventLog.events,1)).type!= EventType.DISMISS)
			{
				final UserInteraction eventInteraction=value.interaction;
				eventInteraction.eventLog.events.add(
						new SurveyEvent(
								EventType.DISMISS,
								eventInteraction.dismissedAt,
								eventInteraction.eventIndex
						)
				);
			}
		}
		
		if (value.interaction.dismissed )
		{
			final int dismissCount=value.interaction.dismissCount;
			final int limit=SurveySettings.limit;
			
			// From the configured limit of dismissals on, a recurring survey restarts its count at 0
			// and shows again. A non-recurring one stops showing.
			if (dismissCount>= limit)
			{
				// With a limit of 0 and a count of 0, a non-recurring survey passes the limit
				// check but keeps the shouldShowAgain value set above.
				if (value.isRecurring()) {

					value.interaction.shouldShowAgain =true;
					value.interaction.dismissCount =0;
				} else  if ( value.interaction.dismissCount!= 0) {

					value.interaction.shouldShowAgain =false;

				}
			}
		}
		
		/*
		checks for empty string
		*/
		if (value.type!= 0 && value.type!= 1) {

			final ArrayList aList = value.questions;

			int i=0;

			for(;i<aList.size(); i++)
			{
				final String answer = ((Question)aList.get(i)).answer;

				if (null== answer || answer.equals(""))
				{
					break;
				}
			}
		}
		
		SurveySettings.refresh();
		
		// The app state is captured before the survey goes to the db task, so the persisted survey
		// includes it.
		value.appState= AppState.capture();

		/*
		offloads work to separate executor
		*/
		ExecutorProvider.getExecutor("surveys-db-executor").
				execute(
						new SurveyDbTask(
								1, value
						));
		
		// Preferences are written only when the singleton and its editor exist; apply writes in
		// the background.
		if(SurveyPreferences.getInstance()!=null)
		{
			final SurveyPreferences settingsRepository= SurveyPreferences.getInstance();
			
			final long currentTime=TimeUtils.currentTimeMillis();
			
			SharedPreferences.Editor spe=settingsRepository.editor;
			
			if(spe!=null)
			{
				spe.putLong("last_survey_time", currentTime);
				spe.apply();
			}
		}


		// The manager is notified and the dialog is closed only while the view and its activity
		// are still present.
		if(((WeakReference)this.viewReference).get()!=null)
		{
			final SurveyActivityHost view=(SurveyActivityHost)((WeakReference)this.viewReference).get();
			
			if(view!=null && ((BaseActivityView)view).getHostActivity()!=null)
			{
				SurveyManager.getInstance().onSurveyClosed();

				((SurveyDialog)view).closeSurvey(false);
			}
		}
	}
	
	/**
	 * DisposableHolder receives the view and supplies the viewReference that the methods above
	 * read as a WeakReference.
	 */
	public SurveyPresenter(final BaseView view)
	{
		super(view);
	}
}
