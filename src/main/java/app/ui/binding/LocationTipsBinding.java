/*
 * Binds the location_tips layout: a LinearLayout root holding an inner LinearLayout and a button.
 * inflate builds the tree and bind resolves container and then btn_open by ID. bind returns a
 * holder with every field filled, or throws NullPointerException naming the first missing view.
 * UsersBinding calls bind directly on a view found inside its own layout, so this class must also
 * work on trees it did not inflate.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvinex.jiaoyou.R;

/**
 * Holds the views of location_tips. After bind returns, every field is set and none is null.
 */
public final class LocationTipsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The child found under R.id.container. It is a separate view from rootView, which is the
   * layout's own root.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final Button btnOpen;

  private LocationTipsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container,
      @NonNull Button btnOpen) {
    this.rootView = rootView;
    this.container = container;
    this.btnOpen = btnOpen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout params here; the addView below is the single place the
    // root can be attached.
    View root = inflater.inflate(R.layout.location_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationTipsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {

      // Lookup order sets which ID the error names: with both views absent, container is reported.
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }


      id = R.id.btn_open;
      Button btnOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }


      // The cast needs the root to be a LinearLayout; when UsersBinding passes in its
      // location_tips_id view, that view must satisfy this too.
      return new LocationTipsBinding((LinearLayout) rootView, container, btnOpen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
