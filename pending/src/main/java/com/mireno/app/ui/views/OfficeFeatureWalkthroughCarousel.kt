/*
 * A card view that inflates a fixed layout into itself, binds the child views, and shows a list of
 * office features as swipeable ViewPager2 pages with a scrolling page indicator and a done button.
 * Assigning features hands the list to a lazily created adapter and refreshes every page.
 * Assigning the done listener wires it onto the button. Inflation must come before binding, and
 * binding before the pager and indicator are hooked up.
 */
package com.mireno.app.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.mireno.app.R
import com.mireno.app.ui.screens.office.OfficeFeature
import d5.ViewUtils
import e1.OfficeFeatureWalkthroughCarouselBinding
import h2.OfficeFeatureAdapter
import rs.PageChangeListener
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator

class OfficeFeatureWalkthroughCarousel @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    CardView(context, attrs) {

    private val adapter by lazy { OfficeFeatureAdapter() }

    companion object {
        const val DEFAULT_PAGE_INDEX = 0
    }

    var features = listOf<OfficeFeature>()
        set(value) {
            field = value
            adapter.features = value
            // Every page is rebound, because the setter makes no per-item comparison between the
            // old and new lists.
            adapter.notifyDataSetChanged()
        }

    // The default listener does nothing
    var onDoneButtonClickListener: (View) -> Unit = { ViewUtils.noOpAction }
        set(value) {
            field = value
            // The property initializer does not run this setter, so the default no-op is never put
            // on the button; the button gets a handler only after the first assignment.
            binding.doneButton.setOnClickListener { value(it) }
        }

    private var binding: OfficeFeatureWalkthroughCarouselBinding

    init {
        // Inflating with this view as the root puts the children under this card, where
        // findChildViewById can reach them.
        LayoutInflater.from(context).inflate(R.layout.view_office_feature_walkthrough_carousel_contents, this)
        binding = bindContents()
        featureWalkthroughViewPager.adapter = adapter
        // This runs after the adapter is assigned, so the indicator is attached to a pager that
        // already has its adapter.
        pageIndicator.attachToPager(featureWalkthroughViewPager, PageChangeListener())
    }

    // Looks up the inflated children; fails naming the first one that is missing
    private fun bindContents(): OfficeFeatureWalkthroughCarouselBinding {
        // For example, if doneButton is absent, id remains R.id.doneButton when control falls
        // through to the throw.
        var id = R.id.carouselPagerLayout
        val carouselPagerLayout = ViewBindings.findChildViewById<ConstraintLayout>(this, id)
        if (carouselPagerLayout != null) {
            id = R.id.divider
            val divider = ViewBindings.findChildViewById<View>(this, id)
            if (divider != null) {
                id = R.id.doneButton
                val doneButton = ViewBindings.findChildViewById<TextView>(this, id)
                if (doneButton != null) {
                    id = R.id.featureWalkthroughViewPager
                    val viewPager = ViewBindings.findChildViewById<ViewPager2>(this, id)
                    if (viewPager != null) {
                        id = R.id.pageIndicator
                        val indicator = ViewBindings.findChildViewById<ScrollingPagerIndicator>(this, id)
                        if (indicator != null) {
                            return OfficeFeatureWalkthroughCarouselBinding(
                                this, carouselPagerLayout, divider, doneButton, viewPager, indicator
                            )
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name of the ID.
        val resourceName = resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    val featureWalkthroughViewPager: ViewPager2 get() = binding.featureWalkthroughViewPager

    val pageIndicator: ScrollingPagerIndicator get() = binding.pageIndicator
}
