/*
 * Binds the sticker detail layout, rooted at a FrameLayout, to nine directly typed views and one
 * nested binding. bind looks up ten IDs in order. For loading_layout it takes the found view as a
 * plain View, wraps it with LoadingLayoutBinding.bind and stores that binding instead of the view.
 * Success requires every ID to be present, each view to be of its declared class, and the root to
 * be a FrameLayout; the first failure ends bind with an exception.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvinex.jiaoyou.R;

/**
 * Holds the views of activity_sticker_store_detail. After bind returns, every field is set and none is null.
 */
public final class ActivityStickerStoreDetailBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView coverView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView animBadge;

  @NonNull
  public final Button downloadButton;

  @NonNull
  public final RecyclerView stickerList;

  /**
   * A nested binding, not a view: it wraps the view found under loading_layout.
   */
  @NonNull
  public final LoadingLayoutBinding loadingLayout;

  /**
   * Private; bind calls it only after all nine views and the nested binding exist.
   */
  private ActivityStickerStoreDetailBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout contentLayout,
      @NonNull ImageView coverView,
      @NonNull ImageView iconView,
      @NonNull TextView nameText,
      @NonNull TextView descriptionText,
      @NonNull TextView priceText,
      @NonNull TextView animBadge,
      @NonNull Button downloadButton,
      @NonNull RecyclerView stickerList,
      @NonNull LoadingLayoutBinding loadingLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.coverView = coverView;
    this.iconView = iconView;
    this.nameText = nameText;
    this.descriptionText = descriptionText;
    this.priceText = priceText;
    this.animBadge = animBadge;
    this.downloadButton = downloadButton;
    this.stickerList = stickerList;
    this.loadingLayout = loadingLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStickerStoreDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStickerStoreDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the inflater from attaching; the root is added by hand below when asked, so bind
    // always receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_sticker_store_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStickerStoreDetailBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }


      // Although contentLayout is found first, this and every later lookup start from rootView, so
      // these views need only be somewhere under the root.
      id = R.id.cover_view;
      ImageView coverView = ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
        break missingId;
      }


      id = R.id.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }


      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }


      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }


      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }


      id = R.id.anim_badge;
      TextView animBadge = ViewBindings.findChildViewById(rootView, id);
      if (animBadge == null) {
        break missingId;
      }


      id = R.id.download_button;
      Button downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }


      id = R.id.sticker_list;
      RecyclerView stickerList = ViewBindings.findChildViewById(rootView, id);
      if (stickerList == null) {
        break missingId;
      }


      id = R.id.loading_layout;
      // Taken as a plain View because only its ID is checked here; its class is left to
      // LoadingLayoutBinding.bind.
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      // Runs only after the view is known to exist; anything this nested bind throws propagates
      // out unchanged, before the root cast below.
      LoadingLayoutBinding binding_loadingLayout = LoadingLayoutBinding.bind(loadingLayout);


      // The FrameLayout cast comes after all lookups, so a wrong root type surfaces only once
      // every child has been found.
      return new ActivityStickerStoreDetailBinding((FrameLayout) rootView, contentLayout, coverView, iconView, nameText, descriptionText, priceText, animBadge, downloadButton, stickerList, binding_loadingLayout);
    }
    // Example: if all views through sticker_list exist but loading_layout does not, id is
    // R.id.loading_layout and LoadingLayoutBinding.bind is never called.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
