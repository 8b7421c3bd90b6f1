package callback2;

/**
 * <p>描述：带进度的任务类<br>
 * </p>
 */
public abstract class ProgressCallback<T> extends ApiCallback<T> {

    /**
     * Empty default; only onProgress, onLoading, onError and onStart must be implemented.
     */
    @Override
    public void onSuccess(T response) {
    }

    /**
     * 加载进度
     *
     * @param progress       加载进度
     * @param total          总进度
     * @param progressFinish 进度是否完成
     */
    public abstract void onProgress(long progress, long total, boolean progressFinish);

    @Override
    public void onFinish() {

    }

    public abstract void onLoading(String info);
}
