/*
 * Fills the passport tab's Compose view with a three-column grid of the stamps in the view model's
 * state. Each cell hosts a platform ImageView through AndroidView, and Coil loads the stamp
 * picture into it. A tap goes back up from the grid to the fragment. The fragment first sends the
 * view model the chosen index, then starts StampActivity with the stamp itself.
 */
package app.passport.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.viewModels
import app.card.Stamp
import coil.load
import com.mireno.app.R
import com.mireno.app.ui.screens.profile.activities.stamp.StampActivity
import com.mireno.app.ui.screens.profile.fragments.passport.PassportViewModel
import dagger.hilt.android.AndroidEntryPoint
import passport.SelectStampIntent

/**
 * The profile's passport tab: the user's visit stamps in a grid, each tilted as the view model
 * keeps it. A tapped stamp is selected and opens in StampActivity.
 */
@AndroidEntryPoint
class PassportFragment : PassportHiltFragment() {

    /**
     * The inflated layout must contain the passport_stamps ComposeView that onViewCreated looks
     * up; without it setContent is called on a missing view and fails.
     */
    override val layoutResId: Int = R.layout.fragment_passport

    /**
     * viewModels() scopes the view model to this fragment, so it outlives configuration changes
     * and is cleared with the fragment.
     */
    val viewModel: PassportViewModel by viewModels()

    override fun viewName() = "stamps"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ComposeView>(R.id.passport_stamps).setContent {
            // With no initial value this reads null until the LiveData emits, so orEmpty shows the
            // empty notice until then.
            val state by viewModel.state.observeAsState()
            // The index is the stamp's place in the list; for example, the third cell of the
            // second row is index 5.
            PassportStampGrid(state?.stamps.orEmpty()) { index, stamp ->
                viewModel.handleIntent(SelectStampIntent(index))
                startActivity(Intent(requireContext(), StampActivity::class.java).putExtra("EXTRA_STAMP", stamp))
            }
        }
    }
}

/** Three stamps a row; [onClick] gets the tapped stamp and its index. Empty: a short notice. */
@Composable
private fun PassportStampGrid(stamps: List<Stamp>, onClick: (Int, Stamp) -> Unit) {
    // An empty list draws only the centred notice and returns before the grid is built.
    if (stamps.isEmpty()) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Text(text = stringResource(R.string.passport_no_stamps))
        }
        return
    }
    // Fixed(3) with 7 stamps gives two full rows and one cell on a third row.
    LazyVerticalGrid(columns = GridCells.Fixed(3), modifier = Modifier.fillMaxSize()) {
        // update runs again when a cell gets a different stamp, so rotation and picture follow the
        // item and not the reused view.
        itemsIndexed(stamps) { index, stamp ->
            AndroidView(
                factory = { ImageView(it).apply { scaleType = ImageView.ScaleType.FIT_CENTER } },
                update = { image ->
                    image.rotation = stamp.rotation
                    image.load(stamp.smallStampUrl ?: stamp.largeStampUrl) {
                        // The stamp drawable stands in while loading, after a failed load and,
                        // through fallback, when both URLs are null.
                        placeholder(R.drawable.stamp)
                        error(R.drawable.stamp)
                        fallback(R.drawable.stamp)
                    }
                },
                modifier = Modifier.padding(8.dp).aspectRatio(1f).clickable { onClick(index, stamp) }
            )
        }
    }
}
