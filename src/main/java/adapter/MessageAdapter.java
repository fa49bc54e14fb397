/*
 * Binds feedback messages with their creation time and either a text or an image view, and offers
 * setItems and addItem for the screen to replace or extend the list.
 */
package adapter;

import com.belvinex.jiaoyou.R;
import com.belvinex.jiaoyou.model.FeedbackMessageModel;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import util.ImageLoader;

import java.util.List;

/**
 * The messages of a feedback conversation.
 */
public class MessageAdapter extends BaseQuickAdapter<FeedbackMessageModel, BaseViewHolder> {

    public MessageAdapter(List<FeedbackMessageModel> data) {
        super(R.layout.item_feedback_message, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, FeedbackMessageModel item) {
        holder.setText(R.id.message_time, TimeUtils.millis2String(item.createTime));
        // msgType 0 is text, 1 an image.
        holder.setText(R.id.message_text, item.content);
        // A msgType other than 0 or 1 hides both views, leaving only the time.
        holder.setGone(R.id.message_text, item.msgType != 0);
        holder.setGone(R.id.message_img, item.msgType != 1);
        if (item.msgType == 1) {
            ImageLoader.load(getContext(), holder.getView(R.id.message_img), item.fileUrl);
        }
    }

    public void setItems(List<FeedbackMessageModel> items) {
        setList(items);
    }

    public void addItem(FeedbackMessageModel item) {
        // Appends at the end of the list, after the older messages.
        addData(item);
    }
}
