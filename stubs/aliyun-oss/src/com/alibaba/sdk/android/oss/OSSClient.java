// Stand-in for the Aliyun OSS SDK (a vendor server): a local object store. asyncPutObject copies the
// file to <cacheDir>/oss/<bucket>/<objectKey> on a background thread, then calls back with its MD5
// as ETag, or with a ClientException when the file cannot be read or the key leaves the store.
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;

public class OSSClient {
    private final File root;
    private final String endpoint;
    private final OSSPlainTextAKSKCredentialProvider credentials;

    public OSSClient(Context context, String endpoint, OSSPlainTextAKSKCredentialProvider credentials) {
        this.root = new File(context.getCacheDir(), "oss");
        this.endpoint = endpoint;
        this.credentials = credentials;
    }

    public void asyncPutObject(PutObjectRequest request,
                               OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        new Thread(() -> {
            try {
                File bucket = new File(root, request.getBucketName()).getCanonicalFile();
                File target = new File(bucket, request.getObjectKey()).getCanonicalFile();
                if (!target.getPath().startsWith(bucket.getPath() + File.separator)) {
                    throw new IOException("object key leaves the bucket: " + request.getObjectKey());
                }
                target.getParentFile().mkdirs();
                File source = new File(request.getUploadFilePath());
                Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
                byte[] md5 = MessageDigest.getInstance("MD5").digest(Files.readAllBytes(target.toPath()));
                callback.onSuccess(request, new PutObjectResult(String.format("%032x", new BigInteger(1, md5))));
            } catch (Exception e) {
                callback.onFailure(request, new ClientException(e.toString(), e), null);
            }
        }, "oss-put").start();
    }
}
