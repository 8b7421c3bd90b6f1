package network;

/**
 * Envelope of the gateway endpoints: code "200" is success, "401" an expired session; msg is the
 * server's message and data the payload.
 */
public class ApiResponse<T> {
    public String code;
    public String msg;
    public T data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
