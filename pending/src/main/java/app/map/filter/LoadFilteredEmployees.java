/*
 * Runs as a two-argument coroutine body that picks one of two loaders and launches it in the view
 * model's scope. When searchText is present it launches FloorDeskLoader with the interval,
 * employee, search text and filter value. When searchText is null it launches
 * ReservationFloorLoader with the interval, filter value and employee instead. create copies every
 * captured field into a fresh instance bound to the given continuation, and invoke runs that
 * copy's invokeSuspend. The body never suspends, so it returns Unit right after launching and the
 * loader runs as its own job.
 */
package app.map.filter;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.util2.FailureWrapper;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;

import com.mireno.app.ui.screens.maps.filter.MapFilterViewModel;
import com.mireno.data.core.models.Interval;
import com.mireno.data.legacy.models.Employee;

import coroutines.SuspendArityLambda;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

public final class LoadFilteredEmployees extends SuspendArityLambda implements Function2 {
    public final MapFilterViewModel viewModel;
    public final Employee employee;
    public final String filterValue;
    public final Interval interval;
    public final String searchText;

    /**
     * The arity of 2 passed to the superclass matches the Function2 shape: a scope plus a
     * continuation.
     */
    public LoadFilteredEmployees(MapFilterViewModel mapFilterViewModel, Interval interval, Employee employee, Continuation continuation, String searchText, String filterValue) {
        super(2, continuation);
        this.searchText = searchText;
        this.viewModel = mapFilterViewModel;
        this.interval = interval;
        this.employee = employee;
        this.filterValue = filterValue;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadFilteredEmployees(this.viewModel, this.interval, this.employee, continuation, this.searchText, this.filterValue);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // A new instance is built on each call, so repeated invocations never share continuation
        // state; the cast scope is not read by the body.
        LoadFilteredEmployees loadFilteredEmployees = (LoadFilteredEmployees) create((CoroutineScope) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        loadFilteredEmployees.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        FailureWrapper.throwOnFailure(obj);
        Interval interval = this.interval;
        MapFilterViewModel mapFilterViewModel = this.viewModel;
        String str = this.searchText;
        // A null searchText selects the reservation path; any non-null text, including an empty
        // one, selects the desk path.
        if (str != null) {
            mapFilterViewModel.getClass();
            // A null continuation is passed because launch supplies the loader's own continuation
            // when it starts it.
            BuildersKt.launch(ViewModelKt.getViewModelScope(mapFilterViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new FloorDeskLoader(mapFilterViewModel, interval, this.employee, null, str, this.filterValue));
        } else {
            mapFilterViewModel.getClass();
            BuildersKt.launch(ViewModelKt.getViewModelScope(mapFilterViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ReservationFloorLoader(mapFilterViewModel, interval, this.filterValue, this.employee, null));
        }
        return Unit.INSTANCE;
    }
}
