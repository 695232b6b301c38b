/*
 * Invoked with a String and a completion, this block replaces MapSearchViewModel.suggestionJob. It
 * cancels any job stored there and stores the Job returned by Hj.F.z, which is handed the view
 * model's scope and a new FeatureSearchDelay. The String argument is cast but not kept.
 */
package app.mapsearch;

import kotlinx.coroutines.Job;

import kotlin.ResultKt;

import androidx.lifecycle.ViewModelKt;

import com.mireno.app.ui.screens.maps.search.MapSearchViewModel;

public final class MapSearchLaunchRelaunch extends ii.i
        implements pi.n_2 {

    public final MapSearchViewModel mapSearchModel;

    public MapSearchLaunchRelaunch(MapSearchViewModel model, gi.d completion) {
        super(2, completion);
        this.mapSearchModel = model;
    }

    @Override
    public final gi.d create(Object value, gi.d completion) {
        return new MapSearchLaunchRelaunch(this.mapSearchModel, completion);
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        // A fresh instance is built through create for each call. The cast to String fails for any
        // other non-null receiver.
        MapSearchLaunchRelaunch relaunch = (MapSearchLaunchRelaunch) this.create((String) receiver, (gi.d) completion);
        ci.z_2 unit = ci.z_2.a;
        // invoke ignores invokeSuspend's return value and always hands back the unit value.
        relaunch.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        hi.a_2 suspended = hi.a_2.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        MapSearchViewModel mapSearchModel = this.mapSearchModel;
        Job job = mapSearchModel.suggestionJob;
        // Null until the first call has stored a suggestion job.
        if (job != null) {
            job.cancel(null);
        }

        // Cancelling first means repeated calls leave only the newest job in suggestionJob, and
        // each earlier one has already been cancelled.
        mapSearchModel.suggestionJob = Hj.F.z(
                ViewModelKt.getViewModelScope(mapSearchModel),
                null,
                null,
                new FeatureSearchDelay(mapSearchModel, null),
                3
        );
        return ci.z_2.a;
    }
}
