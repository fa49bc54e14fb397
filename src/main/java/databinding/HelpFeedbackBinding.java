/*
 * Binds help_feedback, whose FrameLayout root holds a LoadingView, a LinearLayout content view, a
 * search TextView, two RecyclerViews for categories and problems, and a feedback Button. inflate
 * loads the layout, attaches it to a parent when asked, and passes the root to bind. bind looks up
 * the six children by ID in declaration order and builds the binding only when all are found.
 * Otherwise it throws a NullPointerException that names the first missing ID.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvinex.jiaoyou.R;
import com.belvinex.jiaoyou.ui.widget.LoadingView;

/**
 * Holds the views of help_feedback. After bind returns, every field is set and none is null.
 */
public final class HelpFeedbackBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final TextView searchButton;

  /**
   * categoryList and problemList share the RecyclerView type, so only their IDs tell them apart.
   * Swapping them in the constructor call would still compile.
   */
  @NonNull
  public final RecyclerView categoryList;

  @NonNull
  public final RecyclerView problemList;

  @NonNull
  public final Button feedbackButton;

  private HelpFeedbackBinding(@NonNull FrameLayout rootView,
      @NonNull LoadingView loadingView,
      @NonNull LinearLayout contentView,
      @NonNull TextView searchButton,
      @NonNull RecyclerView categoryList,
      @NonNull RecyclerView problemList,
      @NonNull Button feedbackButton) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.contentView = contentView;
    this.searchButton = searchButton;
    this.categoryList = categoryList;
    this.problemList = problemList;
    this.feedbackButton = feedbackButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.help_feedback, parent, false);
    if (attachToParent) {
      // parent must be non-null here. The inflater was told not to attach, so this is the only
      // place the root joins parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpFeedbackBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    // If four views are found and category_list is absent, id is R.id.category_list at the break,
    // and the exception message names it.
    missingId: {

      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }


      id = R.id.content_view;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }


      id = R.id.search_button;
      TextView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }


      id = R.id.category_list;
      RecyclerView categoryList = ViewBindings.findChildViewById(rootView, id);
      if (categoryList == null) {
        break missingId;
      }


      // The lookup is scoped to this root, so the same problem_list ID in another layout does not
      // interfere.
      id = R.id.problem_list;
      RecyclerView problemList = ViewBindings.findChildViewById(rootView, id);
      if (problemList == null) {
        break missingId;
      }


      id = R.id.feedback_button;
      Button feedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (feedbackButton == null) {
        break missingId;
      }


      // This is reached only when all six lookups succeeded; the root cast to FrameLayout is the
      // last check.
      return new HelpFeedbackBinding((FrameLayout) rootView, loadingView, contentView, searchButton, categoryList, problemList, feedbackButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
