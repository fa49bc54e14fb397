/*
 * Binds dialog_coin_topup: a LinearLayout root holding a content LinearLayout, a tip text, a price
 * RecyclerView and a confirm button. inflate always routes through bind. bind resolves the four
 * children in field order and throws on the first one it cannot find. Other bindings reuse ids
 * such as content_view and price_recycler, but each lookup searches only its own root, so they
 * never see each other's views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvinex.jiaoyou.R;

/**
 * Holds the views of dialog_coin_topup. After bind returns, every field is set and none is null.
 */
public final class DialogCoinTopupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This is a descendant with id content_view and is distinct from rootView. The lookup skips the
   * root itself, so the id must sit on a child.
   */
  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final RecyclerView priceRecycler;

  @NonNull
  public final Button confirmButton;

  private DialogCoinTopupBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentView,
      @NonNull TextView tipText,
      @NonNull RecyclerView priceRecycler,
      @NonNull Button confirmButton) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.tipText = tipText;
    this.priceRecycler = priceRecycler;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCoinTopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no container layout params applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCoinTopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflater from attaching. Attachment is done by the addView below, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_coin_topup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCoinTopupBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {

      // Checked first. A root that is not a ViewGroup fails here, because the lookup only walks a
      // ViewGroup's children.
      id = R.id.content_view;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }


      id = R.id.tip_text;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }


      // When several children carry this id, the first one found in child order is bound.
      id = R.id.price_recycler;
      RecyclerView priceRecycler = ViewBindings.findChildViewById(rootView, id);
      if (priceRecycler == null) {
        break missingId;
      }


      id = R.id.confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }


      // The cast runs last, so a missing child is always reported before a wrong root type.
      return new DialogCoinTopupBinding((LinearLayout) rootView, contentView, tipText, priceRecycler, confirmButton);
    }
    // Names the first missing id only; later ids in the sequence are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
