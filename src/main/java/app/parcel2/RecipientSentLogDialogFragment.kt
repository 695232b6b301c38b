/*
 * A dialog fragment that hosts a Compose view and drives it from its view model's state LiveData.
 * On first creation it reads the recipient from its arguments and sends an InitArgumentsIntent
 * through the view model's intent channel. After recreation it restores the saved state instead.
 * Every state change is handed to RecipientSentLogEffectHandler, which either rebinds the Compose
 * content or runs a side effect. On save, the current state is stored as a RESTORE state with its
 * error cleared.
 */
package app.parcel2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.core4.putParcelableSafe as putParcelableIfSmall
import app.core4.requireValue
import app.databinding.ComposeBinding
import app.locationpicker2.CallbackObserver
import com.mireno.app.ui.models.RecipientListModel
import com.mireno.app.ui.screens.notifications.dialogs.RecipientSentLogViewModel
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class RecipientSentLogDialogFragment : BaseDialogFragment() {

    /**
     * This is assigned in onCreateView, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ComposeBinding

    val viewModel: RecipientSentLogViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = ComposeBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The type is stored as RESTORE so that after recreation the observer only rebinds the
        // content. A pending one-off action, such as dialing, is not repeated. The error is
        // dropped so its snackbar is not shown again.
        outState.putParcelableIfSmall(
            "employeeSentLogDialog.state",
            viewModel.state.requireValue().copy(type = RecipientSentLogType.RESTORE, error = null)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is registered before the state is restored or the first intent is sent, so
        // the handler receives the restored RESTORE value.
        viewModel.state.observe(this, CallbackObserver(RecipientSentLogEffectHandler(this, caseIndex = 0)::invoke))
        if (savedInstanceState != null) {
            // Restore the saved state, or start from an empty one
            viewModel.state.value =
                savedInstanceState.getParcelable<RecipientSentLogState>("employeeSentLogDialog.state")
                    ?: RecipientSentLogState()
        } else {
            val recipientModel = arguments
                ?.getParcelable<RecipientListModel>("EXTRA_RECIPIENT")
            val message = "${RecipientListModel::class.java} is not found."
            // If the EXTRA_RECIPIENT argument is missing, the dialog fails at once instead of
            // starting with no recipient.
            if (recipientModel == null) {
                throw IllegalStateException(message)
            }
            val intent = InitArgumentsIntent(recipientModel)
            // sendRecipientSentLogIntent suspends, so it is launched in the view model's scope.
            viewModel.viewModelScope.launch { viewModel.sendRecipientSentLogIntent(intent) }
        }
    }

    companion object {

        @JvmStatic
        fun bindComposeContent(fragment: RecipientSentLogDialogFragment) {
            with(fragment) {
                binding.composeView.apply {
                    setViewCompositionStrategy(
                        ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                    )
                    setContent {
                        RecipientLogDialog(onBack = { requireActivity().onBackPressedDispatcher.onBackPressed() })
                    }
                }
            }
        }
    }
}
