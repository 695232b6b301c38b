/*
 * Resumes LocationPickerViewModel.refreshFeatureConfig after it suspends. invokeSuspend stores the
 * delivered result and sets the label's sign bit, leaving its low bits unchanged. It then calls
 * refreshFeatureConfig again with a null argument and this object, and returns whatever that call
 * returns.
 */
package app.locationpicker2;

import coroutines.InterceptingContinuation;

import com.mireno.app.ui.screens.locationpicker.fragments.LocationPickerViewModel;

public final class LocationPickerContinuationB extends InterceptingContinuation {
   public Object result;
   public int continuationLabel;
   public LocationPickerViewModel savedViewModel;

   public final LocationPickerViewModel viewModel;

   public LocationPickerContinuationB(LocationPickerViewModel viewModel, InterceptingContinuation continuation) {
      super(continuation);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.continuationLabel |= Integer.MIN_VALUE;
      return LocationPickerViewModel.refreshFeatureConfig(this.viewModel, null, this);
   }
}
