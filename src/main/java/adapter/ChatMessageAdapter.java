/*
 * Binds one chat row per stored message, first choosing between a centred tip and a bubble row
 * from the recall flag and the type. Bubble rows take the avatar from the cached user or the
 * stored contact and show exactly one content view for types 0 to 5. Clicks and long clicks on
 * those views go to the screen's child listeners.
 */
package adapter;

import android.view.View;

import com.belvinex.jiaoyou.R;
import com.belvinex.jiaoyou.db.table.IMContactTable;
import com.belvinex.jiaoyou.db.table.IMessageTable;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import db.ContactDao;
import manager.UserCache;
import util.ImageLoader;

/**
 * The messages of a chat. One row shows the view of its type (0 text, 1 image, 2 voice,
 * 3 sticker, 4 location, 5 gift, others a centred tip); own messages are mirrored to the right.
 */
public class ChatMessageAdapter extends BaseQuickAdapter<IMessageTable, BaseViewHolder> {

    public ChatMessageAdapter(List<IMessageTable> data) {
        super(R.layout.item_chat_message, data);
        // These ids reach the item child click listener; the text and sticker views are not among
        // them, so those two react only to long clicks.
        addChildClickViewIds(R.id.voice_content_lay, R.id.location_content_lay, R.id.gift_content_lay,
                R.id.message_img, R.id.message_send_fail, R.id.avatar);
        addChildLongClickViewIds(R.id.message_img, R.id.message_text, R.id.voice_content_lay,
                R.id.message_sticker, R.id.location_content_lay, R.id.gift_content_lay);
    }

    @Override
    protected void convert(BaseViewHolder holder, IMessageTable item) {
        holder.setGone(R.id.message_time, !item.isTimeShow);
        holder.setText(R.id.message_time, TimeUtils.millis2String(item.sendTime));
        int type = item.msgType;
        // Recalled messages and any type above 5 become a tip; for example, type 7 shows its
        // content as centred text, while a recalled text message shows the recalled string.
        boolean tip = item.isRecall || type > 5;
        holder.setGone(R.id.tips_text, !tip);
        holder.setGone(R.id.msg_row, tip);
        if (tip) {
            holder.setText(R.id.tips_text, item.isRecall ? getContext().getString(R.string.message_recalled) : item.content);
            // Returning here leaves the bubble row hidden, so none of the bubble bindings below
            // run for tips.
            return;
        }
        // RTL puts the avatar and bubble on the right for messages this user sent; the direction
        // is set on every bind because rows are recycled.
        holder.getView(R.id.msg_row).setLayoutDirection(item.isSend ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
        String avatarUrl = null;
        if (item.isSend) {
            if (UserCache.getInstance().getUser() != null) {
                avatarUrl = UserCache.getInstance().getUser().avatarUrl;
            }
        } else {
            // The peer's avatar comes from the stored contact, looked up by sender id on every
            // bind; with no contact the avatar is loaded with null.
            IMContactTable contact = ContactDao.get(item.sender_uid);
            avatarUrl = contact != null ? contact.avatarUrl : null;
        }
        ImageLoader.load(getContext(), holder.getView(R.id.avatar), avatarUrl);

        // Each content view is hidden unless its type matches, so exactly one of the six stays
        // visible for types 0 to 5.
        holder.setGone(R.id.message_text, type != 0);
        holder.setGone(R.id.message_img, type != 1);
        holder.setGone(R.id.voice_content_lay, type != 2);
        holder.setGone(R.id.message_sticker, type != 3);
        holder.setGone(R.id.location_content_lay, type != 4);
        holder.setGone(R.id.gift_content_lay, type != 5);
        // Status 2 is a failed send, 4 a failed upload.
        boolean failed = item.status == 2 || item.status == 4;
        holder.setGone(R.id.message_send_fail, !(item.isSend && failed));
        // My sent messages show whether the peer has read them.
        holder.setGone(R.id.message_read, !item.isSend || failed);
        holder.setText(R.id.message_read, item.msgIsRead ? R.string.message_read : R.string.message_unread);
        switch (type) {
            case 0:
                holder.setText(R.id.message_text, item.content);
                break;
            case 1:
                ImageLoader.load(getContext(), holder.getView(R.id.message_img),
                        item.localPath != null ? item.localPath : item.fileUrl);
                break;
            case 2:
                holder.setText(R.id.voice_duration, item.duration + "''");
                break;
            case 3:
                ImageLoader.load(getContext(), holder.getView(R.id.message_sticker), item.stickerUri);
                break;
            case 4:
                holder.setText(R.id.location_title, item.addressTitle);
                holder.setText(R.id.location_address, item.address);
                break;
            default:
                holder.setText(R.id.gift_text, item.content);
                break;
        }
    }
}
