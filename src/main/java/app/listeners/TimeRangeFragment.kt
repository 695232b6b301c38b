/*
 * Shows two number pickers and a confirm header, backed by a TimeRangeViewModel that is created
 * lazily and scoped to the fragment itself. onCreateView inflates the layout, checks every
 * required child and builds the binding. onViewCreated then reads the day bounds, span, selection
 * and greyed-out intervals from arguments or saved state and sends them to the view model as an
 * InitIntent. It also wires picker and header events into further updates and observes the view
 * model's state for the view's lifetime. binding must be set in onCreateView before onViewCreated
 * uses it.
 */
package app.listeners

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewbinding.ViewBindings
import app.zalrero.ActionHandler
import app.zalrero.LiveDataObserverWrapper
import app.core.setAnalyticsTag
import app.core4.DateHelpers
import app.databinding.PickerBinding
import com.mireno.app.R
import com.mireno.app.ui.views.EnvoyButton
import com.mireno.app.ui.views.EnvoyNumberPicker
import com.mireno.app.ui.views.timerange.TimeRangeViewModel
import com.mireno.data.core.models.Interval
import java.util.Date

/**
 * Fragment that lets the user select a range of times within a day
 */
internal class TimeRangeFragment : AmenityFragment() {
    /**
     * Assigned only when every required view is found in onCreateView; reading it before then
     * throws.
     */
    lateinit var binding: PickerBinding
    private val viewModelLazy: Lazy<TimeRangeViewModel>

    /**
     * The owner is the fragment itself, and the view model is not created until viewModel is first
     * read.
     */
    init {
        val ownerProducer: () -> ViewModelStoreOwner = { this }
        val owner = lazy(LazyThreadSafetyMode.NONE) { ownerProducer() }
        viewModelLazy = createViewModelLazy(
            TimeRangeViewModel::class,
            { owner.value.viewModelStore },
            ViewModelCreationExtrasLambda(owner),
            ViewModelFactoryLambda(this, owner)
        )
    }

    val viewModel: TimeRangeViewModel
        get() = viewModelLazy.value

    override fun viewName(): String = "time_range"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_time_range, container, false)
        // id of the required child view reported if the lookup fails
        var missingId = R.id.second_picker
        val secondPicker = ViewBindings.findChildViewById<EnvoyNumberPicker>(view, R.id.second_picker)
        // Each lookup first records its id in missingId, so the exception names the first required
        // view that is absent; the two TextViews are checked but not kept in the binding.
        if (secondPicker != null) {
            missingId = R.id.header_view
            val headerView = ViewBindings.findChildViewById<EnvoyButton>(view, R.id.header_view)
            if (headerView != null) {
                missingId = R.id.time_range_fragment
                if (ViewBindings.findChildViewById<TextView>(view, R.id.time_range_fragment) != null) {
                    missingId = R.id.first_picker
                    val firstPicker = ViewBindings.findChildViewById<EnvoyNumberPicker>(view, R.id.first_picker)
                    if (firstPicker != null) {
                        missingId = R.id.time_range_fragment_2
                        if (ViewBindings.findChildViewById<TextView>(view, R.id.time_range_fragment_2) != null) {
                            // The layout root must be a CardView, or this cast throws.
                            val root = view as CardView
                            binding = PickerBinding(root, secondPicker, headerView, firstPicker)
                            return root
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Arguments take precedence over saved state; if both are null, no InitIntent is sent.
        val args = arguments ?: savedInstanceState
        if (args != null) {
            val startOfDay = Date(
                args.getLong(
                    "start_of_day",
                    DateHelpers.startOfDay(Date()).time
                )
            )
            // endOfDay defaults from the resolved startOfDay rather than from the current time.
            val endOfDay = Date(
                args.getLong(
                    "end_of_day",
                    DateHelpers.endOfDay(startOfDay).time
                )
            )

            val startNow = args.getBoolean("start_now", false)
            val span = args.getInt("span", 15)

            // Without a stored selection, an interval starting at startOfDay with the span is
            // used, so the span is 15 when no span is stored.
            val selectedInterval = args.getParcelable<Interval>("selected_interval") ?: Interval(startOfDay, span)

            // A missing list becomes an empty list rather than null.
            val greyedOutIntervals: List<Interval> =
                args.getParcelableArrayList<Interval>("grey_out_intervals")?.toList().orEmpty()

            viewModel.updateSelection(
                InitIntent(
                    startOfDay = startOfDay,
                    endOfDay = endOfDay,
                    startNow = startNow,
                    span = span,
                    greyedOutIntervals = greyedOutIntervals,
                    selectedInterval = selectedInterval
                )
            )
        }

        (binding.secondPicker as EnvoyNumberPicker).setOnValueChangedListener(TimeRangeValueListener(this, 0))
        (binding.firstPicker as EnvoyNumberPicker).setOnValueChangedListener(TimeRangeValueListener(this, 1))
        // The second picker reports with index 0 and the first with index 1, while a header tap
        // sends the confirm intent.
        binding.headerView.setOnClickListener { viewModel.updateSelection(ConfirmTimeRangeIntent) }

        binding.headerView.setAnalyticsTag("confirm_time_range")

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, even while
        // the fragment itself lives on.
        viewModel.getStateLiveData().observe(
            viewLifecycleOwner,
            LiveDataObserverWrapper(ActionHandler(this, 1), 1)
        )
    }
}
