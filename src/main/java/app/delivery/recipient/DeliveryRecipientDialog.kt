/*
 * Shows a dialog for picking a delivery recipient and notes. Every user interaction goes to the
 * dialog-scoped view model as a DeliveryRecipientAction through selectRecipient, and the view is
 * drawn only from the view model's recipientState LiveData. On first creation the view model is
 * seeded from the fragment arguments. On recreation the state saved in onSaveInstanceState is
 * posted back instead. After seeding or restoring, onViewCreated wires the click listeners, starts
 * observing the state and sends Load last.
 */
package app.delivery.recipient

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import extensions.putParcelableIfSmall
import app.core4.requireValue
import app.databinding.DetailBinding
import com.mireno.app.R
import com.mireno.app.ui.screens.scan.DeliveryScanViewModel
import com.mireno.app.ui.screens.scan.dialogs.deliveryrecipient.DeliveryRecipientViewModel
import com.mireno.data.core.models.DeliveryRecipient
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Implements GeneratedComponentManager itself, so Hilt lookups for this fragment go through the
 * local componentManager.
 */
@AndroidEntryPoint
class DeliveryRecipientDialog : DialogFragment(), GeneratedComponentManager<Any> {
    // No bytecode transform runs here: the dialog builds its own component and view-model factory.
    private val componentManager by lazy { FragmentComponentManager(this) }

    /**
     * The component is built on the first call, not when the fragment is constructed, because the
     * manager is lazy.
     */
    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * Wraps the framework's default factory in Hilt's fragment factory, so both view-model
     * delegates below can create injected view models.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)


    /**
     * Scoped to the host activity, so it outlives this dialog.
     */
    private val scanViewModel by activityViewModels<DeliveryScanViewModel>()
    /**
     * Scoped to this dialog, so it survives configuration changes and is cleared when the dialog
     * goes away for good.
     */
    private val recipientViewModel by viewModels<DeliveryRecipientViewModel>()

    /**
     * Assigned in onCreateView; touching it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: DetailBinding

    /**
     * Covers framework cancels such as back press, which send Cancel; the close icon sends Dismiss
     * instead.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        recipientViewModel.selectRecipient(DeliveryRecipientAction.Cancel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The saved copy always has type BASE, so a dialog saved while in OTHER comes back with
        // the submit label rather than cancel.
        outState.putParcelableIfSmall(
            KEY_INSTANCE_STATE,
            recipientViewModel.recipientState.requireValue().copy(type = DeliveryRecipientType.BASE)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // init dialog content views data
        when {
            // A null or empty bundle means there is nothing to restore. Either argument may be
            // missing and is then passed on as null.
            savedInstanceState == null || savedInstanceState.isEmpty -> {
                recipientViewModel.selectRecipient(
                    DeliveryRecipientAction.InitArgument(
                        recipient = arguments?.getParcelable<DeliveryRecipient>(EXTRA_RECIPIENT),
                        notes = arguments?.getString(EXTRA_DELIVERY_NOTES)
                    )
                )
            }
            else -> {
                // A missing key falls back to an empty default state. postValue hands the value to
                // the main thread later, so the observer registered below receives it.
                recipientViewModel.recipientState.postValue(
                    savedInstanceState.getParcelable<DeliveryRecipientState>(KEY_INSTANCE_STATE)
                        ?: DeliveryRecipientState()
                )
            }
        }

        // init dialog views events
        binding.iconView.setOnClickListener {
            recipientViewModel.selectRecipient(DeliveryRecipientAction.Dismiss)
        }
        // The footer label switches between submit and cancel in updateSaveButton, but a click
        // always sends Confirm.
        binding.footerView.setOnClickListener {
            recipientViewModel.selectRecipient(DeliveryRecipientAction.Confirm)
        }
        binding.detailView.setOnClickListener {
            recipientViewModel.selectRecipient(DeliveryRecipientAction.SelectRecipient)
        }
        binding.titleView.setOnClickListener {
            // titleView shows the organization, yet tapping it sends Notes.
            recipientViewModel.selectRecipient(DeliveryRecipientAction.Notes)
        }

        // render
        recipientViewModel.recipientState.observe(
            viewLifecycleOwner,
            ::updateUi
        )

        // load state
        recipientViewModel.selectRecipient(DeliveryRecipientAction.Load)
    }

    /**
     * Every state emission redraws both the footer label and the recipient area.
     */
    private fun updateUi(state: DeliveryRecipientState) {
        updateSaveButton(state)
        updateRecipientLabel(state.recipientName, state.recipient?.company)
    }

    /**
     * Only OTHER shows the cancel label; BASE and any other type show submit.
     */
    private fun updateSaveButton(state: DeliveryRecipientState) {
        when (state.type) {
            DeliveryRecipientType.OTHER -> {
                (binding.footerView as TextView).text = getString(R.string.deliveriesEdit_deliveryActions_cancel)
            }
            else -> {
                (binding.footerView as TextView).text = getString(R.string.deliveriesDeliver_detail_submit)
            }
        }
    }

    /**
     * With a name, e.g. "Ann" and no company, the detail text is "Ann" in white with a chevron,
     * and the title shows the individual label. Without a name, a placeholder label is shown and
     * subtitleView is made visible.
     */
    private fun updateRecipientLabel(recipientName: String?, organization: String?) {
        when {
            recipientName != null -> {
                (binding.detailView as TextView).text = recipientName
                (binding.detailView as TextView).setTextColor(resources.getColor(android.R.color.white, null))
                (binding.detailView as TextView).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_icons24_chevronright, 0)
                binding.titleView.visibility = View.VISIBLE
                binding.titleView.text = organization ?: getString(R.string.deliveriesScan_info_Individual)
            }
            else -> {
                (binding.detailView as TextView).text = resources.getString(R.string.deliveriesDeliver_details_recipient_label)
                (binding.detailView as TextView).setTextColor(resources.getColor(R.color.selector_text, null))
                binding.subtitleView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Keys for the saved-state bundle and the fragment arguments read in onViewCreated.
     */
    companion object {
        private const val KEY_INSTANCE_STATE = "instance.state"
        private const val EXTRA_RECIPIENT = "EXTRA_RECIPIENT"
        private const val EXTRA_DELIVERY_NOTES = "EXTRA_DELIVERY_NOTES"
    }
}
