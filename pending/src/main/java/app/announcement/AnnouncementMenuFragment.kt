package app.announcement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
        val envoyColors = announcementViewModel.userManager.primaryColor()
        binding.imageView.setTextColor(envoyColors)
        // Navigation happens only when isValidDestination passes for the given id; otherwise the
        // tap does nothing.
        binding.imageView.setOnClickListener { if (rootView.findNavController().isValidDestination(R.id.FAQDetailFragment)) rootView.findNavController().navigateUp() }
        binding.actionView.setOnClickListener {
            val action = InfoFragmentDirections.infoToDeleteAccountWalkthrough(0, false, true, true)
            // Stored on the activity-scoped view model, so it outlives this fragment and is still
            // there after navigating to the walkthrough.
            infoViewModel.announcementToBeArchived = requireArguments().getParcelable(ARG_ANNOUNCEMENT)
            if (rootView.findNavController().isValidDestination(R.id.DeleteAccountWalkthrough)) rootView.findNavController().navigate(action)
        }
    }

    companion object {
        const val ARG_ANNOUNCEMENT = "EXTRA_ANNOUNCEMENT"
    }
}
