/*
 * Hosts the privacy-policy screen. It inflates and binds its layout by hand, and sends the policy
 * type from its arguments to the view model. It then builds the message text with a clickable
 * policy link and renders state from the view model's LiveData. A tap on the action view
 * dispatches Accept, and the result comes back only as a state update.
 */
package app.privacypolicy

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
import app.databinding.WalkthroughBinding
import app.deleteaccount.LinkClickListener
import app.locationpicker2.CallbackObserver
import com.mireno.app.R
import com.mireno.app.ui.screens.home.dialogs.privacy.PrivacyPolicyViewModel
import com.mireno.app.ui.views.EnvoyButton
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PrivacyPolicyFragment : AmenityFragment() {

    override fun viewName() = "privacy_policy"
    val viewModel by viewModels<PrivacyPolicyViewModel>()
    /**
     * Assigned only when onCreateView succeeds; onViewCreated reads it, which the fragment
     * lifecycle orders after.
     */
    lateinit var binding: WalkthroughBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_privacy_policy, container, false)
        // Tracks the view id whose lookup failed, for the error message below.
        var missingId = R.id.primary_action_button_2
        // The lookups are nested so the first missing view stops the chain. missingId is updated
        // before each lookup, so if second_text_view is absent the message names it.
        val primaryActionButton = ViewBindings.findChildViewById<EnvoyButton>(view, R.id.primary_action_button_2)
        if (primaryActionButton != null) {
            missingId = R.id.first_text_view
            val firstTextView = ViewBindings.findChildViewById<TextView>(view, R.id.first_text_view)
            if (firstTextView != null) {
                missingId = R.id.privacy_policy_fragment
                // The image view is only checked for presence; it isn't passed into the binding.
                if (ViewBindings.findChildViewById<ImageView>(view, R.id.privacy_policy_fragment) != null) {
                    missingId = R.id.second_text_view
                    val secondTextView = ViewBindings.findChildViewById<TextView>(view, R.id.second_text_view)
                    if (secondTextView != null) {
                        missingId = R.id.third_text_view
                        val thirdTextView = ViewBindings.findChildViewById<TextView>(view, R.id.third_text_view)
                        if (thirdTextView != null) {
                            // The root is cast to ConstraintLayout, so a layout with a different
                            // root type throws ClassCastException.
                            binding = WalkthroughBinding(
                                view as ConstraintLayout,
                                primaryActionButton,
                                firstTextView,
                                secondTextView,
                                thirdTextView
                            )
                            return binding.root
                        }
                    }
                }
            }
        }
        // Reached only when one of the required views is missing.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The default applies when arguments exist but lack the key or hold null; with no
        // arguments at all, error() throws IllegalStateException.
        val policyType = arguments?.getString("PrivacyPolicyEnum", "not_accepted")
            ?: error("No arguments passed?")

        // Dispatched before the state observer is attached below.
        viewModel.dispatch(InitArgumentsIntent(policyType))
        val privacyPolicyLink = getString(R.string.privacy_policy_link)
        // The link text is inserted into the message so the span below can find and mark that
        // substring.
        val messageString = getString(R.string.message_privacy_policy, privacyPolicyLink)
        // Without a LinkMovementMethod, clickable spans in the text would not receive taps.
        binding.titleView.movementMethod = LinkMovementMethod()
        val clickableSpan = ClickableSpanInfo(
            spanText = privacyPolicyLink,
            onClick = LinkClickListener(this, 1),
        )
        val clickablePrivacyPolicySpan = SpannableString(messageString)
        ClickableTextSpanner.applyClickableSpans(clickablePrivacyPolicySpan, listOf(clickableSpan))
        binding.titleView.text = clickablePrivacyPolicySpan
        binding.progressBar.setOnClickListener { viewModel.dispatch(PrivacyPolicyEvent.Accept) }

        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed and
        // the renderer never touches a stale binding.
        viewModel.stateLiveData().observe(
            viewLifecycleOwner,
            CallbackObserver(PrivacyPolicyStateRenderer(this))
        )
    }
}
