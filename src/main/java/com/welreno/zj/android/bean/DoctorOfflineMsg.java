/*
 * Builds a push-agent packet that reports a background-offline event for one uid. The constructor
 * fixes the category and protocol bytes, `toString` renders the JSON body, `getPackSize` adds the
 * body's UTF-8 length to the base size, and `packToByte` concatenates size, head and body.
 */
package com.welreno.zj.android.bean;

import com.obtenia.pushserver.pushagent.common.enums.EnumCategory;
import com.obtenia.pushserver.pushagent.common.enums.EnumProtocol;
import com.obtenia.pushserver.pushagent.network.PackageBase;

import java.io.UnsupportedEncodingException;

import codec.PackCodec;

public class DoctorOfflineMsg extends PackageBase {
    private String uid;
    private int bizType = 101;
    private String eventName = "background_offline_event";

    public DoctorOfflineMsg(String uid) {
        this.uid = uid;
        // These two indexes become the two-byte head that `packToByte` writes right after the size
        // prefix.
        this.byCategory = EnumCategory.emc_CS_CATEGORY.getIndex();
        this.byProtocol = EnumProtocol.C2S_PAGERECORD_SYN.getIndex();
    }

    @Override
    public int getPackSize() {
        int ret = 0;
        try {
            // Counts UTF-8 bytes, not characters, so a non-ASCII uid adds more than one per
            // character; for uid "u1" the body is 65 bytes.
            ret = this.toString().getBytes("utf-8").length;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // If encoding fails, the body counts as 0 and only the base size remains.
        return super.getPackSize() + ret;
    }

    @Override
    public byte[] packToByte() {
        byte[] b_packsize = null, b_head = null, b_utf8 = null;
        try {
            // The prefix holds `getPackSize()`, which includes `super.getPackSize()`, not just the
            // bytes appended here.
            b_packsize = PackCodec.intToBytes(this.getPackSize());
            b_head = new byte[2];
            b_head[0] = this.byCategory;
            b_head[1] = this.byProtocol;

            int length = 0;
            try {
                length = this.toString().getBytes("utf-8").length;
                System.out.println(this.toString());
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            b_utf8 = PackCodec.stringToBytes(this.toString(), length);
            byte[] bTemp = PackCodec.concat(b_packsize, b_head);
            // Wire layout is size bytes, then category and protocol, then the UTF-8 body.
            return PackCodec.concat(bTemp, b_utf8);

        } catch (Exception e) {
            // Any exception while packing yields null instead of a byte array, so callers must
            // check for it.
            return null;
        }
    }

    @Override
    public String toString() {
        // Values are inserted as they are, with no escaping; a null uid renders as "null" inside
        // the quotes.
        return "{" +
                "\"bizType\":" + bizType + "," +
                "\"eventName\":\"" + eventName + "\"," +
                "\"uid\":\"" + uid + "\"" +
                '}';
    }
}
