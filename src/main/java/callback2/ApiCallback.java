/*
 * Base for request callbacks: subclasses supply the start, success, error and finish hooks.
 * getRawType and getType pass the runtime subclass from getClass() to TypeUtil, so types are
 * resolved from the concrete subclass's declaration rather than from ApiCallback itself.
 */
package callback2;

import com.xuexiang.xhttp2.exception.ApiException;

import java.lang.reflect.Type;

import typeutil.TypeUtil;
import types.TypeProvider;

public abstract class ApiCallback<T> implements TypeProvider<T> {
    @Override
    public Type getRawType() {
        return TypeUtil.findRawType(getClass());
    }

    @Override
    public Type getType() {
        return TypeUtil.findType(getClass());
    }

    /**
     * 请求成功调用的方法
     *
     * @param response 成功的响应
     */
    public abstract void onSuccess(T response)throws Throwable;

    /**
     * 请求发生异常调用的方法
     *
     * @param e 发生的异常
     */
    public abstract void onError(ApiException e);

    public abstract void onStart();

    public abstract void onFinish();


}
