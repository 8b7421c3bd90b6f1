/*
 * Page-view packet with the same layout as the click packet: a length prefix from getPackSize(),
 * the two header bytes, then a JSON-like body from toString(). Here the body carries only bizType,
 * the event name and the event type. The constructor sets the category and the page-record
 * protocol, and the setters fill the body fields before packToByte() is called.
 */
package com.obtenia.pushserver.pushagent.network.pack;

import com.obtenia.pushserver.pushagent.common.enums.EnumCategory;
import com.obtenia.pushserver.pushagent.common.enums.EnumProtocol;
import com.obtenia.pushserver.pushagent.network.PackageBase;

import java.io.UnsupportedEncodingException;

import codec.PackCodec;

public class PageViewPack extends PackageBase {
    private static final long serialVersionUID = -8020447191382799109L;

    private int bizType = 1;
    private String eventName;
    /**
     * Stays 0 unless setEventType is called.
     */
    private int eventType;

    public PageViewPack() {
        byCategory = EnumCategory.emc_CS_CATEGORY.getIndex();
        byProtocol = EnumProtocol.C2S_PAGERECORD_SYN.getIndex();
    }
    @Override
    public byte[] packToByte() {
        byte[] buffer = null;
        try {

            // The prefix value already counts the body. For eventName open and eventType 3, the
            // body {"bizType":1,"eventName":"open","eventType":3} is 46 bytes, so the prefix is
            // built from 48.
            byte[] heow = PackCodec.encodeLength(getPackSize());
            byte[] packHead = new byte[]{byCategory, byProtocol};

            byte[] heowpack = PackCodec.concat(heow,packHead);
            int len = 0;
            try {
                // len stays 0 only if UTF-8 is unsupported; any other exception in the outer block
                // makes packToByte return null.
                len = toString().getBytes("utf-8").length;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();

            }
            byte[] content = PackCodec.encodeString(toString(), len);

            buffer = PackCodec.concat(heowpack, content);
        } catch (Exception ex) {
            buffer = null;
        }
        return buffer;
    }

    @Override
    public int getPackSize() {
        int len = 0;
        try {
            len = toString().getBytes("utf-8").length;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return super.getPackSize()+len;
    }

    public String getEventId() {
        // A null name becomes the text null, so the body never holds a bare null for the name.
        return eventName==null?"null":eventName;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventId(String eventName) {
        this.eventName = eventName;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    @Override
    public void unpackFromByte(byte[] bytes) {
        super.unpackFromByte(bytes);
    }
    @Override
    public String toString() {
        return "{" +
                "\"bizType\":" + 1 +
                ",\"eventName\":\"" + getEventId() + '\"' +
                ",\"eventType\":" + getEventType() +
                '}';
    }
}
