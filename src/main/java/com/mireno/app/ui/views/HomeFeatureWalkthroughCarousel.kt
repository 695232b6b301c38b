/*
 * Card view that shows a swipeable carousel of feature pages, with a scrolling page indicator and
 * a clickable title view. The constructor creates the adapter holder and inflates the layout into
 * this card. It then looks up each required child, throws if one is missing, and wraps the
 * children in the binding. Finally it links the pager to the adapter and the indicator to the
 * pager. After construction, callers push pages through features and set the click action through
 * onDoneButtonClickListener.
 */
package com.mireno.app.ui.views

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.mireno.app.R
import kotlin.Lazy as LazyHolder
import app.databinding.WalkthroughBinding
import app.home.support.Feature
import app.home.support.FeatureAdapter
import ru.tinkoff.scrollingpagerindicator.ViewPager2Attacher as ScreenEventObject
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator
import app.util2.LazyFactory
import app.toolbar.ObjectFactory
import app.toolbar.ViewActionLambda
import app.toolbar.ViewClickAdapter

class HomeFeatureWalkthroughCarousel(context: Context, attrs: AttributeSet?) : CardView(context, attrs) {
    @JvmField
    val adapterLazy: LazyHolder<FeatureAdapter>
    val binding: WalkthroughBinding

    /**
     * The initializer does not run this setter, so the adapter keeps its own list until features
     * is first assigned. Each assignment hands over the whole list and rebinds every page through
     * notifyDataSetChanged.
     */
    var features: List<Feature> = emptyList()
        set(value) {
            field = value
            adapter.features = value
            adapter.notifyDataSetChanged()
        }

    /**
     * As with features, the default is never wired at construction: titleView has no listener from
     * this property until it is assigned.
     */
    var onDoneButtonClickListener: Function1<View, Unit> = ViewActionLambda.DEFAULT_ACTION
        set(value) {
            field = value
            binding.titleView.setOnClickListener(ViewClickAdapter(value, 3))
        }

    private val adapter: FeatureAdapter
        get() = adapterLazy.value

    private val pageIndicator: ScrollingPagerIndicator
        get() = binding.progressBar as ScrollingPagerIndicator

    val featureWalkthroughViewPager: ViewPager2
        get() = binding.actionView as ViewPager2

    init {
        adapterLazy = LazyFactory.synchronizedLazy { ObjectFactory.ADAPTER_FACTORY() as FeatureAdapter }
        LayoutInflater.from(context).inflate(R.layout.view_home_feature_walkthrough_carousel, this)

        var foundView = ViewBindings.findChildViewById<View>(this, R.id.found_view)
        // Only checks that found_view exists and is a ConstraintLayout; a view of another type
        // throws ClassCastException, and the view itself is not kept.
        foundView as ConstraintLayout? ?: throw NullPointerException("Missing required view with ID: " + this.getResources().getResourceName(R.id.found_view))
        foundView = ViewBindings.findChildViewById<View>(this, R.id.child_view)
        val doneView = foundView ?: throw NullPointerException("Missing required view with ID: " + this.getResources().getResourceName(R.id.child_view))
        foundView = ViewBindings.findChildViewById<View>(this, R.id.found_view_2)
        val titleTextView = foundView as TextView? ?: throw NullPointerException("Missing required view with ID: " + this.getResources().getResourceName(R.id.found_view_2))
        foundView = ViewBindings.findChildViewById<View>(this, R.id.found_view_3)
        val viewPager = foundView as ViewPager2? ?: throw NullPointerException("Missing required view with ID: " + this.getResources().getResourceName(R.id.found_view_3))
        foundView = ViewBindings.findChildViewById<View>(this, R.id.found_view_11)
        val pageIndicatorView = foundView as ScrollingPagerIndicator? ?: throw NullPointerException("Missing required view with ID: " + this.getResources().getResourceName(R.id.found_view_11))
        this.binding = WalkthroughBinding(this, doneView, titleTextView, viewPager, pageIndicatorView, 6)
        // The pager gets its adapter before the indicator attaches, so the attacher sees a pager
        // that already has its page source.
        featureWalkthroughViewPager.adapter = adapter
        pageIndicator.attachToPager(featureWalkthroughViewPager, ScreenEventObject())
    }
}
