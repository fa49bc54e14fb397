/*
 * Binds fragment_main_nav_03: a LinearLayout root holding a push notice banner, its close
 * ImageView and a RecyclerView of conversations. inflate builds the layout from
 * R.layout.fragment_main_nav_03 and, if asked, adds it to a parent before bind resolves the three
 * child views by ID in a fixed order. Only bind calls the private constructor, so every instance
 * carries all four views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvinex.jiaoyou.R;

/**
 * Holds the views of fragment_main_nav_03. After bind returns, every field is set and none is null.
 */
public final class FragmentMainNav03Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout pushNoticeBanner;

  @NonNull
  public final ImageView pushNoticeClose;

  @NonNull
  public final RecyclerView conversationList;

  private FragmentMainNav03Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout pushNoticeBanner,
      @NonNull ImageView pushNoticeClose,
      @NonNull RecyclerView conversationList) {
    this.rootView = rootView;
    this.pushNoticeBanner = pushNoticeBanner;
    this.pushNoticeClose = pushNoticeClose;
    this.conversationList = conversationList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainNav03Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainNav03Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from parent
    // while leaving the attaching to the step below.
    View root = inflater.inflate(R.layout.fragment_main_nav_03, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so if a view is missing the exception is thrown with
      // the root already in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainNav03Binding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {

      id = R.id.push_notice_banner;
      LinearLayout pushNoticeBanner = ViewBindings.findChildViewById(rootView, id);
      if (pushNoticeBanner == null) {
        break missingId;
      }


      id = R.id.push_notice_close;
      ImageView pushNoticeClose = ViewBindings.findChildViewById(rootView, id);
      if (pushNoticeClose == null) {
        break missingId;
      }


      // Lookups run in banner, close, list order. If push_notice_close and conversation_list are
      // both absent, id holds push_notice_close at the break, and that is the name reported.
      id = R.id.conversation_list;
      RecyclerView conversationList = ViewBindings.findChildViewById(rootView, id);
      if (conversationList == null) {
        break missingId;
      }


      return new FragmentMainNav03Binding((LinearLayout) rootView, pushNoticeBanner, pushNoticeClose, conversationList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
