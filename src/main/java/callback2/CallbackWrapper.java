/*
 * Derives the parse target from an ApiCallback's generic signature. getType looks at the class of
 * the first type argument of the callback's raw type and sets the target to one of three things:
 * the full callback type for lists and maps, the inner argument for CacheResult, or the argument's
 * class otherwise. It then makes that target the sole argument of the raw class that TypeUtil
 * finds among this class's interfaces.
 */
package callback2;

import androidx.annotation.NonNull;

import com.google.gson.internal.$Gson$Types;
import com.xuexiang.xhttp2.cache.model.CacheResult;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;
import result.BaseResult;
import typeutil.TypeUtil;
import types.TypeProvider;

public class CallbackWrapper<T extends BaseResult<R>, R> implements TypeProvider<T> {
    public ApiCallback<R> mCallBack;

    public CallbackWrapper(@NonNull ApiCallback<R> callBack) {
        this.mCallBack = callBack;
    }


    @Override
    public Type getType() {
        // This ResponseBody default stays only when mCallBack is null.
        Type finalNeedType = ResponseBody.class;
        if (mCallBack != null) {
            Type superType = mCallBack.getRawType();
            // List and Map keep the whole generic type, so their element types are not cut down to
            // a bare class.
            if (List.class.isAssignableFrom(TypeUtil.getArgumentClass(superType, 0)) || Map.class.isAssignableFrom(TypeUtil.getArgumentClass(superType, 0))) {
                // List/Map 直接使用完整类型
                finalNeedType = mCallBack.getType();
            } else if (CacheResult.class.isAssignableFrom(TypeUtil.getArgumentClass(superType, 0))) {
                // CacheResult<R> --> R
                finalNeedType = TypeUtil.getArgumentType(mCallBack.getType(), 0);
            } else {
                // 实体 R --> R
                finalNeedType = TypeUtil.getArgumentClass(mCallBack.getType(), 0);
            }
        }
        // The raw interface class is reused with finalNeedType as its only argument, so the result
        // is always a one-argument parameterized type.
        Type typeOfT = TypeUtil.findInterfaceType(getClass());
        Type rawType = typeOfT instanceof ParameterizedType ? ((ParameterizedType) typeOfT).getRawType() : typeOfT;
        return $Gson$Types.newParameterizedTypeWithOwner(null, rawType, finalNeedType);
    }


    public ApiCallback getCallBack() {
        return mCallBack;
    }

    @Override
    public Type getRawType() {
        // Delegates straight to the callback, whereas getType allows for a null mCallBack.
        return mCallBack.getRawType();
    }
}
