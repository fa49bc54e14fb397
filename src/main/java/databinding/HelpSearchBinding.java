/*
 * Binds help_search: a LinearLayout root holding an AppCompat SearchView and a LoadingRecyclerView
 * for results. inflate loads R.layout.help_search, optionally attaches it to a parent, and passes
 * the root to bind. bind requires both children and throws a NullPointerException naming the first
 * one it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvinex.jiaoyou.R;
import com.belvinex.jiaoyou.ui.widget.LoadingRecyclerView;

/**
 * Holds the views of help_search. After bind returns, every field is set and none is null.
 */
public final class HelpSearchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This is the AppCompat SearchView, not android.widget.SearchView. A framework SearchView under
   * R.id.search_view would fail the assignment in bind with ClassCastException.
   */
  @NonNull
  public final SearchView searchView;

  @NonNull
  public final LoadingRecyclerView resultList;

  private HelpSearchBinding(@NonNull LinearLayout rootView,
      @NonNull SearchView searchView,
      @NonNull LoadingRecyclerView resultList) {
    this.rootView = rootView;
    this.searchView = searchView;
    this.resultList = resultList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.help_search, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpSearchBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {

      id = R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }


      // result_list is checked second, so if both views are absent the error names search_view,
      // not result_list.
      id = R.id.result_list;
      LoadingRecyclerView resultList = ViewBindings.findChildViewById(rootView, id);
      if (resultList == null) {
        break missingId;
      }


      return new HelpSearchBinding((LinearLayout) rootView, searchView, resultList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
