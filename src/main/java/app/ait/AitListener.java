package app.ait;

/**
 * AIT 删除与插入监听
 */

public interface AitListener {

    /**
     * 用于 AIT 被删除
     */
    void onAitRemoved(int start, int count);

    /**
     * 插入 AIT 字符串
     */
    void onAitInserted(String text, int start, int removeCount);

}
