/*
 * Wraps the settings layout's view tree in one object whose nine ItemView fields point at its
 * rows, each found once by ID. Callers either inflate the layout through one of the two inflate
 * methods or pass an already inflated tree to bind. Both paths end in bind, which checks every ID
 * in a fixed order and then either builds the binding or throws. The private constructor is
 * reached only from bind, so a returned binding never holds a null field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvinex.itemview.ItemView;
import com.belvinex.jiaoyou.R;

/**
 * Holds the views of activity_setting. After bind returns, every field is set and none is null.
 */
public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ItemView itemNotify;

  @NonNull
  public final ItemView itemPrivacy;

  @NonNull
  public final ItemView itemBlacklist;

  @NonNull
  public final ItemView itemSecurityCenter;

  @NonNull
  public final ItemView itemHelpFeedback;

  @NonNull
  public final ItemView itemAbout;

  @NonNull
  public final ItemView itemClearCache;

  @NonNull
  public final ItemView itemDestroyAccount;

  @NonNull
  public final ItemView itemQuit;

  private ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull ItemView itemNotify,
      @NonNull ItemView itemPrivacy,
      @NonNull ItemView itemBlacklist,
      @NonNull ItemView itemSecurityCenter,
      @NonNull ItemView itemHelpFeedback,
      @NonNull ItemView itemAbout,
      @NonNull ItemView itemClearCache,
      @NonNull ItemView itemDestroyAccount,
      @NonNull ItemView itemQuit) {
    this.rootView = rootView;
    this.itemNotify = itemNotify;
    this.itemPrivacy = itemPrivacy;
    this.itemBlacklist = itemBlacklist;
    this.itemSecurityCenter = itemSecurityCenter;
    this.itemHelpFeedback = itemHelpFeedback;
    this.itemAbout = itemAbout;
    this.itemClearCache = itemClearCache;
    this.itemDestroyAccount = itemDestroyAccount;
    this.itemQuit = itemQuit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the root gets no parent, no layout params
   * derived from one, and is left unattached.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout's own root rather than the parent,
    // while a non-null parent still supplies layout params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {

      // id is set before each lookup so that, when a break leaves the block, it still names the
      // view that was not found.
      id = R.id.item_notify;
      ItemView itemNotify = ViewBindings.findChildViewById(rootView, id);
      if (itemNotify == null) {
        break missingId;
      }


      id = R.id.item_privacy;
      ItemView itemPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (itemPrivacy == null) {
        break missingId;
      }


      id = R.id.item_blacklist;
      ItemView itemBlacklist = ViewBindings.findChildViewById(rootView, id);
      if (itemBlacklist == null) {
        break missingId;
      }


      id = R.id.item_security_center;
      ItemView itemSecurityCenter = ViewBindings.findChildViewById(rootView, id);
      if (itemSecurityCenter == null) {
        break missingId;
      }


      id = R.id.item_help_feedback;
      ItemView itemHelpFeedback = ViewBindings.findChildViewById(rootView, id);
      if (itemHelpFeedback == null) {
        break missingId;
      }


      id = R.id.item_about;
      ItemView itemAbout = ViewBindings.findChildViewById(rootView, id);
      if (itemAbout == null) {
        break missingId;
      }


      id = R.id.item_clear_cache;
      ItemView itemClearCache = ViewBindings.findChildViewById(rootView, id);
      if (itemClearCache == null) {
        break missingId;
      }


      id = R.id.item_destroy_account;
      ItemView itemDestroyAccount = ViewBindings.findChildViewById(rootView, id);
      if (itemDestroyAccount == null) {
        break missingId;
      }


      id = R.id.item_quit;
      ItemView itemQuit = ViewBindings.findChildViewById(rootView, id);
      if (itemQuit == null) {
        break missingId;
      }


      // The cast needs rootView to be a LinearLayout; any other root type throws
      // ClassCastException here even when all nine rows were found.
      return new ActivitySettingBinding((LinearLayout) rootView, itemNotify, itemPrivacy, itemBlacklist, itemSecurityCenter, itemHelpFeedback, itemAbout, itemClearCache, itemDestroyAccount, itemQuit);
    }
    // Example: if item_notify is found but item_privacy is not, the block exits with id equal to
    // R.id.item_privacy, and the message ends in that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
