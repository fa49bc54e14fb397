/*
 * Binds the views of activity_edit_users_info: a scroll view, two RecyclerViews, eight ItemView
 * rows, a tag area and an answers section. inflate always builds the tree without attaching,
 * optionally adds it to parent, and hands it to bind. bind looks up fifteen children by ID in a
 * fixed order. It either returns a holder with all of them or throws for the first one missing.
 * The fields are final and set once in the private constructor, so callers read the views
 * directly.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.lujun.androidtagview.TagContainerLayout;
import com.belvinex.itemview.ItemView;
import com.belvinex.jiaoyou.R;

/**
 * Holds the views of activity_edit_users_info. After bind returns, every field is set and none is null.
 */
public final class ActivityEditUsersInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView picturesRecyclerView;

  @NonNull
  public final ItemView nicknameItem;

  @NonNull
  public final ItemView birthdayItem;

  @NonNull
  public final ItemView signatureItem;

  @NonNull
  public final ItemView jobItem;

  @NonNull
  public final ItemView hometownItem;

  @NonNull
  public final ItemView eduItem;

  @NonNull
  public final ItemView emotionItem;

  @NonNull
  public final ItemView tagsItem;

  @NonNull
  public final LinearLayout tagsLayout;

  @NonNull
  public final TagContainerLayout tagsView;

  @NonNull
  public final TextView emptyTagsView;

  @NonNull
  public final TextView answersTitle;

  @NonNull
  public final RecyclerView answersRecyclerView;

  /**
   * Private, so the only way to get an instance is bind, which passes views already checked for
   * null.
   */
  private ActivityEditUsersInfoBinding(@NonNull LinearLayout rootView,
      @NonNull NestedScrollView scrollView,
      @NonNull RecyclerView picturesRecyclerView,
      @NonNull ItemView nicknameItem,
      @NonNull ItemView birthdayItem,
      @NonNull ItemView signatureItem,
      @NonNull ItemView jobItem,
      @NonNull ItemView hometownItem,
      @NonNull ItemView eduItem,
      @NonNull ItemView emotionItem,
      @NonNull ItemView tagsItem,
      @NonNull LinearLayout tagsLayout,
      @NonNull TagContainerLayout tagsView,
      @NonNull TextView emptyTagsView,
      @NonNull TextView answersTitle,
      @NonNull RecyclerView answersRecyclerView) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.picturesRecyclerView = picturesRecyclerView;
    this.nicknameItem = nicknameItem;
    this.birthdayItem = birthdayItem;
    this.signatureItem = signatureItem;
    this.jobItem = jobItem;
    this.hometownItem = hometownItem;
    this.eduItem = eduItem;
    this.emotionItem = emotionItem;
    this.tagsItem = tagsItem;
    this.tagsLayout = tagsLayout;
    this.tagsView = tagsView;
    this.emptyTagsView = emptyTagsView;
    this.answersTitle = answersTitle;
    this.answersRecyclerView = answersRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditUsersInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // The same as inflating with no parent and no attaching, so the root gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditUsersInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false is passed to the inflater even when attaching, so parent only supplies layout params
    // here and the view is added on the next lines.
    View root = inflater.inflate(R.layout.activity_edit_users_info, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditUsersInfoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {

      id = R.id.scroll_view;
      // Each lookup sets id before searching, so a break always leaves id naming the view that was
      // not found.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }


      // pictures_recycler_view and answers_recycler_view are both RecyclerViews. If their IDs were
      // swapped in the layout, each field would bind to the other list without any error.
      id = R.id.pictures_recycler_view;
      RecyclerView picturesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (picturesRecyclerView == null) {
        break missingId;
      }


      id = R.id.nickname_item;
      ItemView nicknameItem = ViewBindings.findChildViewById(rootView, id);
      if (nicknameItem == null) {
        break missingId;
      }


      id = R.id.birthday_item;
      ItemView birthdayItem = ViewBindings.findChildViewById(rootView, id);
      if (birthdayItem == null) {
        break missingId;
      }


      id = R.id.signature_item;
      ItemView signatureItem = ViewBindings.findChildViewById(rootView, id);
      if (signatureItem == null) {
        break missingId;
      }


      id = R.id.job_item;
      ItemView jobItem = ViewBindings.findChildViewById(rootView, id);
      if (jobItem == null) {
        break missingId;
      }


      id = R.id.hometown_item;
      ItemView hometownItem = ViewBindings.findChildViewById(rootView, id);
      if (hometownItem == null) {
        break missingId;
      }


      id = R.id.edu_item;
      ItemView eduItem = ViewBindings.findChildViewById(rootView, id);
      if (eduItem == null) {
        break missingId;
      }


      id = R.id.emotion_item;
      ItemView emotionItem = ViewBindings.findChildViewById(rootView, id);
      if (emotionItem == null) {
        break missingId;
      }


      id = R.id.tags_item;
      ItemView tagsItem = ViewBindings.findChildViewById(rootView, id);
      if (tagsItem == null) {
        break missingId;
      }


      id = R.id.tags_layout;
      // tags_layout, tags_view and empty_tags_view are each looked up under rootView rather than
      // under one another, so each only has to exist somewhere below the root.
      LinearLayout tagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsLayout == null) {
        break missingId;
      }


      id = R.id.tags_view;
      TagContainerLayout tagsView = ViewBindings.findChildViewById(rootView, id);
      if (tagsView == null) {
        break missingId;
      }


      id = R.id.empty_tags_view;
      TextView emptyTagsView = ViewBindings.findChildViewById(rootView, id);
      if (emptyTagsView == null) {
        break missingId;
      }


      id = R.id.answers_title;
      TextView answersTitle = ViewBindings.findChildViewById(rootView, id);
      if (answersTitle == null) {
        break missingId;
      }


      id = R.id.answers_recycler_view;
      RecyclerView answersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (answersRecyclerView == null) {
        break missingId;
      }


      // Lookups run top to bottom, so with several views absent the exception names only the
      // first. For example, if tags_view and answers_title are both missing, it reports tags_view.
      // The LinearLayout cast requires that root type, or it throws ClassCastException.
      return new ActivityEditUsersInfoBinding((LinearLayout) rootView, scrollView, picturesRecyclerView, nicknameItem, birthdayItem, signatureItem, jobItem, hometownItem, eduItem, emotionItem, tagsItem, tagsLayout, tagsView, emptyTagsView, answersTitle, answersRecyclerView);
    }
    // Reached only through a break; getResourceName gives the full resource name of the missing ID
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
