/*
 * Serves the picture browser. requestArticle fetches the article from infocontent.do, parses it
 * into a PhotoEntity and hands the view its pictures' urls, or shows the empty view when there are
 * none or the call fails. The favourite calls go through FavoriteModel with type "2", and their
 * answers reach the view through ResultCallBack, which sets or restores the favourite button.
 * downPic saves a picture into the public Pictures folder and asks the media scanner to index it.
 * Every request is executed against getLifecycle() with ON_DESTROY, and each callback checks that
 * a view is attached before using it.
 */
package com.eldero.android.product.component.photobrowse;

import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.eldero.android.complat.FBase;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.product.component.favorite.FavoriteModel;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.user.model.UserBlf;
import com.eldero.android.product.component.user.model.UserInfoBean;
import com.eldero.android.product.config.BaseConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

/**
 * Loads a picture article, keeps its favourite state (type "2", as articles) and saves pictures to
 * the public Pictures folder.
 */
public class PhotoPresenter extends BasePresenter<PhotoConstract.View> implements PhotoConstract.Presenter {

    /**
     * One model builds the requests for all three favourite calls, and this presenter executes
     * them.
     */
    private FavoriteModel mFavoriteModel = new FavoriteModel();

    @Override
    public void requestArticle(String resourceid, String titleid) {
        // A single timestamp feeds both uniquecode and the MD5 tokenuuid, which hashes that time,
        // a fixed string and the uuid. Both parameters therefore carry the same millisecond value.
        Date date = new Date();
        String uuid = BaseConfig.getUUID();
        HttpUtils.get("jmportalzs/interfaces/infocontent.do")
                .addParam("siteid", BaseConfig.SITEID)
                .addParam("version", "2.0.2")
                .addParam("clienttype", "3")
                .addParam("uuid", uuid)
                .addParam("uniquecode", date.getTime() + "")
                .addParam("tokenuuid", EncryptUtils.encryptMD5ToString(date.getTime() + "YOUR_TOKEN_SALT" + uuid))
                .addParam("resourceid", resourceid)
                .addParam("titleid", titleid)
                .execute(getLifecycle(), Lifecycle.Event.ON_DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String body) {
                        PhotoEntity entity = null;
                        // A body that fails to parse leaves entity null and is handled below like
                        // an album with no pictures.
                        try {
                            entity = JSON.parseObject(body, PhotoEntity.class);
                        } catch (Exception ignore) {
                        }
                        // Checked only after parsing, since the screen may have gone while the
                        // request ran.
                        if (getView() == null) {
                            return;
                        }
                        // getPics cannot be null here, so only an empty list needs testing.
                        if (entity == null || entity.getPics().isEmpty()) {
                            getView().showEmptyView();
                            return;
                        }
                        // urls keeps the order of pics, so index i of urls matches entry i of
                        // entity.getPics().
                        ArrayList<String> urls = new ArrayList<>();
                        for (PhotoEntity.PicsBean pic : entity.getPics()) {
                            urls.add(pic.getPicurl());
                        }
                        getView().showPhoto(entity, urls);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // A failed request shows the same empty view as an empty album, plus the
                        // error text.
                        if (getView() != null) {
                            getView().showEmptyView();
                            getView().toastMessage(errMsg);
                        }
                    }
                });
    }

    @Override
    public void queryIsCollection(String titleid) {
        UserInfoBean user = new UserBlf().getUserInfo();
        // Unlike collectInfo and cancleCollection, a logged-out user is skipped silently here,
        // with no toast and no button change.
        if (user == null) {
            return;
        }
        // With ResultCallBack(null), the answer itself becomes the button state, and a failed
        // request leaves the button unchanged.
        mFavoriteModel.requestIsCollect(user.getUserId(), titleid, "2", "").execute(getLifecycle(), Lifecycle.Event.ON_DESTROY, new ResultCallBack(null));
    }

    @Override
    public void collectInfo(InfoBean infoBean) {
        // When this is null, loggedUser has already reset the button and shown the login toast.
        UserInfoBean user = loggedUser();
        if (user != null) {
            // With revert set to false, a refused or failed collect puts the button back to not
            // collected. A successful "true" answer changes nothing here.
            mFavoriteModel.requestCollect(user.getUserId(), user.getUsername(), infoBean.getTitleid(), infoBean.getTitletext(), "2", "")
                    .execute(getLifecycle(), Lifecycle.Event.ON_DESTROY, new ResultCallBack(false));
        }
    }

    @Override
    public void cancleCollection(String titleid) {
        UserInfoBean user = loggedUser();
        if (user != null) {
            // With revert set to true, a refused or failed cancel restores the collected state.
            mFavoriteModel.requestCancelCollect(user.getUserId(), titleid, "2", "").execute(getLifecycle(), Lifecycle.Event.ON_DESTROY, new ResultCallBack(true));
        }
    }

    @Override
    public void downPic(String url) {
        // The file goes to the shared external Pictures directory rather than app-private storage.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The name is the url's last path segment with any query removed. For example,
        // …/img/b.jpg?w=1 gives b.jpg.
        String name = url.substring(url.lastIndexOf('/') + 1);
        if (name.contains("?")) {
            name = name.substring(0, name.indexOf('?'));
        }
        HttpUtils.downLoad(url).setDirName(dir.getPath()).setFileName(name).execute(getLifecycle(), Lifecycle.Event.ON_DESTROY, new RequestCallBack<File>() {
            @Override
            public void onSuccess(File file) {
                // Asks the media scanner to index the new file so gallery apps can list it. This
                // runs even when the view is gone.
                FBase.getBaseApp().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                if (getView() != null) {
                    // The toast shows the full path of the saved file.
                    getView().toastMessage("图片已保存至" + file.getPath());
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (getView() != null) {
                    getView().toastMessage("图片保存失败");
                }
            }
        });
    }

    /**
     * Favourites need a login; without one the button goes back to not collected.
     */
    private UserInfoBean loggedUser() {
        UserInfoBean user = new UserBlf().getUserInfo();
        // The toast and button reset need a view. Without one, the null user is still returned.
        if (user == null && getView() != null) {
            getView().showCollectBtn(false);
            getView().toastMessage("请先登录");
        }
        return user;
    }

    /**
     * Reads "result" ("true"/"false"). With revert set, a refused change puts the button back to
     * that state; without, the answer itself is the state.
     */
    private class ResultCallBack extends RequestCallBack<String> {
        /**
         * null selects query mode. true or false is the button state to restore when a change is
         * refused or fails.
         */
        private final Boolean revert;

        ResultCallBack(Boolean revert) {
            this.revert = revert;
        }

        @Override
        public void onSuccess(String body) {
            JSONObject json = null;
            try {
                json = JSON.parseObject(body);
            } catch (Exception ignore) {
            }
            // Anything other than the string "true" in result counts as refused, including an
            // unparseable body. For example, {"result":"false","message":"m"} in revert mode puts
            // the button back and toasts m.
            boolean ok = json != null && "true".equals(json.getString("result"));
            if (getView() == null) {
                return;
            }
            if (revert == null) {
                getView().showCollectBtn(ok);
            } else if (!ok) {
                getView().showCollectBtn(revert);
                // A body that did not parse yields a null message for the toast.
                getView().toastMessage(json == null ? null : json.getString("message"));
            }
        }

        @Override
        public void onFail(int errCode, String errMsg) {
            // In query mode a failed request leaves the button unchanged and shows nothing.
            if (getView() != null && revert != null) {
                getView().showCollectBtn(revert);
                getView().toastMessage(errMsg);
            }
        }
    }
}
