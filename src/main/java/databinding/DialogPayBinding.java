/*
 * Binds dialog_pay: a LinearLayout root with product name and price texts, a RecyclerView of
 * payment methods and a pay button. inflate always ends in bind, which looks the four children up
 * in order and builds the holder only when all are present. The holder itself performs no payment
 * work; it only exposes the views to callers.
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
 * Holds the views of dialog_pay. After bind returns, every field is set and none is null.
 */
public final class DialogPayBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView productNameText;

  @NonNull
  public final TextView priceText;

  /**
   * A RecyclerView with no adapter attached here. Callers provide whatever method rows it shows.
   */
  @NonNull
  public final RecyclerView methodRecycler;

  @NonNull
  public final Button payButton;

  private DialogPayBinding(@NonNull LinearLayout rootView,
      @NonNull TextView productNameText,
      @NonNull TextView priceText,
      @NonNull RecyclerView methodRecycler,
      @NonNull Button payButton) {
    this.rootView = rootView;
    this.productNameText = productNameText;
    this.priceText = priceText;
    this.methodRecycler = methodRecycler;
    this.payButton = payButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root not attached to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The false flag defers attachment to the addView below. attachToParent true with a null
    // parent throws there.
    View root = inflater.inflate(R.layout.dialog_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {

      // The lookup walks only the root's children and their descendants. A root that is not a
      // ViewGroup therefore fails on this first id.
      id = R.id.product_name_text;
      TextView productNameText = ViewBindings.findChildViewById(rootView, id);
      if (productNameText == null) {
        break missingId;
      }


      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }


      id = R.id.method_recycler;
      RecyclerView methodRecycler = ViewBindings.findChildViewById(rootView, id);
      if (methodRecycler == null) {
        break missingId;
      }


      id = R.id.pay_button;
      // A view with id pay_button of another type throws ClassCastException on this assignment
      // instead of the missing-view error.
      Button payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }


      // The root's LinearLayout cast is deferred until all four children exist.
      return new DialogPayBinding((LinearLayout) rootView, productNameText, priceText, methodRecycler, payButton);
    }
    // For example, if price_text and method_recycler are both absent, the message names only
    // price_text, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
