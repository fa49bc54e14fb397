/*
 * Saves each chat message, sent or received, as an IMessageTable row linked to its conversation.
 * It first updates that ConversationTable's preview, times and unread count, then stores the
 * sender as a contact and posts events so the screens reload. Push messages enter through
 * dispatchMessage, which sends them through ImMessageListener.route as offline messages, and their
 * chat part comes back to dispatch. A message whose msgId is already stored is skipped, so the
 * same message arriving by both paths is saved once. currentSessionId names the chat that is open,
 * and messages for it are not counted as unread.
 */
package app.chat;

import android.text.TextUtils;

import com.belvinex.jiaoyou.db.table.ConversationTable;
import com.belvinex.jiaoyou.db.table.IMContactTable;
import com.belvinex.jiaoyou.db.table.IMessageTable;
import com.belvinex.jiaoyou.im.bean.IMUserData;
import com.belvinex.jiaoyou.im.bean.Imessage;
import com.belvinex.jiaoyou.im.bean.MessageStatus;
import com.belvinex.jiaoyou.im.bean.MsgData;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import dao.ConversationDao;
import dao.MessageDao;
import db.ContactDao;
import event.AddMessageEvent;
import event.ConversationChangeEvent;
import manager.UserCache;

/**
 * Stores chat messages (sent and received) in the database, keeps their conversation up to date
 * and tells the screens.
 */
public class LocalMessageDispatcher {

    public static LocalMessageDispatcher instance;

    /**
     * 当前打开的会话，空为没有打开会话
     */
    public String currentSessionId = "";

    /**
     * Synchronized so that two threads asking at the same time still share one instance.
     */
    public static synchronized LocalMessageDispatcher getInstance() {
        if (instance == null) instance = new LocalMessageDispatcher();
        return instance;
    }

    /**
     * 推送收到的消息，与IM收到的一样分发
     */
    public void dispatchMessage(MsgData data) {
        if (data == null) return;
        ImMessageListener.route(Collections.singletonList(data), MessageStatus.OFFLINE_MSG);
    }

    /**
     * 保存聊天消息并更新会话
     */
    public void dispatch(MsgData data) {
        try {
            // Without a logged-in user there is no uid to tell sent from received, so nothing is
            // stored.
            if (data == null || data.imessage == null || UserCache.getInstance().getUser() == null) return;
            Imessage imessage = data.imessage;
            // 推送与IM可能送来同一条消息
            if (TextUtils.isEmpty(imessage.msgId) || MessageDao.findByMsgId(imessage.msgId) != null) return;
            int uid = UserCache.getInstance().getUser().uid;
            boolean isSend = imessage.sendUid == uid;
            // The session is keyed by the other party: the recipient when the message was sent,
            // the sender otherwise. For example, uid 5 receiving from 9 gives account 9, and uid 5
            // sending to 9 also gives 9, so both land in one conversation.
            int account = isSend ? imessage.toAccount : imessage.sendUid;
            String sessionId = MessageKeys.buildKey(account);
            long now = System.currentTimeMillis();
            // A timestamp of 0 or less counts as missing and the local time is used instead; mtime
            // and createTime always take the local time.
            long sendTime = data.timestamp > 0 ? data.timestamp : now;

            ConversationTable conversation = ConversationDao.findByKey(sessionId);
            if (conversation == null) {
                conversation = new ConversationTable();
                conversation.session_id = sessionId;
                conversation.to_account = account;
            }
            conversation.content = imessage.content;
            conversation.msg_type = imessage.msgType;
            conversation.send_uid = imessage.sendUid;
            conversation.send_time = sendTime;
            conversation.mtime = now;
            // Only received messages outside the open chat raise the unread count; sent messages
            // and the open chat leave it as it is.
            if (!isSend && !sessionId.equals(currentSessionId)) conversation.unread_count++;
            ConversationDao.update(conversation);

            IMessageTable message = new IMessageTable();
            message.msgId = imessage.msgId;
            message.msgType = imessage.msgType;
            message.content = imessage.content;
            message.sender_uid = imessage.sendUid;
            message.isSend = isSend;
            message.createTime = now;
            message.sendTime = sendTime;
            message.status = imessage.status;
            message.packetId = data.packetId;
            message.localPath = imessage.localPath;
            message.fileUrl = imessage.fileUrl;
            message.fileSize = imessage.fileSize;
            message.imgW = imessage.imgW;
            message.imgH = imessage.imgH;
            message.isGif = imessage.isGif;
            message.duration = imessage.duration;
            message.stickerId = imessage.stickerId;
            message.stickerUri = imessage.stickerUri;
            message.stickerAnimatedUri = imessage.stickerAnimatedUri;
            message.latitude = imessage.latitude;
            message.longitude = imessage.longitude;
            message.address = imessage.address;
            message.addressTitle = imessage.addressTitle;
            message.actualToAccount = imessage.actualToAccount;
            message.conversation.setTarget(conversation);
            MessageDao.update(message);

            // Only received messages bring the sender's profile. data.userData may be null, and
            // saveUsers skips a null entry.
            if (!isSend) saveUsers(Collections.singletonList(data.userData));

            List<IMessageTable> messages = new ArrayList<>();
            messages.add(message);
            // The events go out only after both rows are written, so a screen that reloads on them
            // finds the new message.
            EventBus.getDefault().post(new AddMessageEvent(messages));
            EventBus.getDefault().post(new ConversationChangeEvent());
        } catch (Exception e) {
            // Any failure is logged and swallowed so that the routing of other messages goes on;
            // rows already written before the failure stay written.
            e.printStackTrace();
        }
    }

    /**
     * 保存发送者资料到联系人
     */
    public void saveUsers(List<IMUserData> users) {
        // Entries that are null or have a uid of 0 or less are skipped; each other entry is
        // written as a new IMContactTable carrying the uid, nickname and avatar.
        if (users == null) return;
        for (IMUserData user : users) {
            if (user == null || user.uid <= 0) continue;
            IMContactTable contact = new IMContactTable();
            contact.uid = user.uid;
            contact.nickname = user.nickname;
            contact.avatarUrl = user.avatarUrl;
            ContactDao.save(contact);
        }
    }
}
