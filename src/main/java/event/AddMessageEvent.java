/*
 * Event carrying saved messages, built from a single list.
 */
package event;

import com.belvinex.jiaoyou.db.table.IMessageTable;

import java.util.List;

/**
 * 新消息已保存; message is the last of messages.
 */
public class AddMessageEvent {
    public List<IMessageTable> messages;
    public IMessageTable message;

    public AddMessageEvent(List<IMessageTable> messages) {
        this.messages = messages;
        // For [a, b, c], message is c. A null or empty list gives null rather than an index error.
        this.message = messages == null || messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }
}
