package components

import com.mireno.app.databinding.FragmentHomeBinding
import com.mireno.app.ui.screens.envoy.EnvoyActivity
import com.mireno.app.ui.screens.home.HomeFragment
import com.mireno.app.ui.screens.home.components.explore.ExploreComponentViewModel

/**
 * The home screen's explore component: HomeFragment builds one per view and sends the explore
 * intents to its [viewModel].
 */
class ExploreComponentHandler(
    val activity: EnvoyActivity,
    val fragment: HomeFragment,
    val binding: FragmentHomeBinding,
    val viewModel: ExploreComponentViewModel
)
