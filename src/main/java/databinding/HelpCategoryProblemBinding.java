/*
 * Binds help_category_problem: a FrameLayout root holding a LoadingView, a FrameLayout content
 * view and a RecyclerView of problems. inflate builds the tree and optionally attaches it, and
 * bind resolves loading_view, content_view and problem_list in that order. The binding exists only
 * if all three are found; otherwise bind throws a NullPointerException naming the first absent ID.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvinex.jiaoyou.R;
import com.belvinex.jiaoyou.ui.widget.LoadingView;

/**
 * Holds the views of help_category_problem. After bind returns, every field is set and none is null.
 */
public final class HelpCategoryProblemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final FrameLayout contentView;

  @NonNull
  public final RecyclerView problemList;

  private HelpCategoryProblemBinding(@NonNull FrameLayout rootView,
      @NonNull LoadingView loadingView,
      @NonNull FrameLayout contentView,
      @NonNull RecyclerView problemList) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.contentView = contentView;
    this.problemList = problemList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpCategoryProblemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated with no container layout params and is left
    // unattached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpCategoryProblemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.help_category_problem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpCategoryProblemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {

      // loading_view is checked first, so when every child is absent the error names loading_view.
      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }


      id = R.id.content_view;
      FrameLayout contentView = ViewBindings.findChildViewById(rootView, id);
      // content_view must be a FrameLayout here. A different view type under this ID fails the
      // assignment with ClassCastException rather than the missing-view error.
      if (contentView == null) {
        break missingId;
      }


      id = R.id.problem_list;
      RecyclerView problemList = ViewBindings.findChildViewById(rootView, id);
      if (problemList == null) {
        break missingId;
      }


      return new HelpCategoryProblemBinding((FrameLayout) rootView, loadingView, contentView, problemList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
