/*
 * Collects the distinct peer account ids of all stored conversations and asks for their contact
 * records in one IMContactListRequest. Each returned contact is saved through ContactDao, and then
 * a ConversationChangeEvent is posted for subscribers to reload. Apart from the lazily created
 * singleton, the manager keeps no state, so start can be called again at any time.
 */
package manager;

import com.belvinex.jiaoyou.db.table.ConversationTable;
import com.belvinex.jiaoyou.db.table.IMContactTable;
import com.belvinex.jiaoyou.net.IMContactListRequest;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import dao.ConversationDao;
import db.ContactDao;
import event.ConversationChangeEvent;

/**
 * Refreshes the contact data (nickname, avatar) of every conversation's peer from the server.
 */
public class ChatSyncManager {

    public static ChatSyncManager instance;

    public static synchronized ChatSyncManager getInstance() {
        if (instance == null) instance = new ChatSyncManager();
        return instance;
    }

    public void start() {
        List<Integer> uids = new ArrayList<>();
        for (ConversationTable conversation : ConversationDao.getAll()) {
            // The contains check keeps each id once. For example, conversations with peers 7, 9
            // and 7 give [7, 9].
            if (!uids.contains(conversation.to_account)) uids.add(conversation.to_account);
        }
        // With no conversations no request is sent and no event is posted.
        if (uids.isEmpty()) return;
        new IMContactListRequest() {
            @Override
            public void onPostExecute(List<IMContactTable> contacts) {
                // A null result saves nothing and posts no event.
                if (contacts == null) return;
                for (IMContactTable contact : contacts) ContactDao.save(contact);
                EventBus.getDefault().post(new ConversationChangeEvent());
            }
        }.request(uids);
    }
}
