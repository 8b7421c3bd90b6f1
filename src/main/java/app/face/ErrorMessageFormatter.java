package app.face;

import com.lorritor.module.BaseResponse;

/**
 * Turns a service error into the tip shown to the user: the message followed by its code, e.g.
 * "网络异常(900002)".
 */
public class ErrorMessageFormatter {
    private static final ErrorMessageFormatter INSTANCE = new ErrorMessageFormatter();

    public static ErrorMessageFormatter getInstance() {
        return INSTANCE;
    }

    public String formatMessage(String code, String message) {
        return (message == null ? "" : message) + (code == null || code.isEmpty() ? "" : "(" + code + ")");
    }

    public String formatResponse(BaseResponse response) {
        if (response == null) {
            return formatMessage(BaseResponse.ResponseError.CONNECT_TIMEOUT.code, BaseResponse.ResponseError.CONNECT_TIMEOUT.message);
        }
        return formatMessage(response.getRet_code(), response.getRet_msg());
    }
}
