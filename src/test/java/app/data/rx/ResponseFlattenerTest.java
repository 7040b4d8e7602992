/*
 * Checks two pieces of the gateway client under Robolectric: how EntityResponseMapper turns each
 * head status of a BaseResponseEntity2 into data, an EventBus event or an error, and which fields
 * RequestParams adds to every request. The test object itself subscribes to EventBus, so event
 * codes and stream results land in one ordered list.
 */
package app.data.rx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.pelnetro.licence.DzzzApplication;
import com.pelnetro.licence.entity.BaseResponseEntity2;
import com.pelnetro.licence.entity.EventEntity;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.http.MyException;
import com.pelnetro.licence.http.RequestParams;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Observer;

/** The licence gateway's envelope rules and the parameters every request carries. */
@RunWith(RobolectricTestRunner.class)
public class ResponseFlattenerTest {
    /**
     * Shared log: User ids from onNext, event codes from on, "completed", and "code:msg" from
     * onError.
     */
    private final List<Object> seen = new ArrayList<>();

    @Subscribe
    public void on(EventEntity event) {
        seen.add(event.code);
    }

    /**
     * Runs one envelope through mapDataByClass with User as the target and returns what arrived,
     * clearing the log for the next call.
     */
    private List<Object> map(String json) {
        BaseResponseEntity2 entity = new Gson().fromJson(json, BaseResponseEntity2.class);
        new EntityResponseMapper(null).mapDataByClass(Observable.just(entity), User.class).subscribe(new Observer<Object>() {
            public void onCompleted() {
                seen.add("completed");
            }

            public void onError(Throwable e) {
                seen.add(((MyException) e).getCode() + ":" + ((MyException) e).getMsg());
            }

            public void onNext(Object o) {
                seen.add(((User) o).userId);
            }
        });
        // Parsed as (i < 20 && nothing seen yet) || i < 3: the main looper is idled at least three
        // times and up to twenty while nothing has arrived, so results queued on it get delivered.
        for (int i = 0; i < 20 && !seen.contains("completed") && seen.isEmpty() || i < 3; i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException ignored) {
            }
            ShadowLooper.idleMainLooper();
        }
        List<Object> out = new ArrayList<>(seen);
        seen.clear();
        return out;
    }

    @Test
    public void statusZeroGivesDataAuthStatusesPostEventsOthersFail() {
        // Registering is what lets the events of the auth statuses reach on.
        EventBus.getDefault().register(this);
        assertEquals("[u1, completed]", map("{head:{status:'0',message:''},data:{userId:'u1'}}").toString());
        assertEquals("[authErr, completed]", map("{head:{status:'1510',message:'token失效'}}").toString());
        assertEquals("[beOffline, completed]", map("{head:{status:'-404',message:'下线'}}").toString());
        assertEquals("[authorizationExpires, completed]", map("{head:{status:'105',message:'过期'}}").toString());
        // Status 1501 completes with neither data nor an event.
        assertEquals("[completed]", map("{head:{status:'1501',message:''}}").toString());
        // Any other status fails with a MyException carrying the head's status and message, and no
        // completion.
        assertEquals("[-1:appKey无效]", map("{head:{status:'-1',message:'appKey无效'}}").toString());
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void everyRequestCarriesTokenFunctionCodeOsTypeAndPackage() {
        User user = new User();
        user.token = "tok";
        DzzzApplication.getSdkComponent().getConfigCache().setUser(user);
        DzzzApplication.getSdkComponent().getConfigCache().setFunctionCode("ZZ");
        // A null value is dropped, so "skip" must be absent while "a" stays.
        Map<?, ?> params = new RequestParams().add("a", "1").add("skip", null).build();
        assertEquals("tok", params.get("token"));
        assertEquals("ZZ", params.get("functionCode"));
        assertEquals("0", params.get("osType"));
        assertEquals(DzzzApplication.getContext().getPackageName(), params.get("packageName"));
        assertTrue(params.containsKey("a") && !params.containsKey("skip"));
    }
}
