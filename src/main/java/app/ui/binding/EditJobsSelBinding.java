/*
 * Binds the edit_jobs_sel layout, whose LinearLayout root holds two RecyclerViews, one for
 * categories and one for jobs. inflate creates the tree and defers to bind. bind finds
 * category_list and then job_list, and builds the holder only when both exist. If either list is
 * absent, bind throws NullPointerException naming the first missing ID, so callers never receive a
 * partly filled binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvinex.jiaoyou.R;

/**
 * Holds the views of edit_jobs_sel. After bind returns, every field is set and none is null.
 */
public final class EditJobsSelBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts it to LinearLayout, so binding a view of another type
   * throws ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView categoryList;

  @NonNull
  public final RecyclerView jobList;

  private EditJobsSelBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView categoryList,
      @NonNull RecyclerView jobList) {
    this.rootView = rootView;
    this.categoryList = categoryList;
    this.jobList = jobList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditJobsSelBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached tree: with no parent there are no parent layout params, and the root
    // is added nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditJobsSelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here; attaching happens below only when requested, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.edit_jobs_sel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditJobsSelBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {

      // category_list is checked first, so when both lists are missing the message names
      // category_list, not job_list.
      id = R.id.category_list;
      RecyclerView categoryList = ViewBindings.findChildViewById(rootView, id);
      if (categoryList == null) {
        break missingId;
      }


      id = R.id.job_list;
      RecyclerView jobList = ViewBindings.findChildViewById(rootView, id);
      if (jobList == null) {
        break missingId;
      }


      return new EditJobsSelBinding((LinearLayout) rootView, categoryList, jobList);
    }
    // Reached only through a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
