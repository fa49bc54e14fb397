/*
 * Sets isTimeShow on chat messages. A message shows its time when it has no message before it, or
 * when it was sent more than TIME_INTERVAL after that message.
 */
package util;

import com.belvinex.jiaoyou.db.table.IMessageTable;

import java.util.List;

/**
 * Time headers of the chat list: a message shows its time when it is the first one or comes more
 * than five minutes after the message before it.
 */
public class MessageListUtil {

    /**
     * Five minutes in milliseconds, which is 300,000.
     */
    public static final long TIME_INTERVAL = 5 * 60 * 1000;

    /**
     * 标记一页消息（按时间升序）的时间显示
     */
    public static List<IMessageTable> formatList(List<IMessageTable> messages) {
        IMessageTable previous = null;
        for (IMessageTable message : messages) {
            // Each message is compared with the one just before it, not with the last message that
            // showed a time. For example, messages at 0, 4 and 8 minutes show only the first time.
            message.isTimeShow = isTimeShow(previous, message);
            previous = message;
        }
        return messages;
    }

    /**
     * 标记追加到列表末尾的消息的时间显示
     */
    public static IMessageTable formatItem(List<IMessageTable> current, IMessageTable message) {
        // A null or empty list makes this message the first one, so it shows its time.
        IMessageTable previous = current == null || current.isEmpty() ? null : current.get(current.size() - 1);
        message.isTimeShow = isTimeShow(previous, message);
        return message;
    }

    private static boolean isTimeShow(IMessageTable previous, IMessageTable message) {
        // Messages exactly five minutes apart do not show a time. The gap must be strictly
        // greater.
        return previous == null || message.sendTime - previous.sendTime > TIME_INTERVAL;
    }
}
