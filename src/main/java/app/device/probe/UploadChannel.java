package app.device.probe;

/**
 * Adapter接口
 *
 */
public interface UploadChannel {

    /**
     * @param callback 结果回调
     */
    void send(ReportCallback callback);

    /**
     * 获取支持情况
     *
     * @return true：支持 false：不支持
     */
    boolean isConnected();
}
