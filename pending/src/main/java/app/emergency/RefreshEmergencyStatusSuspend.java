/*
 * When invoked with an AggregateQueryFields value, this step hands the aggregate-size load to a
 * separate LoadAggregateSizeCoroutine instead of doing it itself. The argument passed to invoke is
 * cast but not kept by create. Only the view model travels into the new coroutine.
 */
package app.emergency;

import androidx.lifecycle.ViewModelKt;

import com.mireno.app.ui.screens.notifications.activities.sendemergencynotification.SendEmergencyNotificationViewModel;

public final class RefreshEmergencyStatusSuspend extends ii.i implements pi.n_2 {
    public final SendEmergencyNotificationViewModel viewModel;

    public RefreshEmergencyStatusSuspend(SendEmergencyNotificationViewModel viewModel, gi.d continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final gi.d create(Object obj, gi.d continuation) {
        return new RefreshEmergencyStatusSuspend(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((RefreshEmergencyStatusSuspend) this.create((AggregateQueryFields) p1, (gi.d) p2)).invokeSuspend(ci.z_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        hi.a_2 coroutineSingletons = hi.a_2.COROUTINE_SUSPENDED;
        U5.V5_2.b(obj);
        SendEmergencyNotificationViewModel viewModel = this.viewModel;
        // The LoadAggregateSizeCoroutine is given to Hj.F.z together with the view model's
        // viewModelScope, which ties it to that view model's lifetime. This step then returns
        // ci.z_2.a without waiting on the load.
        Hj.F.z(ViewModelKt.getViewModelScope(viewModel), null, null, new LoadAggregateSizeCoroutine(viewModel, null), 3);
        return ci.z_2.a;
    }
}
