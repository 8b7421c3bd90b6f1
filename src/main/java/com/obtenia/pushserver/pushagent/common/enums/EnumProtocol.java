/*
 * Maps each wire protocol to a one-byte index and a readable label. Packet classes read getIndex()
 * to fill their protocol header byte, and getName(byte) turns a received index back into a label.
 */
package com.obtenia.pushserver.pushagent.common.enums;

public enum EnumProtocol {
    S2C_SVR_READY_CMD("S2C:服务器准备", (byte) 0),
    S2C_GERERAL_RES_CMD("S2C:服务器通用通知", (byte) 4),

    C2S_HEARTBEAT_SYN("C2S:心跳同步", (byte) 11),
    S2C_HEARTBEAT_ACK("S2C:心跳确认", (byte) 12),

    C2S_CLTREGISTER_SYN("C2S:登记", (byte) 31),
    C2S_PAGERECORD_SYN("C2S:记录PV",(byte)121),
    C2S_EVENTRECORD_SYN("C2S:记录EVENT",(byte)123);



    private String name;
    private byte index;
    //构造方法
    private EnumProtocol(String name, byte index) {
        this.name = name;
        this.index = index;
    }

    /**
     * Scans the constants in declaration order and returns the label of the first one whose index
     * matches, or null when none does. For example, 12 yields S2C_HEARTBEAT_ACK's label, while 5
     * yields null.
     */
    public static String getName(byte index) {
        for (EnumProtocol c : EnumProtocol.values()) {
            if (c.getIndex() == index) {
                return c.name;
            }
        }
        return null;
    }

    //get   set 方法
    public String getName() {
        return name;
    }

    public byte getIndex() {
        return index;
    }

    /**
     * Each enum constant is a single shared instance, so this changes the index for every caller
     * in the process and for later getName(byte) lookups.
     */
    public void setIndex(byte index) {
        this.index = index;
    }

    public void setName(String name) {
        this.name = name;
    }
}
