/*
 * Keeps one IWXCallBack in a static map under a fixed key, behind a lazily created singleton.
 * Since the map is static, every instance shares it: putCallback replaces any earlier callback and
 * getCallback returns null until one is put.
 */
package com.dorlabex.yearaudit;

import java.util.HashMap;

public class WXCallBackManager {

    public static WXCallBackManager getInstance(){
        if(instance == null){
            synchronized (WXCallBackManager.class){
                if(instance == null){
                    instance = new WXCallBackManager();
                }
            }
        }
        return instance;
    }

    public static WXCallBackManager instance ;

    public static final String key  ="WXCallBackManager";

    public static HashMap managerMap = new HashMap();

    public IWXCallBack getCallback(){
        return (IWXCallBack)managerMap.get(key);
    }

    public void putCallback(IWXCallBack callback){
        managerMap.put(key,callback);
    }
}
