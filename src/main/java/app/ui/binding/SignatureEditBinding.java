/*
 * Binds the signature_edit layout: a LinearLayout root with an EditText for input and a TextView
 * named for a remaining count. inflate builds the tree and bind resolves signature_input and then
 * remaining_count by ID. bind returns a fully populated holder, or throws NullPointerException
 * naming the first ID it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvinex.jiaoyou.R;

/**
 * Holds the views of signature_edit. After bind returns, every field is set and none is null.
 */
public final class SignatureEditBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The input field found under signature_input, held as EditText.
   */
  @NonNull
  public final EditText signatureInput;

  /**
   * Shares the remaining_count ID with MyAnswerEditBinding; each binding looks it up only within
   * its own root.
   */
  @NonNull
  public final TextView remainingCount;

  private SignatureEditBinding(@NonNull LinearLayout rootView,
      @NonNull EditText signatureInput,
      @NonNull TextView remainingCount) {
    this.rootView = rootView;
    this.signatureInput = signatureInput;
    this.remainingCount = remainingCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignatureEditBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignatureEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent supplies layout params only; the optional addView below performs the attach and
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.signature_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignatureEditBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {

      // signature_input is checked before remaining_count, so it is the one reported when both are
      // absent.
      id = R.id.signature_input;
      EditText signatureInput = ViewBindings.findChildViewById(rootView, id);
      if (signatureInput == null) {
        break missingId;
      }


      id = R.id.remaining_count;
      TextView remainingCount = ViewBindings.findChildViewById(rootView, id);
      if (remainingCount == null) {
        break missingId;
      }


      // ClassCastException here if the root is not a LinearLayout.
      return new SignatureEditBinding((LinearLayout) rootView, signatureInput, remainingCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
