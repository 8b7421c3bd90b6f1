/*
 * Base packet with a two-byte header of category and protocol, written after a length prefix built
 * from getPackSize(). Subclasses set the two header bytes in their constructors and override
 * getPackSize() and packToByte() to append a body, so the size here covers the header alone.
 */
package com.obtenia.pushserver.pushagent.network;

import java.io.Serializable;

import codec.PackCodec;

/**
 * 包定义
 * 头（2字节） byCategory，byProtocol
 */
public class PackageBase implements Serializable {
    private static final long serialVersionUID = -8388822587237622313L;
    // 包的分类
    public byte byCategory;
    // 包的Protocol
    public byte byProtocol;
    /**
     * 将数据打包成字节流
     *
     * @return 返回数据包的字节流
     */
    public byte[] packToByte() {
        byte[] buffer = null;
        try {
            // The prefix uses the overridable getPackSize(), so a subclass that grows the size
            // changes the prefix too. Any exception makes the method return null instead of
            // throwing.
            buffer = PackCodec.concat(
                    PackCodec.encodeLength(getPackSize()),
                    new byte[] { byCategory, byProtocol }
            );
        } catch (Exception ex) {
            buffer = null;
        }

        return buffer;
    }

    /**
     * 从字节流中解析数据结构
     *
     * @param bytes
     *            传入的字节流
     */
    public void unpackFromByte(byte[] bytes) {
        // 判断取得字节数组的有效性
        if (bytes == null || bytes.length < getPackSize()) {
            // Null or too-short input leaves both header fields unchanged and raises no error. The
            // minimum is the polymorphic getPackSize(), so a subclass with a body demands that
            // many bytes even though only the first two are read here.
            return;
        }
        // 读取
        byCategory = bytes[0];
        byProtocol = bytes[1];
    }

    public byte getByCategory() {
        return byCategory;
    }

    public byte getByProtocol() {
        return byProtocol;
    }

    /**
     * 返回对象序列化数据的长度
     *
     * @return 返回对象序列化数据的长度
     */
    public int getPackSize() {
        // Header only: one category byte plus one protocol byte.
        return 2;

    }

    public void setByCategory(byte byCategory) {
        this.byCategory = byCategory;
    }

    public void setByProtocol(byte byProtocol) {
        this.byProtocol = byProtocol;
    }

}
