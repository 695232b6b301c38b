/*
 * Inflates and binds the fragment_home layout, turning its view tree into one object whose public
 * final fields hold the required child views. The inflate overloads build the tree and hand its
 * root to bind. bind looks up each id in a fixed order, wraps the toolbar, the included
 * walkthrough and the company header in their own binding classes, and only then calls the
 * constructor. The first id that cannot be found stops the lookups and is reported by resource
 * name in a NullPointerException, so a binding is either complete or not created. Three ids are
 * looked up twice, so three pairs of fields are filled from the same id.
 */
package com.mireno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import app.databinding.WalkthroughBinding;
import com.mireno.app.R;
import com.mireno.app.ui.views.CustomSwipeRefreshLayout;
import com.mireno.app.ui.views.EnvoyProgressBar;
import com.mireno.app.ui.views.ExploreView;
import com.mireno.app.ui.views.HomeFeatureWalkthroughCarousel;
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

/**
 * View binding for layout fragment_home.xml.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot. bind casts the view it is given to
   * ConstraintLayout, so a root of another class fails with a ClassCastException once every lookup
   * has passed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fragmentHomeBinder;

  @NonNull
  public final RecyclerView firstList;

  @NonNull
  public final ConstraintLayout firstLayout;

  @NonNull
  public final ComposeView firstCompose;

  @NonNull
  public final ExploreView firstExplore;

  @NonNull
  public final ExploreView secondExplore;

  @NonNull
  public final RecyclerView secondList;

  @NonNull
  public final ConstraintLayout secondLayout;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final ConstraintLayout thirdLayout;

  @NonNull
  public final CardView card2;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final HomeFeatureWalkthroughCarousel walkthroughCarousel;

  @NonNull
  public final EnvoyProgressBar progressBar6;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final ComposeView secondCompose;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ImageView firstImage2;

  @NonNull
  public final ScrollingPagerIndicator pageIndicator;

  /**
   * A nested binding made by HomeToolbarBinding.bind from the Toolbar found under toolbar_10, not
   * the Toolbar itself.
   */
  @NonNull
  public final HomeToolbarBinding toolbar;

  @NonNull
  public final ImageView view11;

  @NonNull
  public final ExploreView thirdExplore;

  @NonNull
  public final CustomSwipeRefreshLayout swipeRefresh;

  /**
   * A nested binding over the view with id included_view, not that view itself.
   */
  @NonNull
  public final WalkthroughBinding walkthrough;

  @NonNull
  public final ExploreView fourthExplore;

  /**
   * Filled from swipe_refresh_2, the id also used for swipeRefresh, so both fields hold the view
   * that id resolves to. A listener or refresh state set through one is seen through the other.
   */
  @NonNull
  public final CustomSwipeRefreshLayout ssRefreshLayout;

  /**
   * Filled from progress_bar_6, the id also used for progressBar6, so showing or hiding either
   * field changes the same indicator.
   */
  @NonNull
  public final EnvoyProgressBar homeLoadingIndicator;

  /**
   * Filled from walkthrough_carousel, the id also used for walkthroughCarousel, so the two fields
   * name one carousel.
   */
  @NonNull
  public final HomeFeatureWalkthroughCarousel deliveryAreaContainer;

  @NonNull
  public final View headerBackground;

  @NonNull
  public final View signInView;

  /**
   * A nested binding made by CompanyHeaderBinding.bind from the view with id company_header_view.
   */
  @NonNull
  public final CompanyHeaderBinding companyHeaderView;

  /**
   * Only stores its arguments and checks nothing. Code that calls it directly, rather than through
   * bind, has to pass the same view for each aliased pair to get what bind would produce.
   */
  public FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView fragmentHomeBinder, @NonNull RecyclerView firstList, @NonNull ConstraintLayout firstLayout, @NonNull ComposeView firstCompose, @NonNull ExploreView firstExplore, @NonNull ExploreView secondExplore, @NonNull RecyclerView secondList, @NonNull ConstraintLayout secondLayout, @NonNull TextView secondText, @NonNull ConstraintLayout thirdLayout, @NonNull CardView card2, @NonNull TextView thirdText, @NonNull HomeFeatureWalkthroughCarousel walkthroughCarousel, @NonNull EnvoyProgressBar progressBar6, @NonNull TextView fourthText, @NonNull ComposeView secondCompose, @NonNull ViewPager2 viewPager, @NonNull ImageView firstImage2, @NonNull ScrollingPagerIndicator pageIndicator, @NonNull HomeToolbarBinding toolbar, @NonNull ImageView view11, @NonNull ExploreView thirdExplore, @NonNull CustomSwipeRefreshLayout swipeRefresh, @NonNull WalkthroughBinding walkthrough, @NonNull ExploreView fourthExplore, @NonNull CustomSwipeRefreshLayout ssRefreshLayout, @NonNull EnvoyProgressBar homeLoadingIndicator, @NonNull HomeFeatureWalkthroughCarousel deliveryAreaContainer, @NonNull View headerBackground, @NonNull View signInView, @NonNull CompanyHeaderBinding companyHeaderView) {
    this.rootView = rootView;
    this.fragmentHomeBinder = fragmentHomeBinder;
    this.firstList = firstList;
    this.firstLayout = firstLayout;
    this.firstCompose = firstCompose;
    this.firstExplore = firstExplore;
    this.secondExplore = secondExplore;
    this.secondList = secondList;
    this.secondLayout = secondLayout;
    this.secondText = secondText;
    this.thirdLayout = thirdLayout;
    this.card2 = card2;
    this.thirdText = thirdText;
    this.walkthroughCarousel = walkthroughCarousel;
    this.progressBar6 = progressBar6;
    this.fourthText = fourthText;
    this.secondCompose = secondCompose;
    this.viewPager = viewPager;
    this.firstImage2 = firstImage2;
    this.pageIndicator = pageIndicator;
    this.toolbar = toolbar;
    this.view11 = view11;
    this.thirdExplore = thirdExplore;
    this.swipeRefresh = swipeRefresh;
    this.walkthrough = walkthrough;
    this.fourthExplore = fourthExplore;
    this.ssRefreshLayout = ssRefreshLayout;
    this.homeLoadingIndicator = homeLoadingIndicator;
    this.deliveryAreaContainer = deliveryAreaContainer;
    this.headerBackground = headerBackground;
    this.signInView = signInView;
    this.companyHeaderView = companyHeaderView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's own layout_ attributes have no
   * container to apply to. The caller adds getRoot() to a parent later.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false even when asked to attach. A non-null parent still supplies
    // layout params, and LayoutInflater then returns the layout's root rather than the parent,
    // which is the view bind must receive.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // Attaching needs a non-null parent: with attachToParent true and a null parent, addView is
    // called on null and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds the binding from an already inflated tree. Every id below must exist under rootView
   * with a class assignable to its declared type.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that was
    // not found, skipping the return and reaching the throw below.
    missingId: {
      id = R.id.fragment_home_binder;
      // findChildViewById yields null when no view under rootView has this id, which breaks out. A
      // view of another class instead throws ClassCastException at this assignment.
      TextView fragmentHomeBinder = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomeBinder == null) {
        break missingId;
      }

      id = R.id.first_list;
      RecyclerView firstList = ViewBindings.findChildViewById(rootView, id);
      if (firstList == null) {
        break missingId;
      }

      id = R.id.first_layout;
      ConstraintLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.first_compose;
      ComposeView firstCompose = ViewBindings.findChildViewById(rootView, id);
      if (firstCompose == null) {
        break missingId;
      }

      id = R.id.first_explore;
      ExploreView firstExplore = ViewBindings.findChildViewById(rootView, id);
      if (firstExplore == null) {
        break missingId;
      }

      id = R.id.second_explore;
      ExploreView secondExplore = ViewBindings.findChildViewById(rootView, id);
      if (secondExplore == null) {
        break missingId;
      }

      id = R.id.second_list;
      RecyclerView secondList = ViewBindings.findChildViewById(rootView, id);
      if (secondList == null) {
        break missingId;
      }

      id = R.id.second_layout;
      ConstraintLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.third_layout;
      ConstraintLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = R.id.card_2;
      CardView card2 = ViewBindings.findChildViewById(rootView, id);
      if (card2 == null) {
        break missingId;
      }

      id = R.id.third_text;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.walkthrough_carousel;
      HomeFeatureWalkthroughCarousel walkthroughCarousel = ViewBindings.findChildViewById(rootView, id);
      if (walkthroughCarousel == null) {
        break missingId;
      }

      id = R.id.progress_bar_6;
      EnvoyProgressBar progressBar6 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar6 == null) {
        break missingId;
      }

      id = R.id.fourth_text;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.second_compose;
      ComposeView secondCompose = ViewBindings.findChildViewById(rootView, id);
      if (secondCompose == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.first_image_2;
      ImageView firstImage2 = ViewBindings.findChildViewById(rootView, id);
      if (firstImage2 == null) {
        break missingId;
      }

      id = R.id.page_indicator;
      ScrollingPagerIndicator pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.toolbar_10;
      // Kept as a plain Toolbar here; it is wrapped into HomeToolbarBinding only in the
      // constructor call at the end, after every other lookup has succeeded.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view11;
      ImageView view11 = ViewBindings.findChildViewById(rootView, id);
      if (view11 == null) {
        break missingId;
      }

      id = R.id.third_explore;
      ExploreView thirdExplore = ViewBindings.findChildViewById(rootView, id);
      if (thirdExplore == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_2;
      CustomSwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.included_view;
      View walkthrough = ViewBindings.findChildViewById(rootView, id);
      if (walkthrough == null) {
        break missingId;
      }
      // Bound right after its lookup, so WalkthroughBinding.bind runs even when a later id in this
      // method is missing and no binding is returned.
      WalkthroughBinding binding_walkthrough = WalkthroughBinding.bind(walkthrough);

      id = R.id.fourth_explore;
      ExploreView fourthExplore = ViewBindings.findChildViewById(rootView, id);
      if (fourthExplore == null) {
        break missingId;
      }

      // Repeats the lookup of swipe_refresh_2 made for swipeRefresh, so ssRefreshLayout receives
      // the view that id resolves to.
      id = R.id.swipe_refresh_2;
      CustomSwipeRefreshLayout ssRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (ssRefreshLayout == null) {
        break missingId;
      }

      // Repeats the progress_bar_6 lookup made for progressBar6.
      id = R.id.progress_bar_6;
      EnvoyProgressBar homeLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (homeLoadingIndicator == null) {
        break missingId;
      }

      // The walkthrough's render names the carousel so too (the first commit's binding has the one carousel).
      id = R.id.walkthrough_carousel;
      HomeFeatureWalkthroughCarousel deliveryAreaContainer = ViewBindings.findChildViewById(rootView, id);
      if (deliveryAreaContainer == null) {
        break missingId;
      }

      id = R.id.header_background;
      View headerBackground = ViewBindings.findChildViewById(rootView, id);
      if (headerBackground == null) {
        break missingId;
      }

      id = R.id.sign_in_view;
      View signInView = ViewBindings.findChildViewById(rootView, id);
      if (signInView == null) {
        break missingId;
      }

      id = R.id.company_header_view;
      View companyHeaderView_ = ViewBindings.findChildViewById(rootView, id);
      if (companyHeaderView_ == null) {
        break missingId;
      }
      // The company header is wrapped as soon as its lookup succeeds, the last step before the
      // constructor call.
      CompanyHeaderBinding companyHeaderView = CompanyHeaderBinding.bind(companyHeaderView_);

      // Arguments follow the constructor's parameter order. Swapping two of the same type, such as
      // two of the four ExploreView values, would still compile but bind fields to the wrong
      // views.
      return new FragmentHomeBinding((ConstraintLayout) rootView, fragmentHomeBinder, firstList, firstLayout, firstCompose, firstExplore, secondExplore, secondList, secondLayout, secondText, thirdLayout, card2, thirdText, walkthroughCarousel, progressBar6, fourthText, secondCompose, viewPager, firstImage2, pageIndicator, HomeToolbarBinding.bind(toolbar), view11, thirdExplore, swipeRefresh, binding_walkthrough, fourthExplore, ssRefreshLayout, homeLoadingIndicator, deliveryAreaContainer, headerBackground, signInView, companyHeaderView);
    }
    // Reached only through a break, so id is the first missing id in lookup order. If first_list
    // and walkthrough_carousel were both absent, only first_list is reported, and getResourceName
    // renders it in package:type/entry form ending in id/first_list.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix plus that name; no partial binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
