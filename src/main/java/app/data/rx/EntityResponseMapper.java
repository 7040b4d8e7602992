/*
 * Turns raw API response streams into typed data. Each stream first passes through the inherited
 * status check, which lets only successful responses through, and then the payload is pulled out
 * of each response. Errors raised by that check reach subscribers unchanged. Because of the
 * inherited thread switch, the mapping and the mapped values run on the Android main thread.
 */
package app.data.rx;

import com.google.gson.reflect.TypeToken;
import com.pelnetro.licence.entity.BaseResponseEntity2;
import com.pelnetro.licence.util.LogUtil;

import rx.Observable;
import rx.functions.Func1;

public class EntityResponseMapper extends ResponseFlattener {
    public EntityResponseMapper(ApiClientConfig service) {
        super(service);
    }

    /**
     * Converts each successful BaseResponseEntity2 with getData using the TypeToken, which can
     * carry generic arguments such as list element types that a plain Class cannot.
     */
    public  <T> Observable mapDataByType(Observable observable, final TypeToken<T> typeToken) {
        return flatResponse(observable).map(new Func1<BaseResponseEntity2, T>() {
            @Override
            public T call(final BaseResponseEntity2 baseResponseEntity) {
                LogUtil.error(" map =========>BaseResponseEntity2 call");
                return baseResponseEntity.getData(typeToken);
            }
        });
    }

    public <T> Observable mapDataByClass(Observable observable, final Class<T> clazz) {
        return flatResponse(observable).map(new Func1<BaseResponseEntity2, T>() {
            @Override
            public T call(final BaseResponseEntity2 baseResponseEntity) {
                LogUtil.error(" map =========>BaseResponseEntity1 call");
                return baseResponseEntity.getData(clazz);
            }
        });
    }

    /**
     * Goes through flatEntityResponse instead of flatResponse, and the map passes each item
     * through unchanged.
     */
    public <T> Observable flatData(Observable observable) {
        return flatEntityResponse(observable, null).map(new Func1<T, T>() {
            @Override
            public T call(T data) {
                return data;
            }
        });
    }

    public Observable<String> mapDataJson(Observable observable){
        return flatResponse(observable).map(new Func1<BaseResponseEntity2, String>() {
            @Override
            public String call(final BaseResponseEntity2 baseResponseEntity) {
                LogUtil.error(" map =========>BaseResponseEntity1 call");
                return baseResponseEntity.getDataJson();
            }
        });
    }
}
