/*
 * Builds the delete-account screen. onCreateView inflates the layout and checks that five required
 * child views exist before it creates the binding. onViewCreated then fills in the description,
 * wires the clicks and starts observing state. In the description, the privacy policy label is
 * made tappable and leads back to the view model through LinkClickListener. UI state updates from
 * the view model go to DeleteAccountStateRenderer through a CallbackObserver.
 */
package app.deleteaccount

import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings
import app.core.ClickableSpanInfo
import app.core4.ClickableTextSpanner
import app.databinding.PickerBinding
import app.locationpicker2.CallbackObserver
import com.mireno.app.R
import com.mireno.app.ui.screens.home.dialogs.deleteaccount.DeleteAccountViewModel
import com.mireno.app.ui.views.EnvoyButton

class DeleteAccountFragment : HiltFragmentBase() {

    /**
     * Assigned only in onCreateView; onViewCreated reads it, so that method depends on a
     * successful onCreateView having run first.
     */
    private lateinit var binding: PickerBinding

    val viewModel: DeleteAccountViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.view_dropdown, container, false)
        // Each required child is looked up in turn; the first missing one is reported
        var missingId = R.id.first_button
        val firstButton = ViewBindings.findChildViewById<EnvoyButton>(view, R.id.first_button)
        if (firstButton != null) {
            missingId = R.id.second_button
            val secondButton = ViewBindings.findChildViewById<EnvoyButton>(view, R.id.second_button)
            if (secondButton != null) {
                missingId = R.id.description
                val description = ViewBindings.findChildViewById<TextView>(view, R.id.description)
                if (description != null) {
                    missingId = R.id.delete_account_fragment
                    if (ViewBindings.findChildViewById<ImageView>(view, R.id.delete_account_fragment) != null) {
                        missingId = R.id.delete_account_fragment_2
                        if (ViewBindings.findChildViewById<TextView>(view, R.id.delete_account_fragment_2) != null) {
                            // Reached only when all five lookups succeed; the image view and the
                            // last text view are checked for presence but are not passed into the
                            // binding.
                            binding = PickerBinding(view as ConstraintLayout, firstButton, description, secondButton, 0)
                            return binding.root
                        }
                    }
                }
            }
        }
        // For example, if only the description is absent, missingId still holds R.id.description
        // here, and the exception message names that resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Called on every view creation, before any listener or observer is attached.
        viewModel.deleteAccount(DefaultLambdas)

        val privacyPolicy = getString(R.string.privacy_policy)
        // The label is substituted into the format string so that the same text can be found and
        // turned into a link below.
        val discription = getString(R.string.account_delete_description, privacyPolicy)
        (binding.secondPicker as TextView).setMovementMethod(LinkMovementMethod())
        var clickableSpanInfos = listOf(
            ClickableSpanInfo(privacyPolicy, LinkClickListener(this, 0)));
        val spannableString = SpannableString(discription)
        ClickableTextSpanner.applyClickableSpans(spannableString, clickableSpanInfos)
        (binding.secondPicker as TextView).text = spannableString

        // One listener class serves both views; the index 0 or 1 tells the two cases apart.
        binding.firstPicker.setOnClickListener(DeleteAccountClickListener(this, 0))
        binding.headerView.setOnClickListener(DeleteAccountClickListener(this, 1))

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, even if the
        // fragment itself remains.
        viewModel.getUiState().observe(
            viewLifecycleOwner,
            CallbackObserver(
                DeleteAccountStateRenderer(this)
            )
        )
    }

    override fun viewName() = "delete_account"
}
