/*
 * Connects the article screen's view to its network calls: loading and rendering an article,
 * favorite state, points, comments and praise. Most methods build a GET request and execute it
 * bound to getLifecycle() with ON_DESTROY. Their callbacks parse the body with fastjson and pass
 * the outcome to the view or to a toast. getView() is checked before every view call because it
 * can be null. Loading and rendering share one ArticleModel, and the InfoBean it stores decides
 * the page layout.
 */
package com.eldero.android.product.component.article;

import android.arch.lifecycle.Lifecycle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.appproject.point.PointBlf;
import com.eldero.android.product.component.comment.CommentBean;
import com.eldero.android.product.component.favorite.FavoriteModel;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.user.model.UserBlf;
import com.eldero.android.product.component.user.model.UserInfoBean;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.utils.RxBus;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.ArrayList;
import java.util.List;

public class ArticlePresenter extends BasePresenter<ArticleContract.View> implements ArticleContract.Presenter {

    private ArticleModel mArticleModel;
    private FavoriteModel mFavoriteModel;
    private UserBlf mUserModel;

    public ArticlePresenter(){
        mArticleModel = new ArticleModel();
        mFavoriteModel = new FavoriteModel();
        mUserModel = new UserBlf();
    }

    @Override
    public void getUserId() {
        // Passes whatever user info UserBlf returns straight to the view.
        UserInfoBean userInfoBean = mUserModel.getUserInfo();
        if (getView() != null) {
            getView().setUserInfo(userInfoBean);
        }
    }

    @Override
    public void requestArticle(final InfoBean infoBean) {
        // The model keeps infoBean for getContent. If a second requestArticle starts before the
        // first response arrives, the first article is rendered with the second bean's infotype.
        mArticleModel.requestArticle(infoBean).execute(getLifecycle(), Lifecycle.Event.ON_DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String body) {
                // A body that is empty or not a JSON object is treated like a missing article.
                ArticleEntity article = null;
                try {
                    JSONObject articleJson = JSON.parseObject(body);
                    if (articleJson != null) {
                        article = articleJson.toJavaObject(ArticleEntity.class);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // An article without titlecontent gets the empty view rather than a page with an
                // empty body. Otherwise the model builds the full HTML, and the view receives both
                // the entity and that page.
                if (article != null) {
                    String titlecontent = article.getTitlecontent();
                    if(StringUtils.isEmpty(titlecontent)){
                        if (getView() != null) {
                            getView().showEmptyView();
                        }
                    }else {
                        String content = mArticleModel.getContent(titlecontent, article);
                        if (getView() != null) {
                            getView().showArticle(article, content);
                        }
                    }
                } else {
                    if (getView() != null) {
                        getView().showEmptyView();
                    }
                }
            }

            @Override
            public void onFail(int errorNo, String msg) {
                if (getView() != null) {
                    // On failure only the message reaches the user. The view keeps its current
                    // state and the empty view is not shown.
                    getView().toastMessage(msg);
                }
            }
        });
    }

    @Override
    public void requestIsCollection(final String userId, final String username, final String titleid) {
        // The fixed "2" is passed as the favorite type, the same value that collectInfo and
        // cancleCollection pass.
        mFavoriteModel.requestIsCollect(userId, username, "2", titleid).execute(getLifecycle(), Lifecycle.Event.ON_DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String body) {
                JSONObject json;
                try {
                    json = JSON.parseObject(body);
                } catch (JSONException e) {
                    return;
                }
                if (json == null) {
                    return;
                }
                // Only the exact string "true" shows the item as collected; a missing or different
                // result shows it as not collected. An unparsable or null body, or a failed
                // request, leaves the button unchanged.
                String result = json.getString("result");
                if (getView() != null) {
                    getView().showCollectBtn("true".equals(result));
                }
            }

            @Override
            public void onFail(int errorNo, String msg) {

            }
        });


    }

    @Override
    public void collectInfo(final String userId, final String username, final String sitetype, final String typename, final String titleid) {
        mFavoriteModel.requestCollect(userId, username, sitetype, typename, "2", titleid).execute(getLifecycle(), Lifecycle.Event.ON_DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String body) {
                JSONObject json = JSON.parseObject(body);
                String result = json.getString("result");
                String message = json.getString("message");
                // On "true" the button switches to collected and a points award is requested.
                // Otherwise the server's message is toasted, or a default failure text when the
                // message is empty.
                if ("true".equals(result)) {
                    ToastUtils.showShort("收藏成功");
                    if (getView() != null) {
                        getView().showCollectBtn(true);
                    }
                    // Only "collect_job" is kept from the stored eventType. Any other value,
                    // including the empty default, becomes "collect", so the points job code is
                    // always one of those two.
                    String eventType = SPUtils.getInstance().getString("eventType","");
                    if(!"collect_job".equals(eventType)){
                        eventType = "collect";
                    }
                    requestAddPoint(typename,eventType,userId,username, ArticlePresenter.this.getLifecycle(), Lifecycle.Event.ON_DESTROY);
                } else {
                    ToastUtils.showShort(StringUtils.isEmpty(message) ? "收藏失败，请刷新后重试" : message);
                }
            }

            @Override
            public void onFail(int errorNo, String msg) {
                ToastUtils.showShort(msg);
            }
        });
    }

    /**
     * Requests points for jobCode. When the award succeeds, it posts newScore on RxBus under
     * "addPointSuccess" and shows the score on the view; on failure nothing happens. The lifecycle
     * provider and event are passed through, so the caller decides what the request is bound to.
     */
    public void requestAddPoint(final String activityName,final String jobCode,final String userid,final String username,
                                LifecycleProvider<Lifecycle.Event> provider, Lifecycle.Event event){
        PointBlf pointModel = new PointBlf();
        // traceId is jobCode, an underscore and 12 random characters, for example "collect_"
        // followed by 12 characters. tsLong is the current time in milliseconds, as text.
        String traceId = jobCode +"_"+ StringUtils.getRandomString(12);
        long currentTimeMillis = System.currentTimeMillis();
        String tsLong = String.valueOf(currentTimeMillis);
        pointModel.requestAddPoint(activityName, jobCode, traceId, tsLong, userid, username, provider, event,(flag, score, newScore) -> {
            if(flag){
                RxBus.getInstace().post("addPointSuccess",newScore);
                if (getView() != null) {
                    getView().showAddPoint(jobCode, score);
                }
            }
            // The callback has to return a value, and it returns null in every case.
            return null;
        });
    }

    @Override
    public void cancleCollection(String userId, String username, String titleId) {
        // Works like collectInfo but without the points step. On "true" the button switches to not
        // collected; otherwise the server's message, or a default failure text, is toasted.
        mFavoriteModel.requestCancelCollect(userId, username, "2", titleId).execute(getLifecycle(), Lifecycle.Event.ON_DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String body) {
                JSONObject jsob = JSON.parseObject(body);
                String result = jsob.getString("result");
                String message = jsob.getString("message");
                if ("true".equals(result)) {
                    ToastUtils.showShort("取消成功");
                    if (getView() != null) {
                        getView().showCollectBtn(false);
                    }
                } else {
                    ToastUtils.showShort(StringUtils.isEmpty(message) ? "取消失败，请刷新后重试" : message);
                }
            }

            @Override
            public void onFail(int errorNo, String msg) {
                ToastUtils.showShort(msg);
            }
        });
    }

    @Override
    public void requestCommentList(String infoId, final int page) {
        // Each page holds 10 comments. Page 1, or any page number not above 1, replaces the list
        // and passes the total. Later pages append through showCommentMoreList.
        HttpUtils.get("jmportalzs/interfaces/comment/getCommentList.do")
                .addParam("infoId", infoId)
                .addParam("page", page)
                .addParam("size", "10")
                .execute(getLifecycle(), Lifecycle.Event.ON_DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String body) {
                        try {
                            JSONObject json = JSON.parseObject(body);
                            JSONObject params = json.getJSONObject("params");
                            if (null != params) {
                                int total = params.getIntValue("total");
                                JSONArray data = params.getJSONArray("data");
                                if (null != data) {
                                    List<CommentBean> commentList = JSON.parseArray(data.toJSONString(), CommentBean.class);
                                    if (getView() != null) {
                                        if(page>1){
                                            getView().showCommentMoreList(commentList);
                                        }else{
                                            getView().showCommentList(commentList, total);
                                        }
                                    }
                                } else if(getView()!=null && page>1){
                                    getView().showCommentMoreList(new ArrayList<>());
                                }
                            } else if(getView()!=null && page>1){
                                getView().showCommentMoreList(new ArrayList<>());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if(getView()!=null && page>1){
                                getView().showCommentMoreList(new ArrayList<>());
                            }
                        }
                    }

                    @Override
                    public void onFail(int errorNo, String msg) {
                        if(getView()!=null && page>1){
                            getView().showCommentMoreList(new ArrayList<>());
                        }
                    }
                });
    }

    @Override
    public void requestCommentAdd(String userId, String loginName, String infoId, String comments) {
        HttpUtils.get("jmportalzs/interfaces/comment/addComment.do")
                .addParam("userId", userId)
                .addParam("infoId", infoId)
                .addParam("comments", comments)
                .addParam("loginName", loginName)
                .execute(getLifecycle(), Lifecycle.Event.ON_DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String body) {
                        try {
                            JSONObject json = JSON.parseObject(body);
                            // commentSuccess runs only when success is true, and a missing field
                            // counts as false. The server's message is shown in both cases.
                            if (json.getBooleanValue("success")) {
                                if (getView() != null) {
                                    getView().commentSuccess();
                                }
                            }
                            if(getView()!=null){
                                getView().toastMessage(json.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(int errorNo, String msg) {
                        ToastUtils.showShort(msg);
                    }
                });
    }

    @Override
    public void requestPraiseAdd(String userId, String titleId, String tagId) {
        // An empty tagId falls back to BaseConfig.SITEID. The request's tagId parameter carries
        // userId, and its siteId parameter carries this tagId value.
        if(StringUtils.isEmpty(tagId)){
            tagId = BaseConfig.SITEID;
        }
        HttpUtils.get("jmportalzs/interfaces/info/praise_add.do")
                .addParam("tagId", userId)
                .addParam("titleId", titleId)
                .addParam("type", "1")
                .addParam("siteId", tagId)
                .execute(getLifecycle(), Lifecycle.Event.ON_DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String body) {
                        try {
                            JSONObject json = JSON.parseObject(body);
                            boolean success = json.getBooleanValue("success");
                            String message = json.getString("message");
                            if (success) {
                                if (getView() != null) {
                                    getView().praiseSuccess();
                                }
                            }
                            // The message is toasted whether or not the praise succeeded.
                            ToastUtils.showShort(message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(int errorNo, String msg) {
                        ToastUtils.showShort(msg);
                    }
                });
    }

    @Override
    public void requestPraiseShow(String userId, String titleId, String tagId) {
        // Uses the same SITEID fallback and the same parameter mapping as requestPraiseAdd.
        if(StringUtils.isEmpty(tagId)){
            tagId = BaseConfig.SITEID;
        }
        HttpUtils.get("jmportalzs/interfaces/info/praise_show.do")
                .addParam("tagId", userId)
                .addParam("titleId", titleId)
                .addParam("type", "1")
                .addParam("siteId", tagId)
                .execute(getLifecycle(), Lifecycle.Event.ON_DESTROY, new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(String body) {
                        try {
                            JSONObject json = JSON.parseObject(body);
                            JSONObject jsonObject = json.getJSONObject("params");
                            // Without params the view is not updated. A missing praiseNum reads as
                            // 0 and a missing isPraise reads as false.
                            if (jsonObject == null) {
                                return;
                            }
                            int praiseNum = jsonObject.getIntValue("praiseNum");
                            boolean isPraise = jsonObject.getBooleanValue("isPraise");
                            if (getView() != null) {
                                getView().showPraise(praiseNum, isPraise);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(int errorNo, String msg) {
                        ToastUtils.showShort(msg);
                    }
                });
    }

}
