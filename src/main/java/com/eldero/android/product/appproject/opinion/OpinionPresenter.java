/*
 * Runs the feedback screen. Each action builds a request through one OpinionModel, runs it tied to
 * the lifecycle's ON_DESTROY event, and passes the result to the view. Refresh and load-more both
 * parse through parserList; they differ only in the type and sendTime they send and the view
 * methods they call. Upload reads a result flag from the JSON reply. Every callback checks
 * getView() for null, so a reply that comes back with no view attached is dropped.
 */
package com.eldero.android.product.appproject.opinion;

import android.arch.lifecycle.Lifecycle;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class OpinionPresenter extends BasePresenter<OpinionContract.View> implements OpinionContract.Presenter {

    /**
     * Created along with the presenter, so the login name it read at construction is reused for
     * every request.
     */
    private OpinionModel mOpinionModel = new OpinionModel();


    @Override
    public void requestMore(String sendTime) {
        // Type 2 with the caller's timestamp is the load-more request; a malformed body reaches
        // showMore as an empty list, not showMoreError.
        mOpinionModel.requestList(sendTime, 2).execute(getLifecycle(), Lifecycle.Event.ON_DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                ArrayList<OpinionEntity> mList = mOpinionModel.parserList(response);
                if (getView() != null) {
                    getView().showMore(mList);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (getView() != null) {
                    getView().showMoreError();
                }
            }
        });
    }

    @Override
    public void requestRefresh() {
        // Type 1 with an empty sendTime is the refresh request; unparseable data gives showRefresh
        // an empty list.
        mOpinionModel.requestList("", 1).execute(getLifecycle(), Lifecycle.Event.ON_DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                ArrayList<OpinionEntity> mList = mOpinionModel.parserList(response);
                if (getView() != null) {
                    getView().showRefresh(mList);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (getView() != null) {
                    getView().showRefreshError();
                }
            }
        });
    }


    @Override
    public void uploadFeed(String content, String phone_mail) {
        mOpinionModel.requestUploadfeed(content, phone_mail).execute(getLifecycle(), Lifecycle.Event.ON_DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject responseJson = new JSONObject(response);
                    // Falls back to an empty string when the reply has no message.
                    String message = responseJson.optString("message", "");
                    // Only a result that reads "true" counts as success; a missing result throws,
                    // is caught, and the failure toast is shown.
                    if ("true".equals(responseJson.getString("result"))) {
                        // 上传成功
                        if (getView() != null) {
                            getView().toastSuccessed(message);
                        }
                    } else {
                        if (getView() != null) {
                            getView().toastFailed(message);
                        }
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON also ends up here, so it still shows a failure
                    // toast, with an empty message.
                    e.printStackTrace();
                    if (getView() != null) {
                        getView().toastFailed("");
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                // Transport and server errors pass their errorMsg straight to the failure toast.
                if (getView() != null) {
                    getView().toastFailed(errorMsg);
                }
            }
        });
    }

}
