/*
 * Binds the fragment_employee_list layout, whose root is a RelativeLayout, to twenty typed child
 * views and two nested walkthrough bindings from separate includes. inflate builds the tree and
 * hands its root to bind. bind resolves the twenty-two ids in a fixed order and throws at the
 * first one missing. It creates each nested binding as soon as its include is found and builds
 * this object only after every lookup has passed.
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
import com.mireno.app.ui.views.EnvoyButton;

/**
 * View binding for layout fragment_employee_list.xml.
 */
public final class FragmentEmployeeListBinding implements ViewBinding {
  /**
   * Private root, returned through getRoot typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView completeListCount;

  @NonNull
  public final NestedScrollView completeListScroller;

  @NonNull
  public final TextView departmentName;

  @NonNull
  public final RecyclerView employeeList;

  /**
   * employeeSearch and searchView share the SearchView type, and four fields are RecyclerView;
   * only the id used in bind decides which view each field holds.
   */
  @NonNull
  public final SearchView employeeSearch;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarSubtitle;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final RecyclerView topSelectList;

  @NonNull
  public final TextView txtWidgetDescription;

  /**
   * Nested binding built from the include under walk_through_modal, separate from the one in
   * walkthrough.
   */
  @NonNull
  public final WalkthroughBinding walkThroughModal;

  @NonNull
  public final EnvoyButton createGroupButton;

  @NonNull
  public final TextView employeeListNoResults;

  @NonNull
  public final RecyclerView employeeListRecyclerView;

  @NonNull
  public final View emptyGroupsView;

  @NonNull
  public final RecyclerView groupsRecyclerView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView resultsCount;

  @NonNull
  public final View resultsFooter;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final WalkthroughBinding walkthrough;

  /**
   * Parameters must stay in the order used in bind. Seven are TextView and four are RecyclerView,
   * so a swap among them would still compile but would bind the wrong views.
   */
  public FragmentEmployeeListBinding(@NonNull RelativeLayout rootView, @NonNull TextView completeListCount, @NonNull NestedScrollView completeListScroller, @NonNull TextView departmentName, @NonNull RecyclerView employeeList, @NonNull SearchView employeeSearch, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull Toolbar toolbar, @NonNull TextView toolbarSubtitle, @NonNull TextView toolbarTitle, @NonNull RecyclerView topSelectList, @NonNull TextView txtWidgetDescription, @NonNull WalkthroughBinding walkThroughModal, @NonNull EnvoyButton createGroupButton, @NonNull TextView employeeListNoResults, @NonNull RecyclerView employeeListRecyclerView, @NonNull View emptyGroupsView, @NonNull RecyclerView groupsRecyclerView, @NonNull NestedScrollView nestedScrollView, @NonNull TextView resultsCount, @NonNull View resultsFooter, @NonNull SearchView searchView, @NonNull WalkthroughBinding walkthrough) {
    this.rootView = rootView;
    this.completeListCount = completeListCount;
    this.completeListScroller = completeListScroller;
    this.departmentName = departmentName;
    this.employeeList = employeeList;
    this.employeeSearch = employeeSearch;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.toolbarSubtitle = toolbarSubtitle;
    this.toolbarTitle = toolbarTitle;
    this.topSelectList = topSelectList;
    this.txtWidgetDescription = txtWidgetDescription;
    this.walkThroughModal = walkThroughModal;
    this.createGroupButton = createGroupButton;
    this.employeeListNoResults = employeeListNoResults;
    this.employeeListRecyclerView = employeeListRecyclerView;
    this.emptyGroupsView = emptyGroupsView;
    this.groupsRecyclerView = groupsRecyclerView;
    this.nestedScrollView = nestedScrollView;
    this.resultsCount = resultsCount;
    this.resultsFooter = resultsFooter;
    this.searchView = searchView;
    this.walkthrough = walkthrough;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower RelativeLayout return type.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmployeeListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params for the root from a container, and the root is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmployeeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is used only to build layout params here; with attachToRoot false the call returns
    // the layout root itself, which bind expects.
    View root = inflater.inflate(R.layout.fragment_employee_list, parent, false);
    // Manual attachment on request; a null parent with attachToParent true throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmployeeListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Because id is set before each search, a break from this block leaves it naming the first
    // missing view, and every later lookup is skipped.
    missingId: {
      id = R.id.complete_list_count;
      // The generic result is cast to TextView when assigned, so a view of another class under
      // this id throws ClassCastException rather than breaking out.
      TextView completeListCount = ViewBindings.findChildViewById(rootView, id);
      if (completeListCount == null) {
        break missingId;
      }

      id = R.id.complete_list_scroller;
      NestedScrollView completeListScroller = ViewBindings.findChildViewById(rootView, id);
      if (completeListScroller == null) {
        break missingId;
      }

      // The ids here mix camelCase and snake_case names, and each lookup must use the exact id
      // declared in the layout.
      id = R.id.departmentName;
      TextView departmentName = ViewBindings.findChildViewById(rootView, id);
      if (departmentName == null) {
        break missingId;
      }

      id = R.id.employeeList;
      RecyclerView employeeList = ViewBindings.findChildViewById(rootView, id);
      if (employeeList == null) {
        break missingId;
      }

      id = R.id.employeeSearch;
      SearchView employeeSearch = ViewBindings.findChildViewById(rootView, id);
      if (employeeSearch == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // Uses the plain toolbar id, so the view found is the first one under that id in the search
      // beneath rootView.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_subtitle;
      TextView toolbarSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSubtitle == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.topSelectList;
      RecyclerView topSelectList = ViewBindings.findChildViewById(rootView, id);
      if (topSelectList == null) {
        break missingId;
      }

      id = R.id.txt_widget_description;
      TextView txtWidgetDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtWidgetDescription == null) {
        break missingId;
      }

      id = R.id.walk_through_modal;
      View walkThroughModal = ViewBindings.findChildViewById(rootView, id);
      if (walkThroughModal == null) {
        break missingId;
      }
      // This nested binding is created before the remaining lookups; if a later one fails, it is
      // dropped and the exception is thrown anyway.
      WalkthroughBinding binding_walkThroughModal = WalkthroughBinding.bind(walkThroughModal);

      id = R.id.create_group_button;
      EnvoyButton createGroupButton = ViewBindings.findChildViewById(rootView, id);
      if (createGroupButton == null) {
        break missingId;
      }

      id = R.id.employee_list_no_results;
      TextView employeeListNoResults = ViewBindings.findChildViewById(rootView, id);
      if (employeeListNoResults == null) {
        break missingId;
      }

      id = R.id.employee_list_recycler_view;
      RecyclerView employeeListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (employeeListRecyclerView == null) {
        break missingId;
      }

      id = R.id.empty_groups_view;
      View emptyGroupsView = ViewBindings.findChildViewById(rootView, id);
      if (emptyGroupsView == null) {
        break missingId;
      }

      id = R.id.groups_recycler_view;
      RecyclerView groupsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (groupsRecyclerView == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.results_count;
      TextView resultsCount = ViewBindings.findChildViewById(rootView, id);
      if (resultsCount == null) {
        break missingId;
      }

      id = R.id.results_footer;
      View resultsFooter = ViewBindings.findChildViewById(rootView, id);
      if (resultsFooter == null) {
        break missingId;
      }

      id = R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.walkthrough;
      // The raw view is held as walkthrough_ so that walkthrough can name the nested binding
      // passed to the constructor.
      View walkthrough_ = ViewBindings.findChildViewById(rootView, id);
      if (walkthrough_ == null) {
        break missingId;
      }
      WalkthroughBinding walkthrough = WalkthroughBinding.bind(walkthrough_);

      // Reached only when all twenty-two lookups succeed; the cast requires the layout root to be
      // a RelativeLayout.
      return new FragmentEmployeeListBinding((RelativeLayout) rootView, completeListCount, completeListScroller, departmentName, employeeList, employeeSearch, swipeRefresh, toolbar, toolbarSubtitle, toolbarTitle, topSelectList, txtWidgetDescription, binding_walkThroughModal, createGroupButton, employeeListNoResults, employeeListRecyclerView, emptyGroupsView, groupsRecyclerView, nestedScrollView, resultsCount, resultsFooter, searchView, walkthrough);
    }
    // Example: if results_count is absent, the first eighteen lookups pass, id holds
    // R.id.results_count at the break, and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
