package app.device.probe;

/**
 * This is the contract for a transport that reports whether it is available and delivers its
 * result through one callback.
 */
public interface Transport {

    /**
     * 获取支持情况
     *
     * @return true：支持 false：不支持
     */
    boolean isAvailable();

    /**
     * 设置回调
     *
     * @param callback 结果回调接口
     */
    void setCallback(ResultCallback2 callback);
}
