/*
 * Renders each conversation with its peer contact, looked up by to_account on every bind, so
 * avatar and nickname follow the contact table.
 */
package adapter;

import com.belvinex.jiaoyou.R;
import com.belvinex.jiaoyou.db.table.ConversationTable;
import com.belvinex.jiaoyou.db.table.IMContactTable;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import db.ContactDao;
import util.ImageLoader;

import java.util.List;

/**
 * The conversations of the messages tab, with the peer and the unread count.
 */
public class ConversationAdapter extends BaseQuickAdapter<ConversationTable, BaseViewHolder> {

    public ConversationAdapter(List<ConversationTable> data) {
        super(R.layout.item_conversation, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ConversationTable item) {
        IMContactTable contact = ContactDao.get(item.to_account);
        ImageLoader.load(getContext(), holder.getView(R.id.avatar), contact != null ? contact.avatarUrl : null);
        // With a contact the text is the nickname, a line break, then the last content; without
        // one only the content shows, and null content becomes empty.
        holder.setText(R.id.content, (contact != null ? contact.nickname + "\n" : "") + (item.content != null ? item.content : ""));
        // A count of zero or less leaves the badge text empty.
        holder.setText(R.id.unread_count, item.unread_count > 0 ? String.valueOf(item.unread_count) : "");
    }
}
