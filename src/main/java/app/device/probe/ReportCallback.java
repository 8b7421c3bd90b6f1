package app.device.probe;

/**
 * <p>
 * 调用结果回调接口
 *
 */
public interface ReportCallback {
    /**
     * 成功回调
     *
     * @param result 返回成功结果
     */
    void onSuccess(String result);

    /**
     * 错误回调
     *
     * @param e 返回错误异常
     */
    void onError(Exception e);
}
