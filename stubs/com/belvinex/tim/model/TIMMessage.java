// Stand-in for the maker's IM library (com.belvinex.tim): one message delivered by the relay.
package com.belvinex.tim.model;

public class TIMMessage {
    private final String packetId;
    private final byte[] data;

    public TIMMessage(String packetId, byte[] data) {
        this.packetId = packetId;
        this.data = data;
    }

    /** The id sendMessage returned to the sender. */
    public String getPacketId() {
        return packetId;
    }

    /** The bytes the sender passed to sendMessage. */
    public byte[] getData() {
        return data;
    }
}
