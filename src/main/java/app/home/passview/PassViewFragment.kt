/*
 * Hosts the pass view Compose screen inside the ComposeView of an inflated binding and wires it to
 * a fragment-scoped view model. The store, factory and extras producers all read one lazy owner,
 * which PassViewEventLambda kind 2 resolves to this fragment. On first creation, a
 * LoadConnectedPropertiesIntent is dispatched to start loading. After recreation, the state saved
 * in onSaveInstanceState is put back into uiState instead. onCreateView must run before
 * onViewCreated, because buildComposeView reads the lateinit binding.
 */
package app.home.passview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import app.databinding.ComposeBinding
import app.core4.BundleIntentUtils
import app.core4.LiveDataUtils
import app.locationpicker2.CallbackObserver
import app.passview.PassViewScreen
import com.mireno.app.R
import com.mireno.app.ui.screens.home.dialogs.passview.PassViewViewModel
import passes.LoadConnectedPropertiesIntent as DefaultLambdas

/**
 * Shows the pass view screen in a [ComposeView] and keeps its state across recreation.
 */
class PassViewFragment : AmenityFragment() {

    lateinit var binding: ComposeBinding

    /**
     * Unsynchronized lazy, since it is only read on the main thread; kind 2 returns this fragment,
     * so the view model lives in its store.
     */
    private val ownerLazy = lazy(LazyThreadSafetyMode.NONE) { PassViewEventLambda(this, 2)() as ViewModelStoreOwner }

    /**
     * Each producer reads the same ownerLazy, so store, factory and extras always come from one
     * owner.
     */
    val viewModel: PassViewViewModel by createViewModelLazy(
        viewModelClass = PassViewViewModel::class,
        storeProducer = { ownerLazy.value.viewModelStore },
        factoryProducer = ViewModelFactoryLambda(this, ownerLazy),
        extrasProducer = OwnerCreationExtrasLambda(ownerLazy)
    )

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved as RESTORE with the error cleared, so a recreated screen does not show a stale
        // error or its retry. If nothing is found under this key on restore, onViewCreated falls
        // back to a fresh PassViewState.
        BundleIntentUtils.putParcelableIfSmall(
            outState,
            "passView.state",
            LiveDataUtils.requireValue(viewModel.uiState).copy(
                type = ReportKind.RESTORE,
                error = null
            )
        )
    }

    private fun buildComposeView(): ComposeView {
        return binding.composeView.apply {
            // Composition is disposed with the view tree's lifecycle, not the fragment's, matching
            // the view being destroyed and recreated.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The last lambda runs the current error's action with this fragment, and does
                // nothing when there is no error; the other lambda dismisses the dialog.
                PassViewScreen(
                    viewModel.uiState,
                    colorResource(R.color.progress_color).toArgb(),
                    colorResource(R.color.white).toArgb(),
                    { dismiss() },
                ) { viewModel.uiState.value?.error?.action?.invoke(this) }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed.
        viewModel.uiState.observe(viewLifecycleOwner, CallbackObserver { handleResult(it) })
        // A non-null bundle means recreation: state is restored and no load is dispatched.
        if (savedInstanceState != null) {
            viewModel.uiState.value =
                savedInstanceState.getParcelable<PassViewState>("passView.state") ?: PassViewState()
        } else {
            viewModel.dispatchAction(DefaultLambdas)
        }
        buildComposeView()
    }

    /**
     * Return the name of the fragment.
     */
    override fun viewName(): String {
        // Also the page name the loader uses for its badge analytics events.
        return "badge_page"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Assigned here because buildComposeView, called from onViewCreated, reads the binding.
        binding = ComposeBinding.inflate(inflater, container)
        return binding.root
    }
}
