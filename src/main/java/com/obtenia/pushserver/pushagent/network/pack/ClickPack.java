/*
 * Builds a client-to-server event packet whose body is JSON-like text that toString() makes from
 * the event name, the event type and five sign fields. packToByte() writes a length prefix from
 * getPackSize(), then the category and protocol header set in the constructor, then the body
 * encoded by PackCodec.encodeString with its UTF-8 byte count. toString() runs several times per
 * packet, so the fields must not change while a packet is being built.
 */
package com.obtenia.pushserver.pushagent.network.pack;

import com.obtenia.pushserver.pushagent.common.enums.EnumCategory;
import com.obtenia.pushserver.pushagent.common.enums.EnumProtocol;
import com.obtenia.pushserver.pushagent.network.PackageBase;

import java.io.UnsupportedEncodingException;

import codec.PackCodec;

public class ClickPack extends PackageBase {
    private static final long serialVersionUID = -8020447191382799109L;

    private int bizType = 1;
    private String eventName;
    private int eventType = 2;
    private String sign1;
    private String sign2;
    private String sign3;
    private String sign4;
    private String sign5;

    public ClickPack() {
        byCategory = EnumCategory.emc_CS_CATEGORY.getIndex();
        byProtocol = EnumProtocol.C2S_PAGERECORD_SYN.getIndex();
    }
    @Override
    public byte[] packToByte() {
        byte[] buffer = null;
        try {

            // getPackSize() already counts the body, so the prefix covers header plus body. With
            // no setters called, the body is 121 bytes and the prefix is built from 123.
            byte[] heow = PackCodec.encodeLength(getPackSize());
            byte[] packHead = new byte[]{byCategory, byProtocol};

            byte[] heowpack = PackCodec.concat(heow,packHead);
            int len = 0;
            try {
                // If UTF-8 were unsupported, len would stay 0 and the body would be encoded with
                // length 0; the outer catch turns any other failure into a null result.
                len = toString().getBytes("utf-8").length;
                System.out.println(toString());
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // The string is rebuilt here, so it has to match the one measured for len and for the
            // prefix.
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
            // Example: with no setters called, toString() gives
            // {"bizType":1,"eventName":"null","eventType":2 followed by five "signN":"null" pairs
            // and a closing brace. That is 121 UTF-8 bytes, so this returns 2 + 121 = 123.
            len = toString().getBytes("utf-8").length;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return super.getPackSize()+len;
    }

    public String getEventId() {
        // A null name is written as the word null inside quotes, so this JSON position always
        // holds a quoted string.
        return eventName==null?"null":eventName;
    }

    public int getEventType() {
        return eventType;
    }

    public String getSign1() {
        return sign1;
    }

    public String getSign2() {
        return sign2;
    }

    public String getSign3() {
        return sign3;
    }

    public String getSign4() {
        return sign4;
    }

    public String getSign5() {
        return sign5;
    }

    public void setEventId(String eventName) {
        this.eventName = eventName;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public void setSign1(String sign1) {
        this.sign1 = sign1;
    }

    public void setSign2(String sign2) {
        this.sign2 = sign2;
    }

    public void setSign3(String sign3) {
        this.sign3 = sign3;
    }

    public void setSign4(String sign4) {
        this.sign4 = sign4;
    }

    public void setSign5(String sign5) {
        this.sign5 = sign5;
    }

    @Override
    public void unpackFromByte(byte[] bytes) {
        // Only the two header bytes are read back; the event fields are not parsed, and input
        // shorter than the full getPackSize() is ignored.
        super.unpackFromByte(bytes);
    }
    @Override
    public String toString() {
        // Values are concatenated as they are, so a null sign field becomes the text null through
        // string concatenation, and bizType is always written as 1.
        return "{" +
                "\"bizType\":" + 1 +
                ",\"eventName\":\"" + getEventId() + '\"' +
                ",\"eventType\":" + getEventType() +
                ",\"sign1\":\"" + getSign1() + '\"' +
                ",\"sign2\":\"" + getSign2() + '\"' +
                ",\"sign3\":\"" + getSign3() + '\"' +
                ",\"sign4\":\"" + getSign4() + '\"' +
                ",\"sign5\":\"" + getSign5() + '\"' +
                '}';
    }
}
