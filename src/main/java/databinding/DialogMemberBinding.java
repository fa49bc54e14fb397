/*
 * Binds dialog_member: a LinearLayout root with a content area, avatar and nickname, a price
 * RecyclerView, a confirm button and a member-centre TextView. The inflate overloads pass the new
 * tree to bind. bind resolves the six children in field order, throws at the first one it cannot
 * find, and otherwise builds the holder. Ids such as price_recycler recur in other layouts but are
 * searched only within this root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * Holds the views of dialog_member. After bind returns, every field is set and none is null.
 */
public final class DialogMemberBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final RecyclerView priceRecycler;

  @NonNull
  public final Button confirmButton;

  /**
   * This is a TextView rather than a Button, so click handling has to be set on the text view.
   */
  @NonNull
  public final TextView memberCentreButton;

  private DialogMemberBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentView,
      @NonNull ImageView avatarView,
      @NonNull TextView nicknameText,
      @NonNull RecyclerView priceRecycler,
      @NonNull Button confirmButton,
      @NonNull TextView memberCentreButton) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.avatarView = avatarView;
    this.nicknameText = nicknameText;
    this.priceRecycler = priceRecycler;
    this.confirmButton = confirmButton;
    this.memberCentreButton = memberCentreButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates as a detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only informs layout params here. Attachment is the explicit addView below, which
    // throws if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMemberBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {

      // content_view is checked first. Because the search covers only children of rootView, a root
      // that is not a ViewGroup fails on this id.
      id = R.id.content_view;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }


      id = R.id.avatar_view;
      ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }


      id = R.id.nickname_text;
      TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }


      id = R.id.price_recycler;
      // With more than one price_recycler in the tree, the first hit in child order is used.
      RecyclerView priceRecycler = ViewBindings.findChildViewById(rootView, id);
      if (priceRecycler == null) {
        break missingId;
      }


      id = R.id.confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }


      // This is the last lookup, so a missing member_centre_button is reported only once every
      // earlier child is present.
      id = R.id.member_centre_button;
      TextView memberCentreButton = ViewBindings.findChildViewById(rootView, id);
      if (memberCentreButton == null) {
        break missingId;
      }


      // The root is cast only after all six children have been found.
      return new DialogMemberBinding((LinearLayout) rootView, contentView, avatarView, nicknameText, priceRecycler, confirmButton, memberCentreButton);
    }
    // Reports the first absent id by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
