/*
 * Binds activity_edit_nickname's text input and save button under a LinearLayout root. Both
 * inflate overloads build the tree detached and pass it to bind. bind finds the two children by
 * ID, input first, and returns a holder whose final fields are never null, or throws naming the
 * first ID not found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvinex.jiaoyou.R;

/**
 * Holds the views of activity_edit_nickname. After bind returns, every field is set and none is null.
 */
public final class ActivityEditNicknameBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText nicknameInput;

  @NonNull
  public final Button saveButton;

  private ActivityEditNicknameBinding(@NonNull LinearLayout rootView,
      @NonNull EditText nicknameInput,
      @NonNull Button saveButton) {
    this.rootView = rootView;
    this.nicknameInput = nicknameInput;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditNicknameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root rather than parent;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_edit_nickname, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditNicknameBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {

      id = R.id.nickname_input;
      // Searches below rootView; a miss breaks out of the block with id still naming
      // nickname_input.
      EditText nicknameInput = ViewBindings.findChildViewById(rootView, id);
      if (nicknameInput == null) {
        break missingId;
      }


      id = R.id.save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }


      return new ActivityEditNicknameBinding((LinearLayout) rootView, nicknameInput, saveButton);
    }
    // Reached only through a break; turns the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
