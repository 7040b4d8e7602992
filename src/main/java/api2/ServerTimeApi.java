/*
 * Fetches the server's current time as a publicEntity by sending one request whose only parameter
 * is an empty time value.
 */
package api2;

import com.pelnetro.licence.entity.publicEntity;
import com.pelnetro.licence.http.RequestParams;

import app.data.rx.ApiClientConfig;
import app.data.rx.EntityResponseMapper;

import rx.Observable;

public class ServerTimeApi extends EntityResponseMapper {
    public ServerTimeApi(ApiClientConfig apiClientConfig) {
        super(apiClientConfig);
    }

    public Observable<publicEntity> getServerTime() {
        RequestParams requestParams = new RequestParams();
        // The time key is always sent with an empty value; nothing is read from the device clock.
        requestParams.add("time", "");
        return mapDataByClass(appDataManager.serverTimeUrl(requestParams.build()), publicEntity.class);
    }
}
