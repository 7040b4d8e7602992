/*
 * Holds one parsed "resource" block from the list response: the flag from the top of the response,
 * the item count as text and the parsed items. For an error response it holds only the message.
 */
package com.eldero.android.product.component.infolist;

import java.util.List;

public class InfoListEntity {
    private String flag;
    private List<InfoBean> info;
    private String infonum;//返回列表数
    private String message;


    public String getFlag() {
        return flag;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    public String getInfonum() {
        return infonum;
    }

    public String getMessage() {
        return message;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    public void setInfonum(String infonum) {
        this.infonum = infonum;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
