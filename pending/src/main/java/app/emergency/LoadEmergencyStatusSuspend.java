/*
 * Marks the emergency notification screen as loading its aggregate size. It reads the view model's
 * status LiveData, requires a current state, and writes back that state's withAggregateSizeLoading
 * copy. invoke casts its first argument to AggregateQueryFields, but create keeps only the view
 * model. Every run therefore updates the same shared LiveData, whatever the argument.
 */
package app.emergency;

import androidx.lifecycle.MutableLiveData;

import app.core4.LiveDataUtils;

import com.mireno.app.ui.screens.notifications.activities.sendemergencynotification.SendEmergencyNotificationViewModel;

public final class LoadEmergencyStatusSuspend extends ii.i implements pi.n_2 {
    public final SendEmergencyNotificationViewModel viewModel;

    public LoadEmergencyStatusSuspend(SendEmergencyNotificationViewModel viewModel, gi.d continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final gi.d create(Object obj, gi.d continuation) {
        return new LoadEmergencyStatusSuspend(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((LoadEmergencyStatusSuspend) this.create((AggregateQueryFields) p1, (gi.d) p2)).invokeSuspend(ci.z_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        hi.a_2 coroutineSingletons = hi.a_2.COROUTINE_SUSPENDED;
        U5.V5_2.b(obj);
        // The new state is built from the current one rather than from scratch, so fields other
        // than the loading part carry over as withAggregateSizeLoading leaves them.
        MutableLiveData statusLiveData = this.viewModel.getStatusLiveData();
        SendEmergencyNotificationState sendEmergencyNotificationState = (SendEmergencyNotificationState) LiveDataUtils.requireValue(statusLiveData);
        // MutableLiveData.setValue must run on the main thread, so this step has to be resumed
        // there.
        statusLiveData.setValue(sendEmergencyNotificationState.withAggregateSizeLoading());
        return ci.z_2.a;
    }
}
