/*
 * Binds the fragment_employee_detail layout into one object of public final fields. bind resolves
 * twenty-two required children by id in a fixed order. Twenty-one of them are stored as views, and
 * the included walkthrough_view is wrapped by WalkthroughBinding.bind, so a nested binding is
 * stored instead of that view. The inflate overloads only create the view tree and forward its
 * root to bind, and the constructor just stores what bind found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mireno.app.R;
import com.mireno.app.ui.views.EnvoyButton;
import com.mireno.app.ui.views.EnvoyProgressBar;

/**
 * View binding for layout fragment_employee_detail.xml.
 */
public final class FragmentEmployeeDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView viewId;

  @NonNull
  public final EnvoyButton pasteIcon;

  /**
   * Declared as plain View, so only View methods are reachable without a cast; retroManor and
   * skipButton are typed the same way.
   */
  @NonNull
  public final View productButtonGroup;

  @NonNull
  public final TextView rChevron;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final View retroManor;

  @NonNull
  public final TextView reviewHeaderImage;

  @NonNull
  public final TextView showAllDirectory;

  @NonNull
  public final TextView signupTxt;

  @NonNull
  public final TextView subtitleText2;

  @NonNull
  public final ImageView simplexAvatar;

  @NonNull
  public final TextView simplexTransparent;

  @NonNull
  public final View skipButton;

  @NonNull
  public final TextView standardsNotice;

  @NonNull
  public final ImageView swatchColor;

  @NonNull
  public final ImageView trailingIcon;

  @NonNull
  public final EnvoyProgressBar switcher;

  @NonNull
  public final RecyclerView tagsRecyclerView;

  @NonNull
  public final ProgressBar templateCategoriesProgressBar;

  @NonNull
  public final EnvoyButton templateCategoryAll;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Holds the nested binding created from the view under walkthrough_view; the found View itself
   * is not kept as a field of this class.
   */
  @NonNull
  public final WalkthroughBinding walkthroughView;

  /**
   * The parameter order must match the argument order used in bind. Nine parameters are TextView,
   * so swapping two of them would still compile but would bind each field to the wrong view.
   */
  public FragmentEmployeeDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView viewId, @NonNull EnvoyButton pasteIcon, @NonNull View productButtonGroup, @NonNull TextView rChevron, @NonNull TextView secondaryText, @NonNull View retroManor, @NonNull TextView reviewHeaderImage, @NonNull TextView showAllDirectory, @NonNull TextView signupTxt, @NonNull TextView subtitleText2, @NonNull ImageView simplexAvatar, @NonNull TextView simplexTransparent, @NonNull View skipButton, @NonNull TextView standardsNotice, @NonNull ImageView swatchColor, @NonNull ImageView trailingIcon, @NonNull EnvoyProgressBar switcher, @NonNull RecyclerView tagsRecyclerView, @NonNull ProgressBar templateCategoriesProgressBar, @NonNull EnvoyButton templateCategoryAll, @NonNull Toolbar toolbar, @NonNull WalkthroughBinding walkthroughView) {
    this.rootView = rootView;
    this.viewId = viewId;
    this.pasteIcon = pasteIcon;
    this.productButtonGroup = productButtonGroup;
    this.rChevron = rChevron;
    this.secondaryText = secondaryText;
    this.retroManor = retroManor;
    this.reviewHeaderImage = reviewHeaderImage;
    this.showAllDirectory = showAllDirectory;
    this.signupTxt = signupTxt;
    this.subtitleText2 = subtitleText2;
    this.simplexAvatar = simplexAvatar;
    this.simplexTransparent = simplexTransparent;
    this.skipButton = skipButton;
    this.standardsNotice = standardsNotice;
    this.swatchColor = swatchColor;
    this.trailingIcon = trailingIcon;
    this.switcher = switcher;
    this.tagsRecyclerView = tagsRecyclerView;
    this.templateCategoriesProgressBar = templateCategoriesProgressBar;
    this.templateCategoryAll = templateCategoryAll;
    this.toolbar = toolbar;
    this.walkthroughView = walkthroughView;
  }

  /**
   * Returns the root with its concrete ConstraintLayout type, narrowing the View declared by
   * ViewBinding.getRoot.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmployeeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmployeeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only to build layout params for the inflated root; the returned view is
    // the layout root itself, not parent.
    View root = inflater.inflate(R.layout.fragment_employee_detail, parent, false);
    // The root is attached only on request, and a null parent together with attachToParent true
    // throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmployeeDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before each search, so breaking out of this labelled block leaves it set to
    // the first required id that was not found, and the lookups after it never run.
    missingId: {
      id = R.id.view_id;
      // The generic result is cast to TextView on assignment, so a view of another class under
      // R.id.view_id throws ClassCastException rather than reaching the break.
      TextView viewId = ViewBindings.findChildViewById(rootView, id);
      if (viewId == null) {
        break missingId;
      }

      id = R.id.paste_icon;
      EnvoyButton pasteIcon = ViewBindings.findChildViewById(rootView, id);
      if (pasteIcon == null) {
        break missingId;
      }

      id = R.id.product_button_group;
      View productButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (productButtonGroup == null) {
        break missingId;
      }

      id = R.id.r_chevron;
      TextView rChevron = ViewBindings.findChildViewById(rootView, id);
      if (rChevron == null) {
        break missingId;
      }

      id = R.id.secondary_text;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.retro_manor;
      View retroManor = ViewBindings.findChildViewById(rootView, id);
      if (retroManor == null) {
        break missingId;
      }

      id = R.id.review_header_image;
      TextView reviewHeaderImage = ViewBindings.findChildViewById(rootView, id);
      if (reviewHeaderImage == null) {
        break missingId;
      }

      id = R.id.show_all_directory;
      TextView showAllDirectory = ViewBindings.findChildViewById(rootView, id);
      if (showAllDirectory == null) {
        break missingId;
      }

      id = R.id.signup_txt;
      TextView signupTxt = ViewBindings.findChildViewById(rootView, id);
      if (signupTxt == null) {
        break missingId;
      }

      id = R.id.subtitle_text_2;
      TextView subtitleText2 = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText2 == null) {
        break missingId;
      }

      id = R.id.simplex_avatar;
      ImageView simplexAvatar = ViewBindings.findChildViewById(rootView, id);
      if (simplexAvatar == null) {
        break missingId;
      }

      id = R.id.simplex_transparent;
      TextView simplexTransparent = ViewBindings.findChildViewById(rootView, id);
      if (simplexTransparent == null) {
        break missingId;
      }

      id = R.id.skip_button;
      View skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.standards_notice;
      TextView standardsNotice = ViewBindings.findChildViewById(rootView, id);
      if (standardsNotice == null) {
        break missingId;
      }

      id = R.id.swatch_color;
      ImageView swatchColor = ViewBindings.findChildViewById(rootView, id);
      if (swatchColor == null) {
        break missingId;
      }

      id = R.id.trailing_icon;
      ImageView trailingIcon = ViewBindings.findChildViewById(rootView, id);
      if (trailingIcon == null) {
        break missingId;
      }

      id = R.id.switcher;
      // The view under R.id.switcher must be an EnvoyProgressBar or a subclass of it for this
      // assignment to succeed.
      EnvoyProgressBar switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      id = R.id.tags_recycler_view;
      RecyclerView tagsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tagsRecyclerView == null) {
        break missingId;
      }

      id = R.id.template_categories_progress_bar;
      ProgressBar templateCategoriesProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (templateCategoriesProgressBar == null) {
        break missingId;
      }

      id = R.id.template_category_all;
      EnvoyButton templateCategoryAll = ViewBindings.findChildViewById(rootView, id);
      if (templateCategoryAll == null) {
        break missingId;
      }

      // This lookup uses the id toolbar_6; the field is still named toolbar, so the id is what
      // links the field to the layout.
      id = R.id.toolbar_6;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The include is found under the id set on the include itself; if it is absent, the break
      // leaves id at R.id.walkthrough_view like any other lookup.
      id = R.id.walkthrough_view;
      View walkthroughView = ViewBindings.findChildViewById(rootView, id);
      if (walkthroughView == null) {
        break missingId;
      }
      // Runs only after all twenty-one earlier lookups have passed, so a missing view above is
      // reported before WalkthroughBinding.bind is ever called.
      WalkthroughBinding binding_walkthroughView = WalkthroughBinding.bind(walkthroughView);

      // Passes the nested binding, not the raw view, for walkthroughView; the cast requires the
      // layout root to be a ConstraintLayout.
      return new FragmentEmployeeDetailBinding((ConstraintLayout) rootView, viewId, pasteIcon, productButtonGroup, rChevron, secondaryText, retroManor, reviewHeaderImage, showAllDirectory, signupTxt, subtitleText2, simplexAvatar, simplexTransparent, skipButton, standardsNotice, swatchColor, trailingIcon, switcher, tagsRecyclerView, templateCategoriesProgressBar, templateCategoryAll, toolbar, binding_walkthroughView);
    }
    // Example: if trailing_icon is absent, the first fifteen lookups pass, id holds
    // R.id.trailing_icon at the break, and getResourceName gives the full name that ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
