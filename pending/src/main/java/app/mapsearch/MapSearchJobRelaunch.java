/*
 * Invoked with a String and a completion, this block replaces MapSearchViewModel.searchJob. It
 * cancels any job stored there and stores the Job returned by Hj.F.z, which is handed the view
 * model's scope and a new EmployeeSearchDelay. The String is cast but never stored, so every call
 * behaves the same whatever text is passed.
 */
package app.mapsearch;

import kotlinx.coroutines.Job;

import kotlin.ResultKt;

import androidx.lifecycle.ViewModelKt;

import com.mireno.app.ui.screens.maps.search.MapSearchViewModel;

public final class MapSearchJobRelaunch extends ii.i
        implements pi.n_2 {

    public final MapSearchViewModel mapSearchModel;

    public MapSearchJobRelaunch(MapSearchViewModel model, gi.d completion) {
        super(2, completion);
        this.mapSearchModel = model;
    }

    @Override
    public final gi.d create(Object value, gi.d completion) {
        return new MapSearchJobRelaunch(this.mapSearchModel, completion);
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        // Builds a fresh instance through create and runs it at once, returning whatever
        // invokeSuspend returns.
        return ((MapSearchJobRelaunch) this.create((String) receiver, (gi.d) completion)).invokeSuspend(ci.z_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        hi.a_2 suspended = hi.a_2.COROUTINE_SUSPENDED;
        // Rethrows if the incoming result carries a failure, before any job is touched.
        ResultKt.throwOnFailure(result);
        MapSearchViewModel mapSearchModel = this.mapSearchModel;
        Job job = mapSearchModel.searchJob;
        // Null on the first call, when no earlier search job has been stored.
        if (job != null) {
            job.cancel(null);
        }

        // The old job is cancelled before the field is overwritten. After a quick series of calls,
        // only the last call's job is held, and every earlier one has been cancelled.
        mapSearchModel.searchJob = Hj.F.z(
                ViewModelKt.getViewModelScope(mapSearchModel),
                null,
                null,
                new EmployeeSearchDelay(mapSearchModel, null),
                3
        );
        return ci.z_2.a;
    }
}
