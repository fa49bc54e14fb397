/*
 * Binds the views of activity_feedback_message: a loading view, a content area with scrolling
 * text, picture and message lists, and an input bar with an edit field, an image picker and a send
 * button. Both inflate overloads create the tree detached and pass it to bind. bind finds ten
 * children by ID in declaration order and throws at the first one missing. The private constructor
 * only stores the found views in final fields, so a returned binding always holds every view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvinex.jiaoyou.R;

/**
 * Holds the views of activity_feedback_message. After bind returns, every field is set and none is null.
 */
public final class ActivityFeedbackMessageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as plain View, so a view of any class with this ID is accepted.
   */
  @NonNull
  public final View loadingView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final NestedScrollView chatScroll;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final RecyclerView pictureList;

  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final LinearLayout inputBar;

  @NonNull
  public final EditText inputEdit;

  @NonNull
  public final ImageView pickImageButton;

  @NonNull
  public final Button sendButton;

  /**
   * Only bind calls this, after each argument has passed its null check.
   */
  private ActivityFeedbackMessageBinding(@NonNull LinearLayout rootView,
      @NonNull View loadingView,
      @NonNull LinearLayout contentLayout,
      @NonNull NestedScrollView chatScroll,
      @NonNull TextView contentText,
      @NonNull RecyclerView pictureList,
      @NonNull RecyclerView messageList,
      @NonNull LinearLayout inputBar,
      @NonNull EditText inputEdit,
      @NonNull ImageView pickImageButton,
      @NonNull Button sendButton) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.contentLayout = contentLayout;
    this.chatScroll = chatScroll;
    this.contentText = contentText;
    this.pictureList = pictureList;
    this.messageList = messageList;
    this.inputBar = inputBar;
    this.inputEdit = inputEdit;
    this.pickImageButton = pickImageButton;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent, so it stays detached until added elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches here; attachToParent only decides the addView below, and parent
    // still gives layout params.
    View root = inflater.inflate(R.layout.activity_feedback_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackMessageBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {

      id = R.id.loading_view;
      // findChildViewById looks below rootView, not at rootView itself. A miss breaks out with id
      // still set to loading_view.
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }


      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }


      id = R.id.chat_scroll;
      NestedScrollView chatScroll = ViewBindings.findChildViewById(rootView, id);
      if (chatScroll == null) {
        break missingId;
      }


      id = R.id.content_text;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }


      id = R.id.picture_list;
      // picture_list and message_list both bind RecyclerViews. If their IDs were swapped in the
      // layout, bind would still succeed with the lists exchanged.
      RecyclerView pictureList = ViewBindings.findChildViewById(rootView, id);
      if (pictureList == null) {
        break missingId;
      }


      id = R.id.message_list;
      RecyclerView messageList = ViewBindings.findChildViewById(rootView, id);
      if (messageList == null) {
        break missingId;
      }


      id = R.id.input_bar;
      LinearLayout inputBar = ViewBindings.findChildViewById(rootView, id);
      if (inputBar == null) {
        break missingId;
      }


      id = R.id.input_edit;
      EditText inputEdit = ViewBindings.findChildViewById(rootView, id);
      if (inputEdit == null) {
        break missingId;
      }


      id = R.id.pick_image_button;
      ImageView pickImageButton = ViewBindings.findChildViewById(rootView, id);
      if (pickImageButton == null) {
        break missingId;
      }


      id = R.id.send_button;
      // This is the last check; reaching the return below means all ten views were found.
      Button sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }


      // Casts rootView to LinearLayout, so the layout root must be one; otherwise this throws
      // ClassCastException instead of the missing-ID error.
      return new ActivityFeedbackMessageBinding((LinearLayout) rootView, loadingView, contentLayout, chatScroll, contentText, pictureList, messageList, inputBar, inputEdit, pickImageButton, sendButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only by a break. For example, without input_edit the message names input_edit even
    // if later views are also missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
