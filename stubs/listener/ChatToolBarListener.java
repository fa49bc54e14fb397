// Stand-in for the maker's chat toolbar library (its listener, under the name the app uses).
package listener;

import android.view.View;

import com.belvinex.library.chattoolbar.model.StickersModel;

import toolbar.EditModel;

/** Callbacks of ChatToolbar, all on the main thread. */
public interface ChatToolBarListener {
    /** The send button was tapped; true clears the input. */
    boolean onSend(String text);

    void onTextChanged(String text);

    /** An item of the more-menu; type 0 = share location. */
    void onMoreItemClick(int type);

    /** A menu view (ids menu_camera, menu_album, menu_voice, menu_gift, menu_location, menu_sticker). */
    void onClick(View v);

    void onStickerStoreClick();

    void onEditModelChanged(EditModel editModel);

    void onKeyboardHeightChanged(int height);

    /** process 1 = record button pressed, 2 = released (cancel when released outside it). */
    void onVoiceRecord(int process, boolean cancel);

    void onStickerClick(StickersModel sticker);
}
