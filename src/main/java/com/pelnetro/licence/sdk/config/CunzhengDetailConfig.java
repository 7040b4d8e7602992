/*
 * Holds the anti-counterfeit mark settings for the record detail screen, which reads them from the
 * presenter cache: whether the mark is shown and the optional text tip beside it.
 */
package com.pelnetro.licence.sdk.config;

import java.io.Serializable;

public class CunzhengDetailConfig implements Serializable {

   /**
    * Defaults to false, so a new instance keeps the mark hidden until setShowLogo(true) is called.
    */
   private boolean  isShowLogo; //是否展示防伪标

   public CunzhengDetailConfig() {
   }

    public void setLogoTip(String logoTip) {
        this.logoTip = logoTip;
    }

    private String  logoTip ; //防伪标文字提示

    public void setShowLogo(boolean showLogo) {
        isShowLogo = showLogo;
    }


    public boolean isShowLogo() {
        return isShowLogo;
    }
    public String getLogoTip() {
        return logoTip;
    }
}
