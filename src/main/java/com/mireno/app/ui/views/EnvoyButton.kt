/*
 * Styles a Material button from a ButtonStyle picked in XML or set later, and can swap its label
 * for a spinning progress indicator without changing its size. The init block fetches userManager
 * from the view component and fills in default elevation, height, padding, corner radius and font.
 * It then maps the XML style number to a ButtonStyle and assigns style, whose setter runs applyTo
 * and then applyStyleColors, which reads theme colors from userManager. showProgressSpinner and
 * setText share savedText, the saved paddings and paddingSaved: while the spinner shows, new
 * labels are stored and replaced by blank spaces, and turning the spinner off restores both.
 */
package com.mireno.app.ui.views

import app.accounts.result.UserManager
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.mireno.app.R
import com.google.android.material.button.MaterialButton
import app.core.getContextColor
import common.ViewComponentImpl
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.ViewComponentManager
import javax.inject.Inject
import app.account.SessionManager2 as UserManagerImpl
import app.toolbar.ButtonStyle

/**
 * Styled button
 */
@AndroidEntryPoint
class EnvoyButton constructor(context: Context, attrs: AttributeSet?) :
    MaterialButton(context, attrs) {

    /**
     * Filled by hand in init before style is first assigned; applyStyleColors reads it for every
     * style that has color rules, so any use before that assignment would throw.
     */
    @Inject
    lateinit var userManager: UserManager

    /**
     * The four saved paddings are captured the first time the spinner turns on and written back
     * when it turns off; they only hold meaningful values while paddingSaved is true.
     */
    private var savedPaddingTop: Int = 0
    private var savedPaddingBottom: Int = 0
    private var savedPaddingRight: Int = 0
    private var savedPaddingLeft: Int = 0
    /**
     * Holds the real label while the spinner shows; setText writes here instead of to the screen
     * during that time.
     */
    private var savedText: CharSequence? = null
    /**
     * Stays true from spinner-on to spinner-off; it switches setText into its storing branch and
     * stops a repeated spinner-on from saving the blank text and enlarged padding as if they were
     * the originals.
     */
    private var paddingSaved: Boolean = false

    /**
     * Style override for this button
     */
    var style: ButtonStyle = ButtonStyle.DEFAULT
        set(value) {
            field = value
            // applyStyleColors runs after applyTo, so the colors set in this class take effect
            // last.
            value.applyTo(this)
            applyStyleColors()
        }

    /**
     * Set as the top compound drawable while the spinner shows, and null once it has been stopped.
     */
    private var progressDrawable: CircularProgressDrawable? = null

    var showProgressSpinner = false
        set(value) {
            // Assigning the same value does nothing but store it again.
            if (value != field) {
                if (value) {
                    if (!paddingSaved) {
                        savedText = text
                        // Blank text about as wide as the original keeps the button size
                        val savedWidth = paint.measureText(text.toString())
                        var padding = ""
                        // Spaces are added until the blank string plus seven more spaces is at
                        // least as wide as the label, and those seven are left off. For example,
                        // with 5 px spaces and a 60 px label the loop stops at 5 spaces, because
                        // (5+7)×5 = 60, so the blank text is 25 px wide.
                        while (paint.measureText("$padding       ") < savedWidth) {
                            padding += " "
                        }
                        this.text = padding
                        paddingSaved = true
                        savedPaddingTop = paddingTop
                        savedPaddingBottom = paddingBottom
                        savedPaddingLeft = paddingLeft
                        savedPaddingRight = paddingRight
                        // Pads every side by half the measured height, so a 96 px tall button gets
                        // 48 px on each side; before the first measure measuredHeight is 0, which
                        // gives zero padding.
                        val newPadding = measuredHeight / 2
                        setPadding(newPadding, newPadding, newPadding, newPadding)
                    }

                    // A new drawable is made on each spinner-on and tinted with the current
                    // style's colorRes through SRC_ATOP, so it follows the style's color.
                    progressDrawable = CircularProgressDrawable(context).apply {
                        setStyle(CircularProgressDrawable.LARGE)
                        colorFilter = PorterDuffColorFilter(
                            context.getColor(style.colorRes),
                            PorterDuff.Mode.SRC_ATOP
                        )
                        // Inside apply, this is the drawable, and the call reaches the button as
                        // the outer receiver, putting the spinner in the top slot at its intrinsic
                        // size.
                        setCompoundDrawablesWithIntrinsicBounds(null, this, null, null)
                        start()
                    }
                } else {
                    // The drawable and the compound drawables are cleared only when a drawable
                    // exists and is still running.
                    if (progressDrawable != null && progressDrawable!!.isRunning) {
                        progressDrawable?.stop()
                        progressDrawable = null
                        setCompoundDrawables(null, null, null, null)
                    }

                    if (paddingSaved) {
                        paddingSaved = false
                        setPadding(savedPaddingLeft, savedPaddingTop, savedPaddingRight, savedPaddingBottom)
                        // The text is restored after paddingSaved has become false, so setText
                        // takes its plain branch and shows the label instead of storing it again.
                        text = savedText
                    }
                }
            }

            field = value
        }

    init {
        // No bytecode transform runs here, so the view takes its field from its component itself.
        userManager = (ViewComponentManager(this, false).generatedComponent() as ViewComponentImpl)
            .singletonComponent.userManagerProvider.get()
        // Declare style
        if (elevation == 0f) elevation = resources.getDimension(R.dimen.toolbar_elevation)
        gravity = Gravity.CENTER
        // Index 0 is minHeight and index 1 is height, in the order of the requested array; the
        // default button height is used only when the XML sets neither.
        val heightAttrs = context.obtainStyledAttributes(
            attrs,
            intArrayOf(android.R.attr.minHeight, android.R.attr.height)
        )
        if (!heightAttrs.hasValue(0) && !heightAttrs.hasValue(1)) height = resources.getDimensionPixelSize(R.dimen.button_height)
        heightAttrs.recycle()
        // Adds the default side padding only when start and end are both zero, and keeps the
        // existing top and bottom.
        if (paddingStart == 0 && paddingEnd == 0) {
            val padding = resources.getDimensionPixelSize(R.dimen.button_border_padding)
            setPaddingRelative(padding, paddingTop, padding, paddingBottom)
        }
        if (cornerRadius == 0) cornerRadius =
            resources.getDimensionPixelSize(R.dimen.button_corner_radius)
        typeface = ResourcesCompat.getFont(context, R.font.inter_medium)

        // Apply the override style if available
        style = attrs?.let {
            // Reads attribute 0 of the EnvoyButton styleable. Values 0 to 8 map to styles in the
            // order below, and any other value throws IllegalArgumentException during inflation. A
            // missing attribute or null attrs gives DEFAULT. The array is recycled before the
            // mapping, so the throw does not leave it open.
            val typedArray =
                context.obtainStyledAttributes(it, R.styleable.EnvoyButton, 0, 0)
            if (typedArray.hasValue(0)) {
                val realStyle = typedArray.getInt(0, 0)
                typedArray.recycle()
                when (realStyle) {
                    0 -> ButtonStyle.PRIMARY
                    1 -> ButtonStyle.SECONDARY
                    2 -> ButtonStyle.TERTIARY
                    3 -> ButtonStyle.OUTLINED
                    4 -> ButtonStyle.TEXT
                    5 -> ButtonStyle.ICON
                    6 -> ButtonStyle.DANGER
                    7 -> ButtonStyle.RIPPLE
                    8 -> ButtonStyle.SUBTLE
                    else -> throw IllegalArgumentException("The button style is not implemented")
                }
            } else {
                typedArray.recycle()
                null
            }
        } ?: ButtonStyle.DEFAULT
        // The setter above has already run both calls, so these apply the same style and colors a
        // second time.
        style.applyTo(this)
        applyStyleColors()
    }

    /**
     * Sets colors per style from userManager's theme colors. Any style not listed falls to the
     * empty else branch and keeps only what applyTo set.
     */
    fun applyStyleColors() {
        when (style) {
            // Primary color bg, accent color text
            ButtonStyle.DEFAULT -> {
                // ENABLED_STATES puts enabled first, so enabled buttons get the primary background
                // with accent text, and disabled ones get gray1 with white text.
                backgroundTintList = ColorStateList(
                    ENABLED_STATES,
                    intArrayOf(userManager.getPrimaryColor(), getContextColor(R.color.gray1))
                )
                setTextColor(
                    ColorStateList(
                        ENABLED_STATES,
                        intArrayOf(userManager.getAccentColor(), Color.WHITE)
                    )
                )
            }
            // Gray bg, accent color text
            ButtonStyle.SUBTLE -> {
                setTextColor(ColorStateList.valueOf(userManager.getAccentColor()))
                // Requires the injected manager to be a SessionManager2; any other implementation
                // throws ClassCastException here.
                val manager = userManager as UserManagerImpl
                val managerContext = context
                // The bright light gray is used only when the user is logged in and enabled and
                // has a location theme; every other case uses the light accent gray.
                val bgColorRes = if (manager.isLoggedInAndEnabled) {
                    if (manager.hasLocationTheme) {
                        managerContext.resources.getColor(R.color.evbrightlightgray, null)
                    } else {
                        managerContext.resources.getColor(R.color.evlightaccentgray, null)
                    }
                } else {
                    managerContext.resources.getColor(R.color.evlightaccentgray, null)
                }
                backgroundTintList = ColorStateList.valueOf(bgColorRes)
                compoundDrawableTintList =
                    ColorStateList.valueOf(userManager.getAccentColor())
            }

            // Secondary color bg, accent color text
            ButtonStyle.TEXT -> {
                setTextColor(ColorStateList.valueOf(userManager.getAccentColor()))
                backgroundTintList =
                    ColorStateList.valueOf(userManager.getSecondaryColor())
            }

            ButtonStyle.RIPPLE -> {
                // Secondary color bg
                val secondaryColor = userManager.getSecondaryColor()
                // Light secondary colors get a ripple that is each channel × 1.5 rounded and
                // capped at 255, keeping alpha. For example, red 100 becomes 150 and red 200
                // becomes 255. Light colors also get a gray2 stroke, while darker ones get a gray3
                // ripple and a white stroke.
                if (ColorUtils.calculateLuminance(secondaryColor) > 0.5) {
                    val primaryColorRippleColor = Color.argb(
                        Color.alpha(secondaryColor),
                        minOf(
                            (Color.red(secondaryColor) * 1.5f + 0.5f).toInt(),
                            255
                        ),
                        minOf(
                            (Color.green(secondaryColor) * 1.5f + 0.5f).toInt(),
                            255
                        ),
                        minOf(
                            (Color.blue(secondaryColor) * 1.5f + 0.5f).toInt(),
                            255
                        ),
                    )
                    rippleColor = ColorStateList.valueOf(primaryColorRippleColor)
                    strokeColor = resources.getColorStateList(R.color.gray2, null)
                } else {
                    rippleColor = ColorStateList.valueOf(
                        ResourcesCompat.getColor(resources, R.color.gray3, null)
                    )
                    strokeColor =
                        resources.getColorStateList(android.R.color.white, null)
                }
                strokeWidth =
                    resources.getDimensionPixelSize(R.dimen.stroke_width)
                setBackgroundColor(secondaryColor)
            }
            ButtonStyle.ICON -> {
                setTextColor(userManager.getSecondaryColor())
            }
            else -> {}
        }
    }

    /**
     * While the spinner shows, each frame posts another invalidate, so the button keeps redrawing
     * as the drawable animates.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (showProgressSpinner)
            postInvalidate()
    }

    /**
     * During the TextView constructor, paddingSaved still holds the JVM default false, so text
     * from XML takes the plain branch. Text set while the spinner shows is stored and replaced by
     * blank spaces sized the same way as in the spinner setter.
     */
    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        if (!paddingSaved) {
            super.setText(text, type)
            return
        } else {
            savedText = text
            val savedWidth = paint.measureText(text.toString())
            var padding = ""
            while (paint.measureText("$padding       ") < savedWidth) {
                padding += " "
            }

            super.setText(padding, type)
        }

    }

    companion object {
        /**
         * ColorStateList uses the first matching entry, so index 0 of each color array applies
         * when the view is enabled and index 1 otherwise.
         */
        private val ENABLED_STATES: Array<IntArray> = arrayOf(
            intArrayOf(android.R.attr.state_enabled),
            intArrayOf(-android.R.attr.state_enabled)
        )
    }
}
