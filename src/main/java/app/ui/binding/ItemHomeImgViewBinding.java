package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belvinex.jiaoyou.R;

import androidx.viewbinding.ViewBinding;
import o0000OO.OooO0o_2;

/**
 * Binding for item_home_img_view: one ImageView under a LinearLayout root.
 */
public final class ItemHomeImgViewBinding implements ViewBinding {
  @OooO0Oo.o000OO_2
  public final LinearLayout rootView;

  @OooO0Oo.o000OO_2
  public final ImageView image;

  public ItemHomeImgViewBinding(@OooO0Oo.o000OO_2 LinearLayout rootView,
      @OooO0Oo.o000OO_2 ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @OooO0Oo.o000OO_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @OooO0Oo.o000OO_2
  public static ItemHomeImgViewBinding inflate(@OooO0Oo.o000OO_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @OooO0Oo.o000OO_2
  public static ItemHomeImgViewBinding inflate(@OooO0Oo.o000OO_2 LayoutInflater inflater,
      @OooO0Oo.o0000OO0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_img_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @OooO0Oo.o000OO_2
  public static ItemHomeImgViewBinding bind(@OooO0Oo.o000OO_2 View rootView) {
    // The field is named image but the layout id is img. Renaming either side alone makes this
    // lookup fail, and bind throws.
    ImageView image = (ImageView) OooO0o_2.OooO00o(rootView, R.id.img);
    if (image == null) {
      String missingId = rootView.getResources().getResourceName(R.id.img);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // This cast throws ClassCastException if the layout root is ever changed from LinearLayout.
    return new ItemHomeImgViewBinding((LinearLayout) rootView, image);
  }
}
