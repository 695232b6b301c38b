/*
 * Binds the views of the announcement layout into typed public fields so callers can reach them
 * without repeated findViewById calls. Callers either use one of the two inflate methods, which
 * both end in bind, or pass an already inflated root straight to bind. bind looks up six required
 * children by id in a fixed order and fails fast with the resource name of the first one that is
 * absent, so a constructed binding always holds non-null views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mireno.app.R;

/**
 * View binding for layout announcement.xml: the announcement row's views (the home's layout holds them too).
 */
public final class AnnouncementBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View announcementView;

  @NonNull
  public final View placeholderView;

  @NonNull
  public final View recyclerContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View searchResultsView;

  @NonNull
  public final View searchViewContainer;

  public AnnouncementBinding(@NonNull ConstraintLayout rootView, @NonNull View announcementView, @NonNull View placeholderView, @NonNull View recyclerContainer, @NonNull RecyclerView recyclerView, @NonNull View searchResultsView, @NonNull View searchViewContainer) {
    this.rootView = rootView;
    this.announcementView = announcementView;
    this.placeholderView = placeholderView;
    this.recyclerContainer = recyclerContainer;
    this.recyclerView = recyclerView;
    this.searchResultsView = searchResultsView;
    this.searchViewContainer = searchViewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnnouncementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it. Attaching is done by
    // hand below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.announcement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnnouncementBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup leaves the block with id still set to the missing view's id. For example,
    // if placeholder_view is absent the block stops there, and recycler_container and the later
    // ids are never searched.
    missingId: {
      id = R.id.announcement_view;
      View announcementView = ViewBindings.findChildViewById(rootView, id);
      if (announcementView == null) {
        break missingId;
      }

      id = R.id.placeholder_view;
      View placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      id = R.id.recycler_container;
      View recyclerContainer = ViewBindings.findChildViewById(rootView, id);
      if (recyclerContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_results_view;
      View searchResultsView = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsView == null) {
        break missingId;
      }

      id = R.id.search_view_container;
      View searchViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchViewContainer == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new AnnouncementBinding((ConstraintLayout) rootView, announcementView, placeholderView, recyclerContainer, recyclerView, searchResultsView, searchViewContainer);
    }
    // getResourceName gives the full package:type/entry form, so the message reads like Missing
    // required view with ID: com.mireno.app:id/placeholder_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
