/*
 * Event carrying one ConversationTable row. The reference is stored as passed, not copied.
 */
package event;

import com.belvinex.jiaoyou.db.table.ConversationTable;

/**
 * 对方已读
 */
public class ConversationReadStatusEvent {
    public ConversationTable conversation;

    public ConversationReadStatusEvent(ConversationTable conversation) {
        this.conversation = conversation;
    }
}
