package app.announcement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.mireno.app.R
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.card.Announcement
import app.databinding.WalkthroughBinding
import app.locationpicker2.CallbackObserver
import com.mireno.app.ui.screens.info.DefaultInfoViewModel
import com.mireno.app.ui.screens.info.dialogs.AnnouncementMenuViewModel

class AnnouncementMenuFragment : BaseInjectedFragment() {

    val infoViewModel: DefaultInfoViewModel by activityViewModels()
    val announcementViewModel: AnnouncementMenuViewModel by viewModels()
    override fun viewName(): String {
        return "announcement_menu"
    }

    private lateinit var binding: WalkthroughBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = WalkthroughBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        announcementViewModel.state.observe(this, CallbackObserver(this::render))
        // The announcement argument is required; the fragment throws if it is absent instead of
        // showing an empty menu.
        val announcement = arguments?.getParcelable<Announcement>(ARG_ANNOUNCEMENT) ?: throw IllegalStateException("No announcement ID provided when displaying AnnouncementMenuDialog.")
        announcementViewModel.onAction(InitArgumentsIntent(announcement = announcement))
        // The user's primary color is applied to the image view's text.
        val envoyColors = announcementViewModel.userManager.getPrimaryColor()
        (binding.imageView as TextView).setTextColor(envoyColors)
        // Navigation happens only when isValidDestination passes for the given id; otherwise the
        // tap does nothing.
        binding.imageView.setOnClickListener { if (view.findNavController().isValidDestination(R.id.FAQDetailFragment)) view.findNavController().navigateUp() }
        binding.actionView.setOnClickListener {
            val action = InfoFragmentDirections.infoToDeleteAccountWalkthrough(0, false, true, true)
            // Stored on the activity-scoped view model, so it outlives this fragment and is still
            // there after navigating to the walkthrough.
            infoViewModel.announcementToBeArchived = requireArguments().getParcelable(ARG_ANNOUNCEMENT)
            if (view.findNavController().isValidDestination(R.id.DeleteAccountWalkthrough)) view.findNavController().navigate(action)
        }
    }

    /**
     * Shows the menu's announcement; once the announcement is archived the menu closes.
     */
    fun render(state: AnnouncementMenuState?) {
        when (state?.type) {
            DeleteAccountType.BASE -> binding.titleView.text = state.announcement?.title
            DeleteAccountType.ANNOUNCEMENT_ARCHIVED -> view?.findNavController()?.navigateUp()
            else -> Unit
        }
    }

    companion object {
        const val ARG_ANNOUNCEMENT = "EXTRA_ANNOUNCEMENT"
    }
}

/**
 * True when the controller is showing [destinationId], so a second tap does not navigate again
 * from a destination already left.
 */
private fun NavController.isValidDestination(destinationId: Int): Boolean = currentDestination?.id == destinationId
