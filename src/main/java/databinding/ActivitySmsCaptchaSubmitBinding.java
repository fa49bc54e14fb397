/*
 * Binds a layout with a phone_text TextView, a VerificationCode input, and countdown and resend
 * groups, each a LinearLayout paired with a TextView. Both inflate overloads lead to bind, which
 * looks up the six IDs in order. The binding is built only when all six exist and the root is a
 * LinearLayout. Each group layout is held as a field alongside its text, so a caller can reach the
 * group and the text inside it separately.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvinex.jiaoyou.R;
import com.belvinex.vcedittext.VerificationCode;

/**
 * Holds the views of activity_sms_captcha_submit. After bind returns, every field is set and none is null.
 */
public final class ActivitySmsCaptchaSubmitBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final VerificationCode codeInput;

  @NonNull
  public final LinearLayout countdownLayout;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final LinearLayout resendLayout;

  @NonNull
  public final TextView resendButton;

  /**
   * Private; only bind calls it, with views already proved non-null.
   */
  private ActivitySmsCaptchaSubmitBinding(@NonNull LinearLayout rootView,
      @NonNull TextView phoneText,
      @NonNull VerificationCode codeInput,
      @NonNull LinearLayout countdownLayout,
      @NonNull TextView countdownText,
      @NonNull LinearLayout resendLayout,
      @NonNull TextView resendButton) {
    this.rootView = rootView;
    this.phoneText = phoneText;
    this.codeInput = codeInput;
    this.countdownLayout = countdownLayout;
    this.countdownText = countdownText;
    this.resendLayout = resendLayout;
    this.resendButton = resendButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmsCaptchaSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmsCaptchaSubmitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's root view; parent, if given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_sms_captcha_submit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmsCaptchaSubmitBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {

      // Lookups run in the order phone_text, code_input, countdown_layout, countdown_text,
      // resend_layout, resend_button; the first missing one decides the reported ID.
      id = R.id.phone_text;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }


      id = R.id.code_input;
      // The found view is cast to VerificationCode on assignment, so a view of another class under
      // code_input throws ClassCastException rather than the missing-view message.
      VerificationCode codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }


      id = R.id.countdown_layout;
      // countdown_text is later searched from rootView, not from countdownLayout, so it is found
      // anywhere under the root, whether or not it sits inside this group.
      LinearLayout countdownLayout = ViewBindings.findChildViewById(rootView, id);
      if (countdownLayout == null) {
        break missingId;
      }


      id = R.id.countdown_text;
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }


      id = R.id.resend_layout;
      LinearLayout resendLayout = ViewBindings.findChildViewById(rootView, id);
      if (resendLayout == null) {
        break missingId;
      }


      id = R.id.resend_button;
      TextView resendButton = ViewBindings.findChildViewById(rootView, id);
      if (resendButton == null) {
        break missingId;
      }


      return new ActivitySmsCaptchaSubmitBinding((LinearLayout) rootView, phoneText, codeInput, countdownLayout, countdownText, resendLayout, resendButton);
    }
    // Example: if everything up to countdown_text is found but resend_layout is missing, id is
    // R.id.resend_layout and resend_button is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
