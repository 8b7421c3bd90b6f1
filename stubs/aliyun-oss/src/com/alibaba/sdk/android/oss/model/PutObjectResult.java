// Stand-in for the Aliyun OSS SDK (a vendor server): the stored object's MD5 as its ETag.
package com.alibaba.sdk.android.oss.model;

public class PutObjectResult {
    private final String eTag;

    public PutObjectResult(String eTag) {
        this.eTag = eTag;
    }

    public String getETag() {
        return eTag;
    }
}
