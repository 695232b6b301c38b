/*
 * Shows one explore list entry, an optional icon beside a title and a subtitle, drawn with Compose
 * inside a ComposeView from the inflated explore layout. Each of the three properties stores its
 * value and calls updateContent. updateContent replaces the ComposeView's content with a fresh
 * ExploreViewItem built from the current values. When XML attributes are present, they fill the
 * properties during construction.
 */
package com.mireno.app.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.mireno.app.R
import app.databinding.ExploreBinding
import theme.AppFonts

class ExploreView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    /**
     * A drawable resource ID; 0, the default and the getResourceId fallback, means no icon is
     * drawn.
     */
    var icon: Int = 0
        set(value) {
            field = value
            updateContent()
        }
    /**
     * A null title is rendered as an empty string by updateContent; the same holds for subtitle.
     */
    var title: CharSequence? = null
        set(value) {
            field = value
            updateContent()
        }
    var subtitle: CharSequence? = null
        set(value) {
            field = value
            updateContent()
        }
    /**
     * Assigned in init before any property setter runs there. The setters call updateContent,
     * which reads binding, so reading attributes before this assignment would fail.
     */
    var binding: ExploreBinding

    init {
        // Inflated with this view as the attached parent, so the layout's children become direct
        // children of this view.
        LayoutInflater.from(getContext()).inflate(R.layout.explore, this)
        val composeView = ViewBindings.findChildViewById<ComposeView>(this, R.id.compose_view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.compose_view)
            )
        this.binding = ExploreBinding(this, composeView)
        if (attrs != null) {
            // Reads indices 0 for icon, 2 for title and 1 for subtitle of the ExploreView
            // styleable. A missing title or subtitle becomes "", so views built from XML never
            // hold null text. Each assignment already refreshes the content, so together with the
            // explicit call this sets content four times.
            context.obtainStyledAttributes(attrs, R.styleable.ExploreView).apply {
                try {
                    icon = getResourceId(0, 0)
                    title = getString(2) ?: ""
                    subtitle = getString(1) ?: ""
                    // THEN: Update the composable view using the above parameters set by user.
                    updateContent()
                } finally {
                    // Recycling in finally returns the TypedArray even if a read throws.
                    recycle()
                }
            }
        }
    }

    /**
     * setContent replaces the previous content lambda, so the entry always shows the latest icon,
     * title and subtitle together.
     */
    private fun updateContent() {
        binding.composeView.setContent {
            ExploreViewItem(title = title?.toString() ?: "", subtitle = subtitle?.toString() ?: "", icon = icon)
        }
    }

    /**
     * Sized to the explore icon dimension, with one generic content description for every icon.
     */
    @Composable
    fun ExploreViewIcon(drawableResource: Int) {
        val image: Painter = painterResource(drawableResource)
        Image(
            painter = image,
            modifier = Modifier.size(dimensionResource(id = R.dimen.explore_list_entry_icon_size)),
            contentDescription = stringResource(R.string.content_description_icon),
        )
    }

    /**
     * Lighter gray and smaller than the title, so the subtitle reads as secondary.
     */
    @Composable
    fun ExploreViewSubtitle(subtitle: String) {
        Text(
            text = subtitle,
            color = colorResource(id = R.color.color_gray_400),
            fontSize = 13.sp,
            fontFamily = AppFonts.fontFamily()
        )
    }

    @Composable
    fun ExploreViewTitle(title: String) {
        Text(
            text = title,
            color = colorResource(id = R.color.color_gray_600),
            fontSize = 15.sp,
            fontFamily = AppFonts.fontFamily()
        )
    }

    /**
     * The icon is skipped when icon is 0, because painterResource needs a real resource.
     */
    @Composable
    fun ExploreViewItem(title: String, subtitle: String, @DrawableRes icon: Int) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier.padding(
                horizontal = dimensionResource(id = R.dimen.explore_list_entry_horizontal_padding),
                vertical = dimensionResource(id = R.dimen.explore_list_entry_vertical_padding)
            )
        ) {
            if (icon != 0) ExploreViewIcon(drawableResource = icon)
            // The column's start padding equals the icon size and applies even when no icon is
            // drawn, so the text keeps the same indent either way.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.padding(start = dimensionResource(id = R.dimen.explore_list_entry_icon_size)),
                content = {
                    ExploreViewTitle(title = title)
                    ExploreViewSubtitle(subtitle = subtitle)
                }
            )
        }
    }
}
