package com.welreno.zj.android.base;

/**
 * Envelope of the legacy form endpoints: code 0 is success, msg the server's message, data the
 * payload, count the total of a paged list.
 */
public class BaseBean<T> {
    public int code;
    public String msg;
    public T data;
    public int count;
    /** The state a toggle call leaves (e.g. a course like: 1 liked, 0 not). */
    public int status;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCount() {
        return count;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
