package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.belvinex.jiaoyou.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;
import o0000OO.OooO0o_2;

/**
 * Binding for item_feedback_imessage_02_02. The class name differs from the layout name, so
 * searching by layout needs the file name used in inflate.
 */
public final class ItemFeedbackIMessageBinding implements ViewBinding {
  @OooO0Oo.o000OO_2
  public final LinearLayout rootView;

  @OooO0Oo.o000OO_2
  public final CircleImageView avatar;

  @OooO0Oo.o000OO_2
  public final RoundedImageView messageImg;

  @OooO0Oo.o000OO_2
  public final TextView messageTime;

  @OooO0Oo.o000OO_2
  public final RelativeLayout msgContentLay;

  public ItemFeedbackIMessageBinding(@OooO0Oo.o000OO_2 LinearLayout rootView,
      @OooO0Oo.o000OO_2 CircleImageView avatar, @OooO0Oo.o000OO_2 RoundedImageView messageImg,
      @OooO0Oo.o000OO_2 TextView messageTime, @OooO0Oo.o000OO_2 RelativeLayout msgContentLay) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.messageImg = messageImg;
    this.messageTime = messageTime;
    this.msgContentLay = msgContentLay;
  }

  @Override
  @OooO0Oo.o000OO_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @OooO0Oo.o000OO_2
  public static ItemFeedbackIMessageBinding inflate(@OooO0Oo.o000OO_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @OooO0Oo.o000OO_2
  public static ItemFeedbackIMessageBinding inflate(@OooO0Oo.o000OO_2 LayoutInflater inflater,
      @OooO0Oo.o0000OO0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_feedback_imessage_02_02, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @OooO0Oo.o000OO_2
  public static ItemFeedbackIMessageBinding bind(@OooO0Oo.o000OO_2 View rootView) {
    int id;
    // All four children are required. The first missing one, checked in the order avatar,
    // message_img, message_time, msg_content_lay, is reported by its resource name.
    missingId: {
      id = R.id.avatar;
      CircleImageView avatar = (CircleImageView) OooO0o_2.OooO00o(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.message_img;
      // The cast throws ClassCastException if the view with this id is not a RoundedImageView.
      // Only an absent view takes the null path to the NullPointerException below.
      RoundedImageView messageImg = (RoundedImageView) OooO0o_2.OooO00o(rootView, id);
      if (messageImg == null) {
        break missingId;
      }

      id = R.id.message_time;
      TextView messageTime = (TextView) OooO0o_2.OooO00o(rootView, id);
      if (messageTime == null) {
        break missingId;
      }

      id = R.id.msg_content_lay;
      RelativeLayout msgContentLay = (RelativeLayout) OooO0o_2.OooO00o(rootView, id);
      if (msgContentLay == null) {
        break missingId;
      }

      return new ItemFeedbackIMessageBinding((LinearLayout) rootView, avatar, messageImg,
          messageTime, msgContentLay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
