// Stand-in for XHttp2 (not served): downloads a file with OkHttp into savePath/saveName, reporting
// start, progress, the saved path and the end (or the error) on the main thread.
package com.xuexiang.xhttp2.request;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.xuexiang.xhttp2.exception.ApiException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import callback2.ProgressCallback;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadRequest {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final String url;
    private String savePath;
    private String saveName;
    private String baseUrl;
    private boolean useBaseUrl = true;

    public DownloadRequest(String url) {
        this.url = url;
    }

    public DownloadRequest savePath(String savePath) {
        this.savePath = savePath;
        return this;
    }

    public DownloadRequest saveName(String saveName) {
        this.saveName = saveName;
        return this;
    }

    public DownloadRequest isUseBaseUrl(boolean useBaseUrl) {
        this.useBaseUrl = useBaseUrl;
        return this;
    }

    public DownloadRequest baseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public <T> Disposable execute(ProgressCallback<T> callBack) {
        Handler main = new Handler(Looper.getMainLooper());
        String target = useBaseUrl && baseUrl != null && !url.startsWith("http") ? baseUrl + url : url;
        Call call = CLIENT.newCall(new Request.Builder().url(target).build());
        main.post(callBack::onStart);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                // Every failure reaches onError as an ApiException with code -1, whatever its
                // cause, and this holds for the failure below as well. XHttp2 itself sorts
                // failures into separate error codes by their kind.
                if (!c.isCanceled()) main.post(() -> callBack.onError(new ApiException(e, -1)));
            }

            @Override
            public void onResponse(Call c, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) throw new IOException("HTTP " + response.code() + " for " + target);
                    File dir = new File(savePath);
                    if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
                    File file = new File(dir, saveName != null ? saveName : String.valueOf(Uri.parse(target).getLastPathSegment()));
                    long total = body.contentLength();
                    long done = 0;
                    long shown = 0;
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buf = new byte[8192];
                        for (int n; (n = in.read(buf)) != -1; ) {
                            out.write(buf, 0, n);
                            done += n;
                            if (done - shown >= Math.max(total / 100, 8192)) {
                                shown = done;
                                long now = done;
                                main.post(() -> callBack.onProgress(now, total, false));
                            }
                        }
                    }
                    long size = done;
                    main.post(() -> {
                        callBack.onProgress(size, total, true);
                        callBack.onLoading(file.getPath());
                        callBack.onFinish();
                    });
                } catch (IOException e) {
                    if (!c.isCanceled()) main.post(() -> callBack.onError(new ApiException(e, -1)));
                }
            }
        });
        return Disposables.fromAction(call::cancel);
    }
}
