/*
 * Shows a bottom sheet where the user searches for a delivery recipient and picks one. Typing is
 * forwarded to the selector view model through onInputChanged, and list taps and cancels go
 * through onRecipientChosen. The view model's resultsLiveData is observed and rendered by
 * updateViewState. A chosen recipient is handed to the activity-scoped scan view model before the
 * sheet closes. The state is saved with its phase reset to BASE, then restored in onViewCreated
 * before observation starts.
 */
package app.syratix.recipients

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mireno.app.R
import com.mireno.app.ui.screens.scan.DeliveryScanViewModel
import com.mireno.app.ui.screens.scan.dialogs.recipientselector.RecipientSelectorViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.core.KeyboardHelper
import app.core.addTextChangedAction as setOnTextChanged
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.DetailBinding
import javax.inject.Inject
import extensions.putParcelableIfSmall
import app.core4.requireValue
import android.widget.EditText
import app.base.HiltTrackedBottomSheetFragment as BottomSheetFragment
import app.delivery.scan.DeliveryRecipientSelectedIntent
import app.syratix.recipients.CancelSelectorIntent as CanceledIntent
import app.ui.events.resultsLiveData

@AndroidEntryPoint
class RecipientSelectorDialogFragment : BottomSheetFragment() {
    @Inject
    lateinit var keyboardManager: KeyboardHelper


    private val recipientSelectorViewModel: RecipientSelectorViewModel by viewModels()
    /**
     * Scoped to the host activity, so the recipient dispatched here reaches a view model that
     * outlives this sheet.
     */
    private val scanViewModel: DeliveryScanViewModel by activityViewModels()

    /**
     * Each tapped row is wrapped in a RecipientSelectedIntent and passed to the view model.
     */
    private val resultsAdapter = RecipientAdapter {
        recipientSelectorViewModel.onRecipientChosen(RecipientSelectedIntent(it))
    }

    private lateinit var binding: DetailBinding

    /**
     * A back press or outside tap reports a cancel intent as well as closing the sheet.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        recipientSelectorViewModel.onRecipientChosen(CanceledIntent)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.recipient_selector, container, false)
        binding = DetailBinding.bind(view)
        return view
    }

    /**
     * The sheet is forced fully open on every resume, not only the first one.
     */
    override fun onResume() {
        super.onResume()
        (dialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        recipientSelectorViewModel.apply {
            // The phase is saved as BASE. A restored RECIPIENT_SELECTED would otherwise dispatch
            // the recipient again and dismiss the sheet, and a restored CLOSE would dismiss it at
            // once.
            outState.putParcelableIfSmall(
                    SAVE_KEY,
                    requireValue(resultsLiveData).copy(type = RecipientSelectorPhase.BASE)
            )
        }
    }

    override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = recipientSelectorViewModel

        // postValue delivers later on the main thread, so the observer registered below still
        // receives this restored or default state.
        viewModel.resultsLiveData.postValue(
                savedInstanceState?.getParcelable(SAVE_KEY)
                        ?: RecipientSelectorState()
        )

        // Any missing argument leaves the matching view model field null.
        viewModel.selectedName = arguments?.getString("EXTRA_CARRIER")
        viewModel.selectedPhone = arguments?.getString("EXTRA_CARRIER_ID")
        viewModel.selectedEmail = arguments?.getString("EXTRA_LOCATION_ID")

        binding.iconView.setOnClickListener { dismiss() }

        (binding.footerView as RecyclerView).layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false).apply {
            // Prefetches up to six rows ahead while the list scrolls.
            isItemPrefetchEnabled = true
            initialPrefetchItemCount = 6
        }

        // The divider is added only if the drawable resolves. A null drawable leaves the list with
        // no decoration.
        DividerItemDecoration(context, RecyclerView.VERTICAL).also { dividerItemDecoration ->
            ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.divider_transparent_vertical_spacing,
                    null
            )?.let {
                dividerItemDecoration.setDrawable(it)
                (binding.footerView as RecyclerView).addItemDecoration(dividerItemDecoration)
            }
        }

        (binding.footerView as RecyclerView).adapter = resultsAdapter

        (binding.subtitleView as EditText).apply {
            // Every text change is sent to the view model, with no debounce here.
            setOnTextChanged { newText ->
                viewModel.onInputChanged(newText)
            }

        }.also {
            keyboardManager.requestFocusWhenReady(it)
        }

        // The observer is bound to the view lifecycle, so rendering stops once the view is
        // destroyed.
        viewModel.resultsLiveData.observe(viewLifecycleOwner, ::updateViewState)
    }

    /**
     * Renders the selector: the title, the recipients found, and once one is chosen, hands it to the scan and
     * closes; a close or cancel only closes.
     */
    private fun updateViewState(state: RecipientSelectorState) {
        // A null title id leaves the current title text in place.
        state.titleResId?.let { binding.titleView.setText(it) }
        when (state.type) {
            // A null list renders as an empty list.
            RecipientSelectorPhase.RECIPIENT_RESULTS -> resultsAdapter.submitList(state.recipientResultsList.orEmpty())
            RecipientSelectorPhase.RECIPIENT_SELECTED -> {
                // With no recipient, nothing is dispatched, but the sheet still closes.
                state.recipient?.let { scanViewModel.dispatch(DeliveryRecipientSelectedIntent(it)) }
                dismiss()
            }
            RecipientSelectorPhase.CLOSE -> dismiss()
            else -> Unit
        }
    }

    private companion object {
        /**
         * The bundle key under which the selector state is saved and restored.
         */
        private const val SAVE_KEY = "instance.state"
    }
}
