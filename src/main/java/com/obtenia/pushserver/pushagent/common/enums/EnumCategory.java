package com.obtenia.pushserver.pushagent.common.enums;

/**
 * Packet categories; index is the byte written as byCategory in a packet header.
 */
public enum EnumCategory {
    emc_CS_CATEGORY("客户端-服务器", (byte) 1);

    private final String name;
    private final byte index;

    EnumCategory(String name, byte index) {
        this.name = name;
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public byte getIndex() {
        return index;
    }
}
