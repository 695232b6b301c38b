/*
 * Binds activity_door_list, a ConstraintLayout root with a background image, four text views, an
 * inner ConstraintLayout, a progress bar, a RecyclerView, a toolbar and an included toolbar
 * layout. inflate creates the tree and calls bind. bind looks up ten children one by one in a
 * fixed order and builds the binding only if every one is found. The included layout is found as a
 * plain view and wrapped by ToolbarContentsBinding.bind, so callers reach its children through
 * toolbarContents. A missing child stops the search and becomes a NullPointerException naming its
 * id.
 */
package databinding;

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

/**
 * View binding for layout activity_door_list.xml.
 */
public final class ActivityDoorListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView doorListBackground;

  @NonNull
  public final TextView doorListCantFindText;

  /**
   * A nested ConstraintLayout below the root, separate from rootView.
   */
  @NonNull
  public final ConstraintLayout doorListContents;

  @NonNull
  public final ProgressBar doorListProgressBar;

  @NonNull
  public final RecyclerView doorListRecyclerView;

  @NonNull
  public final TextView doorListReportText;

  @NonNull
  public final TextView doorListText;

  @NonNull
  public final TextView doorListTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Holds the binding of the included layout rather than its root view.
   */
  @NonNull
  public final ToolbarContentsBinding toolbarContents;

  /**
   * Takes views that have already been found; bind is the path that checks that none is missing.
   */
  public ActivityDoorListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView doorListBackground, @NonNull TextView doorListCantFindText, @NonNull ConstraintLayout doorListContents, @NonNull ProgressBar doorListProgressBar, @NonNull RecyclerView doorListRecyclerView, @NonNull TextView doorListReportText, @NonNull TextView doorListText, @NonNull TextView doorListTitle, @NonNull Toolbar toolbar, @NonNull ToolbarContentsBinding toolbarContents) {
    this.rootView = rootView;
    this.doorListBackground = doorListBackground;
    this.doorListCantFindText = doorListCantFindText;
    this.doorListContents = doorListContents;
    this.doorListProgressBar = doorListProgressBar;
    this.doorListRecyclerView = doorListRecyclerView;
    this.doorListReportText = doorListReportText;
    this.doorListText = doorListText;
    this.doorListTitle = doorListTitle;
    this.toolbar = toolbar;
    this.toolbarContents = toolbarContents;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDoorListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDoorListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching, so the parent only shapes layout parameters. With attachToParent
    // true the root is added to the parent below, which must then be non-null.
    View root = inflater.inflate(R.layout.activity_door_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDoorListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before each lookup, so after a break it holds the first absent view's id.
    // For example, with the background present and the title absent, the message names the title.
    missingId: {
      id = R.id.doorListBackground;
      ImageView doorListBackground = ViewBindings.findChildViewById(rootView, id);
      if (doorListBackground == null) {
        break missingId;
      }

      id = R.id.doorListCantFindText;
      TextView doorListCantFindText = ViewBindings.findChildViewById(rootView, id);
      if (doorListCantFindText == null) {
        break missingId;
      }

      id = R.id.doorListContents;
      ConstraintLayout doorListContents = ViewBindings.findChildViewById(rootView, id);
      if (doorListContents == null) {
        break missingId;
      }

      id = R.id.doorListProgressBar;
      // The progress bar and the list are looked up like the text views; their order only decides
      // which id a failure reports.
      ProgressBar doorListProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (doorListProgressBar == null) {
        break missingId;
      }

      id = R.id.doorListRecyclerView;
      RecyclerView doorListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (doorListRecyclerView == null) {
        break missingId;
      }

      id = R.id.doorListReportText;
      TextView doorListReportText = ViewBindings.findChildViewById(rootView, id);
      if (doorListReportText == null) {
        break missingId;
      }

      id = R.id.doorListText;
      TextView doorListText = ViewBindings.findChildViewById(rootView, id);
      if (doorListText == null) {
        break missingId;
      }

      id = R.id.doorListTitle;
      TextView doorListTitle = ViewBindings.findChildViewById(rootView, id);
      if (doorListTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarContents;
      View toolbarContents = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContents == null) {
        break missingId;
      }
      ToolbarContentsBinding binding_toolbarContents = ToolbarContentsBinding.bind(toolbarContents);

      // The root must be a ConstraintLayout for this cast, and all eleven values go to the
      // constructor in declaration order.
      return new ActivityDoorListBinding((ConstraintLayout) rootView, doorListBackground, doorListCantFindText, doorListContents, doorListProgressBar, doorListRecyclerView, doorListReportText, doorListText, doorListTitle, toolbar, binding_toolbarContents);
    }
    // Turns the stored id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
