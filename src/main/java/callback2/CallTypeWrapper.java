/*
 * Describes the parse target when the caller hands over a type directly. getType makes that type,
 * or ResponseBody when it is null, the single type argument of the raw class that TypeUtil finds
 * among this class's interfaces.
 */
package callback2;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import result.BaseResult;
import typeutil.TypeUtil;
import types.TypeProvider;

public class CallTypeWrapper<T extends BaseResult<R>, R> implements TypeProvider<T> {


    private Type type;

    public CallTypeWrapper(Type type) {
        this.type = type;
    }


    @Override
    public Type getType() {
        // With a null constructor argument the result is built around ResponseBody, for example
        // Raw<ResponseBody>.
        Type finalNeedType = ResponseBody.class;
        if (type != null) {
            finalNeedType = type;
        }
        Type typeOfT = TypeUtil.findInterfaceType(getClass());

        // Only the raw class is kept, so its own type argument can be replaced by finalNeedType.
        Type rawType = typeOfT instanceof ParameterizedType ? ((ParameterizedType) typeOfT).getRawType() : typeOfT;
        return $Gson$Types.newParameterizedTypeWithOwner(null, rawType, finalNeedType);
    }


    public Type getCallType() {
        return this.type;
    }

    @Override
    public Type getRawType() {
        // No raw type is tracked here; getCallType returns the stored type as given, including
        // null.
        return null;
    }
}
