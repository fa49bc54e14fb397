/*
 * Binds the item_help_category_problem layout, exposing its sequence tag view and title text view
 * under a LinearLayout root. Both inflate methods end in bind, which looks up the two views in
 * order and throws on the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvinex.jiaoyou.R;
import com.belvinex.jiaoyou.ui.widget.TagView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HelpCategoryProblemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TagView sequence;

  @NonNull
  public final TextView title;

  public HelpCategoryProblemBinding(@NonNull LinearLayout rootView,
      @NonNull TagView sequence, @NonNull TextView title) {
    this.rootView = rootView;
    this.sequence = sequence;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpCategoryProblemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpCategoryProblemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. The parent only supplies layout params and is added to by
    // hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_help_category_problem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpCategoryProblemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If sequence is missing, id stays at R.id.sequence and title is never looked up.
      id = R.id.sequence;
      TagView sequence = (TagView) ViewBindings.findChildViewById(rootView, id);
      if (sequence == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; otherwise ClassCastException is
      // thrown here.
      return new HelpCategoryProblemBinding((LinearLayout) rootView, sequence, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
