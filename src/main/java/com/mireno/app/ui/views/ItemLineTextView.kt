/*
 * Form row that shows a header label over a footer value, with an optional end arrow or end text
 * and a bottom divider. The footer lives in two views, a text view and an edit text.
 * footerTextEditable picks which one is visible and which one footerText, the hint getter and the
 * line limits depend on. Both constructors end in the attribute constructor, which injects
 * userManager, inflates and binds the layout, then feeds each XML attribute through the same
 * property setters code uses. Several setters treat zero or transparent as "not set" and leave the
 * view unchanged.
 */
package com.mireno.app.ui.views

import app.account.SessionManager2
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.text.InputType
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.DrawableCompat
import androidx.viewbinding.ViewBindings
import common.ViewComponentImpl
import com.mireno.app.R
import dagger.hilt.android.internal.managers.ViewComponentManager
import databinding.ItemLineTextBinding
import app.core.setAutofillHintsCompat
import app.core.setStartDrawable
import app.core.setTopLeftMarginsDp
import dagger.hilt.internal.GeneratedComponentManager
import app.accounts.result.UserManager

/**
 * Line item view with two texts:
 * - Header text
 * - Footer text, shown in a text view or, when editable, in an edit text view
 */
class ItemLineTextView : ConstraintLayout, GeneratedComponentManager<Any> {
    /**
     * Created on the first generatedComponent call and reused after that.
     */
    private var componentManager: ViewComponentManager? = null

    val binding: ItemLineTextBinding
    val footerEditText: EditText
    /**
     * Guards injection so it runs at most once. In edit mode it is skipped, so userManager stays
     * uninitialized there, and reading it (as updateArrowIcon does) throws
     * UninitializedPropertyAccessException.
     */
    private var injected = false
    lateinit var userManager: UserManager

    /**
     * The arrow image and its click area move together, and the end text takes the opposite state.
     * showEndingText drives the same three views the other way round, so whichever of the two was
     * set last wins.
     */
    var arrowVisible: Boolean = false
        set(isVisible) {
            field = isVisible
            binding.arrowView.visibility = if (isVisible) View.VISIBLE else View.GONE
            binding.arrowClickView.visibility = if (isVisible) View.VISIBLE else View.GONE
            binding.endTextView.visibility = if (!isVisible) View.VISIBLE else View.GONE
        }

    /**
     * Uses INVISIBLE rather than GONE, so the divider keeps its space and the row height does not
     * change when it is hidden.
     */
    var dividerVisible: Boolean = true
        set(isVisible) {
            field = isVisible
            binding.dividerView.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
        }

    var headerAllCaps: Boolean = true
        set(isAllCaps) {
            field = isAllCaps
            binding.headerTextView.isAllCaps = isAllCaps
        }

    /**
     * The getter always reports TRANSPARENT, so the property can be written but not read back.
     * TRANSPARENT itself acts as "not set": the XML default of TRANSPARENT leaves the header's
     * layout color untouched.
     */
    @get:ColorInt
    var headerColor: Int
        get() = Color.TRANSPARENT
        set(@ColorInt color) {
            if (color != Color.TRANSPARENT) {
                binding.headerTextView.setTextColor(color)
            }
        }

    /**
     * Takes pixels (the constructor passes getDimension) and TextView.textSize expects sp.
     * Dividing by the system display density converts it, e.g. 48 px at density 3 becomes 16. Zero
     * is ignored and also leaves the stored value unchanged.
     */
    var headerTextSize: Float = 0f
        set(size) {
            if (size != 0f) {
                this.binding.headerTextView.textSize = size / Resources.getSystem().displayMetrics.density
                field = size
            }
        }

    /**
     * NONE leaves the footer text view's truncation untouched. MARQUE also selects the view and
     * makes it single-line, since a marquee only scrolls on a selected single-line text view. Only
     * the non-editable footer text view is affected.
     */
    var ellipsize: Ellipsize = Ellipsize.NONE
        set(ellipsize) {
            if (ellipsize != Ellipsize.NONE) {
                binding.footerTextView.ellipsize = when (ellipsize) {
                    Ellipsize.START -> TextUtils.TruncateAt.START
                    Ellipsize.MIDDLE -> TextUtils.TruncateAt.MIDDLE
                    Ellipsize.END -> TextUtils.TruncateAt.END
                    Ellipsize.MARQUE -> {
                        binding.footerTextView.isSelected = true
                        binding.footerTextView.setSingleLine()
                        TextUtils.TruncateAt.MARQUEE
                    }
                    else -> throw IllegalStateException("Invalid ellipsize enum")
                }
            }
            field = ellipsize
        }

    /**
     * Hiding the header raises both footer views' top margin from 4 dp to 16 dp; showing it puts
     * it back to 4 dp.
     */
    var headerTextVisible: Boolean = true
        set(isVisible) {
            field = isVisible
            binding.headerTextView.visibility = if (isVisible) View.VISIBLE else View.GONE

            setTopLeftMarginsDp(
                this.binding.footerEditTextView,
                topDp = if (isVisible) 4f else 16f
            )

            setTopLeftMarginsDp(
                this.binding.footerTextView,
                topDp = if (isVisible) 4f else 16f
            )
        }

    /**
     * Applies to both footer views so the color holds whichever one is visible; like headerColor,
     * reading it always gives TRANSPARENT.
     */
    @get:ColorInt
    var footerColor: Int
        get() = Color.TRANSPARENT
        set(@ColorInt color) {
            if (color != Color.TRANSPARENT) {
                binding.footerEditTextView.setTextColor(color)
                binding.footerTextView.setTextColor(color)
            }
        }

    /**
     * Reads back as 0, and 0 means no drawable, so the call does nothing. The 8 dp padding is
     * converted to pixels with the system density and truncated, e.g. 8 × 2.625 = 21 px.
     */
    @get:DrawableRes
    var footerDrawableStart: Int
        get() = 0
        set(@DrawableRes drawableRes) {
            if (drawableRes != 0) {
                binding.footerTextView.setStartDrawable(drawableRes)
                binding.footerTextView.compoundDrawablePadding = (8 * Resources.getSystem().displayMetrics.density).toInt()
            }
        }


    var footerText: String
        set(filterText) {
            // Posted, so the text is applied on a later main-thread pass. The footerTextEditable
            // value at that time decides which view receives it, and reading footerText right
            // after setting it still returns the old text. An edit text that holds the text already
            // is left alone, so its text listeners hear no change (the empty text the row starts with
            // would clear a form's value).
            post {
                if (footerTextEditable) {
                    // Reapplies the current footerTextInputType to the edit text before its text
                    // is set.
                    binding.footerEditTextView.inputType = footerTextInputType
                    if (binding.footerEditTextView.text.toString() != filterText) binding.footerEditTextView.setText(filterText)
                } else {
                    binding.footerTextView.text = filterText
                }
            }
        }
        get() = (if (footerTextEditable) binding.footerEditTextView.text else binding.footerTextView.text).toString()


    /**
     * Only flips which footer view is shown; text is not copied between them, so switching after
     * text was posted shows whatever the other view already holds.
     */
    var footerTextEditable: Boolean = false
        set(editable) {
            field = editable

            if (editable) {
                binding.footerEditTextView.visibility = View.VISIBLE
                binding.footerEditTextView.inputType = footerTextInputType
                binding.footerTextView.visibility = View.GONE
            } else {
                binding.footerEditTextView.visibility = View.GONE
                binding.footerTextView.visibility = View.VISIBLE
            }
        }

    /**
     * Applied at once, and again each time the footer becomes editable and on every posted
     * footerText.
     */
    var footerTextInputType : Int = InputType.TYPE_CLASS_TEXT
        set(inputType) {
            field = inputType
            binding.footerEditTextView.inputType = inputType
        }

    var footerTextSize: Float = 0f
        set(size) {
            if (size != 0f) {
                binding.footerEditTextView.textSize = size / Resources.getSystem().displayMetrics.density
                binding.footerTextView.textSize = size / Resources.getSystem().displayMetrics.density
                field = size
            }
        }

    var headerText: String
        set(headerText) {
            binding.headerTextView.text = headerText
        }
        get() = binding.headerTextView.text.toString()


    /**
     * Null leaves the edit text's current IME options alone; the constructor passes null when the
     * attribute is absent.
     */
    var imeOptions: Int?
        get() = binding.footerEditTextView.imeOptions
        set(imeOption) {
            if(null != imeOption) {
                binding.footerEditTextView.imeOptions = imeOption
            }
        }

    /**
     * The setter writes the hint to both footer views; the getter reads it from the one
     * footerTextEditable marks as active.
     */
    private var hintText: String
        get() = if (footerTextEditable) binding.footerEditTextView.hint.toString() else binding.footerTextView.hint.toString()
        set(newText) {
            binding.footerEditTextView.hint = newText
            binding.footerTextView.hint = newText
        }

    /**
     * The guard equals "not editable, or lines > 1". An editable footer ignores a value of 1 and
     * keeps its own limits. A non-editable footer always gets min = max = lines. Values of 1 or
     * less never restore single-line mode. Example: editable with lines = 3 leaves single-line
     * mode and fixes min and max at 3.
     */
    var lines: Int = 1
        set(lines) {
            if (lines > 1) {
                binding.footerEditTextView.setSingleLine(false)
                binding.footerTextView.setSingleLine(false)
            }
            if (lines > 1 && footerTextEditable || !footerTextEditable) {
                binding.footerEditTextView.minLines = lines
                binding.footerEditTextView.maxLines = lines
                binding.footerTextView.minLines = lines
                binding.footerTextView.maxLines = lines
            }
            field = lines
        }

    /**
     * Same guard as lines, but sets only the maximum. A later call overrides the maximum that
     * lines set.
     */
    var maxLines: Int = 1
        set(lines) {
            if (lines > 1) {
                binding.footerEditTextView.setSingleLine(false)
                binding.footerTextView.setSingleLine(false)
            }
            if (lines > 1 && footerTextEditable || !footerTextEditable) {
                binding.footerEditTextView.maxLines = lines
                binding.footerTextView.maxLines = lines
            }
            field = lines
        }

    /**
     * Same guard as lines, but sets only the minimum. The constructor calls this last, so the XML
     * value here wins over the minimum from lines.
     */
    var minLines: Int = 1
        set(lines) {
            if (lines > 1) {
                binding.footerEditTextView.setSingleLine(false)
                binding.footerTextView.setSingleLine(false)
            }
            if (lines > 1 && footerTextEditable || !footerTextEditable) {
                binding.footerEditTextView.minLines = lines
                binding.footerTextView.minLines = lines
            }
            field = lines
        }

    /**
     * Inverse of arrowVisible over the same views: showing the end text hides the arrow and its
     * click area.
     */
    var showEndingText: Boolean = false
        set(isVisible) {
            field = isVisible
            binding.arrowView.visibility = if (isVisible) View.GONE else View.VISIBLE
            binding.arrowClickView.visibility = if (isVisible) View.GONE else View.VISIBLE
            binding.endTextView.visibility = if (!isVisible) View.GONE else View.VISIBLE
        }

    var endText: String = ""
        set(value) {
            field = value
            this.binding.endTextView.text = value
        }

    /**
     * Sets the hints only on the footer edit text, since that is the view that takes input.
     */
    var autofillHints : String = ""
        set(value) {
            field = value
            this.binding.footerEditTextView.setAutofillHintsCompat(value)
        }

    /**
     * Used by layout inflation with XML attributes and by the code constructor with null attrs.
     * Injection comes first, then inflation and binding, and the attribute pass runs last because
     * every setter it calls needs the binding.
     */
    constructor (context: Context, attrs: AttributeSet?) : super(context, attrs) {
        if (!this.isInEditMode()) {
            if (!this.injected) {
                this.injected = true
                // Pulls UserManager from the Hilt singleton component reached through this view's
                // generated component. Both casts throw ClassCastException if the objects are of
                // other types.
                this.userManager = (generatedComponent() as ViewComponentImpl)
                    .singletonComponent.userManagerProvider.get() as UserManager
            }
        }

        // Inflating with this as root adds the layout's children directly to this row, which is
        // where findChildViewById looks for them.
        LayoutInflater.from(context).inflate(R.layout.item_line_text, this)

        // region - Binds components

        var foundView = ViewBindings.findChildViewById<View>(this, R.id.found_view_4)
        val arrowView = foundView as ImageView? ?: throw NullPointerException("Missing required view with ID: " + this.getResources().getResourceName(R.id.found_view_4))
        foundView = ViewBindings.findChildViewById<View>(this, R.id.found_view_5)
        val arrowClickView = foundView ?: throw NullPointerException("Missing required view with ID: " + this.getResources().getResourceName(R.id.found_view_5))
        foundView = ViewBindings.findChildViewById<View>(this, R.id.found_view_6)
        val dividerView = foundView ?: throw NullPointerException("Missing required view with ID: " + this.getResources().getResourceName(R.id.found_view_6))
        foundView = ViewBindings.findChildViewById<View>(this, R.id.found_view_7)
        val endTextView = foundView as TextView? ?: throw NullPointerException("Missing required view with ID: " + this.getResources().getResourceName(R.id.found_view_7))
        foundView = ViewBindings.findChildViewById<View>(this, R.id.found_view_8)
        val footerEditTextView = foundView as EditText? ?: throw NullPointerException("Missing required view with ID: " + this.getResources().getResourceName(R.id.found_view_8))
        foundView = ViewBindings.findChildViewById<View>(this, R.id.found_view_9)
        val footerTextView = foundView as TextView? ?: throw NullPointerException("Missing required view with ID: " + this.getResources().getResourceName(R.id.found_view_9))
        foundView = ViewBindings.findChildViewById<View>(this, R.id.found_view_10)
        val headerTextView = foundView as TextView? ?: throw NullPointerException("Missing required view with ID: " + this.getResources().getResourceName(R.id.found_view_10))
        this.binding = ItemLineTextBinding(this, arrowView, arrowClickView, dividerView, endTextView, footerEditTextView, footerTextView, headerTextView)
        // endregion

        this.footerEditText = binding.footerEditTextView

        // With null attrs none of the setters run. The properties keep their initial values while
        // the views keep whatever the layout gave them, because property initializers never call
        // setters.
        if (attrs != null) {
            // The literal indexes below must match the generated R.styleable.ItemLineTextView_*
            // indexes for their attributes.
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemLineTextView)
            // Order matters: footerTextEditable is set before input type, text, hint and line
            // counts, because those read it. An ellipsize value outside 0 to 4 throws
            // IndexOutOfBoundsException from entries.
            try {
                // Arrow visibility
                this.arrowVisible = typedArray.getBoolean(0, false)

                // Divider visibility
                this.dividerVisible = typedArray.getBoolean(1, true)

                // Header text style and color
                this.headerAllCaps = typedArray.getBoolean(8, true)
                // With the attribute absent this passes TRANSPARENT, which the setter ignores.
                this.headerColor = typedArray.getColor(9, Color.TRANSPARENT)

                // Autofill importance of the footer edit text
                val autoFill: Int? = typedArray.getInt(15, View.IMPORTANT_FOR_AUTOFILL_YES)
                // The value is applied to the footer edit text, not to the row itself.
                this.setImportantForAutofill(autoFill)

                // Header text
                this.headerText = typedArray.getString(10) ?: ""

                // editable text
                this.footerTextEditable = typedArray.getBoolean(16, false)

                // Header text size
                this.headerTextSize = typedArray.getDimension(11, 0f)

                // Header text visibility
                this.headerTextVisible = typedArray.getBoolean(12, true)

                // Footer color
                this.footerColor = typedArray.getColor(3, Color.TRANSPARENT)

                // Ellipsize SETTING
                this.ellipsize = Ellipsize.entries[typedArray.getInt(2, 0)]

                // Footer drawable start (only non-editable footer)
                this.footerDrawableStart = typedArray.getResourceId(4, 0)

                // Text input type
                this.footerTextInputType = typedArray.getInt(5, InputType.TYPE_CLASS_TEXT)

                // footer Text
                this.footerText = typedArray.getString(6) ?: ""

                // footer text size
                this.footerTextSize = typedArray.getDimension(7, 0f)

                // Hint text of the footer edit text and text view
                this.hintText = typedArray.getString(13) ?: ""

                // IME options of the footer edit text
                this.imeOptions = if (typedArray.hasValue(14)) typedArray.getInt(14, -1) else null

                // Line counts of the footer edit text and text view
                this.lines = typedArray.getInt(17, 1)
                // Runs after lines, so it replaces the maximum that lines set.
                this.maxLines = typedArray.getInt(18, 1)
                // Runs last: with lines = 3, maxLines = 5 and minLines = 2 on a non-editable
                // footer, the result is min 2 and max 5.
                this.minLines = typedArray.getInt(19, 1)

            } finally {
                // Recycled in finally, so the typed array is released even when a setter throws.
                typedArray.recycle()
            }
        }
    }

    /**
     * Null leaves the edit text's autofill importance unchanged.
     */
    private fun setImportantForAutofill(autoFill: Int?) {
        if(null != autoFill) {
            this.binding.footerEditTextView.importantForAutofill = autoFill
        }
    }

    /**
     * Builds a row from code with no XML attributes, so only the defaults of the views in the
     * inflated layout apply besides these three values.
     */
    constructor(
        context: Context,
        headerText: String,
        footerText: String,
        footerTextEditable: Boolean
    ) : this(context, null) {
        this.headerText = headerText
        // Although footerText is set before footerTextEditable, its posted block runs later and
        // reads the editable flag set on the next line. With editable = true, the text therefore
        // lands in the edit text.
        this.footerText = footerText
        this.footerTextEditable = footerTextEditable
    }

    /**
     * Arrow click listener
     * @param clickAction - listener action
     */
    fun setArrowClickListener(clickAction: () -> Unit) {
        // Shows only the click area; the arrow image keeps its own visibility, which arrowVisible
        // controls.
        binding.arrowClickView.visibility = View.VISIBLE

        val delegateListener = View.OnClickListener { clickAction() }
        binding.arrowClickView.setOnClickListener(delegateListener)
    }

    /**
     * Sets an arrow icon at the end of the header, tinted with the primary color of the user manager
     */
    fun updateArrowIcon() {
        // mutate gives this drawable its own state, so tinting it does not change other uses of
        // the same resource. userManager must be injected before this runs.
        val unwrappedDrawable =
            AppCompatResources.getDrawable(context, R.drawable.ic_arrow_right_gray_8dp)?.mutate()
        // If the drawable cannot be loaded, the resource id is set again untinted. Either way the
        // header's start, top and bottom compound drawables are cleared.
        when {
            unwrappedDrawable != null -> {
                DrawableCompat.setTint(unwrappedDrawable, (this.userManager as SessionManager2).getPrimaryColor())
                this.binding.headerTextView.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    unwrappedDrawable,
                    null
                )
            }

            else -> this.binding.headerTextView.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_arrow_right_gray_8dp,
                0
            )
        }
        // Padding between the header text and the arrow, read from a dimension resource in pixels.
        binding.headerTextView.compoundDrawablePadding =
            resources.getDimensionPixelSize(R.dimen.separator_1dp)
    }

    /**
     * Creates the manager on first call and returns its component each time.
     */
    override fun generatedComponent() : Any {
        if (componentManager == null) {
            componentManager = ViewComponentManager(this, false)
        }
        return componentManager!!.generatedComponent()
    }

    /**
     * Set left drawable of the footer edit text and the footer text view
     * @param drawableId - drawable resource id
     */
    fun setLeftTextDrawable(@DrawableRes drawableId: Int) {
        // The same padding is used for both footer views. Setting start-only drawables clears any
        // other compound drawables on them.
        val iconPaddingEnd = resources.getDimensionPixelSize(R.dimen.separator_0dp)

        binding.footerEditTextView.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0)
        binding.footerEditTextView.compoundDrawablePadding = iconPaddingEnd

        binding.footerTextView.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0)
        binding.footerTextView.compoundDrawablePadding = iconPaddingEnd
    }

    /** Shows or hides the end arrow (Java-style setter the screens call). */
    @JvmName("showArrow")
    fun setArrowVisible(visible: Boolean) {
        // Java callers see this as showArrow; it only forwards to arrowVisible.
        arrowVisible = visible
    }

    /** Shows or hides the bottom divider. */
    @JvmName("showDivider")
    fun setDividerVisible(visible: Boolean) {
        // Java callers see this as showDivider; it only forwards to dividerVisible.
        dividerVisible = visible
    }

    /** Sets the footer text; null shows an empty footer. */
    @JvmName("putFooterText")
    fun setFooterText(text: String?) {
        // Goes through the posted footerText setter, so the text appears on a later main-thread
        // pass.
        footerText = text ?: ""
    }

    /** Runs [listener] when the row itself is tapped. */
    fun setOnItemClickListener(listener: () -> Any?) {
        // The listener's return value is ignored; only the tap triggers it.
        binding.itemContainer.setOnClickListener { listener() }
    }

    companion object {
        @Keep
        enum class Ellipsize {
            NONE, START, MIDDLE, END, MARQUE
        }
    }
}
