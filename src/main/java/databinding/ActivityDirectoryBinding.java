/*
 * Binds activity_directory, whose ConstraintLayout root holds a FragmentContainerView named
 * providerFactory. The inflate overloads create the tree and pass it to bind. bind returns the
 * binding once the container is found and otherwise throws NullPointerException naming the missing
 * id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mireno.app.R;

/**
 * View binding for layout activity_directory.xml.
 */
public final class ActivityDirectoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView providerFactory;

  public ActivityDirectoryBinding(@NonNull ConstraintLayout rootView, @NonNull FragmentContainerView providerFactory) {
    this.rootView = rootView;
    this.providerFactory = providerFactory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDirectoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDirectoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The third argument is false, so inflation never attaches. When attaching is asked for, the
    // addView below does it, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_directory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDirectoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.provider_factory;
      // A null result means the layout has no view with this id under the root, and control leaves
      // the labeled block.
      FragmentContainerView providerFactory = ViewBindings.findChildViewById(rootView, id);
      if (providerFactory == null) {
        break missingId;
      }

      return new ActivityDirectoryBinding((ConstraintLayout) rootView, providerFactory);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
