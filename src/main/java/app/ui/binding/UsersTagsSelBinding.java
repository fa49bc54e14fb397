/*
 * Binds the users_tags_sel layout, a LinearLayout root with one RecyclerView for tags. inflate
 * builds the tree and calls bind. bind either finds tag_list and returns the holder or throws
 * NullPointerException with that ID's resource name.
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
 * Holds the views of users_tags_sel. After bind returns, every field is set and none is null.
 */
public final class UsersTagsSelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The list found under tag_list. Its type must be RecyclerView for the lookup's assignment to
   * hold.
   */
  @NonNull
  public final RecyclerView tagList;

  private UsersTagsSelBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView tagList) {
    this.rootView = rootView;
    this.tagList = tagList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UsersTagsSelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the returned root is free for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsersTagsSelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false leaves attaching to the explicit addView, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.users_tags_sel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsersTagsSelBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {

      // With a single required view, a failure message from this method always names tag_list.
      id = R.id.tag_list;
      RecyclerView tagList = ViewBindings.findChildViewById(rootView, id);
      if (tagList == null) {
        break missingId;
      }


      // ClassCastException here if the root is not a LinearLayout.
      return new UsersTagsSelBinding((LinearLayout) rootView, tagList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
