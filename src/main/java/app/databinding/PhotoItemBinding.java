/*
 * Binds the report-issue layout's views to typed fields, so callers reach them without repeated
 * lookups. A binding comes from inflate, which builds the layout and passes its root to bind, or
 * from bind on a view tree that already exists. bind looks up the 22 child views by ID in field
 * order and passes them with the root to the constructor. The first ID not found ends the search
 * with a NullPointerException naming that ID. The binding only holds references and keeps no other
 * state.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.chip.ChipGroup;
import com.mireno.app.R;
import com.mireno.app.ui.views.EnvoyChip;
import com.mireno.app.ui.views.EnvoyProgressBar;
import com.mireno.app.ui.views.EnvoyToolbar;
import com.mireno.app.ui.views.ItemLineTextView;

/**
 * View binding for layout fragment_report_issue.xml.
 */
public final class PhotoItemBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the view it is given to that class. getRoot
   * returns this field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EnvoyChip chipLayoutCategories;

  @NonNull
  public final EnvoyChip chipOfficeIssue;

  @NonNull
  public final ImageView imageViewPhoto;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View linearLayoutDeletePhoto;

  @NonNull
  public final TextView textViewCancel;

  @NonNull
  public final ImageView linearLayoutDeviceIssue;

  @NonNull
  public final LinearLayout linearLayoutSubmit;

  @NonNull
  public final HorizontalScrollView priorityLayout;

  @NonNull
  public final TextView priorityTitle;

  @NonNull
  public final RecyclerView recyclerViewPriorities;

  @NonNull
  public final TextView textViewSubmitIssue;

  @NonNull
  public final ItemLineTextView title;

  @NonNull
  public final ChipGroup titlePriorityLayout;

  @NonNull
  public final View topSeparator;

  @NonNull
  public final TextView typeSelectorTitle;

  @NonNull
  public final ItemLineTextView typeTitle;

  @NonNull
  public final View typeUnderline;

  @NonNull
  public final ScrollView uploadFile;

  @NonNull
  public final EnvoyProgressBar viewModelProgressbar;

  @NonNull
  public final EnvoyToolbar viewModelToolbar;

  /**
   * This field and removeButton are looked up by the underscore IDs photo_image and remove_button,
   * while the fields above use camel-case IDs.
   */
  @NonNull
  public final ImageView photoImage;

  @NonNull
  public final ImageView removeButton;

  /**
   * Stores the given views as they are, with no lookup or null check of its own. bind is the path
   * that makes sure every field refers to a view found under the root.
   */
  public PhotoItemBinding(@NonNull ConstraintLayout rootView, @NonNull EnvoyChip chipLayoutCategories, @NonNull EnvoyChip chipOfficeIssue, @NonNull ImageView imageViewPhoto, @NonNull View linearLayoutDeletePhoto, @NonNull TextView textViewCancel, @NonNull ImageView linearLayoutDeviceIssue, @NonNull LinearLayout linearLayoutSubmit, @NonNull HorizontalScrollView priorityLayout, @NonNull TextView priorityTitle, @NonNull RecyclerView recyclerViewPriorities, @NonNull TextView textViewSubmitIssue, @NonNull ItemLineTextView title, @NonNull ChipGroup titlePriorityLayout, @NonNull View topSeparator, @NonNull TextView typeSelectorTitle, @NonNull ItemLineTextView typeTitle, @NonNull View typeUnderline, @NonNull ScrollView uploadFile, @NonNull EnvoyProgressBar viewModelProgressbar, @NonNull EnvoyToolbar viewModelToolbar, @NonNull ImageView photoImage, @NonNull ImageView removeButton) {
    this.rootView = rootView;
    this.chipLayoutCategories = chipLayoutCategories;
    this.chipOfficeIssue = chipOfficeIssue;
    this.imageViewPhoto = imageViewPhoto;
    this.linearLayoutDeletePhoto = linearLayoutDeletePhoto;
    this.textViewCancel = textViewCancel;
    this.linearLayoutDeviceIssue = linearLayoutDeviceIssue;
    this.linearLayoutSubmit = linearLayoutSubmit;
    this.priorityLayout = priorityLayout;
    this.priorityTitle = priorityTitle;
    this.recyclerViewPriorities = recyclerViewPriorities;
    this.textViewSubmitIssue = textViewSubmitIssue;
    this.title = title;
    this.titlePriorityLayout = titlePriorityLayout;
    this.topSeparator = topSeparator;
    this.typeSelectorTitle = typeSelectorTitle;
    this.typeTitle = typeTitle;
    this.typeUnderline = typeUnderline;
    this.uploadFile = uploadFile;
    this.viewModelProgressbar = viewModelProgressbar;
    this.viewModelToolbar = viewModelToolbar;
    this.photoImage = photoImage;
    this.removeButton = removeButton;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers can use the root as a
   * layout without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and stays detached.
   * The caller attaches it, for example through setContentView or addView.
   */
  @NonNull
  public static PhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because addView is called on it when the
   * flag is true.
   */
  @NonNull
  public static PhotoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build the root's layout params
    // from parent. It still returns the inflated root rather than parent, and that root is what
    // bind needs.
    View root = inflater.inflate(R.layout.fragment_report_issue, parent, false);
    // Attaching after inflation, rather than through the inflater, keeps root as the view handed
    // to bind. addView places it as the last child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks IDs in field order and returns only after all 22 are found. The root is cast to
   * ConstraintLayout only after the lookups, so a root of another class passes every lookup and
   * then throws ClassCastException.
   */
  @NonNull
  public static PhotoItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup first stores its ID in id, so breaking out of this block leaves id on the ID
    // that was not found. For example, if typeTitle and uploadFile are both absent, the search
    // stops at typeTitle and only typeTitle is reported.
    missingId: {
      id = R.id.chipLayoutCategories;
      // ViewBindings.findChildViewById searches the views below rootView and returns null when
      // none has the ID. A found view of an incompatible class fails this typed assignment with
      // ClassCastException.
      EnvoyChip chipLayoutCategories = ViewBindings.findChildViewById(rootView, id);
      if (chipLayoutCategories == null) {
        break missingId;
      }

      id = R.id.chipOfficeIssue;
      EnvoyChip chipOfficeIssue = ViewBindings.findChildViewById(rootView, id);
      if (chipOfficeIssue == null) {
        break missingId;
      }

      id = R.id.imageViewPhoto;
      ImageView imageViewPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPhoto == null) {
        break missingId;
      }

      id = R.id.linearLayoutDeletePhoto;
      View linearLayoutDeletePhoto = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutDeletePhoto == null) {
        break missingId;
      }

      id = R.id.textViewCancel;
      TextView textViewCancel = ViewBindings.findChildViewById(rootView, id);
      if (textViewCancel == null) {
        break missingId;
      }

      id = R.id.linearLayoutDeviceIssue;
      ImageView linearLayoutDeviceIssue = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutDeviceIssue == null) {
        break missingId;
      }

      id = R.id.linearLayoutSubmit;
      LinearLayout linearLayoutSubmit = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutSubmit == null) {
        break missingId;
      }

      id = R.id.priorityLayout;
      HorizontalScrollView priorityLayout = ViewBindings.findChildViewById(rootView, id);
      if (priorityLayout == null) {
        break missingId;
      }

      id = R.id.priorityTitle;
      TextView priorityTitle = ViewBindings.findChildViewById(rootView, id);
      if (priorityTitle == null) {
        break missingId;
      }

      id = R.id.recyclerViewPriorities;
      RecyclerView recyclerViewPriorities = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPriorities == null) {
        break missingId;
      }

      id = R.id.textViewSubmitIssue;
      TextView textViewSubmitIssue = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubmitIssue == null) {
        break missingId;
      }

      id = R.id.title;
      ItemLineTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titlePriorityLayout;
      ChipGroup titlePriorityLayout = ViewBindings.findChildViewById(rootView, id);
      if (titlePriorityLayout == null) {
        break missingId;
      }

      id = R.id.topSeparator;
      View topSeparator = ViewBindings.findChildViewById(rootView, id);
      if (topSeparator == null) {
        break missingId;
      }

      id = R.id.typeSelectorTitle;
      TextView typeSelectorTitle = ViewBindings.findChildViewById(rootView, id);
      if (typeSelectorTitle == null) {
        break missingId;
      }

      id = R.id.typeTitle;
      ItemLineTextView typeTitle = ViewBindings.findChildViewById(rootView, id);
      if (typeTitle == null) {
        break missingId;
      }

      id = R.id.typeUnderline;
      View typeUnderline = ViewBindings.findChildViewById(rootView, id);
      if (typeUnderline == null) {
        break missingId;
      }

      id = R.id.uploadFile;
      ScrollView uploadFile = ViewBindings.findChildViewById(rootView, id);
      if (uploadFile == null) {
        break missingId;
      }

      id = R.id.viewModelProgressbar;
      EnvoyProgressBar viewModelProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (viewModelProgressbar == null) {
        break missingId;
      }

      id = R.id.viewModelToolbar;
      EnvoyToolbar viewModelToolbar = ViewBindings.findChildViewById(rootView, id);
      if (viewModelToolbar == null) {
        break missingId;
      }

      id = R.id.photo_image;
      ImageView photoImage = ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      id = R.id.remove_button;
      ImageView removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The argument order must match the constructor's
      // parameters: several share a type (ImageView, TextView, View), so a swap would still
      // compile and bind the wrong view to a field.
      return new PhotoItemBinding((ConstraintLayout) rootView, chipLayoutCategories, chipOfficeIssue, imageViewPhoto, linearLayoutDeletePhoto, textViewCancel, linearLayoutDeviceIssue, linearLayoutSubmit, priorityLayout, priorityTitle, recyclerViewPriorities, textViewSubmitIssue, title, titlePriorityLayout, topSeparator, typeSelectorTitle, typeTitle, typeUnderline, uploadFile, viewModelProgressbar, viewModelToolbar, photoImage, removeButton);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
