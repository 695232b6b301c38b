/*
 * Shows a small menu sheet for one announcement, taken from the fragment's arguments, with a
 * title, an archive button and a close button. Once the view exists, the fragment observes the
 * menu view model's state and sends it the announcement as an InitArgumentsIntent. The buttons
 * hand their clicks to AnnouncementMenuClickListener instances. Each state change comes back
 * through render, which sets the title, dismisses the sheet or shows an error.
 */
package app.announcement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.core.showErrorSnackbarForDialog
import com.mireno.app.R
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.card.Announcement
import app.databinding.WalkthroughBinding
import app.locationpicker2.CallbackObserver
import com.mireno.app.ui.screens.info.DefaultInfoViewModel
import com.mireno.app.ui.screens.info.dialogs.AnnouncementMenuViewModel

class AnnouncementMenuFragment : BaseInjectedFragment() {

    /**
     * Scoped to the hosting activity, so it is shared with that activity's other fragments, while
     * announcementViewModel is scoped to this fragment.
     */
    val infoViewModel: DefaultInfoViewModel by activityViewModels()
    /** The view model's lazy, read by the menu's [AnnouncementMenuClickListener]s. */
    @JvmField
    val viewModelLazy = viewModels<AnnouncementMenuViewModel>()
    val announcementViewModel: AnnouncementMenuViewModel by viewModelLazy
    override fun viewName(): String {
        return "announcement_menu"
    }

    private lateinit var binding: WalkthroughBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The sheet's own layout: its title, the archive button (actionView) and the close button (imageView).
        binding = inflater.inflate(R.layout.announcement_menu, container, false).let {
            WalkthroughBinding(it as ViewGroup, it.findViewById(R.id.closeButton), it.findViewById(R.id.titleView),
                it.findViewById(R.id.archiveButton), null, 0)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is registered before the init intent is sent, so the state that intent
        // produces reaches render.
        announcementViewModel.state.observe(this, CallbackObserver(this::render))
        // Whoever opens this menu must put a Parcelable Announcement under ARG_ANNOUNCEMENT;
        // without it the view setup fails here.
        val announcement = arguments?.getParcelable<Announcement>(ARG_ANNOUNCEMENT) ?: throw IllegalStateException("No announcement ID provided when displaying AnnouncementMenuDialog.")
        announcementViewModel.onAction(InitArgumentsIntent(announcement = announcement))
        // The user's primary color from the view model's userManager tints the close button's
        // text.
        val envoyColors = announcementViewModel.userManager.getPrimaryColor()
        (binding.imageView as TextView).setTextColor(envoyColors)
        // The close button sends the menu's secondary action, the archive button its primary one.
        binding.imageView.setOnClickListener(AnnouncementMenuClickListener(this, 1))
        binding.actionView.setOnClickListener(AnnouncementMenuClickListener(this, 0))
    }

    /**
     * Shows the menu's announcement; once the announcement is archived the menu closes.
     */
    fun render(state: AnnouncementMenuState?) {
        // A null state has a null type and falls to the else branch, so nothing changes.
        when (state?.type) {
            DeleteAccountType.BASE -> binding.titleView.text = state.announcement?.title
            // Both archiving and an explicit close end in the same dismissal.
            DeleteAccountType.ANNOUNCEMENT_ARCHIVED, DeleteAccountType.CLOSE -> dismiss()
            DeleteAccountType.ERROR -> showErrorSnackbarForDialog(state.error)
            else -> Unit
        }
    }

    companion object {
        const val ARG_ANNOUNCEMENT = "EXTRA_ANNOUNCEMENT"
    }
}
