/*
 * Routes the command messages in an incoming batch to actions chosen by their command string.
 * Wallet and profile commands start network requests whose results go into UserCache. Blacklist,
 * delete and conversation-clear commands change the local database. A forced relogin logs the user
 * out and opens the login screen. Location and chat-info commands start locating or post an event.
 * Local flags let the three refresh commands fire at most once per batch, while every other
 * command is handled for each matching message. Database changes are followed by EventBus posts so
 * screens can update.
 */
package app.chat;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.belvinex.jiaoyou.activity.LoginActivity;
import com.belvinex.jiaoyou.db.table.BeBlacklistTable;
import com.belvinex.jiaoyou.db.table.ConversationTable;
import com.belvinex.jiaoyou.db.table.IMessageTable;
import com.belvinex.jiaoyou.im.bean.ConversationClearCommandData;
import com.belvinex.jiaoyou.im.bean.MessageStatus;
import com.belvinex.jiaoyou.im.bean.MsgData;
import com.belvinex.jiaoyou.model.UsersLoginModel;
import com.belvinex.jiaoyou.model.WalletModel;
import com.belvinex.jiaoyou.net.LoginSessionRequest;
import com.belvinex.jiaoyou.net.UsersWalletBalanceRequest;

import java.util.List;

import com.google.gson.Gson;

import dao.BlacklistDao;
import dao.ConversationDao;
import dao.MessageDao;

import event.UpdateChatConversationInfoEvent;
import event.ConversationChangeEvent;
import event.IMessageDeleteEvent;
import event.ChatMessageInitChangeEvent;

import manager.LocationManager;
import manager.UserCache;

import org.greenrobot.eventbus.EventBus;

public class ImMessageDispatcher {
    public static ImMessageDispatcher instance;

    public static ImMessageDispatcher getInstance() {
        if (instance == null) instance = new ImMessageDispatcher();
        return instance;
    }

    /**
     * 分发处理消息
     */
    public void dispatch(List<MsgData> chatData, MessageStatus messageStatus) {
        // Each flag starts true and is cleared after its first request. For example, five PAY_COIN
        // messages send one balance request; the later four match no other command and are
        // skipped.
        try {
            boolean needRefreshBalance = true;
            boolean needUpdateUser = true;
            boolean needRefreshWalletBalance = true;
            for (MsgData data : chatData) {
                // Messages without commandData carry no command and are ignored here.
                if (data == null) continue;
                if (data.commandData == null) continue;
                // PAY_MEMBER and PAY_COIN keep separate flags, so a batch that holds both sends
                // two balance requests.
                if (needRefreshBalance && "PAY_MEMBER".equals(data.commandData.command)) {
                    //刷新余额
                    new WalletBalanceFetcher().request();
                    needRefreshBalance = false;
                    continue;
                }
                if (needRefreshWalletBalance && "PAY_COIN".equals(data.commandData.command)) {
                    new WalletBalanceFetcher().request();
                    needRefreshWalletBalance = false;
                    continue;
                }
                if (needUpdateUser && "UPDATE_USER".equals(data.commandData.command)) {
                    //更新用户信息(重新登录获取用户信息,仅调接口,并不是退出登录)
                    new LoginSessionFetcher().request();
                    needUpdateUser = false;
                    continue;
                }

                if ("BE_BLACKLIST".equals(data.commandData.command)) {
                    //你已加入对方黑名单
                    handleBeBlacklist(data);
                    continue;
                }
                if ("IMSG_DELETE".equals(data.commandData.command)) {
                    //消息已被删除
                    //全局处理
                    handleMessageDelete(data.commandData.content);
                    continue;
                }
                // messageStatus is passed through so handleForceRelogin can ignore this command
                // when it is not an online message.
                if ("FORCE_AFRESH_LOGIN".equals(data.commandData.command)) {
                    //强制退出登录
                    handleForceRelogin(messageStatus);
                    continue;
                }

                if ("CONVERSATION_CLEAR".equals(data.commandData.command)) {
                    //会话清理
                    handleConversationClear(data.commandData.content);
                    continue;
                }

                if ("UPDATE_LOCATION".equals(data.commandData.command)) {
                    //刷新位置提醒
                    LocationManager.getInstance().startLocation();
                    continue;
                }

                // This is the last check, so it needs no continue.
                if ("UPDATE_CHAT_CONVERSATION_INFO".equals(data.commandData.command)) {
                    //聊天页面刷新消息
                    EventBus.getDefault().post(new UpdateChatConversationInfoEvent());
                }
            }
        } catch (Exception e) {
            // The handlers catch their own failures, but an exception thrown here, for example by
            // a request call, ends processing of the rest of the batch.
            e.printStackTrace();
        }
    }


    /**
     * 会话清理指令
     */
    public final void handleConversationClear(String content) {
        try {
            // If content is null, Gson returns null and the method returns without starting the
            // thread.
            ConversationClearCommandData conversationClearCommandData = new Gson().fromJson(content, ConversationClearCommandData.class);
            if (conversationClearCommandData == null) return;
            // The database work runs on a new thread, so the caller returns before the clear is
            // done, and the events are posted from that thread.
            new Thread() {
                @Override
                public void run() {
                    // type 1 removes every conversation, 2 and 3 pass count or time to the DAO, 4
                    // deletes the conversation keyed by uid, and 5 keeps the conversation but
                    // deletes its messages. Any other value changes nothing but still posts
                    // ConversationChangeEvent.
                    switch (conversationClearCommandData.type) {
                        case 1://清空所有会话
                            ConversationDao.deleteAll();
                            break;
                        case 2:
                            ConversationDao.clearByCount(conversationClearCommandData.count);
                            break;
                        case 3:
                            ConversationDao.clearByTime(conversationClearCommandData.time);
                            break;
                        case 4:
                            ConversationTable conversationTable = ConversationDao.findByKey(MessageKeys.buildKey(conversationClearCommandData.uid));
                            if (conversationTable != null) {
                                ConversationDao.delete(conversationTable.id);
                            }
                            break;
                        case 5:
                            //消息记录,我只是清空了表
                            ConversationTable conversationTable2 = ConversationDao.findByKey(MessageKeys.buildKey(conversationClearCommandData.uid));
                            // This return leaves run() before the ConversationChangeEvent post
                            // below. Case 4 behaves differently: when no conversation is found
                            // there, the event is still posted.
                            if (conversationTable2 == null) return;
                            MessageDao.deleteByConversation(conversationTable2.id);
                            // Posts the session id of the emptied conversation so a chat screen
                            // showing it can react.
                            EventBus.getDefault().post(new ChatMessageInitChangeEvent(conversationTable2.session_id));
                            break;
                    }
                    EventBus.getDefault().post(new ConversationChangeEvent());
                }
            }.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理消息删除
     *
     * @param msgId 消息id
     */
    public final void handleMessageDelete(String msgId) {
        try {
            if (TextUtils.isEmpty(msgId)) return;
            // The lookup uses the message id from the command; an id that is not stored locally
            // does nothing and posts no events.
            IMessageTable message = MessageDao.findByMsgId(msgId);
            if (message != null) {
                //删除消息
                MessageDao.delete(message.id);
                //消息会话列表判定刷新
                ConversationDao.refresh(message.conversation.getTargetId());
                // 刷新会话界面
                EventBus.getDefault().post(new ConversationChangeEvent());
                //刷新聊天界面
                EventBus.getDefault().post(new IMessageDeleteEvent(msgId));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 处理强制重新登录
     *
     * @param messageStatus 消息状态
     */
    public final void handleForceRelogin(MessageStatus messageStatus) {
        try {
            // Only commands that arrive as online messages take effect; offline ones with this
            // command are ignored.
            if (messageStatus != MessageStatus.ONLINE_MSG) return;
            //处理用户退出
            UserCache.getInstance().logout();
            //跳转登录页
            Activity activity = ActivityUtils.getTopActivity();
            // When there is no top activity this line throws, and the catch below handles it after
            // the logout above has already run.
            activity.startActivity(new Intent(activity, LoginActivity.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理已加入对方黑名单
     */
    public final void handleBeBlacklist(MsgData data) {
        try {
            // The content JSON is saved directly as a blacklist row; null content parses to null
            // and nothing is saved.
            BeBlacklistTable blacklistTable = new Gson().fromJson(data.commandData.content, BeBlacklistTable.class);
            if (blacklistTable != null) {
                BlacklistDao.save(blacklistTable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Result handler for the balance request; a null model leaves the stored wallet as it was.
     */
    public static class WalletBalanceFetcher extends UsersWalletBalanceRequest {
        @Override
        public void onPostExecute(WalletModel walletModel) {
            if (walletModel == null) return;
            //刷新余额
            try {
                UserCache.getInstance().saveWallet(walletModel);//保存余额数据
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Stores the session result; unlike the wallet fetcher, it passes a null model on to
     * saveLogin.
     */
    public static class LoginSessionFetcher extends LoginSessionRequest {
        @Override
        public void onPostExecute(UsersLoginModel loginModel) {
            UserCache.getInstance().saveLogin(loginModel);
        }
    }
}
