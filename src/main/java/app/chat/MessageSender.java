/*
 * Sends chat, read-receipt, recall and command payloads over the IM client as Gson-serialized
 * MsgData, and keeps the stored message rows in step with the outcome. Every payload starts from
 * buildMsgData, which stamps sender profile, server time and client info. The typed builders then
 * attach one body and set msgType. Image and voice messages are not sent at once: their files go
 * to OSS first and the object key is saved on the row. The shared instance, registered with
 * OssListenerHub, finds the row by that key in the upload callbacks and resends it with the file
 * URL. Send outcomes flow through updateSendResult, which writes the row status and posts a
 * MessageEvent.
 */
package app.chat;

import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.FileUtils;
import com.belvinex.jiaoyou.R;
import com.belvinex.jiaoyou.db.table.IMessageTable;
import com.belvinex.jiaoyou.im.bean.IMCommandData;
import com.belvinex.jiaoyou.im.bean.IMReadData;
import com.belvinex.jiaoyou.im.bean.IMRecallData;
import com.belvinex.jiaoyou.im.bean.IMUserData;
import com.belvinex.jiaoyou.im.bean.Imessage;
import com.belvinex.jiaoyou.im.bean.MsgData;
import com.belvinex.jiaoyou.net.OSSFileUploadRequest;
import com.belvinex.tim.TIMClient;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;

import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

import com.google.gson.Gson;

import app.constant.OssPaths;

import dao.MessageDao;

import event.MessageEvent;

import manager.AppHolder;
import manager.ChatConfig;
import manager.UserCache;

import manager.ServerTime;

import org.greenrobot.eventbus.EventBus;

import upload.OssListenerHub;
import upload.OssUploadListener;

/**
 * 消息发送器
 */
public class MessageSender implements OssUploadListener {

    /**
     * Set once by getInstance; that same object is the upload listener, so the upload callbacks
     * and the send methods act on one shared instance.
     */
    public static MessageSender instance;

    public static MessageSender getInstance() {
        if (instance == null) {
            instance = new MessageSender();
            // Registration happens only when the instance is first created, so the hub gets this
            // sender once; an object made with new elsewhere is not registered here and gets no
            // upload callbacks from it.
            OssListenerHub.getInstance().addListener(instance);
        }
        return instance;
    }


    /**
     * 更新消息发送成功与否结果
     */
    public static void updateSendResult(String packetId, String msgId) {
        // An empty or null packetId marks the row as status 2 and posts an event. A non-empty one
        // marks it sent (status 1) and posts an event when it was not. Errors are logged and swallowed.
        try {
            IMessageTable table = MessageDao.findByMsgId(msgId);
            if (table != null) {
                // The prior status is kept so a row already marked sent (1) is not announced
                // twice. For example, a row at 2 that now gets a packetId moves to 1 and posts an
                // event, while a row at 1 that gets another packetId is updated silently.
                int status = table.status;
                // 若没有packetId，那么说明发送失败
                table.status = TextUtils.isEmpty(packetId) ? 2 : 1;
                // On a failed send this stores the null or empty value, replacing any earlier
                // packetId.
                table.packetId = packetId;
                // 保存更新结果
                MessageDao.update(table);
                // 通知发送结果
                if (TextUtils.isEmpty(packetId) || status != 1) {
                    EventBus.getDefault().post(new MessageEvent(table));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 构建发送者信息
     */
    public final IMUserData buildUserData() {
        // Fields stay at their defaults when no user is cached, so callers still get an object
        // when logged out.
        IMUserData userData = new IMUserData();
        if (UserCache.getInstance().getUser() != null) {
            userData.uid = UserCache.getInstance().getUser().uid;
            userData.sex = UserCache.getInstance().getUser().sex;
            userData.usersType = UserCache.getInstance().getUser().utype;
            userData.nickname = UserCache.getInstance().getUser().nickname;
            userData.avatarUrl = UserCache.getInstance().getUser().avatarUrl;
            userData.isMember = UserCache.getInstance().getUser().isMember;
            userData.birthday = UserCache.getInstance().getUser().birthday;
            userData.chatPayModel = UserCache.getInstance().getUser().chatPayModel;
            userData.reviewStatus = UserCache.getInstance().getUser().reviewStatus;
        }
        return userData;
    }

    /**
     * 构建通用消息节点
     */
    public final MsgData buildMsgData() {
        MsgData data = new MsgData();
        // An exception while stamping fields is printed and swallowed, so the returned MsgData may
        // be only partly filled.
        try {
            data.userData = buildUserData();
            data.timestamp = ServerTime.getInstance().getTime();
            // appid, channel and platformCode are fixed constants written into every payload,
            // whatever its type.
            data.appid = 1047;
            data.channel = 1011;
            data.platform = "android";
            data.osVersion = DeviceUtils.getSDKVersionName();
            data.appVersion = AppUtils.getAppVersionName();
            data.platformCode = "jiaoyou_v2";
            data.fromUid = UserCache.getInstance().getUser() != null ? UserCache.getInstance().getUser().uid : 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }


    @Override
    public void onUploadSuccess(PutObjectRequest uploadTask, PutObjectResult uploadResult) {
        try {
            Log.d("test", "上传成功");
            // The upload's object key is the only link back to the row, because uploadImage and
            // uploadVoice store it as ossPath before requesting the upload. If no row has that
            // key, nothing is sent.
            IMessageTable table = MessageDao.findByOssPath(uploadTask.getObjectKey());
            if (table != null) {
                // The stored URL is the configured OSS prefix with the object key appended, e.g.
                // key "v2/chat/image/x.jpg" is added to whatever prefix the config returns.
                table.fileUrl = ChatConfig.getInstance().getConfig().getOSSPath() + uploadTask.getObjectKey();
                table.fileSize = FileUtils.getFileLength(uploadTask.getUploadFilePath());
                MessageDao.update(table);
                // The row is saved with fileUrl and fileSize before resending, because
                // resendTableMessage copies both from the row into the outgoing message.
                this.resendTableMessage(table);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Progress is ignored; only the end of an upload changes a row.
     */
    @Override
    public void onUploadProgress(PutObjectRequest task, long current, long total) {

    }

    @Override
    public void onUploadFailed(PutObjectRequest uploadTask, ClientException uploadError, ServiceException uploadResult) {
        try {
            // Status 4 is the value sendTableMessage treats as "upload the file again". fileUrl is
            // cleared so that no URL from an earlier upload is sent.
            IMessageTable table = MessageDao.findByOssPath(uploadTask.getObjectKey());
            if (table != null) {
                table.status = 4;
                table.fileUrl = null;
                MessageDao.update(table);
                // 通知发送结果
                EventBus.getDefault().post(new MessageEvent(table));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 构建已阅消息节点
     */
    public final MsgData buildReadMsg(IMReadData data) {
        // Each typed builder starts from a fresh common node, fills one body field, and sets the
        // msgType string that names which body is present.
        MsgData msg = this.buildMsgData();
        msg.readData = data;
        msg.msgType = "read";
        return msg;
    }


    /**
     * 构建指令消息节点
     */
    public final MsgData buildCommandMsg(IMCommandData data) {
        MsgData msg = this.buildMsgData();
        msg.commandData = data;
        msg.msgType = "command";
        return msg;
    }


    /**
     * 构建撤回消息节点
     */
    public final MsgData buildRecallMsg(IMRecallData data) {
        MsgData msg = this.buildMsgData();
        msg.recallData = data;
        msg.msgType = "recall";
        return msg;
    }


    /**
     * 构建聊天消息节点
     */
    public final MsgData buildChatMsg(Imessage imessage) {
        MsgData msg = this.buildMsgData();
        msg.imessage = imessage;
        msg.msgType = "msg";
        // Only chat messages overwrite coinNum in the sender data; the other builders leave it at
        // its default.
        msg.userData.coinNum = computeCoinNum(imessage);
        return msg;
    }

    /**
     * Returns the coin balance to report with a message. For msgType 0 to 4 when chatPayModel is
     * 0, it is the balance minus the configured per-message price, e.g. 100 and 10 give 90. The
     * result is not floored, so 5 and 10 give -5. Otherwise, or if that path throws, it is the
     * plain balance, or 0 when there is no user or wallet.
     */
    public final int computeCoinNum(Imessage imessage) {
        // 判断消息类型
        try {
            if (imessage != null) {
                int msgType = imessage.msgType;
                if ((msgType == 0 || msgType == 1 ||
                        msgType == 2 || msgType == 3 ||
                        msgType == 4) && UserCache.getInstance().getUser() != null) {
                    int msgModel = UserCache.getInstance().getUser().chatPayModel;
                    if (msgModel == 0) {
                        int msgPrice = ChatConfig.getInstance().getConfig().getMsgCoinPrice();
                        return UserCache.getInstance().getUser().wallet.coinNum - msgPrice;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return UserCache.getInstance().getUser() != null &&
                UserCache.getInstance().getUser().wallet != null ?
                UserCache.getInstance().getUser().wallet.coinNum : 0;
    }


    /**
     * 发送消息
     */
    public void sendTableMessage(IMessageTable table, int msgType, int toUid) {
        try {
            // 判断发送的是否是系统发送的消息，直接显示在会话列表来
            if (6 == msgType || 7 == msgType) {
                this.sendSystemTip(msgType, table.conversation.getTarget().to_account);
                return;
            }
            // Without a client or a logged-in user the method returns without touching the row, so
            // its status stays as it was.
            TIMClient client = ImConnectionManager.getInstance().getClient();
            // 判断IM客户端是否存在
            if (client == null) {
                return;
            }
            // 判断用户是否登录
            if (UserCache.getInstance().getUser() == null ||
                    UserCache.getInstance().getUser().uid == 0) {
                return;
            }
            // The outgoing message is rebuilt from the stored row. localPath is set to null so the
            // device-local file path is not put in the payload.
            Imessage imessage = new Imessage();
            imessage.msgId = table.msgId;
            imessage.msgType = table.msgType;
            imessage.content = table.content;
            imessage.toAccount = table.conversation.getTarget().to_account;
            imessage.actualToAccount = table.actualToAccount;
            imessage.sendUid = UserCache.getInstance().getUser().uid;
            imessage.fileUrl = table.fileUrl;
            imessage.localPath = null;
            imessage.fileSize = table.fileSize;
            imessage.imgW = table.imgW;
            imessage.imgH = table.imgH;
            imessage.isGif = table.isGif;
            imessage.duration = table.duration;
            imessage.stickerId = table.stickerId;
            imessage.stickerUri = table.stickerUri;
            imessage.stickerAnimatedUri = table.stickerAnimatedUri;
            imessage.latitude = table.latitude;
            imessage.longitude = table.longitude;
            imessage.address = table.address;
            imessage.addressTitle = table.addressTitle;
            // Rows at status 2 or 3 are sent directly. Status 4 means the file upload failed, so
            // the file is uploaded again and the send happens later in onUploadSuccess. Any other
            // status does nothing.
            switch (table.status) {
                case 2:
                case 3:
                    // 发送消息
                    MsgData msg = this.buildChatMsg(imessage);
                    msg.toUid = toUid;
                    String packetId = client.sendMessage(String.valueOf(toUid),
                            new Gson().toJson(msg).getBytes());
                    // The assignment inside the call stores the packetId on msg and also passes it
                    // on. An empty id from the client therefore marks the row as status 2.
                    updateSendResult(msg.packetId = packetId, table.msgId);
                    break;
                case 4:
                    // 重新上传文件
                    new OSSFileUploadRequest().request(table.ossPath, table.localPath);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送指令信息
     */
    public void sendCommand(IMCommandData data) {
        // No row is stored for a command, so its packetId only lands on the local msg and the send
        // result is not reported anywhere.
        try {
            // 判断IM客户端是否存在
            TIMClient client = ImConnectionManager.getInstance().getClient();
            if (client == null) {
                return;
            }
            MsgData msg = this.buildCommandMsg(data);
            String packetId = client.sendMessage(String.valueOf(data.toAccount),
                    new Gson().toJson(msg).getBytes());
            msg.packetId = packetId;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 发送系统提示消息
     */
    public final void sendSystemTip(int msgType, int toAccount) {
        try {
            // 选择提示内容
            String content = null;
            // The tip text is a string resource chosen by msgType. Any other type leaves content
            // null, and the check below returns.
            if (7 == msgType) {
                content = AppHolder.getInstance().getContext().getString(R.string.im_message_center_tips_01);
            } else if (6 == msgType) {
                content = AppHolder.getInstance().getContext().getString(R.string.im_message_center_tips_02);
            }
            // 判断用户是否登录
            if (UserCache.getInstance().getUser() == null ||
                    UserCache.getInstance().getUser().uid == 0 ||
                    TextUtils.isEmpty(content)) {
                return;
            }
            Imessage imessage = new Imessage();
            imessage.msgId = AppHolder.getInstance().newId();
            // The tip is stored as msgType 7 whichever of 6 or 7 picked the text, and it gets a
            // fresh id from AppHolder.
            imessage.msgType = 7;
            imessage.content = content;
            imessage.toAccount = toAccount;
            imessage.status = 0;
            imessage.sendUid = UserCache.getInstance().getUser().uid;
            MsgData msg = this.buildChatMsg(imessage);
            // Tips go only to the local dispatcher; this method never hands them to the IM client.
            LocalMessageDispatcher.getInstance().dispatch(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 发送消息已读回执
     */
    public void sendReadReceipt(IMReadData readData) {
        try {
            // 判断IM客户端是否存在
            TIMClient client = ImConnectionManager.getInstance().getClient();
            if (client == null) {
                return;
            }
            // The receipt is addressed to readData.toUid, while recall and command use toAccount.
            // A null readData throws when toUid is read, and the exception is only logged.
            MsgData msg = this.buildReadMsg(readData);
            String packetId = client.sendMessage(String.valueOf(readData.toUid),
                    new Gson().toJson(msg).getBytes());
            msg.packetId = packetId;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 发送消息已撤回指令
     */
    public void sendRecall(IMRecallData recallData) {
        // Like sendReadReceipt, this sends once with no stored row, so the recall outcome is not
        // written back.
        try {
            // 判断IM客户端是否存在
            TIMClient client = ImConnectionManager.getInstance().getClient();
            if (client == null) {
                return;
            }
            // 发送消息
            MsgData msg = this.buildRecallMsg(recallData);
            String packetId = client.sendMessage(String.valueOf(recallData.toAccount),
                    new Gson().toJson(msg).getBytes());
            msg.packetId = packetId;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 重新发送表数据
     */
    public final void resendTableMessage(IMessageTable table) {
        // onUploadSuccess calls this. Unlike sendTableMessage, it ignores the row status and
        // always attempts the send. It copies no sticker or location fields, and it addresses the
        // packet to the row's actualToAccount rather than a caller-supplied uid.
        try {
            // 判断IM客户端是否存在
            TIMClient client = ImConnectionManager.getInstance().getClient();
            if (client == null) {
                return;
            }
            // 判断用户是否登录
            if (UserCache.getInstance().getUser() == null ||
                    UserCache.getInstance().getUser().uid == 0) {
                return;
            }
            Imessage imessage = new Imessage();
            imessage.msgId = table.msgId;
            imessage.msgType = table.msgType;
            imessage.content = table.content;
            imessage.toAccount = table.conversation.getTarget().to_account;
            imessage.actualToAccount = table.actualToAccount;
            imessage.sendUid = UserCache.getInstance().getUser().uid;
            imessage.fileUrl = table.fileUrl;
            imessage.localPath = null;
            imessage.fileSize = table.fileSize;
            imessage.imgW = table.imgW;
            imessage.imgH = table.imgH;
            imessage.isGif = table.isGif;
            imessage.duration = table.duration;
            // 发送消息
            MsgData msg = this.buildChatMsg(imessage);
            msg.toUid = table.actualToAccount;
            String packetId = client.sendMessage(String.valueOf(msg.toUid), new Gson().toJson(msg).getBytes());
            // As in sendTableMessage, the packetId returned by the client decides whether the row
            // becomes 1 (sent) or 2 (failed).
            updateSendResult(msg.packetId = packetId, table.msgId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送消息
     */
    public void sendMessage(Imessage imessage, int toUid) {
        try {
            // 构建消息
            MsgData msg = this.buildChatMsg(imessage);
            msg.toUid = toUid;
            // 本地分发消息
            LocalMessageDispatcher.getInstance().dispatch(msg);
            // 判断发送的是否是系统发送的消息，直接显示在会话列表来
            if (6 == imessage.status ||
                    7 == imessage.status) {
                this.sendSystemTip(imessage.status, imessage.toAccount);
                return;
            }
            // 判断IM客户端是否存在
            TIMClient client = ImConnectionManager.getInstance().getClient();
            if (client == null) {
                // With no client, the stored row, if any, is marked as status 2 at once, which
                // sendTableMessage later accepts for a resend.
                updateSendResult(null, imessage.msgId);
                return;
            }
            // Images (1) and voice (2) only start an upload here; their packet is sent later from
            // onUploadSuccess through resendTableMessage. Voice passes the path in because it is
            // written to the row below, whereas uploadImage reads the localPath already stored on
            // the row.
            if (1 == imessage.msgType) {
                // 上传图片
                uploadImage(imessage.msgId);
            } else if (2 == imessage.msgType) {
                // 上传语音
                uploadVoice(imessage.localPath, imessage.msgId);
            } else {
                // 发送消息
                String packetId = client.sendMessage(String.valueOf(toUid),
                        new Gson().toJson(msg).getBytes());
                updateSendResult(msg.packetId = packetId, imessage.msgId);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The row, if stored, is marked failed (status 2) so it can be sent again.
            updateSendResult(null, imessage.msgId);
        }
    }


    /**
     * 上传语音
     */
    public final void uploadVoice(String localPath, String msgId) {
        try {
            IMessageTable table = MessageDao.findByMsgId(msgId);
            if (table != null) {
                // 构建OSS路径
                String ossPath = OssPaths.buildFileName("v2/chat/voice/",
                        AppHolder.getInstance().newId(),
                        FileUtils.getFileExtension(localPath));
                // 保存本地地址和OSS地址
                table.localPath = localPath;
                table.ossPath = ossPath;
                // ossPath must be saved before the upload starts, because the upload callbacks
                // find the row only by this key. If no row matches msgId, the upload is skipped
                // entirely.
                MessageDao.update(table);
                // 请求上传
                new OSSFileUploadRequest().request(ossPath, localPath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 上传图片
     */
    public final void uploadImage(String msgId) {
        try {
            // Unlike uploadVoice, the local file path must already be on the row. It supplies the
            // key's extension and is also the file that gets uploaded.
            IMessageTable table = MessageDao.findByMsgId(msgId);
            if (table != null) {
                // 构建OSS路径
                String ossPath = OssPaths.buildFileName("v2/chat/image/",
                        AppHolder.getInstance().newId(),
                        FileUtils.getFileExtension(table.localPath));
                table.ossPath = ossPath;
                MessageDao.update(table);
                // 请求上传
                new OSSFileUploadRequest().request(ossPath, table.localPath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
