/*
 * Wraps the activity_launcher layout, which has only a FrameLayout root and no child views bound
 * by ID. inflate builds the tree and bind wraps its root directly.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvinex.jiaoyou.R;

/**
 * Holds the views of activity_launcher. After bind returns, every field is set and none is null.
 */
public final class ActivityLauncherBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  private ActivityLauncherBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent only supplies layout params; attaching is done by addView and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_launcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }


  /**
   * bind makes no lookups, so the missing-view exception seen in other bindings cannot occur. The
   * only failure is ClassCastException when the root is not a FrameLayout.
   */
  @NonNull
  public static ActivityLauncherBinding bind(@NonNull View rootView) {
    return new ActivityLauncherBinding((FrameLayout) rootView);
  }
}
