/*
 * Binds the chat image preview layout, whose only required child is a HackyViewPager under a
 * FrameLayout root. inflate produces the tree, and bind either returns the binding or throws a
 * NullPointerException naming view_pager.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.github.chrisbanes.photoview.HackyViewPager;
import com.belvinex.jiaoyou.R;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChatImagePreviewBinding implements ViewBinding {
  @annotations.NonNull2
  public final FrameLayout root;

  @annotations.NonNull2
  public final  HackyViewPager viewPager;

  public ChatImagePreviewBinding(@annotations.NonNull2 FrameLayout root,
       @annotations.NonNull2 HackyViewPager viewPager) {
    this.root = root;
    this.viewPager = viewPager;
  }

  @Override
  @annotations.NonNull2
  public FrameLayout getRoot() {
    return root;
  }

  @annotations.NonNull2
  public static ChatImagePreviewBinding inflate(@annotations.NonNull2 LayoutInflater inflater) {
    // Returns a detached root; because no parent is given, no container-derived layout parameters
    // are applied.
    return inflate(inflater, null, false);
  }

  @annotations.NonNull2
  public static ChatImagePreviewBinding inflate(@annotations.NonNull2 LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout parameters; attaching happens through addView and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_chat_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ChatImagePreviewBinding.bind(root);
  }

  @annotations.NonNull2
  public static ChatImagePreviewBinding bind(@annotations.NonNull2 View rootView) {
    // Leaves the block when the view is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.view_pager;
      HackyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws a ClassCastException.
      return new ChatImagePreviewBinding((FrameLayout) rootView, viewPager);
    }
    // view_pager is the only ID checked, so the message here always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
