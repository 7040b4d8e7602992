/*
 * Uploads the compressed gallery images as multipart parts with per-file progress, turns that
 * progress into file and byte counters, and opens a signing web page once the server replies.
 * Progress callbacks only update fields and post messages to the shared GlobalHandler. onMessage,
 * registered in onCreate, reads those same fields and pushes them into the activity's upload
 * dialog: message 0 marks a finished file and message 1 carries byte progress. uploadMaterial must
 * therefore run after onCreate, and it resets the counters before the parts are built.
 */
package com.pelnetro.licence.ui.license.material.gallery;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.pelnetro.licence.DzzzApplication;
import com.pelnetro.licence.base.ActivityPresenter;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.entity.UploadImageEntity;
import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.http.MyException;
import com.pelnetro.licence.ui.web.WebActivity;
import com.pelnetro.licence.util.Logger;
import com.pelnetro.licence.util.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.inject.Inject;

import api2.LicenseApi;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import progress.ProgressListener;
import progress.ProgressRequestBody;

import retrofit2.Call;
import retrofit2.Response;

import rx.Observer;

public class MaterialImageGalleryPresenter extends ActivityPresenter<MaterialImageGalleryActivity> implements GlobalHandler.MessageListener {
    CachConfigDataUtil dataUtil;
    LicenseApi service;
    private String materialType;
    private String catalogId;
    private GlobalHandler handler;
    /**
     * uploadMaterial resets uploadedCount and the byte counters before each upload on the same
     * presenter.
     */
    int uploadedCount=0;
    long uploadedBytes=0L;
    /**
     * Set from the listener's onTotal. The dialog maximum comes from the summed content lengths
     * instead.
     */
    int maxBytes=0 ;
    /**
     * Bytes of the current file already counted into uploadedBytes. The two builders update it by
     * different rules.
     */
    private long lastBytes=0 ;
    /**
     * Size of the most recently finished file, taken from its final progress callback.
     */
    private long currentFileSize =0 ;
    @Inject
    public MaterialImageGalleryPresenter(LicenseApi service, CachConfigDataUtil dataUtil) {
        this.dataUtil = dataUtil;
        this.service = service;
    }

    /**
     * Number of files in the current batch. onMessage compares uploadedCount with it to detect the
     * end of the upload.
     */
    private int totalCount=0;


    public String getPin(String pin) {
        return dataUtil.getPin(pin);
    }

    /**
     * 根据图片文件构建带进度监听的上传参数
     *
     */
    public List<MultipartBody.Part> buildMultipartParts(List<File> files) {
        //初始化进度监听
        ProgressListener progressListener=new ProgressListener() {
            // One listener is shared by every part, so all files feed the same counters.
            @Override
            public void onTotal(long total) {
                super.onTotal(total);
                Logger.debug("max:" + total);
                maxBytes=(int)total;
            }

            // Treats current as the bytes written so far for the file and adds only the growth
            // since the previous call. For a 1000-byte file reporting 400 then 1000, uploadedBytes
            // gains 400 and then 600, and lastBytes returns to 0 so the next file starts fresh.
            @Override
            public void onProgress(File file, long current, long max) {
                Logger.debug(file+","+current+","+max);
                if(current==max){
                    // uploadedCount is incremented inside the log argument, so this line does the
                    // counting and cannot be removed as mere logging. A finished file posts
                    // message 0 before the byte-progress message 1.
                    Logger.debug("total:" +uploadedCount++);
                    currentFileSize=max;
                    handler.sendEmptyMessage(0);
                }
                uploadedBytes=current-lastBytes+uploadedBytes;
                lastBytes=current==max?0L:current;
                Logger.debug("mProgress:" + uploadedBytes);
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onResponse(Call call, Response response) {
            }

            @Override
            public void onFailure(Call call, Throwable throwable) {
            }
        };

        // The summed content lengths become the dialog maximum. A file whose length throws
        // IOException is left out of the sum but is still uploaded.
        long total=0;
        // 创建RequestBody，用于封装构建RequestBody
        List<MultipartBody.Part> parts=new ArrayList<>();
        for (int i=0;i<files.size();i++){
            File file=files.get(i);
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            //包装完成的RequestBody
            ProgressRequestBody progressRequestBody=new ProgressRequestBody<>(requestFile,progressListener,file);
            try {
                total +=progressRequestBody.contentLength();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Every part uses the form field name file together with the file's own name.
            MultipartBody.Part file1 = MultipartBody.Part.createFormData("file", file.getName(), progressRequestBody);
            parts.add(file1);
        }
        // This needs the dialog created by showUploadDialog, which the activity calls before
        // uploadMaterial.
        view.setUploadMax(total);
        return parts;
    }

    public Map<String, RequestBody> buildRequestParts(String paramsName, List<File> files) {
        Map<String, RequestBody> params = new HashMap<>();
        //初始化进度监听
        ProgressListener progressListener=new ProgressListener() {
            @Override
            public void onTotal(long total) {
                super.onTotal(total);
                Logger.debug("max:" + total);
                maxBytes=(int)total;
            }

            // Counts whole files rather than chunks. A finished file resets lastBytes and stores
            // its size. After that, a zero lastBytes adds currentFileSize, and otherwise the code
            // adds max minus lastBytes. For the first file of a batch, at 1000 bytes reporting 400
            // then 1000, the adds are 0 and then 1000.
            @Override
            public void onProgress(File file, long current, long max) {
                Logger.debug(file+","+current+","+max);
                if(current==max){
                    Logger.debug("total:" +uploadedCount++);
                    lastBytes=0L;
                    currentFileSize=max;
                    handler.sendEmptyMessage(0);
                }
                if(lastBytes==0){
                    uploadedBytes=uploadedBytes+currentFileSize;
                }else{
                    uploadedBytes=max-lastBytes+uploadedBytes;
                }
                lastBytes=max;
                Logger.debug("mProgress:" + uploadedBytes);
                handler.sendEmptyMessage(1);

            }

            @Override
            public void onResponse(Call call, Response response) {

            }

            @Override
            public void onFailure(Call call, Throwable throwable) {
            }
        };

        long total=0;
        // 创建RequestBody，用于封装构建RequestBody
        for (File file : files) {
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
            //包装完成的RequestBody
            ProgressRequestBody progressRequestBody=new ProgressRequestBody<>(requestFile,progressListener,file);
            try {
                total +=progressRequestBody.contentLength();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The key embeds a filename in the part's Content-Disposition header, the usual
            // Retrofit part-map form. Two files with the same name share a key, so only the last
            // one is kept.
            params.put("file\";filename=\"" + file.getName(), progressRequestBody);
        }
        view.setUploadMax(total);
        return params;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here makes this presenter the singleton's only listener, replacing any
        // earlier presenter.
        handler = GlobalHandler.getInstance();
        handler.setListener(this);
        // These extras are written by MaterialImageGalleryActivity.start and later go into the
        // sign URL.
        materialType = view.getIntent().getStringExtra("catalogType");
        catalogId = view.getIntent().getStringExtra("catalogId");
    }


    @Override
    public void onMessage(Message msg) {
            // Runs on the handler's thread. Message 0 refreshes the count and, once every file is
            // sent, swaps the progress dialog for the loading view until the server replies.
            // Message 1 pushes the byte total, cast to int, into the progress bar.
            switch (msg.what) {
                case 0:
                    Logger.debug("total1:"+uploadedCount);
                    view.showUploadText(uploadedCount);
                    if(uploadedCount==totalCount){
                        view.dismissUploadDialog();
                        view.showLoading();
                    }
                    break;
                case 1:
                    Logger.debug("mProgress1:" + uploadedBytes);
                    view.setUploadProgress((int) uploadedBytes);
                    break;
                default:
                    break;
            }
    }

   public void uploadMaterial(final ArrayList<File> files){
       // The counters are set before buildMultipartParts runs, so counting starts at zero for
       // this batch.
       this.totalCount=files.size();
       this.uploadedCount=0;
       this.uploadedBytes=0L;
       this.lastBytes=0L;
       this.currentFileSize=0L;
       // Sends the token, user id and catalog id as plain-text parts beside the file parts, so
       // getUser() must be non-null here. The call is added through addSubscription, the same set
       // that cancelUpload clears.
       addSubscription(service.uploadMaterialPicture(
               RequestBody.create(MediaType.parse("text/plain"), dataUtil.getUser().token),
               RequestBody.create(MediaType.parse("text/plain"), dataUtil.getUser().userId),
               RequestBody.create(MediaType.parse("text/plain"), catalogId),
               buildMultipartParts(files))
               .subscribe(new Observer() {
                   @Override
                   public void onCompleted() {
                   }

                   @Override
                   public void onError(Throwable e) {
                       view.dismissUploadDialog();
                       view.hideLoading();
                       // A toast appears only for a MyException that has a non-empty message.
                       // Other errors only hide the upload dialog and the loading view.
                       if (e instanceof MyException && !TextUtils.isEmpty(((MyException) e).getMsg())) {
                           ToastUtil.show(((MyException) e).getMsg());
                       }
                   }

                   // Each emitted item is cast to UploadImageEntity.
                   @Override
                   public void onNext(Object o) {
                       handleEntity((UploadImageEntity)o);
                   }

                   // Stores the material id, then builds the signing URL by sign type. Type 1
                   // appends the user's id and token plus callback, package and catalog
                   // parameters. Any other type uses a random biz_id with the user's tosignId. If
                   // type 1 lacks a user id or token, signPath stays empty, so nothing opens and
                   // the gallery stays on screen.
                   public void handleEntity(UploadImageEntity entity){
                       view.hideLoading();
                       if(entity!=null){
                           String signPath="";
                           dataUtil.setMaterialId(entity.materialId);
                           if("1".equals(entity.signType)){
                               User user = getUser();
                               if (user != null && !TextUtils.isEmpty(user.userId) && !TextUtils.isEmpty(user.token)) {
                                   signPath= entity.docSignUrl + "?userId=" + user.userId + "&" +
                                           "token=" + user.token +"&signModel="+entity.signModel+"&finish_callback_type=android"+
                                           "&materialId=" + entity.materialId+"&interfaceType=1&packageName="
                                           + DzzzApplication.getSdkComponent().getContext().getPackageName()+"&componentType=sdk&coordinate=0"
                                           +"&pageFrom=1&materialType="+materialType+"&catalogId="+catalogId;
                               } else {
                                   Logger.info("用戶id或者token为空!");
                               }
                           }else{
                               signPath=entity.docSignUrl+"?biz_id=" + UUID.randomUUID() + "&signer_code="+dataUtil.getUser().tosignId+"&finish_callback_type=native&ui=pelnetro&hw_setdef=1";
                           }
                           // Opening the web page also finishes the gallery, so going back from
                           // signing does not return here.
                           if (!TextUtils.isEmpty(signPath)) {
                               WebActivity.startWithTitle(view, signPath, "材料签名");
                               view.finish();
                           }
                       }
                   }
               })
       );
   }

    /**
     * Called from the upload dialog's cancel button. clearSubscriptions is the counterpart of the
     * addSubscription call in uploadMaterial.
     */
    public void cancelUpload() {
        clearSubscriptions();
    }


    /**
     * Returns the cached user, or null when none is cached.
     */
    public User getUser() {
        return dataUtil.getUser() != null ? dataUtil.getUser() : null;
    }
}
