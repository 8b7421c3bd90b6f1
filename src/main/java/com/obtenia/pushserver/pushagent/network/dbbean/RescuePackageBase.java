/*
 * Plain holder for one stored packet row, with getters and setters and no checks. The
 * all-arguments constructor sets the Long id, the raw packet bytes and the Long timestamp as
 * given, and the empty constructor leaves all three null.
 */
package com.obtenia.pushserver.pushagent.network.dbbean;

/**
 * A packet kept while the push socket was down (table RESCUE_PACKAGE_BASE).
 */
public class RescuePackageBase {
    private Long id;
    /**
     * The array is stored and handed back as the same reference, with no copy, so changing it
     * outside changes this row.
     */
    private byte[] byteContent;
    private Long timeStamp;

    public RescuePackageBase() {
    }

    public RescuePackageBase(Long id, byte[] byteContent, Long timeStamp) {
        this.id = id;
        this.byteContent = byteContent;
        this.timeStamp = timeStamp;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public byte[] getByteContent() {
        return byteContent;
    }

    public void setByteContent(byte[] byteContent) {
        this.byteContent = byteContent;
    }

    public Long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
