/*
 * Binds the share-location layout to three required children: a LoadingView, a RecyclerView and a
 * Button. Both inflate overloads hand the tree to bind. bind finds the children in the order
 * loading_view, recycler_view, send_button, and builds the binding only if all three exist under a
 * LinearLayout root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvinex.jiaoyou.R;
import com.belvinex.jiaoyou.ui.widget.LoadingView;

/**
 * Holds the views of activity_share_location. After bind returns, every field is set and none is null.
 */
public final class ActivityShareLocationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button sendButton;

  /**
   * Private; bind is the sole caller and supplies views already checked for null.
   */
  private ActivityShareLocationBinding(@NonNull LinearLayout rootView,
      @NonNull LoadingView loadingView,
      @NonNull RecyclerView recyclerView,
      @NonNull Button sendButton) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false, parent only informs the layout params; the root is attached
    // separately below.
    View root = inflater.inflate(R.layout.activity_share_location, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareLocationBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {

      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }


      id = R.id.recycler_view;
      // findChildViewById is generic, so the found view is cast to RecyclerView on assignment; a
      // view of another class under this ID throws ClassCastException instead of reaching the null
      // check.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }


      id = R.id.send_button;
      Button sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }


      return new ActivityShareLocationBinding((LinearLayout) rootView, loadingView, recyclerView, sendButton);
    }
    // Example: with loading_view present but recycler_view absent, id holds R.id.recycler_view and
    // send_button is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
