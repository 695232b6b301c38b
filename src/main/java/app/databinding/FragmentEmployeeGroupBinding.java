/*
 * Binds the fragment_employee_group layout, whose root is a RelativeLayout, to eight typed child
 * views and one nested binding for an included walkthrough layout. inflate builds the tree and
 * forwards its root to bind. bind checks each required id in order and throws at the first absent
 * one; otherwise it wraps the include with WalkthroughBinding.bind and passes everything to the
 * constructor. The resulting object only holds these final references.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mireno.app.R;
import com.mireno.app.ui.views.EnvoyProgressBar;

/**
 * View binding for layout fragment_employee_group.xml.
 */
public final class FragmentEmployeeGroupBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot with its concrete RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EnvoyProgressBar fragmentEmployeeGroupProgressBar;

  @NonNull
  public final TextView fragmentEmployeeGroupEmptyText;

  @NonNull
  public final NestedScrollView fragmentEmployeeGroupEmptyView;

  @NonNull
  public final TextView fragmentEmployeeGroupEmptyDescription;

  @NonNull
  public final RecyclerView fragmentEmployeeGroupList;

  @NonNull
  public final SearchView fragmentEmployeeGroupSearchBar;

  @NonNull
  public final SwipeRefreshLayout fragmentEmployeeGroupSwipeToRefresh;

  @NonNull
  public final Toolbar fragmentEmployeeGroupToolbarTop;

  /**
   * A nested binding created from the view under R.id.walkthrough, not the view itself.
   */
  @NonNull
  public final WalkthroughBinding walkthrough;

  /**
   * Stores the arguments unchecked; bind is the path that guarantees each one was found. The
   * argument order in bind must match this parameter order, since the two TextView parameters
   * could be swapped without a compile error.
   */
  public FragmentEmployeeGroupBinding(@NonNull RelativeLayout rootView, @NonNull EnvoyProgressBar fragmentEmployeeGroupProgressBar, @NonNull TextView fragmentEmployeeGroupEmptyText, @NonNull NestedScrollView fragmentEmployeeGroupEmptyView, @NonNull TextView fragmentEmployeeGroupEmptyDescription, @NonNull RecyclerView fragmentEmployeeGroupList, @NonNull SearchView fragmentEmployeeGroupSearchBar, @NonNull SwipeRefreshLayout fragmentEmployeeGroupSwipeToRefresh, @NonNull Toolbar fragmentEmployeeGroupToolbarTop, @NonNull WalkthroughBinding walkthrough) {
    this.rootView = rootView;
    this.fragmentEmployeeGroupProgressBar = fragmentEmployeeGroupProgressBar;
    this.fragmentEmployeeGroupEmptyText = fragmentEmployeeGroupEmptyText;
    this.fragmentEmployeeGroupEmptyView = fragmentEmployeeGroupEmptyView;
    this.fragmentEmployeeGroupEmptyDescription = fragmentEmployeeGroupEmptyDescription;
    this.fragmentEmployeeGroupList = fragmentEmployeeGroupList;
    this.fragmentEmployeeGroupSearchBar = fragmentEmployeeGroupSearchBar;
    this.fragmentEmployeeGroupSwipeToRefresh = fragmentEmployeeGroupSwipeToRefresh;
    this.fragmentEmployeeGroupToolbarTop = fragmentEmployeeGroupToolbarTop;
    this.walkthrough = walkthrough;
  }

  /**
   * Narrows ViewBinding.getRoot to RelativeLayout, so no cast is needed for RelativeLayout
   * methods.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmployeeGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container supplies layout params for the root, and the root is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmployeeGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false, the inflater uses parent only for layout params and returns the
    // layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.fragment_employee_group, parent, false);
    // Attaching happens only here, and it requires parent to be non-null when attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmployeeGroupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is always assigned before its lookup, so a break from this labelled block leaves it at
    // the first absent id, and no later id is checked.
    missingId: {
      id = R.id.fragment_employee_group_progress_bar;
      // The generic result is cast to EnvoyProgressBar on assignment; a different view class under
      // this id throws ClassCastException instead of taking the break.
      EnvoyProgressBar fragmentEmployeeGroupProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEmployeeGroupProgressBar == null) {
        break missingId;
      }

      id = R.id.fragment_employee_group_empty_text;
      TextView fragmentEmployeeGroupEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEmployeeGroupEmptyText == null) {
        break missingId;
      }

      id = R.id.fragment_employee_group_empty_view;
      NestedScrollView fragmentEmployeeGroupEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEmployeeGroupEmptyView == null) {
        break missingId;
      }

      id = R.id.fragment_employee_group_empty_description;
      TextView fragmentEmployeeGroupEmptyDescription = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEmployeeGroupEmptyDescription == null) {
        break missingId;
      }

      id = R.id.fragment_employee_group_list;
      RecyclerView fragmentEmployeeGroupList = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEmployeeGroupList == null) {
        break missingId;
      }

      id = R.id.fragment_employee_group_search_bar;
      SearchView fragmentEmployeeGroupSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEmployeeGroupSearchBar == null) {
        break missingId;
      }

      id = R.id.fragment_employee_group_swipe_to_refresh;
      SwipeRefreshLayout fragmentEmployeeGroupSwipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEmployeeGroupSwipeToRefresh == null) {
        break missingId;
      }

      id = R.id.fragment_employee_group_toolbar_top;
      Toolbar fragmentEmployeeGroupToolbarTop = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEmployeeGroupToolbarTop == null) {
        break missingId;
      }

      id = R.id.walkthrough;
      // The included layout's root is found under the include's id and is required like every
      // other child.
      View walkthrough = ViewBindings.findChildViewById(rootView, id);
      if (walkthrough == null) {
        break missingId;
      }
      // Called only after all eight earlier views were found; its result replaces the raw view as
      // the value passed to the constructor.
      WalkthroughBinding binding_walkthrough = WalkthroughBinding.bind(walkthrough);

      // Reached only when all nine lookups succeed; the cast requires the layout root to be a
      // RelativeLayout.
      return new FragmentEmployeeGroupBinding((RelativeLayout) rootView, fragmentEmployeeGroupProgressBar, fragmentEmployeeGroupEmptyText, fragmentEmployeeGroupEmptyView, fragmentEmployeeGroupEmptyDescription, fragmentEmployeeGroupList, fragmentEmployeeGroupSearchBar, fragmentEmployeeGroupSwipeToRefresh, fragmentEmployeeGroupToolbarTop, binding_walkthrough);
    }
    // Example: if fragment_employee_group_list is absent, the first four lookups pass, id holds
    // that id at the break, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
