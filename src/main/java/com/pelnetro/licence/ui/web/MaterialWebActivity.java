/*
 * A full-screen WebView page that loads URLs, exposes a JavaScript bridge whose messages go to the
 * presenter, shows load progress and answers the page's file-upload requests with a camera photo,
 * an album image or a short video. When the page asks for a file, the chrome client stores its
 * callback in a field. For photos the activity then checks camera and storage permissions, offers
 * a camera/album choice and starts another activity with a request code. onActivityResult then
 * hands the resulting Uri to whichever callback is stored and clears that field. URLs seen in
 * shouldOverrideUrlLoading set videoCaptureMode, which makes the next upload record video instead.
 * Back and the title bar's back button ask before finishing; a "close_view" event bus message
 * finishes at once.
 */
package com.pelnetro.licence.ui.web;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.entity.EventEntity;
import com.pelnetro.licence.entity.SetEventBus;
import com.pelnetro.licence.ui.dialog.BottomListDialog;
import com.pelnetro.licence.util.ImageUtils;
import com.pelnetro.licence.util.LogUtil;
import com.pelnetro.licence.util.ToastUtil;
import com.pelnetro.licence.view.TitleBar;
import com.pelnetro.licence.view.dialog.DialogClickListener;
import com.pelnetro.licence.view.dialog.ZDDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import recycler.BaseRecyclerAdapter;

@SetEventBus
public class MaterialWebActivity extends BaseActivity<MaterialWebPresenter> implements EasyPermissions.PermissionCallbacks {
    /**
     * Request codes passed to startActivityForResult; onActivityResult tells the photo, album,
     * video and chooser results apart only by these values, so they must stay distinct.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 0x64;
    private static final int REQUEST_FILE_PICK = 0x6e;
    private static final int REQUEST_VIDEO_CAPTURE = 120;
    /**
     * Callback that takes a single Uri, filled by the openFileChooser* methods; it is cleared once
     * a value is handed back.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Array callback filled by onShowFileChooser; requestFileChooser stores the same object in
     * filePathCallback as well.
     */
    private ValueCallback<Uri[]> uploadMessageArray;
    private Uri cameraImageUri;
    private ProgressBar progressBar;
    /**
     * Set from the most recent URL in shouldOverrideUrlLoading; while true, every upload request
     * starts video capture instead of offering camera or album.
     */
    private boolean videoCaptureMode = false;
    @BindView( R.id.webview )
    WebView mWeb;
    @BindView( R.id.titleBar )
    TitleBar mTitleBar;
    JsBridge jsBridge;


    private File cameraFile;
    private ValueCallback<Uri[]> filePathCallback;
    private static final int REQUEST_FILE_CHOOSER = 0xc8;
    /**
     * Request code for the EasyPermissions request; the same value comes back in
     * onPermissionsGranted and onPermissionsDenied.
     */
    private final int permissionRequestCode = 10086;
    /**
     * Height of the progress bar, in pixels, because it goes straight into LayoutParams.
     */
    private int progressBarHeight = 10;

    @TargetApi( Build.VERSION_CODES.LOLLIPOP )
    private void deliverFileResult( int requestCode, int resultCode, Intent data ) {
        Uri[] results = null;
        if ( resultCode == Activity.RESULT_OK )
            if ( data == null )
                results = new Uri[] { ImageUtils.insertBitmapToGallery( this, cameraImageUri ) };
            else {
                Uri result = ImageUtils.insertBitmapToGallery( this, data.getData() );
                if ( result != null )
                    results = new Uri[] { result };
            }
        if ( results != null ) {
            uploadMessageArray.onReceiveValue( results );
            uploadMessageArray = null;
        }
    }

    private String[] permissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Position 0 is the first item that showChooserDialog adds, the camera; every other position
     * opens the album.
     */
    private void onSourceSelected( BaseRecyclerAdapter recyclerAdapter, View view, int position ) {
        if ( position == 0 )
            startImageCapture();
        else
            startFilePick();
    }

    /**
     * Both launchers put the URL and title under the keys "url" and "title"; the QR variant adds
     * the extra under AppConstants.ParamKey.qrContentParam.
     */
    public static void startWithUrlAndTitle( Context context, String url, String title ) {
        Intent intent = new Intent( context, MaterialWebActivity.class );
        intent.putExtra( "url", url );
        intent.putExtra( "title", title );
        context.startActivity( intent );
    }

    /**
    带二维码内容的跳转
     */
    public static void startWithUrlTitleAndExtra( Context context, String url, String title ,String extra) {
        Intent intent = new Intent( context, MaterialWebActivity.class );
        intent.putExtra( "url", url );
        intent.putExtra( "title", title );
        intent.putExtra( AppConstants.ParamKey.qrContentParam, extra );
        context.startActivity( intent );
    }

    private void onChooserCancelled( View view ) {
        cancelFileChooser();
    }

    /**
     * Keeps the page's callback so that cancelFileChooser and the REQUEST_FILE_CHOOSER result can
     * reach it, then asks for permissions before showing the choice.
     */
    private void requestFileChooser( ValueCallback<Uri[]> filePathCallback ) {
        this.filePathCallback = filePathCallback;
        checkPermissionsThenChoose();
    }

    /**
     * Shows the settings dialog only when at least one permission was permanently denied and the
     * camera and storage pair is still not fully held. Otherwise it does nothing.
     */
    private void showPermissionSettingsDialog( @NonNull List<String> perms ) {
        if ( EasyPermissions.somePermissionPermanentlyDenied( this, perms ) &&
                !EasyPermissions.hasPermissions( this, permissions ) )
            new AppSettingsDialog.Builder( this )
                    .setTitle( "必须权限" )
                    .setRationale( "没有存储空间、摄像头权限，此应用程序可能无法正常工作。打开应用设置界面以修改应用权限" )
                    .build()
                    .show();
    }

    private void onJsCallback( String data ) {
        presenter.onMaterialIdReceived( data );
    }

    /**
     * Turns on JavaScript and DOM storage for the page and disables caching, so each load comes
     * from the network. Only content access and file access from the app are allowed; file URLs
     * may not reach other origins. Above Lollipop, mixed HTTP content on HTTPS pages is blocked.
     * The two clients set at the end handle navigation and uploads.
     */
    private void initWebSettings() {
        mWeb.setLayerType( View.LAYER_TYPE_SOFTWARE, null );
        WebSettings webSettings = mWeb.getSettings();
        webSettings.setJavaScriptEnabled( true );
        webSettings.setJavaScriptCanOpenWindowsAutomatically( true );
        webSettings.setAllowFileAccess( true );
        webSettings.setLoadWithOverviewMode( true );
        webSettings.setSupportZoom( true );
        webSettings.setBuiltInZoomControls( true );
        webSettings.setUseWideViewPort( true );
        // The later call wins, so NARROW_COLUMNS is the layout algorithm in effect.
        webSettings.setLayoutAlgorithm( WebSettings.LayoutAlgorithm.SINGLE_COLUMN );
        webSettings.setLayoutAlgorithm( WebSettings.LayoutAlgorithm.NARROW_COLUMNS );
        webSettings.setDisplayZoomControls( false );
        webSettings.setCacheMode( WebSettings.LOAD_NO_CACHE );
        webSettings.setAppCacheEnabled( false );
        webSettings.setDomStorageEnabled( true );
        webSettings.setDefaultTextEncodingName( "UTF-8" );
        webSettings.setAllowContentAccess( true );
        webSettings.setAllowFileAccess( true );
        webSettings.setAllowFileAccessFromFileURLs( false );
        webSettings.setAllowUniversalAccessFromFileURLs( false );
        webSettings.setBlockNetworkImage( false );
        if ( Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP )
            webSettings.setMixedContentMode( WebSettings.MIXED_CONTENT_NEVER_ALLOW );
        mWeb.setWebViewClient( new PageWebViewClient() );
        mWeb.setWebChromeClient( new FileChooserChromeClient() );
    }

    /**
     * The horizontal bar is added as a child of the WebView with AbsoluteLayout params at (0, 0),
     * full width, so it sits across the top of the page. The chrome client's onProgressChanged
     * shows and fills it.
     */
    private void initProgressBar() {
        progressBar = new ProgressBar( this, null, android.R.attr.progressBarStyleHorizontal );
        progressBar.setLayoutParams( new AbsoluteLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, progressBarHeight, 0, 0 ) );
        mWeb.addView( progressBar );
    }

    private void disableFileUriExposure() {
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ) {
            StrictMode.VmPolicy.Builder builderNew = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy( builderNew.build() );
            builderNew.detectFileUriExposure();
        }
    }

    /**
     * The right button reloads the page; the back button goes through the discard confirmation
     * instead of closing directly.
     */
    private void initTitleBar() {
        mTitleBar.setRightText( "刷新" ).setRightBtnOnClickListen( () -> reloadPage() );
        mTitleBar.setBackOnClickListen( () -> onBackClicked() );
    }


    /**
     * The dialog cannot be dismissed by back or by an outside touch, so it closes only through its
     * buttons. The listener given to it finishes the activity.
     */
    private void showDiscardDialog() {
        new ZDDialog.Builder(this).setTitleVisible(false).setCancelable2(false).setCanceledOnTouchOutside2(false).setContentText("\n\n确定放弃制作材料?\n").setContentGravity(Gravity.CENTER).setContentColor("#191919").setConfirmText("放弃").setCancelText("取消")
                .setTwoButtonListener(new DialogClickListener() {
                    @Override public void onClick(View view) {
                        finish();
                    }
                })
                .build();
    }

    private void startVideoCapture() {
        Intent intent = new Intent( MediaStore.ACTION_VIDEO_CAPTURE );
        // Quality 1 is the high-quality setting, and the duration limit is in seconds.
        intent.putExtra( MediaStore.EXTRA_VIDEO_QUALITY, 1 );//最高质量
        intent.putExtra( MediaStore.EXTRA_DURATION_LIMIT, 10 );//限制时长 10s
        startActivityForResult( intent, REQUEST_VIDEO_CAPTURE );
    }

    /**
     * The photo goes to a .jpg in the external storage root, named after the current thread's
     * running time in milliseconds. Both cameraFile and cameraImageUri are kept, because
     * onActivityResult reads the file's length and sends the Uri back.
     */
    private void startImageCapture() {
        cameraFile = new File( Environment.getExternalStorageDirectory().getPath() + "/" + SystemClock.currentThreadTimeMillis() + ".jpg" );
        cameraImageUri = Uri.fromFile( cameraFile );
        Intent captureIntent = new Intent( MediaStore.ACTION_IMAGE_CAPTURE );
        captureIntent.putExtra( MediaStore.EXTRA_OUTPUT, cameraImageUri );
        startActivityForResult( captureIntent, REQUEST_IMAGE_CAPTURE );
    }

    /**
     * Below KitKat the action is ACTION_GET_CONTENT, otherwise ACTION_OPEN_DOCUMENT. Either way,
     * only images are offered.
     */
    private void startFilePick() {
        Intent i = new Intent( Intent.CATEGORY_OPENABLE );
        if ( Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT )
            i.setAction( Intent.ACTION_GET_CONTENT );
        else
            i.setAction( Intent.ACTION_OPEN_DOCUMENT );
        i.setType( "image/*" );
        startActivityForResult( i, REQUEST_FILE_PICK );
    }

    /**
     * Below Marshmallow permissions are granted at install time, so the chooser opens at once.
     * From Marshmallow on, a missing permission starts a request, and onPermissionsGranted or
     * onPermissionsDenied continues from there.
     */
    private void checkPermissionsThenChoose() {
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M )
            if ( !EasyPermissions.hasPermissions( this, permissions ) )
                EasyPermissions.requestPermissions( this, getString( R.string.camera_file ), permissionRequestCode, permissions );
            else
                showChooserDialog();
        else
            showChooserDialog();
    }

    /**
     * Touching outside does not close the sheet, so the page's callback is answered either by
     * picking an item or by Cancel, which sends it null.
     */
    private void showChooserDialog() {
        List<String> strings = new ArrayList<>();
        strings.add( "相机" );
        strings.add( "相册" );
        BottomListDialog stringListBottomListDialog = new BottomListDialog( this, strings );
        stringListBottomListDialog.setTouchOutsideCancelable( false );
        stringListBottomListDialog.setOnItemClickListener( ( recyclerAdapter, view, integer ) -> onSourceSelected( recyclerAdapter, view, integer ) );
        stringListBottomListDialog.setCancelClickListener( ( view ) -> onChooserCancelled( view ) );
        stringListBottomListDialog.show();
    }

    /**
     * Sends null so the page learns the upload was cancelled. filePathCallback is checked first
     * and only one callback is answered. uploadMessageArray is not cleared here, even when it
     * holds the same object.
     */
    private void cancelFileChooser() {
        if ( filePathCallback != null ) {
            filePathCallback.onReceiveValue( null );
            filePathCallback = null;
        } else if ( uploadMessage != null ) {
            uploadMessage.onReceiveValue( null );
            uploadMessage = null;
        }
    }

    /**
     * Sends null to the callback that matches the API level, array from Lollipop on and single
     * below it. Neither field is cleared.
     */
    private void cancelPendingUpload() {
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ) {
            if ( uploadMessageArray != null )
                uploadMessageArray.onReceiveValue( null );
        } else if ( uploadMessage != null )
            uploadMessage.onReceiveValue( null );
    }

    /**
     * The WebView is first removed from its parent, then stopped, stripped of JavaScript and
     * history, and destroyed. It cannot be used after this, so this must run only while the
     * activity is being destroyed.
     */
    private void releaseWebView() {
        if ( mWeb != null ) {
            ViewParent parent = mWeb.getParent();
            if ( parent != null )
                ( ( ViewGroup ) parent ).removeView( mWeb );

            mWeb.stopLoading();
            mWeb.getSettings().setJavaScriptEnabled( false );
            mWeb.clearHistory();
            mWeb.clearView();
            mWeb.removeAllViews();
            mWeb.destroy();
        }
    }

    private void onBackClicked() {
        showDiscardDialog();
    }

    private void reloadPage() {
        mWeb.reload();
        ToastUtil.show("刷新中");
    }

    @Override
    protected void showErrorView() {
        showLoadingView().inject(this);
    }

    @Override
    protected int showEmptyView() {
        return R.layout.web_activity;
    }

    /**
     * Runs on the main thread for every EventEntity posted on the bus; only the code "close_view"
     * finishes the screen.
     */
    @Subscribe( threadMode = ThreadMode.MAIN )
    public void closeView( EventEntity<Object> entity ) {
        if ( entity.code.equals( "close_view" ) ) {
            finish();
        }
    }

    public void loadUrl( String url ) {
        LogUtil.info( "loadUrl = " + url );
        mWeb.loadUrl( url );
    }

    /**
     * An empty or null title leaves the title already shown in place.
     */
    public void setTitleText( String title ) {
        if ( !TextUtils.isEmpty( title ) )
            mTitleBar.setTitle( title );
    }

    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent intent ) {
        super.onActivityResult( requestCode, resultCode, intent );
        if ( requestCode == REQUEST_IMAGE_CAPTURE ) {
            Uri data = null;
            // With no callback stored, cancelPendingUpload finds nothing to answer, so the result
            // is dropped.
            if ( uploadMessage == null && uploadMessageArray == null )
                cancelPendingUpload();
            else {
                if ( intent != null && resultCode == Activity.RESULT_OK )
                    data = intent.getData();
                if ( data != null ) {
                    if ( uploadMessageArray != null )
                        deliverFileResult( requestCode, resultCode, intent );
                    else if ( uploadMessage != null ) {
                        uploadMessage.onReceiveValue( data );
                        uploadMessage = null;
                    }
                } else {
                    // camera
                    if ( uploadMessageArray != null ) {
                        try {
                            long length = cameraFile.length();
                            // An empty file means the camera saved nothing, so the page is sent
                            // null instead of an empty image. Any exception from reading the
                            // length is ignored, and delivery goes on.
                            if ( length == 0 ) {
                                cancelPendingUpload();
                                return;
                            }
                        } catch ( Exception e ) {
                        }
                        // The intent only carries cameraImageUri as its data, so deliverFileResult
                        // inserts the camera file into the gallery.
                        Intent intent1 = new Intent( Intent.ACTION_MEDIA_SCANNER_SCAN_FILE );
                        intent1.setData( cameraImageUri );
                        deliverFileResult( requestCode, resultCode, intent1 );
                    } else {
                        try {
                            long length = cameraFile.length();
                            if ( length == 0 ) {
                                cancelPendingUpload();
                                return;
                            }
                        } catch ( Exception e ) {
                        }
                        uploadMessage.onReceiveValue( cameraImageUri );
                        uploadMessage = null;
                    }
                }
            }
        }
        // This is a separate if, not else-if, but the request codes differ, so only one branch
        // runs per result.
        if ( requestCode == REQUEST_FILE_PICK ) {
            Uri data = null;
            if ( uploadMessage == null && uploadMessageArray == null )
                cancelPendingUpload();
            else {
                if ( intent != null && resultCode == Activity.RESULT_OK )
                    data = intent.getData();
                if ( data != null ) {
                    if ( uploadMessageArray != null )
                        deliverFileResult( requestCode, resultCode, intent );
                    else if ( uploadMessage != null ) {
                        uploadMessage.onReceiveValue( data );
                        uploadMessage = null;
                    }
                } else
                    cancelPendingUpload();
            }
        } else if ( requestCode == REQUEST_VIDEO_CAPTURE ) {
            if ( uploadMessage != null || uploadMessageArray != null ) {
                Uri data = null;
                if ( intent != null && resultCode == Activity.RESULT_OK )
                    data = intent.getData();
                if ( uploadMessageArray != null ) {
                    if ( resultCode == Activity.RESULT_OK ) {
                        uploadMessageArray.onReceiveValue( new Uri[] { data } );
                        uploadMessageArray = null;
                    } else {
                        uploadMessageArray.onReceiveValue( new Uri[ 0 ] );
                        uploadMessageArray = null;
                    }
                } else if ( uploadMessage != null ) {
                    if ( resultCode == Activity.RESULT_OK ) {
                        uploadMessage.onReceiveValue( data );
                        uploadMessage = null;
                    } else {
                        uploadMessage.onReceiveValue( Uri.EMPTY );
                        uploadMessage = null;
                    }
                }
            }
        } else if ( requestCode == REQUEST_FILE_CHOOSER )
            if ( filePathCallback != null ) {   // for version 5+
                Uri data = null;
                if ( intent != null && resultCode == Activity.RESULT_OK )
                    data = intent.getData();
                // When no Uri came back, the last camera Uri is used if one exists.
                // filePathCallback is cleared either way, even when nothing was sent.
                if ( data != null )
                    filePathCallback.onReceiveValue( new Uri[] { data } );
                else if ( cameraImageUri != null )
                    filePathCallback.onReceiveValue( new Uri[] { cameraImageUri } );
                filePathCallback = null;
            }
    }

    @Override
    public void onCreate( @Nullable Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        initProgressBar();
        initWebSettings();
        // The bridge's callback passes page data to the presenter. The same object is registered
        // under both "tosign" and "android", so page scripts may call it by either name.
        jsBridge = new JsBridge( mWeb, this, data -> onJsCallback( data ) );
        mWeb.addJavascriptInterface( jsBridge, "tosign" );
        mWeb.addJavascriptInterface( jsBridge, "android" );
        initTitleBar();
        disableFileUriExposure();
    }

    @Override
    protected void onDestroy() {
        // The WebView is released before super.onDestroy.
        releaseWebView();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown( int keyCode, KeyEvent event ) {
        // Back never reaches super here; it opens the discard confirmation, and leaving happens
        // only through that dialog.
        if ( keyCode == KeyEvent.KEYCODE_BACK ) {

            showDiscardDialog();
            return false;
        } else
            return super.onKeyDown( keyCode, event );
    }

    @Override
    public void onPermissionsDenied( int requestCode, @NonNull List<String> perms ) {
        cancelFileChooser();
        showPermissionSettingsDialog( perms );
    }

    @Override
    public void onPermissionsGranted( int requestCode, @NonNull List<String> perms ) {
        // EasyPermissions may report only part of the request as granted; the chooser opens only
        // when the count matches both requested permissions, and otherwise the settings dialog is
        // considered.
        if ( perms.size() == permissions.length )
            showChooserDialog();
        else
            showPermissionSettingsDialog( perms );
    }

    @Override
    public void onRequestPermissionsResult( int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults ) {
        super.onRequestPermissionsResult( requestCode, permissions, grantResults );
        // Passes the system result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult( requestCode, permissions, grantResults, this );
    }

    /**
     * Hides the progress bar when a page finishes, refuses pages whose certificate fails, and
     * decides where each navigated URL goes.
     */
    private class PageWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished( WebView view, String url ) {
            progressBar.setVisibility( View.GONE );
            super.onPageFinished( view, url );
        }

        @Override  //证书校验失败时取消加载
        public void onReceivedSslError( WebView view, SslErrorHandler handler, SslError error ) {
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading( WebView view, String url ) {
            LogUtil.infoWithTag3( "=url", url );
            if ( !TextUtils.isEmpty( url ) ) {
                videoCaptureMode = url.contains( "vedio" );
            }

            if ( url.trim().startsWith( "tel" ) ) {
                Intent call = new Intent( Intent.ACTION_VIEW );
                call.setData( Uri.parse( url ) );
                startActivity( call );
            } else {
                int begin = url.lastIndexOf( ":" ) + 1, end = url.lastIndexOf( "/" );
                // When the last ":" comes after the last "/", as in a URL with no slash, the
                // segment is empty and the page loads normally.
                String substring = begin <= end ? url.substring( begin, end ) : "";
                if ( "808".equals( substring ) )
                {
                    Intent call = new Intent( Intent.ACTION_VIEW );
                    call.setData( Uri.parse( url ) );
                    startActivity( call );
                }
                else
                    view.loadUrl( url );
            }
            return true;
        }

    }

    /**
     * Turns page upload requests into capture or chooser flows and drives the progress bar.
     */
    private class FileChooserChromeClient extends WebChromeClient {
        /**
         * The three openFileChooser* variants do the same thing: store the single-Uri callback and
         * start video or photo capture directly, with no permission check or camera/album choice.
         */
        public void openFileChooserUri( ValueCallback<Uri> uploadMsg ) {
            LogUtil.info( "openFileChoose(ValueCallback<Uri> uploadMsg)" );
            uploadMessage = uploadMsg;
            if ( videoCaptureMode )
                startVideoCapture();
            else
                startImageCapture();
        }

        public void openFileChooserWithType( ValueCallback uploadMsg, String acceptType ) {
            LogUtil.debug( "openFileChoose( ValueCallback uploadMsg, String acceptType )" );
            uploadMessage = uploadMsg;
            if ( videoCaptureMode )
                startVideoCapture();
            else
                startImageCapture();
        }

        public void openFileChooserWithCapture( ValueCallback<Uri> uploadMsg, String acceptType, String capture ) {
            LogUtil.debug( "openFileChoose(ValueCallback<Uri> uploadMsg, String acceptType, String capture)" );
            uploadMessage = uploadMsg;
            if ( videoCaptureMode )
                startVideoCapture();
            else
                startImageCapture();
        }

        @Override
        public void onProgressChanged( WebView view, int newProgress ) {
            if ( newProgress == 100 )
                progressBar.setVisibility( View.GONE );
            else {
                if ( progressBar.getVisibility() == View.GONE )
                    progressBar.setVisibility( View.VISIBLE );
                progressBar.setProgress( newProgress );
            }
            super.onProgressChanged( view, newProgress );
        }

        @Override
        public boolean onShowFileChooser( WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams ) {
            LogUtil.debug( "onShowFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture)" );
            uploadMessageArray = filePathCallback;
            if ( videoCaptureMode )
                startVideoCapture();
            else
                requestFileChooser( filePathCallback );
            return true;
        }
    }
}
