package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvinex.jiaoyou.R;
import com.belvinex.jiaoyou.ui.widget.TagView;

import androidx.viewbinding.ViewBinding;
import o0000OO.OooO0o_2;

/**
 * Holds the views of item_help_problem. bind needs both sequence and title. The root must be a
 * LinearLayout, or the cast throws ClassCastException.
 */
public final class HelpProblemBinding implements ViewBinding {
  @OooO0Oo.o000OO_2
  public final LinearLayout rootView;

  @OooO0Oo.o000OO_2
  public final TagView sequence;

  @OooO0Oo.o000OO_2
  public final TextView title;

  public HelpProblemBinding(@OooO0Oo.o000OO_2 LinearLayout rootView,
      @OooO0Oo.o000OO_2 TagView sequence, @OooO0Oo.o000OO_2 TextView title) {
    this.rootView = rootView;
    this.sequence = sequence;
    this.title = title;
  }

  @Override
  @OooO0Oo.o000OO_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @OooO0Oo.o000OO_2
  public static HelpProblemBinding inflate(@OooO0Oo.o000OO_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @OooO0Oo.o000OO_2
  public static HelpProblemBinding inflate(@OooO0Oo.o000OO_2 LayoutInflater inflater,
      @OooO0Oo.o0000OO0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_help_problem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @OooO0Oo.o000OO_2
  public static HelpProblemBinding bind(@OooO0Oo.o000OO_2 View rootView) {
    int id;
    // id is reassigned before each lookup, so when one comes back null the message names that
    // view, e.g. "Missing required view with ID: <package>:id/sequence".
    missingId: {
      id = R.id.sequence;
      TagView sequence = (TagView) OooO0o_2.OooO00o(rootView, id);
      if (sequence == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) OooO0o_2.OooO00o(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new HelpProblemBinding((LinearLayout) rootView, sequence, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
