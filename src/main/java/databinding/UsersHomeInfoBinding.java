/*
 * Binds the users_home_info layout. inflate creates the view tree and hands its root to bind,
 * which finds each of the nineteen child views by ID in a fixed order and builds the binding
 * through the private constructor. The result keeps only final references, so callers read fields
 * directly and never see null. UsersHomeContentBinding calls bind on its included user_info view,
 * so any failure here also fails that outer bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvinex.itemview.ItemView;
import com.belvinex.jiaoyou.R;
import com.belvinex.jiaoyou.ui.widget.TagView;
import com.belvinex.jiaoyou.widget.rewrite.NoTouchEventTagContainerLayout;

/**
 * Holds the views of users_home_info. After bind returns, every field is set and none is null.
 */
public final class UsersHomeInfoBinding implements ViewBinding {
  /**
   * Root of users_home_info. bind casts the given view to LinearLayout, so the layout's top
   * element must stay one.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TagView genderTag;

  @NonNull
  public final TagView activeTimeTag;

  @NonNull
  public final TagView onlineTag;

  @NonNull
  public final TextView onlineStatusText;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final LinearLayout subtitleLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ItemView ageItem;

  @NonNull
  public final ItemView locationItem;

  @NonNull
  public final ItemView jobItem;

  @NonNull
  public final ItemView eduItem;

  @NonNull
  public final ItemView emotionItem;

  @NonNull
  public final LinearLayout tagsLayout;

  /**
   * The field's class must match the view found under tag_container. A different class in the
   * layout fails with ClassCastException in bind, not with the missing-view error.
   */
  @NonNull
  public final NoTouchEventTagContainerLayout tagContainer;

  @NonNull
  public final RecyclerView answerRecycler;

  @NonNull
  public final LinearLayout expandLayout;

  @NonNull
  public final RecyclerView giftRecycler;

  @NonNull
  public final TextView emptyView;

  /**
   * Private, so bind is the only way to build one, and every field comes from a successful lookup.
   */
  private UsersHomeInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView nameText,
      @NonNull TagView genderTag,
      @NonNull TagView activeTimeTag,
      @NonNull TagView onlineTag,
      @NonNull TextView onlineStatusText,
      @NonNull TextView distanceText,
      @NonNull LinearLayout subtitleLayout,
      @NonNull TextView subtitleText,
      @NonNull ItemView ageItem,
      @NonNull ItemView locationItem,
      @NonNull ItemView jobItem,
      @NonNull ItemView eduItem,
      @NonNull ItemView emotionItem,
      @NonNull LinearLayout tagsLayout,
      @NonNull NoTouchEventTagContainerLayout tagContainer,
      @NonNull RecyclerView answerRecycler,
      @NonNull LinearLayout expandLayout,
      @NonNull RecyclerView giftRecycler,
      @NonNull TextView emptyView) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.genderTag = genderTag;
    this.activeTimeTag = activeTimeTag;
    this.onlineTag = onlineTag;
    this.onlineStatusText = onlineStatusText;
    this.distanceText = distanceText;
    this.subtitleLayout = subtitleLayout;
    this.subtitleText = subtitleText;
    this.ageItem = ageItem;
    this.locationItem = locationItem;
    this.jobItem = jobItem;
    this.eduItem = eduItem;
    this.emotionItem = emotionItem;
    this.tagsLayout = tagsLayout;
    this.tagContainer = tagContainer;
    this.answerRecycler = answerRecycler;
    this.expandLayout = expandLayout;
    this.giftRecycler = giftRecycler;
    this.emptyView = emptyView;
  }

  /**
   * Returns the same LinearLayout that bind received, which is the layout root the ViewBinding
   * contract asks for.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UsersHomeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into LayoutParams, so the
    // container it is later added to decides its size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsersHomeInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // inflate with attach set to true would return the parent instead of the layout root. The root
    // is therefore attached by hand, and bind still receives the layout's own root.
    View root = inflater.inflate(R.layout.users_home_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsersHomeInfoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {

      // Lookups run in this order and the first null wins. If both name_text and gender_tag are
      // missing, the message names only name_text.
      id = R.id.name_text;
      // findChildViewById returns null when no view under rootView has the ID, which is the signal
      // the break below checks.
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }


      id = R.id.gender_tag;
      TagView genderTag = ViewBindings.findChildViewById(rootView, id);
      if (genderTag == null) {
        break missingId;
      }


      id = R.id.active_time_tag;
      TagView activeTimeTag = ViewBindings.findChildViewById(rootView, id);
      if (activeTimeTag == null) {
        break missingId;
      }


      id = R.id.online_tag;
      TagView onlineTag = ViewBindings.findChildViewById(rootView, id);
      if (onlineTag == null) {
        break missingId;
      }


      id = R.id.online_status_text;
      TextView onlineStatusText = ViewBindings.findChildViewById(rootView, id);
      if (onlineStatusText == null) {
        break missingId;
      }


      id = R.id.distance_text;
      TextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }


      id = R.id.subtitle_layout;
      LinearLayout subtitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (subtitleLayout == null) {
        break missingId;
      }


      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }


      id = R.id.age_item;
      ItemView ageItem = ViewBindings.findChildViewById(rootView, id);
      if (ageItem == null) {
        break missingId;
      }


      id = R.id.location_item;
      ItemView locationItem = ViewBindings.findChildViewById(rootView, id);
      if (locationItem == null) {
        break missingId;
      }


      id = R.id.job_item;
      ItemView jobItem = ViewBindings.findChildViewById(rootView, id);
      if (jobItem == null) {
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


      id = R.id.tags_layout;
      LinearLayout tagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsLayout == null) {
        break missingId;
      }


      id = R.id.tag_container;
      NoTouchEventTagContainerLayout tagContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagContainer == null) {
        break missingId;
      }


      id = R.id.answer_recycler;
      RecyclerView answerRecycler = ViewBindings.findChildViewById(rootView, id);
      if (answerRecycler == null) {
        break missingId;
      }


      id = R.id.expand_layout;
      LinearLayout expandLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandLayout == null) {
        break missingId;
      }


      id = R.id.gift_recycler;
      RecyclerView giftRecycler = ViewBindings.findChildViewById(rootView, id);
      if (giftRecycler == null) {
        break missingId;
      }


      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }


      // The cast matches the root field. The caller must pass the layout root itself, not some
      // ancestor that contains it.
      return new UsersHomeInfoBinding((LinearLayout) rootView, nameText, genderTag, activeTimeTag, onlineTag, onlineStatusText, distanceText, subtitleLayout, subtitleText, ageItem, locationItem, jobItem, eduItem, emotionItem, tagsLayout, tagContainer, answerRecycler, expandLayout, giftRecycler, emptyView);
    }
    // id still holds the last ID assigned before the break, which is always the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers such as UsersHomeContentBinding.bind need no
    // try block and the error surfaces at binding time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
