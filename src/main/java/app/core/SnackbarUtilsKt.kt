package app.core

import app.analytics2.ElementTapped
import app.base.BaseActivity
import app.base.BaseDialogFragment
import app.base.BaseFragment
import app.base.BaseTrackedActivity
import app.base.BaseTrackedBottomSheetFragment
import app.card.ErrorType
import app.card.StateError
import com.mireno.app.R
import com.mireno.app.databinding.SnackbarErrorBinding
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Rect
import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView

import com.mireno.data.legacy.models.maps.MapFeature
import com.mireno.data.legacy.models.maps.MapPoint
import com.mireno.data.legacy.models.maps.MapPolygon
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.reflect.KClass
import kotlin.reflect.full.safeCast

/**
 * Builds and displays snackbar onto the activity content root, if the activity is not finishing or destroyed.
 */
fun BaseTrackedActivity.showErrorSnackbarForActivity(
    error: StateError?,
    action: SnackbarAction? = null,
    duration: Int = 5000,
) {
    if (isFinishing || isDestroyed) return
    val rootView = getContentRoot()
    val title = error?.titleResId ?: R.string.generic_error
    showSnackbar(
        rootView,
        getString(title),
        error?.messageResId?.let { getString(it) },
        action,
        null,
        duration,
    )
    // Tracking runs only after the snackbar is requested, and a null error or any other type
    // records nothing.
    when(error?.errorType) {
        ErrorType.GENERIC -> analytics.track("error_popup_viewed")
        ErrorType.NETWORK -> analytics.track("network_error_popup_viewed")
        else -> {}
    }
}

/**
 * Builds and displays snackbar onto the activity content root, if the activity is not finishing or destroyed.
 */
fun BaseActivity.showErrorSnackbarForActivity(
    error: StateError?,
    action: SnackbarAction? = null,
    duration: Int = 5000,
    iconResId: Int? = null,
) {
    if (isFinishing || isDestroyed) return
    val rootView = getContentRoot()
    val title = error?.titleResId ?: R.string.generic_error
    showSnackbar(
        rootView,
        getString(title),
        error?.messageResId?.let { getString(it) },
        action,
        iconResId,
        duration,
    )
    when(error?.errorType) {
        ErrorType.GENERIC -> analytics.track("error_popup_viewed")
        ErrorType.NETWORK -> analytics.track("network_error_popup_viewed")
        else -> {}
    }
}

/**
 * Shows [message] on [activity], with [actionType] as its second line (see Activity.showSnackbarForActivity).
 */
fun showSnackbarForActivity(activity: Activity, message: String, actionType: String? = null, icon: Int? = null) =
    activity.showSnackbarForActivity(message, actionType, iconResId = icon)

/**
 * Builds and displays a snackbar onto this fragment's root, if the fragment is visible on screen.
 */
fun BaseFragment.showErrorSnackbarIfVisible(
    error: StateError?,
    action: SnackbarAction? = null,
    duration: Int = 5000,
    dismissOnTap: Boolean = true,
) {
    // isVisible is false once the fragment is hidden, detached or has no attached view, so no
    // snackbar is built then.
    if (activity?.isFinishing == true || activity?.isDestroyed == true || !isVisible) return
    val rootView = checkNotNull(view) { "No root view found when showing Snackbar for $this" }
    // A formatted title needs titleResId, so an argument without a title resource throws instead
    // of falling back to the generic error.
    val title = if (error?.argument != null) {
        val titleResId = error.titleResId
            ?: throw IllegalStateException("${Int::class.javaObjectType} is not found.")
        getString(titleResId, error.argument)
    } else {
        getString(error?.titleResId ?: R.string.generic_error)
    }
    val message = error?.messageResId?.let { getString(it) }

    buildSnackbar(
        rootView,
        title,
        message,
        action,
        error?.iconResId,
        duration,
        0,
        dismissOnTap,
    )

    when(error?.errorType) {
        ErrorType.GENERIC -> analytics.track("error_popup_viewed")
        ErrorType.NETWORK -> analytics.track("network_error_popup_viewed")
        else -> {}
    }
}

/**
 * Builds and displays a snackbar onto the activity content root, if the activity is not finishing or destroyed.
 */
fun Activity.showSnackbarForActivity(
    title: String,
    message: String? = null,
    action: SnackbarAction? = null,
    iconResId: Int? = null,
    duration: Int = 5000,
    topMargin: Int = 0,
) {
    if (isFinishing || isDestroyed) return
    buildSnackbar(getContentRoot(), title, message, action, iconResId, duration, topMargin, true)
}

/**
 * Builds and displays a snackbar onto this fragment's root, if the fragment is visible on screen.
 */
fun Fragment.showSnackbarForFragment(
    title: CharSequence,
    message: String? = null,
    action: SnackbarAction? = null,
    iconResId: Int? = null,
    duration: Int = 5000,
    topMargin: Int = 0,
) {
    if (activity?.isFinishing == true || activity?.isDestroyed == true || !isVisible) return
    val rootView = checkNotNull(view) { "No root view found when showing Snackbar for $this" }
    buildSnackbar(rootView, title, message, action, iconResId, duration, topMargin, true)
}

/**
 * Builds and displays a snackbar onto this fragment's root, if the fragment is not being removed or detached.
 */
fun Fragment.showSnackbarForActivity(
    titleResId: Int?,
    messageResId: Int? = null,
    iconResId: Int? = null,
) {
    // Unlike the visible-only variants, this one still shows while the fragment is hidden. It
    // throws if view is null.
    if (activity?.isFinishing == true || activity?.isDestroyed == true || isRemoving || isDetached) return
    val rootView = checkNotNull(view) { "No root view found when showing Snackbar for $this" }

    buildSnackbar(
        rootView,
        getString(titleResId ?: R.string.generic_error),
        messageResId?.let { getString(it) },
        null,
        iconResId,
        5000,
        0,
        true,
    )
}

/**
 * Builds and displays snackbar onto this fragment's root if the fragment is not being removed or detached.
 */
fun BaseDialogFragment.showErrorSnackbarForFragment(
    error: StateError?,
    action: SnackbarAction? = null,
) {
    if (activity?.isFinishing == true || activity?.isDestroyed == true || isRemoving || isDetached) return
    val rootView = checkNotNull(view) { "No root view found when showing Snackbar for $this" }
    val title = if (error?.argument != null) {
        val titleResId = error.titleResId
            ?: throw IllegalStateException("${Int::class.javaObjectType} is not found.")
        getString(titleResId, error.argument)
    } else {
        getString(error?.titleResId ?: R.string.generic_error)
    }
    val message = error?.messageResId?.let { getString(it) }

    buildSnackbar(rootView, title, message, action, error?.iconResId, 5000, 0, true)

    when(error?.errorType) {
        ErrorType.GENERIC -> analytics.track("error_popup_viewed")
        ErrorType.NETWORK -> analytics.track("network_error_popup_viewed")
        else -> {}
    }
}

/**
 * Builds and displays snackbar onto this fragment's root if the fragment is visible on screen.
 */
fun BaseTrackedBottomSheetFragment.showErrorSnackbarForDialog(
    error: StateError?,
    action: SnackbarAction? = null,
    duration: Int = 5000,
) {
    if (activity?.isFinishing == true || activity?.isDestroyed == true || !isVisible) return
    val rootView = checkNotNull(view) { "No root view found when showing Snackbar for $this" }
    val title = if (error?.argument != null) {
        val titleResId = error.titleResId
            ?: throw IllegalStateException("${Int::class.javaObjectType} is not found.")
        getString(titleResId, error.argument)
    } else {
        getString(error?.titleResId ?: R.string.generic_error)
    }
    val message = error?.messageResId?.let { getString(it) }

    buildSnackbar(
        rootView,
        title,
        message,
        action,
        error?.iconResId,
        duration,
        0,
        true,
    )

    when(error?.errorType) {
        ErrorType.GENERIC -> analytics.track("error_popup_viewed")
        ErrorType.NETWORK -> analytics.track("network_error_popup_viewed")
        else -> {}
    }
}

fun showSnackbar(
    rootView: ViewGroup,
    title: String,
    message: String?,
    action: SnackbarAction?,
    iconResId: Int?,
    duration: Int,
) {
    buildSnackbar(rootView, title, message, action, iconResId, duration, 0, true)
}

/**
 * Builds the Snackbar with the given data and shows the snackbar on the given root.
 */
fun buildSnackbar(
    rootView: View,
    title: CharSequence,
    message: CharSequence?,
    action: SnackbarAction?,
    iconResId: Int?,
    duration: Int,
    topMargin: Int,
    dismissOnTap: Boolean,
) {
    val snackbar = Snackbar.make(rootView, title, duration)
    // The default text is made invisible rather than gone. It keeps its place in the layout while
    // the custom view added below shows the title.
    snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).isInvisible = true

    val params = snackbar.view.layoutParams
    // Only these parent types are repositioned to the top. ConstraintLayout gets just the top
    // margin, and any other parent keeps Snackbar's default placement.
    when (params) {
        is CoordinatorLayout.LayoutParams -> {
            params.anchorGravity = Gravity.TOP.or(Gravity.CENTER_HORIZONTAL)
            params.gravity = Gravity.TOP.or(Gravity.CENTER_HORIZONTAL)
            params.setMargins(0, topMargin, 0, 0)
        }

        is FrameLayout.LayoutParams -> {
            params.gravity = Gravity.TOP.or(Gravity.CENTER_HORIZONTAL)
            params.setMargins(0, topMargin, 0, 0)
        }

        is LinearLayout.LayoutParams -> {
            params.gravity = Gravity.TOP.or(Gravity.CENTER_HORIZONTAL)
            params.setMargins(0, topMargin, 0, 0)
        }

        is ConstraintLayout.LayoutParams -> {
            params.setMargins(0, topMargin, 0, 0)
        }
    }
    // The params are reassigned so the view picks up the changed gravity and margins.
    snackbar.view.layoutParams = params

    // Clearing the padding lets the custom view fill the snackbar.
    snackbar.view.setPadding(0, 0, 0, 0)

    // Inflating with a null parent drops the root's XML layout params. The view takes whatever
    // params SnackbarLayout gives it in addView.
    val customSnackbarView = LayoutInflater
        .from(rootView.context)
        .inflate(R.layout.snackbar_error, null, false)

    val binding = SnackbarErrorBinding.bind(customSnackbarView)
    with(binding.root) {
        if (dismissOnTap) {
            setOnClickListener {
                snackbar.dismiss()
            }
        }

        binding.tvTitle.text = title
        binding.tvMessage.apply {
            text = message
            isVisible = !message.isNullOrEmpty()
        }


        if (action != null) {
            binding.btnAction.apply {
                // Without a label the button keeps its default visibility and has no click
                // listener. The color below is still applied.
                if (action.labelResId != ResourcesCompat.ID_NULL) {
                    text = rootView.resources.getText(action.labelResId!!)
                    isVisible = true
                    setOnClickListener {
                        (action.onClicked as ((View) -> Unit)?)?.invoke(this)
                        // dismiss runs after the callback, so the snackbar is still showing while
                        // onClick runs.
                        snackbar.dismiss()
                    }
                }
                action.color?.let {
                    setTextColor(it)
                }
            }
        }

        binding.ivLeading.setImageDrawable(
            rootView.context.getDrawable(
                iconResId ?: R.drawable.ic_combined_shape
            )
        )

        val layout = snackbar.view as Snackbar.SnackbarLayout
        // Index 0 puts the custom view before the default content inside the snackbar layout.
        layout.addView(this, 0)

    }
    snackbar.show()
}

/**
 * Computes a zoom level and the center of the bounding box of the given features
 * and passes them to [onViewportComputed]. Does nothing for an empty list.
 */
fun calculateMapViewport(
    onViewportComputed: (zoom: Float, centerX: Float, centerY: Float) -> Unit,
    features: List<MapFeature>,
) {
    if (features.isEmpty()) {
        return
    }
    // With these seeds the box fits the points exactly only when every coordinate lies in 0..1. If
    // no feature is a MapPoint or MapPolygon, the seeds stay as they are, giving span 1, zoom 1
    // and center (0.5, 0.5).
    var maxX = 0.0
    var minX = 1.0
    var minY = 1.0
    var maxY = 0.0
    for (feature in features) {
        when (feature.geometry) {
            is MapPoint -> {
                val point = feature.geometry as MapPoint
                minX = min(minX, point.x)
                maxX = max(maxX, point.x)
                minY = min(minY, point.y)
                maxY = max(maxY, point.y)
            }

            is MapPolygon -> {
                for (point in (feature.geometry as MapPolygon).coordinates) {
                    minX = min(minX, point.x)
                    maxX = max(maxX, point.x)
                    minY = min(minY, point.y)
                    maxY = max(maxY, point.y)
                }
            }
        }
    }
    // The larger of width and height is used, so a wide, flat box zooms by its width.
    val span = max(abs(maxX - minX), abs(maxY - minY)).toFloat()
    // Zoom shrinks as the larger side of the box grows: span 0.25 gives (1 - 0.25) * 12 = 9, and
    // span 0 is treated as 0.1, giving 10.8. A span of 11/12 or more is clamped to 1.
    onViewportComputed(
        max((1.0f - (if (span == 0.0f) 0.1f else span)) * 12.0f, 1.0f),
        (minX + maxX).toFloat() / 2.0f,
        (minY + maxY).toFloat() / 2.0f,
    )
}

/**
 * Calls [listener] with the current text whenever the text of this field changes.
 */
fun EditText.addTextChangedAction(listener: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        override fun afterTextChanged(s: Editable?) {
            // A null Editable becomes the string "null".
            listener(s.toString())
        }
    })
}

/**
 * Starts [intent] in a new task that replaces the current one, without a transition animation.
 */
fun Context.startActivityAsNewTask(intent: Intent) {
    // Assigning flags replaces any flags the caller already set. Only NO_ANIMATION is added on
    // top.
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
    startActivity(intent)
}

fun Fragment.startActivityAsNewTask(activityClass: KClass<*>) {
    val activity = requireActivity()
    activity.startActivityAsNewTask(Intent(activity, activityClass.java))
}

fun ViewGroup.requireButtonsInLayout(startButton: MaterialButton, endButton: MaterialButton) {
    require(children.contains(startButton)) { "start button is not in layout" }
    require(children.contains(endButton)) { "end button is not in layout" }
}

/**
 * Returns a callback that runs [action] in [coroutineScope], cancelling the job started by the previous call.
 */
fun <T> launchLatest(
    coroutineScope: LifecycleCoroutineScope,
    action: (T) -> Unit,
): (T) -> Unit {
    var latestJob: Job? = null
    var latestParam: T? = null
    return { param: T ->
        latestParam = param
        latestJob?.cancel()
        // The coroutine reads latestParam when it runs rather than capturing param, so a job that
        // starts late sees the newest value. Since action does not suspend, cancel only stops jobs
        // that have not started yet.
        latestJob = coroutineScope.launch {
            // The cast is needed because latestParam is nullable storage. It is sound because it
            // is assigned just before every launch, even when T itself is nullable.
            @Suppress("UNCHECKED_CAST")
            action(latestParam as T)
        }
    }
}

/**
 * Depth-first search for the first descendant that is an instance of [type].
 */
fun <T : View> ViewGroup.findChildOfType(type: KClass<T>): T? {
    // The child itself is checked before its descendants, so a match higher in each branch wins.
    // This group itself is never checked.
    for (index in 0 until childCount) {
        val child = getChildAt(index)
        type.safeCast(child)?.let { return it }
        (child as? ViewGroup)?.findChildOfType(type)?.let { return it }
    }
    return null
}

fun View.getColorCompat(colorResId: Int): Int {
    return ContextCompat.getColor(context, colorResId)
}

fun Activity.getContentRoot(): ViewGroup {
    val view: View = findViewById(android.R.id.content)
    return view as ViewGroup
}

fun Fragment.requireBaseActivity(): BaseActivity {
    return requireActivity() as BaseActivity
}

fun RecyclerView.requireLayoutManager(): RecyclerView.LayoutManager {
    return checkNotNull(layoutManager) { "No layoutManager set on RecyclerView?" }
}

/**
 * Hides one of the two buttons and lets the remaining one take the freed space.
 */
fun ViewGroup.keepSingleButton(startButton: MaterialButton, endButton: MaterialButton, keepEndButton: Boolean) {
    // Both buttons must be direct children of this layout. Deeper descendants fail the check.
    requireButtonsInLayout(startButton, endButton)
    if (this is ConstraintLayout) {
        val set = ConstraintSet()
        set.clone(this)
        // The kept button's side facing the hidden button is tied to the same parent side, so it
        // spreads over the space the hidden button leaves.
        set.connect(
            if (keepEndButton) endButton.id else startButton.id,
            if (keepEndButton) ConstraintSet.START else ConstraintSet.END,
            ConstraintSet.PARENT_ID,
            if (keepEndButton) ConstraintSet.START else ConstraintSet.END,
        )
        set.applyTo(this)
    } else {
        // Only ConstraintLayout and LinearLayout are supported. Any other parent throws before
        // visibility changes.
        if (this !is LinearLayout) {
            throw IllegalArgumentException("layout not supported")
        }
        // The params are changed in place. The visibility changes below request the layout that
        // applies them.
        val params = (if (keepEndButton) endButton else startButton).layoutParams as LinearLayout.LayoutParams
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
    }
    startButton.isVisible = !keepEndButton
    endButton.isVisible = keepEndButton
}

/**
 * Sets the given margins in dp; null values leave the current margin unchanged.
 */
fun View.setMarginsDp(
    left: Float? = null,
    top: Float? = null,
    right: Float? = null,
    bottom: Float? = null,
) {
    // Views without margin params are left unchanged.
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        val params = layoutParams as ViewGroup.MarginLayoutParams
        if (left != null) {
            // toInt truncates: 1.5dp at density 2.625 is 3.9375px, stored as 3.
            params.leftMargin =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, left, resources.displayMetrics).toInt()
        }
        if (top != null) {
            params.topMargin =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, top, resources.displayMetrics).toInt()
        }
        if (right != null) {
            params.rightMargin =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, right, resources.displayMetrics).toInt()
        }
        if (bottom != null) {
            params.bottomMargin =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bottom, resources.displayMetrics).toInt()
        }
    }
}

fun AttributeSet.obtainStyledAttrs(context: Context, attrs: IntArray): TypedArray {
    // Zero default style attribute and resource mean only the AttributeSet and the theme supply
    // values. The caller must recycle the returned TypedArray.
    return context.theme.obtainStyledAttributes(this, attrs, 0, 0)
}

/**
 * Passes the bounds of this view to [action], waiting for the next layout if the view has not been laid out yet.
 */
fun View.doOnBoundsAvailable(action: (Rect) -> Unit) {
    // A view with positive right and bottom counts as laid out. Otherwise the next layout pass is
    // used, even if it still reports zero size.
    if (right > 0 && bottom > 0) {
        action(Rect(left, top, right, bottom))
        return
    }
    addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            v: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int,
        ) {
            // The listener is removed before action runs, so it fires at most once, even if action
            // causes another layout.
            this@doOnBoundsAvailable.removeOnLayoutChangeListener(this)
            action(Rect(left, top, right, bottom))
        }
    })
}

fun EditText.setAutofillHintsCompat(vararg hints: String) {
    ViewCompat.setAutofillHints(this, *hints)
}

fun TextView.setBold(bold: Boolean) {
    if (bold) setTypeface(typeface, Typeface.BOLD) else setTypeface(Typeface.create(typeface, Typeface.NORMAL))
}

fun TextView.setStartDrawable(drawableResId: Int?) {
    // 0 clears the start drawable when drawableResId is null. The other three sides are always
    // cleared.
    setCompoundDrawablesRelativeWithIntrinsicBounds(drawableResId ?: 0, 0, 0, 0)
}

/**
 * Applies the shared sizes, paddings, colors, animation and auto-dismiss time to this popup builder.
 */
fun Balloon.Builder.applyDefaultStyle(context: Context) {
    arrowSize = context.resources.getDimensionPixelSize(R.dimen.popup_spacing)
    elevation = context.resources.getDimension(R.dimen.popup_spacing)
    val wrapSize = Int.MIN_VALUE.toFloat()
    width = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        wrapSize,
        Resources.getSystem().displayMetrics,
    ).roundToInt()
    height = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        wrapSize,
        Resources.getSystem().displayMetrics,
    ).roundToInt()
    val spacing = context.resources.getDimensionPixelSize(R.dimen.popup_spacing)
    paddingLeft = spacing
    paddingTop = spacing
    paddingRight = spacing
    paddingBottom = spacing
    cornerRadius = context.resources.getDimension(R.dimen.popup_spacing)
    textColor = ContextCompat.getColor(context, R.color.popup_text)
    backgroundColor = ContextCompat.getColor(context, R.color.popup_background)
    balloonAnimation = BalloonAnimation.OVERSHOOT
    dismissWhenLifecycleOnPause = true
    autoDismissDuration = 5000L
}

/**
 * Stores the tracking element name in this view's tag, keeping the other tracking data; null clears the tag.
 */
fun View.setTrackingElementName(name: String?) {
    val tracking = name?.let {
        // The label and value of an existing ElementTapped tag are kept. If the tag is missing
        // or of another type, a fresh ElementTapped(name) supplies them.
        val current = getTag(R.id.analytics_element) as? ElementTapped ?: ElementTapped(name)
        ElementTapped(name, current.elementLabel, current.elementValue)
    }
    setTag(R.id.analytics_element, tracking)
}
