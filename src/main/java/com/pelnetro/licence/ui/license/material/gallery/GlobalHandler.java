/*
 * Process-wide Handler singleton, created lazily by the holder class on the first getInstance()
 * call, that forwards each message to one registered listener. The no-argument Handler constructor
 * binds it to the Looper of the thread that makes that first call. Setting a listener replaces the
 * previous one, and with no listener messages are only logged.
 */
package com.pelnetro.licence.ui.license.material.gallery;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

 public class GlobalHandler extends Handler {

     private String TAG = GlobalHandler.class.getSimpleName();
     private  MessageListener listener;

     private static class SingletonHolder{
         private static final GlobalHandler INSTANCE=new GlobalHandler();
     }

     private GlobalHandler(){
         Log.e(TAG,"GlobalHandler创建");
     }

     public static GlobalHandler getInstance(){
         return SingletonHolder.INSTANCE;
     }

     public void setListener(MessageListener listener){
         this.listener=listener;
     }

     public MessageListener getListener(){
         return listener;
     }


     @Override
     public void handleMessage(Message msg) {
         super.handleMessage(msg);
         if(getListener()!=null){
             getListener().onMessage(msg);
         }else{
             Log.e(TAG,"请传入HandleMsgListener对象");
         }
     }


     public interface MessageListener{
         void onMessage(Message msg);
     }



}
