/*
 * Builds the home screen's view binding from an inflated root view by looking up each required
 * child view by resource id in a fixed order and failing on the first one that is missing. A
 * labelled run block holds the lookups, and a null result jumps out of it to a shared throw that
 * names the id last recorded. A nested block does the same for an included layout and wraps its
 * views in a WalkthroughBinding. That binding is then passed, with the other found views, into
 * FragmentHomeBinding.
 */
package app.home.support

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.mireno.app.databinding.FragmentHomeBinding
import app.databinding.WalkthroughBinding
import com.mireno.app.ui.views.CustomSwipeRefreshLayout
import com.mireno.app.ui.views.EnvoyProgressBar
import com.mireno.app.ui.views.ExploreView
import com.mireno.app.ui.views.HomeFeatureWalkthroughCarousel
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator

/**
 * Usable as a plain function from View to binding, so the object can be passed wherever a (View)
 * -> FragmentHomeBinding is expected.
 */
object FragmentHomeBinder : (View) -> FragmentHomeBinding {
    override fun invoke(rootView: View): FragmentHomeBinding {
        // Holds the id of the view being looked up, reported if it is missing
        var id = 2131362094
        // Any return@bind leaves only this block and falls through to the throw after it. The
        // success path instead returns from invoke directly, since run is inline, so code after
        // the block runs only on failure.
        run bind@{
            // Each id assignment must come before its lookup, because a null result reports
            // whatever id holds at that moment; for example, a failure at the ExploreView lookup
            // after id = 2131362510 reports that resource's name.
            val firstText = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@bind
            id = 2131362095
            val firstList = ViewBindings.findChildViewById<RecyclerView>(rootView, id) ?: return@bind
            id = 2131362096
            val firstLayout = ViewBindings.findChildViewById<ConstraintLayout>(rootView, id) ?: return@bind
            id = 2131362131
            val firstCompose = ViewBindings.findChildViewById<ComposeView>(rootView, id) ?: return@bind
            id = 2131362401
            val firstExplore = ViewBindings.findChildViewById<ExploreView>(rootView, id) ?: return@bind
            id = 2131362510
            val secondExplore = ViewBindings.findChildViewById<ExploreView>(rootView, id) ?: return@bind
            id = 2131362578
            val secondList = ViewBindings.findChildViewById<RecyclerView>(rootView, id) ?: return@bind
            id = 2131362579
            val secondLayout = ViewBindings.findChildViewById<ConstraintLayout>(rootView, id) ?: return@bind
            id = 2131362580
            // The found view is not kept here, but the null check still makes its presence a
            // condition of the bind.
            ViewBindings.findChildViewById<ConstraintLayout>(rootView, id) ?: return@bind
            id = 2131362596
            val secondText = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@bind
            id = 2131362597
            val thirdLayout = ViewBindings.findChildViewById<ConstraintLayout>(rootView, id) ?: return@bind
            id = 2131362598
            ViewBindings.findChildViewById<ImageView>(rootView, id) ?: return@bind
            id = 2131362599
            ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@bind
            id = 2131362600
            ViewBindings.findChildViewById<ConstraintLayout>(rootView, id) ?: return@bind
            id = 2131362673
            val card = ViewBindings.findChildViewById<CardView>(rootView, id) ?: return@bind
            id = 2131362674
            val thirdText = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@bind
            id = 2131362681
            val walkthroughCarousel =
                ViewBindings.findChildViewById<HomeFeatureWalkthroughCarousel>(rootView, id) ?: return@bind
            id = 2131362780
            val progressBar = ViewBindings.findChildViewById<EnvoyProgressBar>(rootView, id) ?: return@bind
            id = 2131363352
            val fourthText = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@bind
            id = 2131363360
            val secondCompose = ViewBindings.findChildViewById<ComposeView>(rootView, id) ?: return@bind
            id = 2131363361
            ViewBindings.findChildViewById<ConstraintLayout>(rootView, id) ?: return@bind
            id = 2131363362
            val viewPager = ViewBindings.findChildViewById<ViewPager2>(rootView, id) ?: return@bind
            id = 2131363363
            val firstImage = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: return@bind
            id = 2131363364
            val pageIndicator = ViewBindings.findChildViewById<ScrollingPagerIndicator>(rootView, id) ?: return@bind
            id = 2131363365
            ViewBindings.findChildViewById<ConstraintLayout>(rootView, id) ?: return@bind
            id = 2131363366
            val toolbar = ViewBindings.findChildViewById<Toolbar>(rootView, id) ?: return@bind
            id = 2131363466
            val secondImage = ViewBindings.findChildViewById<ImageView>(rootView, id) ?: return@bind
            id = 2131363571
            ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@bind
            id = 2131363603
            val thirdExplore = ViewBindings.findChildViewById<ExploreView>(rootView, id) ?: return@bind
            id = 2131363811
            val swipeRefresh = ViewBindings.findChildViewById<CustomSwipeRefreshLayout>(rootView, id) ?: return@bind
            id = 2131363927
            // Looked up as a plain View because its type is settled below, where the nested block
            // casts it to ConstraintLayout.
            val includedView = ViewBindings.findChildViewById<View>(rootView, id) ?: return@bind

            // The included layout reports its own missing child views
            var includedId = 2131363169
            // Yields null on the first missing child. The elvis below turns that into an exception
            // naming includedId, resolved through the included view's resources rather than
            // rootView's.
            val walkthroughBinding = run included@{
                val includedFirstImage =
                    ViewBindings.findChildViewById<ImageView>(includedView, includedId) ?: return@included null
                // The cast runs only after the first child lookup succeeds, so an included root
                // that is not a ConstraintLayout throws ClassCastException instead of the
                // missing-view exception.
                val includedRoot = includedView as ConstraintLayout
                includedId = 2131363931
                val includedText =
                    ViewBindings.findChildViewById<TextView>(includedView, includedId) ?: return@included null
                includedId = 2131363932
                ViewBindings.findChildViewById<ConstraintLayout>(includedView, includedId) ?: return@included null
                includedId = 2131363933
                val includedSecondImage =
                    ViewBindings.findChildViewById<ImageView>(includedView, includedId) ?: return@included null
                includedId = 2131363934
                val includedThirdImage =
                    ViewBindings.findChildViewById<ImageView>(includedView, includedId) ?: return@included null
                WalkthroughBinding(
                    includedRoot,
                    includedFirstImage,
                    includedText,
                    includedSecondImage,
                    includedThirdImage,
                    5
                )
            } ?: throw NullPointerException(
                "Missing required view with ID: " + includedView.resources.getResourceName(includedId)
            )

            // Checked after the included layout is bound, so a missing included child is reported
            // before this id is ever looked up.
            id = 2131364027
            val fourthExplore = ViewBindings.findChildViewById<ExploreView>(rootView, id) ?: return@bind

            // Casting rootView throws ClassCastException if the layout root is not a
            // ConstraintLayout. The arguments follow the constructor's parameter order, so
            // reordering the lookups above must not reorder this list.
            return FragmentHomeBinding(
                rootView as ConstraintLayout,
                firstText,
                firstList,
                firstLayout,
                firstCompose,
                firstExplore,
                secondExplore,
                secondList,
                secondLayout,
                secondText,
                thirdLayout,
                card,
                thirdText,
                walkthroughCarousel,
                progressBar,
                fourthText,
                secondCompose,
                viewPager,
                firstImage,
                pageIndicator,
                toolbar,
                secondImage,
                thirdExplore,
                swipeRefresh,
                walkthroughBinding,
                fourthExplore
            )
        }
        // Reached only through a return@bind, so id is the one whose lookup just failed;
        // getResourceName itself throws Resources.NotFoundException if that id is unknown.
        val resourceName = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
