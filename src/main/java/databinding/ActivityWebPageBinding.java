/*
 * Wraps the inflated activity_web_page tree so callers reach its LinearLayout root and its WebView
 * through final fields instead of repeated lookups. Both inflate overloads build the tree and end
 * in bind, which resolves the WebView, casts the root and builds the holder. bind also accepts a
 * tree inflated elsewhere, as long as it has the same shape.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvinex.jiaoyou.R;

/**
 * Holds the views of activity_web_page. After bind returns, every field is set and none is null.
 */
public final class ActivityWebPageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final WebView webView;

  private ActivityWebPageBinding(@NonNull LinearLayout rootView,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Handing parent to the inflater while passing false lets parent supply the root's layout
    // params. The add to parent happens separately below, so attachToParent true with a null
    // parent throws from addView.
    View root = inflater.inflate(R.layout.activity_web_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebPageBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {

      id = R.id.web_view;
      // This lookup searches only below rootView, child by child, and the first match wins. A root
      // that is not a ViewGroup finds nothing, so bind throws naming web_view.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }


      // The cast runs only after the WebView is found, so a root of another type fails here with
      // ClassCastException rather than with the missing-view message.
      return new ActivityWebPageBinding((LinearLayout) rootView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
