/*
 * ObjectBox entity storing one chat message: its ids and type, send and read state, and the media,
 * sticker and location fields that the non-text types use. Each row points to its conversation
 * through a ToOne relation.
 */
package com.belvinex.jiaoyou.db.table;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Index;
import io.objectbox.annotation.Transient;
import io.objectbox.relation.ToOne;

/**
 * 聊天消息表. status: 0/1 sent or sending, 2 failed, 3 to resend, 4 upload failed, 6/7 local tips.
 */
@Entity
public class IMessageTable {
    @Id
    public long id;
    /**
     * Indexed for lookups by message id.
     */
    @Index
    public String msgId;
    public int msgType;
    public String content;
    public int sender_uid;
    public boolean isSend;
    public long createTime;
    public long sendTime;
    public int status;
    public boolean voiceIsRead;
    public boolean isRecall;
    public boolean msgIsRead;
    public String packetId;
    public String localPath;
    public String ossPath;
    public String fileUrl;
    public long fileSize;
    public int imgW;
    public int imgH;
    public boolean isGif;
    public int duration;
    public int stickerId;
    public String stickerUri;
    public String stickerAnimatedUri;
    public double latitude;
    public double longitude;
    public String address;
    public String addressTitle;
    public int actualToAccount;
    /** 正在播放语音 (list state only) */
    @Transient
    public boolean isPlayVoice;
    /** 显示时间 (list state only) */
    @Transient
    public boolean isTimeShow;

    /**
     * Links the message to its ConversationTable row; IMessageTable_ is the meta class that
     * ObjectBox generates.
     */
    public ToOne<ConversationTable> conversation = new ToOne<>(this, IMessageTable_.conversation);

    /**
     * ObjectBox sets this field so the relation can be resolved against the store.
     */
    transient BoxStore __boxStore;
}
