/*
 * Turns the IM client's raw messages into MsgData and routes each one by the first part it
 * carries, in a fixed order: chat message, read receipt, recall, command, notice, love bell. Chat
 * messages, receipts, recalls and love bells are handled one at a time in the loop. Commands and
 * notices are gathered and passed on in one batch after it. route is public and static so that
 * push messages can take the same path, with the status telling the handlers whether a message
 * came online or offline.
 */
package app.chat;

import com.belvinex.jiaoyou.im.bean.MsgData;
import com.belvinex.jiaoyou.im.bean.MessageStatus;
import com.belvinex.tim.listener.TIMMessageListener;
import com.belvinex.tim.model.TIMMessage;
import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Receives the IM client's messages and hands each MsgData to its handler by the part it carries:
 * chat messages, read receipts, recalls, commands, notices and love bells.
 */
public class ImMessageListener implements TIMMessageListener {

    @Override
    public void onMessages(List<TIMMessage> messages) {
        List<MsgData> list = new ArrayList<>();
        for (TIMMessage message : messages) {
            try {
                // Each payload is parsed as UTF-8 JSON; a message that fails to parse is logged
                // and skipped, so one bad message does not drop the rest of the batch.
                MsgData data = new Gson().fromJson(new String(message.getData(), StandardCharsets.UTF_8), MsgData.class);
                if (data == null) continue;
                // The client's packet id is used only when the JSON did not carry one of its own.
                if (data.packetId == null) data.packetId = message.getPacketId();
                list.add(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        route(list, MessageStatus.ONLINE_MSG);
    }

    /**
     * 按消息内容分发
     */
    public static void route(List<MsgData> list, MessageStatus messageStatus) {
        List<MsgData> commands = new ArrayList<>();
        List<MsgData> notices = new ArrayList<>();
        // A MsgData with none of these parts is dropped without notice; one with several parts
        // goes only to the first branch that matches.
        for (MsgData data : list) {
            try {
                if (data.imessage != null) {
                    LocalMessageDispatcher.getInstance().dispatch(data);
                } else if (data.readData != null) {
                    ReadReceiptHandler.getInstance().handleRead(data);
                } else if (data.recallData != null) {
                    RecallHandler.getInstance().handleRecall(data);
                } else if (data.commandData != null) {
                    commands.add(data);
                } else if (data.noticeMessage != null) {
                    notices.add(data);
                } else if (data.loveBellData != null) {
                    LoveBellDialog.getInstance().onMessage(data, messageStatus);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Empty batches are not passed on, so those two handlers only ever receive non-empty
        // lists.
        if (!commands.isEmpty()) ImMessageDispatcher.getInstance().dispatch(commands, messageStatus);
        if (!notices.isEmpty()) NoticeMessageSaver.getInstance().saveNotices(notices);
    }
}
