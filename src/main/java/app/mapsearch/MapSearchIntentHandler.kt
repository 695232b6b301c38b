/*
 * Turns callback values from the search screen into view model intents, and renders state changes
 * from the view model. Each instance is fixed to one role by its integer type. Types 0, 1 and 2
 * forward search bar and result callbacks as intents. Any other type treats the value as a
 * MapSearchState and acts on its type: it builds the Compose UI, shows an error snackbar, or
 * navigates back.
 */
package app.mapsearch

import app.routes.NavigateBackAction
import app.core.SnackbarAction
import app.core.showErrorSnackbarForFragment
import app.core4.LiveDataUtils
import util.ArgumentUtils
import app.toolbar.SearchBar
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.findNavController
import com.mireno.app.R
import com.mireno.app.ui.screens.maps.search.MapSearchFragment
import com.mireno.data.legacy.models.maps.MapFeature
import com.mireno.data.legacy.models.maps.MapSearchResult

/**
 * The handler implements Function1 so that one instance can be passed straight in as a Compose
 * callback or a state observer.
 */
class MapSearchIntentHandler(private val fragment: MapSearchFragment, private val type: Int) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (type) {
            // The incoming value is ignored, so any call from the search bar's onSearch clears the
            // search.
            0 -> { fragment.viewModel.dispatch(ClearSearchIntent) }
            // The value must be a String; any other type throws ClassCastException.
            1 -> { fragment.viewModel.dispatch(SearchTextChangedIntent(value as String)) }
            2 -> { fragment.viewModel.dispatch(SelectSearchResultIntent(value as MapSearchResult)) }
            else -> {
                // Any type outside 0 to 2 expects a MapSearchState, and the cast throws on
                // anything else.
                value as MapSearchState
                when (value.type) {
                    SearchUiAction.INIT_MAP_SEARCH_ARGUMENTS -> {
                        fragment.binding.composeView.apply {
                            // The composition is tied to the fragment's view lifecycle, so it is
                            // disposed when the view is destroyed, not when the fragment is.
                            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(fragment.viewLifecycleOwner))
                            setContent {
                                Column(
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.Start,
                                    modifier = Modifier.background(Color.White)
                                ) {
                                    // The query is read from the view model's current state, not
                                    // from the INIT_MAP_SEARCH_ARGUMENTS state that triggered this call.
                                    val v = LiveDataUtils.requireValue(
                                        fragment.viewModel.state
                                    )
                                    // The search bar's two callbacks are new handlers of types 0
                                    // and 1, which route its events back into the view model as
                                    // intents.
                                    SearchBar(
                                        text = v.query,
                                        placeholder = stringResource(id = R.string.hint_search_available_goods),
                                        background = Color.White,
                                        icon = R.drawable.search_clear,
                                        onSearch = MapSearchIntentHandler(fragment, 0),
                                        onFocusChange = MapSearchIntentHandler(fragment, 1)
                                    )
                                    // The results list reads the state itself. That is why
                                    // LOADING needs no handling here.
                                    MapSearchResults(data = fragment.viewModel.state, onResultClick = MapSearchIntentHandler(fragment, 2))
                                }
                            }
                        }
                        // initialize with the origin search query.
                        fragment.viewModel.dispatch(SearchTextChangedIntent(value.query))
                    }
                    // Nothing is done here because the results composable reacts to the loading
                    // state itself.
                    SearchUiAction.LOADING -> {
                    }
                    SearchUiAction.ERROR -> {
                        var action : SnackbarAction? = null
                        // A retry button is added only when there is an error and it carries an
                        // action. Otherwise the snackbar has no action.
                        if (value.error != null && value.error.action != null) {
                            action = SnackbarAction(R.string.retry, null, value.error.action)
                        }
                        fragment.showErrorSnackbarForFragment(value.error, action)
                    }
                    SearchUiAction.SEARCH_RESULT_SELECTED -> {
                        val floorIdError = ArgumentUtils.messageFor(String::class.java, " is not found.")
                        // A selection must carry a floor id and a feature. A missing one throws
                        // IllegalStateException, but the employee may be null.
                        val floorId = value.selectedFloorId ?: throw IllegalStateException(floorIdError)
                        val featureError = ArgumentUtils.messageFor(MapFeature::class.java, " is not found.")
                        val feature = value.selectedFeature ?: throw IllegalStateException(featureError)
                        val employee = value.selectedEmployee
                        ::NavigateBackAction.invoke(floorId, feature, employee).also {
                            val navController = fragment.findNavController()
                            // The origin marker is written before navigating, so the previous
                            // destination can read it when it resumes. With no previous entry, the
                            // safe calls skip it.
                            navController.previousBackStackEntry?.savedStateHandle?.set(
                                "KEY_NAVIGATE_BACK_FROM", MapSearchFragment::class.java.simpleName)
                            // The action navigates first. The search screen is popped afterwards.
                            it.invoke(navController)
                            navController.popBackStack()
                        }
                    }
                    // Back marks the previous entry just as a selection does, but pops without
                    // navigating.
                    SearchUiAction.BACK_BUTTON -> {
                        fragment.findNavController().also {
                            it.previousBackStackEntry?.savedStateHandle?.set(
                                "KEY_NAVIGATE_BACK_FROM", MapSearchFragment::class.java.simpleName)
                            it.popBackStack()
                        }
                    }
                    else -> {
                    }
                }
            }
        }
    }
}
