/*
 * Hosts a notes editor. It inflates its layout by hand, checking each required child view, then
 * sends user input to notesViewModel as events and reacts to the notes state that model publishes.
 * The starting state comes from a saved bundle when one is present, otherwise from the recipient
 * and notes arguments. A SAVE state passes the notes to the activity-scoped scanViewModel and a
 * CANCEL state clears its search; both then call dismiss(). Each emission also recomputes whether
 * the button is enabled and whether the title is visible.
 */
package app.scan.deliverynotes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings
import app.core.KeyboardHelper as KeyboardManager
import app.core.addTextChangedAction as setOnTextChanged
import extensions.putParcelableIfSmall
import app.core4.requireValue
import app.scan.deliverynotes.DeliveryNotesType as BundleData
import app.databinding.WalkthroughBinding
import app.delivery.scan.ClearSearchIntent
import app.delivery.scan.DeliveryNotesChangedIntent
import com.mireno.app.R
import com.mireno.app.ui.screens.scan.DeliveryScanViewModel
import com.mireno.app.ui.screens.scan.dialogs.deliverynotes.DeliveryNotesViewModel
import com.mireno.data.core.models.DeliveryRecipient
import com.google.android.material.button.MaterialButton
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class DeliveryNotesFragment : HiltFragmentBase() {

    private val scanViewModel by activityViewModels<DeliveryScanViewModel>()
    private val notesViewModel by viewModels<DeliveryNotesViewModel>()
    lateinit var binding: WalkthroughBinding

    @Inject
    lateinit var keyboardManager: KeyboardManager

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the view is returned from onCreateView and attached by the
        // fragment machinery, not here.
        val view = inflater.inflate(R.layout.delivery_notes, container, false)
        // Tracks the view that was looked up last, for the error message
        var missingId = R.id.imageView
        // Each lookup runs only if the one before it succeeded, so at the first missing view
        // missingId still holds that view's id and control falls through to the throw below.
        val imageView = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.imageView)
        if (imageView != null) {
            missingId = R.id.titleView
            val titleView = ViewBindings.findChildViewById<TextView>(view, R.id.titleView)
            if (titleView != null) {
                missingId = R.id.actionView
                val actionView = ViewBindings.findChildViewById<EditText>(view, R.id.actionView)
                if (actionView != null) {
                    missingId = R.id.progressBar
                    val progressBar = ViewBindings.findChildViewById<MaterialButton>(view, R.id.progressBar)
                    if (progressBar != null) {
                        // The layout's root view must be a ConstraintLayout for this cast to
                        // succeed.
                        binding = WalkthroughBinding(view as ConstraintLayout, imageView, titleView, actionView, progressBar, 2)
                        return binding.root
                    }
                }
            }
        }
        // Turns the numeric id into its "package:type/name" form so the exception names the
        // missing view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The saved copy resets type to BASE so that a restored SAVE or CANCEL state does not make
        // the observer dispatch and dismiss a second time.
        outState.putParcelableIfSmall(STATE, notesViewModel.notesLiveData.requireValue().copy(type = BundleData.BASE))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        when {
            // True only for a non-null bundle with at least one key; a null or empty bundle uses
            // the arguments instead. If STATE is absent, a default state is posted.
            savedInstanceState?.isEmpty == false -> {
                notesViewModel.notesLiveData.postValue(savedInstanceState.getParcelable<DeliveryNotesState>(STATE) ?: DeliveryNotesState())
            }
            else -> {
                // Either value is null when there are no arguments or the key is missing, and
                // InitArguments carries those nulls unchanged.
                val recipient = arguments?.getParcelable<DeliveryRecipient>(EXTRA_RECIPIENT)
                val notes = arguments?.getString(EXTRA_DELIVERY_NOTES)
                notesViewModel.saveNote(InitArguments(recipient, notes))
            }
        }

        (binding.actionView as EditText).setOnTextChanged { notesViewModel.saveNote(NotesTextChanged(it)) }
        (binding.actionView as EditText).setText(notesViewModel.notesLiveData.value?.notes)
        keyboardManager.requestFocusWhenReady(binding.actionView as EditText)
        binding.imageView.setOnClickListener { notesViewModel.saveNote(RetryIntent.instance) }
        // Sends the field's text as it is at click time, not the notes held in the state.
        binding.progressBar.setOnClickListener { notesViewModel.saveNote(SaveButtonClicked((binding.actionView as EditText).text.toString())) }
        // Tied to viewLifecycleOwner, so observation stops when the view is destroyed, not the
        // fragment.
        notesViewModel.notesLiveData.observe(viewLifecycleOwner) { state ->
            when (state.type) {
                // BASE changes nothing here; only the two lines after the when apply.
                BundleData.BASE -> {
                }
                BundleData.ADD -> {
                    binding.progressBar.isEnabled = true
                    binding.titleView.visibility = View.VISIBLE
                }
                BundleData.SAVE -> {
                    // scanViewModel is shared at activity scope, so the notes reach the scan
                    // screen that outlives this fragment.
                    scanViewModel.dispatch(DeliveryNotesChangedIntent(state.notes))
                    dismiss()
                }
                BundleData.CANCEL -> {
                    scanViewModel.dispatch(ClearSearchIntent)
                    dismiss()
                }
                else -> {
                }
            }
            // Runs after every branch, so it sets the final enabled state even after ADD. For
            // example, notes of "  " disable the button.
            binding.progressBar.isEnabled = !state.notes.isNullOrBlank()
            // Uses the field's text rather than state.notes, so whitespace-only input still shows
            // the title.
            binding.titleView.visibility = if ((binding.actionView as EditText).text.isNotEmpty()) View.VISIBLE else View.INVISIBLE
        }
    }

    companion object {
        /**
         * Public, unlike the argument keys, which are used only inside this class.
         */
        const val STATE = "instance.state"
        private const val EXTRA_RECIPIENT = "EXTRA_RECIPIENT"
        private const val EXTRA_DELIVERY_NOTES = "EXTRA_DELIVERY_NOTES"
    }
}
