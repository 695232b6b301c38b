/*
 * Binds the delivery-notes editing layout, a ConstraintLayout root holding an EditText and a
 * toolbar. inflate creates the layout, optionally attaches it to a parent, and hands the root to
 * bind. bind resolves both children by ID and either builds the binding or throws naming the
 * missing one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mireno.app.R;
import com.mireno.app.ui.views.EnvoyToolbar;

/**
 * View binding for layout edit_delivery_notes.xml.
 */
public final class EditDeliveryNotesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText notes;

  @NonNull
  public final EnvoyToolbar toolbar;

  public EditDeliveryNotesBinding(@NonNull ConstraintLayout rootView, @NonNull EditText notes, @NonNull EnvoyToolbar toolbar) {
    this.rootView = rootView;
    this.notes = notes;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditDeliveryNotesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment; the caller places getRoot in the
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditDeliveryNotesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so layout params come from parent while attaching stays under this
    // method's control; with a null parent the root gets none.
    View root = inflater.inflate(R.layout.edit_delivery_notes, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this line throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditDeliveryNotesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // notes is checked before toolbar; if both are missing, only notes is reported, because the
    // block exits at the first null.
    missingId: {
      id = R.id.notes;
      EditText notes = ViewBindings.findChildViewById(rootView, id);
      if (notes == null) {
        break missingId;
      }

      id = R.id.toolbar;
      EnvoyToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout, otherwise a
      // ClassCastException is thrown here.
      return new EditDeliveryNotesBinding((ConstraintLayout) rootView, notes, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
