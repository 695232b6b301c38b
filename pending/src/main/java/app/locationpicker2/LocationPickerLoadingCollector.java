package app.locationpicker2;

import app.core4.LiveDataUtils;
import app.coroutine.ComposableFunction2;
import app.coroutine.CoroutineSingletons;
import app.util2.FailureWrapper;

import com.mireno.app.ui.screens.locationpicker.fragments.LocationPickerViewModel;

import coroutines.SuspendArityLambda;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;

/**
 * Runs once for each emitted query string and starts a location load from an empty list.
 */
public final class LocationPickerLoadingCollector extends SuspendArityLambda implements ComposableFunction2 {
   public Object query;
   public final LocationPickerViewModel viewModel;

   public LocationPickerLoadingCollector(LocationPickerViewModel viewModel, Continuation completion) {
      super(2, completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows when the coroutine was resumed with a failure.
      FailureWrapper.throwOnFailure(result);
      String initQuery = (String)this.query;
      LocationPickerState state = (LocationPickerState) LiveDataUtils.requireValue(this.viewModel.getState());
      // Skip reloading while a load is already in progress
      if(state.type != LoadState.LOADING) {
         EmptyList emptyLocations = EmptyList.INSTANCE;
          this.viewModel.loadLocations(1, initQuery, emptyLocations, false, true);
      }

      return Unit.INSTANCE;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // A fresh instance per call keeps each query apart from other runs.
      LocationPickerLoadingCollector collector = new LocationPickerLoadingCollector(this.viewModel, completion);
      collector.query = value;
      return collector;
   }



   @Override
   public final Object invoke(Object o1, Object o2) {
      // The body never suspends, so every call returns Unit directly.
      return ((LocationPickerLoadingCollector)create((String) o1, (Continuation) o2)).invokeSuspend(Unit.INSTANCE);
   }
}
