/*
 * Hosts a Compose screen whose state lives in a lazily created CallAssistanceEndViewModel, built
 * from an owner that EndCallActionLambda case 2 resolves to this fragment. That owner also
 * supplies the creation extras and factory, each with a fallback. On a fresh start the call end
 * reason from the arguments is dispatched to the view model. On recreation the saved state is
 * written straight into the view model's state. onCreateView must run first, so that binding
 * exists before setupComposeView reads it.
 */
package app.bridera

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import app.zalrero.ActionHandler
import app.zalrero.ComposeScreenLambda
import app.zalrero.LiveDataObserverWrapper
import app.core4.putParcelableSafe as putParcelableIfSmall
import app.core4.requireValue
import app.databinding.ComposeBinding
import app.navigation.ViewModelOwnerLambda
import com.mireno.app.ui.screens.call.dialogs.callassistanceend.CallAssistanceEndViewModel

class CallAssistanceEndFragment : CallAssistanceEndBaseFragment() {
  private lateinit var binding: ComposeBinding

  private val viewModelLazy: Lazy<CallAssistanceEndViewModel>

  init {
    // The owner is resolved once, on first access; LazyThreadSafetyMode.NONE adds no locking
    // around that access.
    val ownerLazy = lazy<ViewModelStoreOwner>(
      LazyThreadSafetyMode.NONE,
      ViewModelStoreOwnerProducer(EndCallActionLambda(this, 2))
    )
    viewModelLazy = createViewModelLazy(
      CallAssistanceEndViewModel::class,
      ViewModelOwnerLambda(ownerLazy, 29),
      DefaultCreationExtrasLambda(ownerLazy),
      DefaultViewModelFactoryLambda(this, ownerLazy)
    )
  }

  val viewModel: CallAssistanceEndViewModel
    get() = viewModelLazy.value

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = ComposeBinding.inflate(inflater, container)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed, not when
    // the fragment is.
    viewModel.state.observe(viewLifecycleOwner, LiveDataObserverWrapper(ActionHandler(this, 15), 11))
    if (savedInstanceState != null) {
      // The restored state bypasses dispatch; a missing key yields a default ZalreRoEndState.
      viewModel.state.value =
          savedInstanceState.getParcelable<ZalreRoEndState>("zalreRoEndViewModel.state")
              ?: ZalreRoEndState()
    } else {
      // A missing argument, or one that is not a CallEndReason, falls back to CALL_ENDED.
      val reason = arguments?.getSerializable("EXTRA_CALL_END_REASON") as? CallEndReason ?: CallEndReason.CALL_ENDED
      viewModel.dispatch(DeskFilters(reason))
    }
    setupComposeView()
  }

  fun setupComposeView(): ComposeView {
    return binding.composeView.apply {
      // Disposes the composition with the view tree's lifecycle, so it does not outlive the
      // fragment's view.
      setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
      setContent(ComposeScreenLambda(this@CallAssistanceEndFragment, 6))
    }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // Only the end reason is kept; the saved type is always BASE, whatever the current state
    // holds.
    val reason = viewModel.state.requireValue().callEndReason
    outState.putParcelableIfSmall(
        "zalreRoEndViewModel.state",
        ZalreRoEndState(CallAssistanceEndType.BASE, reason)
    )
  }
}
