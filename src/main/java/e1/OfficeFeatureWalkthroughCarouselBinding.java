/*
 * Binds the walkthrough carousel layout's five required child views to public final fields.
 * inflate adds the layout's views directly into the given parent and binds against that parent, so
 * the parent itself becomes the root view. bind looks up each view by ID under the root and fails
 * with the missing view's resource name if any is absent.
 */
package e1;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.mireno.app.R;
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

/**
 * View binding for layout view_office_feature_walkthrough_carousel_contents.xml.
 */
public final class OfficeFeatureWalkthroughCarouselBinding implements ViewBinding {
  /**
   * The view the children were found under; after inflate this is the parent passed in, not a
   * newly created view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout carouselPagerLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView doneButton;

  @NonNull
  public final ViewPager2 featureWalkthroughViewPager;

  @NonNull
  public final ScrollingPagerIndicator pageIndicator;

  /**
   * Takes the views bind has already found; nothing is looked up or checked here.
   */
  public OfficeFeatureWalkthroughCarouselBinding(@NonNull View rootView, @NonNull ConstraintLayout carouselPagerLayout, @NonNull View divider, @NonNull TextView doneButton, @NonNull ViewPager2 featureWalkthroughViewPager, @NonNull ScrollingPagerIndicator pageIndicator) {
    this.rootView = rootView;
    this.carouselPagerLayout = carouselPagerLayout;
    this.divider = divider;
    this.doneButton = doneButton;
    this.featureWalkthroughViewPager = featureWalkthroughViewPager;
    this.pageIndicator = pageIndicator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OfficeFeatureWalkthroughCarouselBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The layout is always attached to the parent, so there is no unattached variant; a null
    // parent fails at once with the argument name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_office_feature_walkthrough_carousel_contents, parent);
    return bind(parent);
  }

  @NonNull
  public static OfficeFeatureWalkthroughCarouselBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its ID in id before searching, so a break carries the ID of the first
    // missing view out of the block.
    missingId: {
      id = R.id.carouselPagerLayout;
      ConstraintLayout carouselPagerLayout = ViewBindings.findChildViewById(rootView, id);
      if (carouselPagerLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.doneButton;
      TextView doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.featureWalkthroughViewPager;
      ViewPager2 featureWalkthroughViewPager = ViewBindings.findChildViewById(rootView, id);
      if (featureWalkthroughViewPager == null) {
        break missingId;
      }

      id = R.id.pageIndicator;
      ScrollingPagerIndicator pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      // Reached only when all five views were found.
      return new OfficeFeatureWalkthroughCarouselBinding(rootView, carouselPagerLayout, divider, doneButton, featureWalkthroughViewPager, pageIndicator);
    }
    // getResourceName turns the ID into its full name for the message, e.g.
    // com.mireno.app:id/doneButton when the doneButton lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
