/*
 * Binding for the scheduling_component layout, a ConstraintLayout root with content, divider and
 * detail areas, schedule tabs and a pager, an employee list, an invite area and a search field.
 * The inflate overloads inflate the layout without attaching, add it to parent only on request,
 * and pass it to bind. bind finds the children by ID in a fixed order and throws naming the first
 * ID it cannot find. searchEditText and inputView are looked up with one ID and so hold one view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mireno.app.R;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding for layout scheduling_component.xml.
 */
public final class SchedulingComponentBinding implements ViewBinding {
  /**
   * Private, and returned by getRoot as the ConstraintLayout that bind casts from its argument.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View contentView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final View detailView;

  @NonNull
  public final TabLayout scheduleTabs;

  @NonNull
  public final ViewPager2 schedulePager;

  @NonNull
  public final RecyclerView employeeRecycler;

  @NonNull
  public final View inviteContainer;

  @NonNull
  public final TextInputEditText searchEditText;

  @NonNull
  public final TextInputLayout searchInputLayout;

  /**
   * Filled from the search_edit_text lookup, the same ID that searchEditText uses, so both fields
   * name one text field.
   */
  @NonNull
  public final TextInputEditText inputView;

  /**
   * Stores each argument unchanged and does no lookups or checks of its own, so a direct caller
   * must pass every view non-null.
   */
  public SchedulingComponentBinding(@NonNull ConstraintLayout rootView, @NonNull View contentView, @NonNull View dividerView, @NonNull View detailView, @NonNull TabLayout scheduleTabs, @NonNull ViewPager2 schedulePager, @NonNull RecyclerView employeeRecycler, @NonNull View inviteContainer, @NonNull TextInputEditText searchEditText, @NonNull TextInputLayout searchInputLayout, @NonNull TextInputEditText inputView) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.dividerView = dividerView;
    this.detailView = detailView;
    this.scheduleTabs = scheduleTabs;
    this.schedulePager = schedulePager;
    this.employeeRecycler = employeeRecycler;
    this.inviteContainer = inviteContainer;
    this.searchEditText = searchEditText;
    this.searchInputLayout = searchInputLayout;
    this.inputView = inputView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SchedulingComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SchedulingComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater gets parent only to build layout params for the root, and attaching is done by
    // addView below, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.scheduling_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SchedulingComponentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run top to bottom and each one writes id first, so a null result breaks out with id
    // still naming the failed lookup. The exception then reports the first missing view, for
    // example search_input_layout when that is the first absent ID.
    missingId: {
      id = R.id.content_view;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.detail_view;
      View detailView = ViewBindings.findChildViewById(rootView, id);
      if (detailView == null) {
        break missingId;
      }

      id = R.id.content_view;
      TabLayout scheduleTabs = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTabs == null) {
        break missingId;
      }

      id = R.id.detail_view;
      ViewPager2 schedulePager = ViewBindings.findChildViewById(rootView, id);
      if (schedulePager == null) {
        break missingId;
      }

      id = R.id.employee_recycler;
      RecyclerView employeeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (employeeRecycler == null) {
        break missingId;
      }

      id = R.id.invite_container;
      View inviteContainer = ViewBindings.findChildViewById(rootView, id);
      if (inviteContainer == null) {
        break missingId;
      }

      id = R.id.search_edit_text;
      TextInputEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.search_input_layout;
      TextInputLayout searchInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchInputLayout == null) {
        break missingId;
      }

      // This lookup uses the same ID as the searchEditText lookup above, so it finds that same
      // view again.
      id = R.id.search_edit_text;
      TextInputEditText inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after every child has been found.
      return new SchedulingComponentBinding((ConstraintLayout) rootView, contentView, dividerView, detailView, scheduleTabs, schedulePager, employeeRecycler, inviteContainer, searchEditText, searchInputLayout, inputView);
    }
    // getResourceName turns the int ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
