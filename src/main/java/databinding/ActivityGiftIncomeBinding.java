/*
 * Binds activity_gift_income's two text views and withdraw button under a LinearLayout root.
 * inflate creates the tree detached, optionally adds it to parent, and passes it to bind. bind
 * finds the three children by ID in declaration order and returns a holder with final fields, or
 * throws for the first one not found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvinex.jiaoyou.R;

/**
 * Holds the views of activity_gift_income. After bind returns, every field is set and none is null.
 */
public final class ActivityGiftIncomeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView incomeText;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final Button withdrawButton;

  /**
   * Private; bind is the only caller and passes only views it has found.
   */
  private ActivityGiftIncomeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView incomeText,
      @NonNull TextView totalText,
      @NonNull Button withdrawButton) {
    this.rootView = rootView;
    this.incomeText = incomeText;
    this.totalText = totalText;
    this.withdrawButton = withdrawButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGiftIncomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGiftIncomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater itself never attaches, so bind always receives the inflated root rather than
    // parent.
    View root = inflater.inflate(R.layout.activity_gift_income, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGiftIncomeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {

      id = R.id.income_text;
      // id is assigned before each search so the error path can name the view. For example, a
      // missing total_text gives the resource name of R.id.total_text.
      TextView incomeText = ViewBindings.findChildViewById(rootView, id);
      if (incomeText == null) {
        break missingId;
      }


      id = R.id.total_text;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }


      id = R.id.withdraw_button;
      Button withdrawButton = ViewBindings.findChildViewById(rootView, id);
      if (withdrawButton == null) {
        break missingId;
      }


      // Every view was found. The LinearLayout cast throws ClassCastException if the layout root
      // is another type.
      return new ActivityGiftIncomeBinding((LinearLayout) rootView, incomeText, totalText, withdrawButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
