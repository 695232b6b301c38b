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
    lateinit var binding: WalkthroughBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558530, container, false)
        // Tracks the view id whose lookup failed, for the error message below.
        var missingId = 2131363475
        // missingId is set before each lookup, so the error names the first id not found. Lookups
        // stop at the first miss.
        val primaryActionButton = ViewBindings.findChildViewById<EnvoyButton>(view, 2131363475)
        if (primaryActionButton != null) {
            missingId = 2131363476
            val firstTextView = ViewBindings.findChildViewById<TextView>(view, 2131363476)
            if (firstTextView != null) {
                missingId = 2131363477
                // This view must exist but is not kept in the binding.
                if (ViewBindings.findChildViewById<ImageView>(view, 2131363477) != null) {
                    missingId = 2131363478
                    val secondTextView = ViewBindings.findChildViewById<TextView>(view, 2131363478)
                    if (secondTextView != null) {
                        missingId = 2131363479
                        val thirdTextView = ViewBindings.findChildViewById<TextView>(view, 2131363479)
                        if (thirdTextView != null) {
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
        // Reached only when a lookup returned null, so a partial binding is never stored.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The default applies when the key is missing or null. error() fires only when there is no
        // arguments bundle.
        val policyType = arguments?.getString("PrivacyPolicyEnum", "not_accepted")
            ?: error("No arguments passed?")

        // The arguments intent is dispatched before state is observed.
        viewModel.dispatch(InitArgumentsIntent(policyType))
        val privacyPolicyLink = getString(R.string.privacy_policy_link)
        // The same link string is inserted into the message and passed as spanText, so the two
        // match.
        val messageString = getString(R.string.message_privacy_policy, privacyPolicyLink)
        // Without a movement method, clickable spans do not receive taps.
        binding.titleView.movementMethod = LinkMovementMethod()
        val clickableSpan = ClickableSpanInfo(
            spanText = privacyPolicyLink,
            onClick = LinkClickListener(this, 1),
        )
        val clickablePrivacyPolicySpan = SpannableString(messageString)
        ClickableTextSpanner.applyClickableSpans(clickablePrivacyPolicySpan, listOf(clickableSpan))
        binding.titleView.text = clickablePrivacyPolicySpan
        binding.progressBar.setOnClickListener { viewModel.dispatch(PrivacyPolicyEvent.Accept) }

        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed, not the
        // fragment.
        viewModel.stateLiveData().observe(
            viewLifecycleOwner,
            CallbackObserver(PrivacyPolicyStateRenderer(this))
        )
    }
}
