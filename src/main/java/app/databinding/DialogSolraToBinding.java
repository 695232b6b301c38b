/*
 * Binds the coworker-picker dialog layout: a LinearLayout root holding a new-group container, a
 * group name, a search field, a list of selected coworkers, a progress bar, an empty-state
 * message, the full coworker list and a next button. The constructor is private, so inflate and
 * bind are the only ways to get an instance. inflate builds the view tree and delegates to bind.
 * bind resolves all eight children in a fixed order and throws a NullPointerException naming the
 * first id it cannot find. There is no single-argument inflate, so callers always pass a parent
 * and an attach flag.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mireno.app.R;
import com.mireno.app.ui.views.EnvoyButton;

/**
 * View binding for layout dialog_solra_to.xml, the coworker picker.
 */
public final class DialogSolraToBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout newGroupContainer;

  @NonNull
  public final TextView groupName;

  @NonNull
  public final EditText searchText;

  /**
   * This list is resolved under selected_coworker_list and is a different view from coworkerList,
   * which has its own id.
   */
  @NonNull
  public final RecyclerView selectedCoworkerList;

  /**
   * Found under solra_to_progress_bar rather than a generic progress_bar id, so the layout must
   * keep that exact id.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView emptyMessage;

  @NonNull
  public final RecyclerView coworkerList;

  @NonNull
  public final EnvoyButton nextButton;

  /**
   * Private, so every instance comes from bind, which has already checked every argument for null.
   */
  private DialogSolraToBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout newGroupContainer,
      @NonNull TextView groupName, @NonNull EditText searchText, @NonNull RecyclerView selectedCoworkerList,
      @NonNull ProgressBar progressBar, @NonNull TextView emptyMessage, @NonNull RecyclerView coworkerList,
      @NonNull EnvoyButton nextButton) {
    this.rootView = rootView;
    this.newGroupContainer = newGroupContainer;
    this.groupName = groupName;
    this.searchText = searchText;
    this.selectedCoworkerList = selectedCoworkerList;
    this.progressBar = progressBar;
    this.emptyMessage = emptyMessage;
    this.coworkerList = coworkerList;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSolraToBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root the parent's layout params while still
    // returning the root itself. When attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.dialog_solra_to, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSolraToBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so on any break it names the view that was missing. Because
    // the lookups run in field order, a layout missing both lists reports only
    // selected_coworker_list.
    int id = R.id.new_group_container;
    missingId: {
      LinearLayout newGroupContainer = ViewBindings.findChildViewById(rootView, id);
      if (newGroupContainer == null) break missingId;
      id = R.id.group_name;
      TextView groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) break missingId;
      id = R.id.search_text;
      EditText searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) break missingId;
      id = R.id.selected_coworker_list;
      RecyclerView selectedCoworkerList = ViewBindings.findChildViewById(rootView, id);
      if (selectedCoworkerList == null) break missingId;
      id = R.id.solra_to_progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) break missingId;
      id = R.id.empty_message;
      TextView emptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessage == null) break missingId;
      id = R.id.coworker_list;
      RecyclerView coworkerList = ViewBindings.findChildViewById(rootView, id);
      if (coworkerList == null) break missingId;
      id = R.id.next_button;
      EnvoyButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) break missingId;
      // Reached only when all eight lookups succeed. The cast to LinearLayout is the last check on
      // the root's type.
      return new DialogSolraToBinding((LinearLayout) rootView, newGroupContainer, groupName, searchText,
          selectedCoworkerList, progressBar, emptyMessage, coworkerList, nextButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
