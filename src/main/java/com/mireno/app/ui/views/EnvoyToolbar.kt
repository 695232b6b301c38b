/*
 * Builds a toolbar from its own inflated layout: a back/close image button, a title inside a
 * container, and an end button, all wired into a ToolbarBinding during construction. Screens drive
 * it through listener properties, which show or hide the two buttons. They also set the title and
 * end button text, and each of those changes re-runs updateEndButtonLayout. That method measures
 * both texts against the display width and re-constrains the title container. It stacks the title
 * vertically across the end button's span when the title would not fit beside the button. Outside
 * edit mode, construction also pulls a UserManager from the Hilt view component that this class
 * supplies itself.
 */
package com.mireno.app.ui.views

import app.accounts.result.UserManager
import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.widget.TextViewCompat
import androidx.viewbinding.ViewBindings
import com.mireno.app.R
import common.ViewComponentImpl
import app.databinding.ToolbarBinding
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager

class EnvoyToolbar(
    context: Context, attrs: AttributeSet?
) : Toolbar(context, attrs), GeneratedComponentManager<Any> {
    /**
     * Created on the first generatedComponent call and reused on every call after that.
     */
    private var componentManager: ViewComponentManager? = null
    /**
     * Guards the injection in init so the component is looked up at most once per instance.
     */
    private var injected = false
    /**
     * Assigned only outside edit mode; in the layout editor it stays unassigned, and any read
     * throws UninitializedPropertyAccessException.
     */
    lateinit var userManager: UserManager
    /**
     * true makes the title auto-size in 1-pixel steps between the minimum button text size and the
     * medium title size, both read as pixel sizes with unit 0 (COMPLEX_UNIT_PX). false pins the
     * title to the medium size in pixels. The initial false is stored without running this setter,
     * so the layout's own text size holds until the first assignment.
     */
    var shrinkableTitle: Boolean = false
        set(value) {
            when (value) {
                true -> TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                    binding.titleView,
                    resources.getDimensionPixelSize(
                        R.dimen.button_textsize_minimum
                    ),
                    resources.getDimensionPixelSize(R.dimen.toolbar_mediumTitle),
                    1,
                    0
                )
                false -> binding.titleView.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(R.dimen.toolbar_mediumTitle)
                )
            }
            field = value
        }

    /**
     * GONE rather than INVISIBLE, so the end button gives up its space in the container; the title
     * layout is not recomputed here.
     */
    fun setEndButtonDisplayed(value: Boolean) {
        when (value) {
            true -> binding.endButton.visibility = View.VISIBLE
            false -> binding.endButton.visibility = View.GONE
        }
    }

    /**
     * Toggles the same view that setBackArrow turns into an arrow or a close icon.
     */
    fun setCloseDisplayed(value: Boolean) {
        when (value) {
            true -> binding.backButton.visibility = View.VISIBLE
            false -> binding.backButton.visibility = View.GONE
        }
    }

    /** Sets [closeButtonListener], in the call form the screens use. */
    @JvmName("closeButtonListenerOf")
    fun setCloseButtonListener(listener: (View) -> Unit) {
        // The JvmName stops this function clashing on the JVM with the property setter, which has
        // the same name and parameter type. This call runs the property setter below.
        closeButtonListener = listener
    }

    /**
     * A non-null value shows the back button and routes its clicks to the lambda; null hides the
     * button. The null initializer writes the field directly, so the button's starting visibility
     * comes from the layout.
     */
    var closeButtonListener: ((View) -> Unit)? = null
        set(value) {
            field = value
            when (value) {
                null -> setCloseDisplayed(false)
                else -> {
                    setCloseDisplayed(true)
                    binding.backButton.setOnClickListener { value(it) }
                }
            }
        }

    /**
     * Same contract as closeButtonListener, for the end button. updateEndButtonLayout reads the
     * resulting visibility only when it runs: from init, setTitle and the endButtonText setter.
     */
    var endButtonListener: ((View) -> Unit)? = null
        set(value) {
            field = value
            when (value) {
                null -> setEndButtonDisplayed(false)
                else -> {
                    setEndButtonDisplayed(true)
                    binding.endButton.setOnClickListener { value(it) }
                }
            }
        }

    /**
     * Same view as binding.endButton, exposed directly; it is assigned at the end of init.
     */
    val endButton: EnvoyButton

    var endButtonEnabled: Boolean = true
        set(value) {
            field = value
            binding.endButton.isEnabled = value
        }

    val binding: ToolbarBinding

    /**
     * Setting the text re-measures the layout, since the end text width shrinks or grows the room
     * left for the title.
     */
    var endButtonText: String
        get() {
            return binding.endButton.text.toString()
        }
        set(value) {
            binding.endButton.text = value
            updateEndButtonLayout()
        }

    /**
     * Reads the custom title view, not Toolbar's own title. Toolbar's setTitle(CharSequence) and
     * setTitle(Int) are not overridden, so only the String overload below changes what this
     * returns.
     */
    override fun getTitle(): String {
        return binding.titleView.text.toString()
    }

    fun setTitle(value: String) {
        binding.titleView.text = value
        updateEndButtonLayout()
    }

    /**
     * Runs after the property initializers above, so componentManager and injected already hold
     * null and false. Injection comes first, then inflation. binding must be assigned before
     * updateEndButtonLayout runs, because that method reads it.
     */
    init {
        if (!isInEditMode && !injected) {
            injected = true
            userManager = (generatedComponent() as ViewComponentImpl)
                .singletonComponent.userManagerProvider.get() as UserManager
        }
        // Inflated without attaching and then added by hand; the cast below means the toolbar
        // layout's root must be a Toolbar.
        val view = LayoutInflater.from(context).inflate(R.layout.toolbar, this, false)
        addView(view)
        val toolbar = view as Toolbar
        // Each required child throws NullPointerException naming the missing ID, so a layout that
        // drops one fails at construction.
        val backButton = ViewBindings.findChildViewById<ImageView>(view, R.id.toolbar_back)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.toolbar_back)
            )
        val container = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.toolbar_container)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.toolbar_container)
            )
        val endButtonView = ViewBindings.findChildViewById<EnvoyButton>(view, R.id.toolbar_end_button)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.toolbar_end_button)
            )
        val titleView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.toolbar_title)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.toolbar_title)
            )
        val titleContainer = ViewBindings.findChildViewById<LinearLayout>(view, R.id.toolbar_title_container)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.toolbar_title_container)
            )
        binding = ToolbarBinding(toolbar, backButton, container, endButtonView, titleView, titleContainer)
        // The first placement uses whatever title and end text the layout starts with.
        updateEndButtonLayout()
        endButton = binding.endButton
    }

    /**
     * Lazily builds and caches the Hilt component manager; init casts the returned component to
     * ViewComponentImpl.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            componentManager = ViewComponentManager(this, false)
        }
        return componentManager!!.generatedComponent()
    }

    //Updates the layout placement logic and rules of title and end button when either updates.
    private fun updateEndButtonLayout() {
        // Widths come from copies of each view's paint and cover the text alone, not padding or
        // drawables.
        val endButtonWidth = Paint(binding.endButton.paint)
            .measureText(binding.endButton.text.toString())
        val titleWidth =
            Paint(binding.titleView.paint).measureText(binding.titleView.text.toString())
        // Uses the full display width rather than this view's own width, so the result does not
        // depend on the toolbar having been measured.
        val screenWidth = resources.displayMetrics.widthPixels
        // The layout's fixed width is already in pixels; e.g. 48dp at density 2 gives 96.
        val backButtonWidth = binding.backButton.layoutParams.width
        // Room left for the title, for example 1080 screen − 96 back button − 32 back margins − 32
        // end margins − 200 end text = 720.
        val walledWidth =
            screenWidth - backButtonWidth - getHorizontalMargins(binding.backButton) -
                    getHorizontalMargins(binding.endButton) - endButtonWidth
        // The comparison binds before &&, so stacking needs both an overflow and a visible end
        // button. With 720 of room, a 600 title plus 32 of margins (632) stays side by side, while
        // a 700 title (732) stacks.
        val shouldStackVertically =
            titleWidth + getHorizontalMargins(binding.titleView) +
                    getHorizontalMargins(binding.titleContainer) >
                    walledWidth && binding.endButton.visibility == View.VISIBLE
        val container = binding.container
        // Both branches clone the current constraints so the other children keep theirs; only the
        // title container's four edges are re-linked.
        when (shouldStackVertically) {
            // Ending the container at the end button's END makes it span the button's horizontal
            // range instead of stopping before it.
            true -> {
                val constraintSet = ConstraintSet()
                constraintSet.clone(container)
                val stackContainer = binding.titleContainer
                val id = stackContainer.id
                stackContainer.orientation = LinearLayout.VERTICAL
                constraintSet.connect(id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0)
                constraintSet.connect(id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
                constraintSet.connect(id, ConstraintSet.END, binding.endButton.id, ConstraintSet.END, 0)
                constraintSet.connect(id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
                constraintSet.applyTo(container)
            }
            // Ending the container at the end button's START keeps the title to the left of the
            // button.
            false -> {
                val constraintSet = ConstraintSet()
                constraintSet.clone(container)
                val stackContainer = binding.titleContainer
                val id = stackContainer.id
                stackContainer.orientation = LinearLayout.HORIZONTAL
                constraintSet.connect(id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0)
                constraintSet.connect(id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
                constraintSet.connect(id, ConstraintSet.END, binding.endButton.id, ConstraintSet.START, 0)
                constraintSet.connect(id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
                constraintSet.applyTo(container)
            }
        }
    }

    /**
     * Layout params without margins count as 0 on both sides.
     */
    private fun getHorizontalMargins(view: View): Int {
        val startMargins = if (view.layoutParams is ViewGroup.MarginLayoutParams)
            (view.layoutParams as ViewGroup.MarginLayoutParams).marginStart else 0
        val endMargins = if (view.layoutParams is ViewGroup.MarginLayoutParams)
            (view.layoutParams as ViewGroup.MarginLayoutParams).marginEnd else 0
        return startMargins + endMargins
    }

    /**
     * The content description changes together with the icon, so accessibility services announce
     * back or close to match.
     */
    fun setBackArrow(displayArrow: Boolean) {
        when (displayArrow) {
            true -> {
                binding.backButton.setImageResource(R.drawable.ic_back_arrow_24)
                binding.backButton.contentDescription = resources.getString(R.string.back)
            }
            else -> {
                binding.backButton.setImageResource(R.drawable.ic_round_close_24)
                binding.backButton.contentDescription = resources.getString(R.string.close)
            }
        }
    }
}
