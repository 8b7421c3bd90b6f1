// Stand-in for the Tencent Cloud ASR SDK (not served; vendor server): keeps the credentials it is given.
package com.tencent.cloud.qcloudasrsdk.filerecognize;

public class QCloudFlashRecognizer {
    private final String appId;
    private final String secretId;
    private final String secretKey;

    public QCloudFlashRecognizer(String appId, String secretId, String secretKey) {
        this.appId = appId;
        this.secretId = secretId;
        this.secretKey = secretKey;
    }
}
