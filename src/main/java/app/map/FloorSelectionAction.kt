/*
 * Invoked as a plain function, it builds an error state whose action reloads the given floor and
 * interval, and posts that state to the view model. A variant of 0 builds a generic error; any
 * other value builds a network error.
 */
package app.map

import app.models.convert.ErrorStateFactory
import com.mireno.app.ui.screens.maps.features.MapFeaturesViewModel
import com.mireno.data.core.models.Interval
import com.mireno.data.legacy.models.Floor

internal class FloorSelectionAction(
    private val viewModel: MapFeaturesViewModel,
    private val floor: Floor,
    private val interval: Interval,
    private val variant: Int,
) : () -> Unit {
  override fun invoke() {
    // Both branches produce an error state, and the result of the when expression is passed on to
    // postLoadError.
    when {
      variant == 0 -> {
        ErrorStateFactory.genericError {
          viewModel.loadAreaMapFeatures(floor, interval)
        }
      }
      else -> {
        ErrorStateFactory.networkError {
          viewModel.loadAreaMapFeatures(floor, interval)
        }
      }
    }.let(viewModel::postLoadError)
  }
}
