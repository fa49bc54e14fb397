/*
 * Binds the feedback form: a LinearLayout root with an input section, a content EditText, a
 * pictures RecyclerView, a contact EditText and a submit button. Either inflate overload passes
 * the tree to bind. bind finds the five children in field order and raises on the first gap.
 * Reading the text, filling the picture list and handling submit are left to callers through the
 * fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvinex.jiaoyou.R;

/**
 * Holds the views of feedback. After bind returns, every field is set and none is null.
 */
public final class FeedbackBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout inputLayout;

  /**
   * Bound as EditText. Callers read the content and validate it themselves; bind sets no limits.
   */
  @NonNull
  public final EditText etContent;

  @NonNull
  public final RecyclerView rvPictures;

  @NonNull
  public final EditText etContact;

  @NonNull
  public final Button btnSubmit;

  private FeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout inputLayout,
      @NonNull EditText etContent,
      @NonNull RecyclerView rvPictures,
      @NonNull EditText etContact,
      @NonNull Button btnSubmit) {
    this.rootView = rootView;
    this.inputLayout = inputLayout;
    this.etContent = etContent;
    this.rvPictures = rvPictures;
    this.etContact = etContact;
    this.btnSubmit = btnSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; nothing is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attachment is done separately by addView, so parent must exist whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {

      // input_layout is checked first. With a non-ViewGroup root, every lookup returns null and
      // this id is reported.
      id = R.id.input_layout;
      LinearLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }


      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }


      id = R.id.rv_pictures;
      // If this id occurs more than once below the root, the first match in child order is kept.
      RecyclerView rvPictures = ViewBindings.findChildViewById(rootView, id);
      if (rvPictures == null) {
        break missingId;
      }


      id = R.id.et_contact;
      EditText etContact = ViewBindings.findChildViewById(rootView, id);
      if (etContact == null) {
        break missingId;
      }


      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }


      // The cast happens only after all five children are present, so a wrong root type never
      // hides a missing child.
      return new FeedbackBinding((LinearLayout) rootView, inputLayout, etContent, rvPictures, etContact, btnSubmit);
    }
    // id still holds the value assigned just before the failing check, and its resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
