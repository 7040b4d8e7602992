/*
 * Links the comment screen's View to CommentModel and PariseModel. Each request runs bound to the
 * view's lifecycle with ON_DESTROY. The reply is parsed as JSON with fastjson, and the result
 * picks a View callback, each guarded by a null check on getView(). Refresh and load-more parse
 * the same "infolist" array but differ in type flag and callbacks. Likes and submits read "result"
 * as the strings "true" or "false".
 */
package com.eldero.android.product.component.comment;

import android.arch.lifecycle.Lifecycle;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;

import java.util.List;

public class CommentPresenter extends BasePresenter<CommentContract.View> implements CommentContract.Presenter {

    private CommentModel mCommentModel;
    private PariseModel mPariseModel;

    public CommentPresenter() {
        mCommentModel = new CommentModel();
        mPariseModel = new PariseModel();
    }

    @Override
    public void requestMoreList(String titleid, String resourceid, String commentid, String ctype) {

          // "1" marks a load-more request; commentid is the paging cursor.
          mCommentModel.requestCommentList(titleid,resourceid,commentid,ctype,"1").execute(this.getLifecycle(), Lifecycle.Event.ON_DESTROY, new RequestCallBack<String>() {
              @Override
              public void onSuccess(String result) {

                 JSONObject jsonObject = JSONObject.parseObject(result);
                 JSONArray txt = jsonObject.getJSONArray("infolist");
                 // A missing infolist and an empty one both end in showMoreNoData, which only
                 // stops the loading animation.
                 List<CommentBean> moreList = txt == null ? null : JSONObject.parseArray(txt.toJSONString(),CommentBean.class);
                 if(moreList != null && moreList.size() > 0){
                     if(getView() != null)
                         getView().showMoreList(moreList);
                 }else{
                     if(getView() != null)
                         getView().showMoreNoData();
                 }

              }

              @Override
              public void onFail(int code, String message) {
                  if(getView() != null)
                      getView().showMoreNoData();
              }

          });
    }

    @Override
    public void requestParise(String commentid, String resourceid, int type, int position) {

        // The first argument is sent as goodadd's titleid parameter, and the numeric type becomes
        // a string (the activity passes 3).
        mPariseModel.requestParise(commentid,resourceid,String.valueOf(type)).execute(this.getLifecycle(), Lifecycle.Event.ON_DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                JSONObject jsonObject = JSONObject.parseObject(result);
                String parise = jsonObject.getString("result");
                String message = jsonObject.getString("message");
                // Any other value of result, including a missing one, triggers no callback, so the
                // row stays as it was.
                if("true".equals(parise)){
                    if(getView() != null)
                        getView().refreshParise(position);
                }else if("false".equals(parise)){
                    if(getView() != null)
                        getView().toastMessage(message);
                }
            }

            @Override
            public void onFail(int code, String message) {
                if(getView() != null)
                    getView().toastMessage(message);
            }

        });
    }

    @Override
    public void requestRefreshList(String titleid, String resourceid, String ctype) {
        mCommentModel.requestCommentList(titleid,resourceid,"",ctype,"0").execute(this.getLifecycle(), Lifecycle.Event.ON_DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                JSONObject jsonObject = JSONObject.parseObject(result);
                JSONArray txt = jsonObject.getJSONArray("infolist");
                List<CommentBean> moreList = txt == null ? null : JSONObject.parseArray(txt.toJSONString(),CommentBean.class);
                if(moreList != null && moreList.size() > 0){
                    if(getView() != null)
                        getView().showRefreshList(moreList);
                }else{
                    if(getView() != null)
                        getView().showRefreshNoData();
                }

            }

            @Override
            public void onFail(int code, String message) {
                // On failure the empty state is shown, then the server message.
                if(getView() != null) {
                    getView().showRefreshNoData();
                    getView().toastMessage(message);
                }
            }

        });
    }

    @Override
    public void submitCommnet(String titleid, String resourceid, String context, String address, String ctype) {
        // lgname is always sent empty from here.
        mCommentModel.requestComment(titleid,resourceid,context,address,"",ctype).execute(this.getLifecycle(), Lifecycle.Event.ON_DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                JSONObject object = JSONObject.parseObject(result);
                String commentednum = object.getString("result");
                // With autoaudit "true" the list reloads; with "false" only the pending-review
                // message shows; any other value calls nothing, so the dialog stays open.
                if ("true".equals(commentednum)) {

                    String isaudit = object.getString("autoaudit");
                    if ("true".equals(isaudit)) {
                        if(getView() != null)
                            getView().refreshComment("评论成功", true);
                    } else if ("false".equals(isaudit)) {
                        if(getView() != null)
                            getView().refreshComment("评论成功，待审核", false);
                    }
                } else {

                    // toastMessage dismisses the dialog and skips an empty message.
                    String message = object.getString("message");
                    if(getView() != null)
                        getView().toastMessage(message);
                }
            }

            @Override
            public void onFail(int code, String message) {

                if(getView() != null)
                    getView().toastMessage(message);
            }

        });
    }
}
