/*
 * Turns the list response text into InfoListEntity objects. A response carrying a non-null
 * "modecode" yields one entity holding only its message. Otherwise each element of the "resource"
 * array becomes one entity, and each element of its "resourcetitle" array becomes an InfoBean that
 * inherits the parent's resourceid and resname. Any exception stops parsing and is only printed,
 * so the caller receives the entities completed before the failure, possibly none, but never null.
 */
package com.eldero.android.product.component.infolist;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class InfoListParser {
    public List<InfoListEntity> parserInfo(String jsonData) {
        List<InfoListEntity> InfoListEntityList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            // isNull is true both when the key is absent and when it holds JSON null, so only a
            // real modecode value selects the error branch.
            if (!jsonObject.isNull("modecode")) {
                InfoListEntity InfoListEntity = new InfoListEntity();
                InfoListEntity.setMessage(jsonObject.optString("message", ""));
                InfoListEntityList.add(InfoListEntity);
            } else {
                JSONArray jsonArray = jsonObject.optJSONArray("resource");
                for (int i=0;i<jsonArray.length();i++) {
                    InfoListEntity infoListEntity = new InfoListEntity();
                    List<InfoBean> infoBeanList = new ArrayList<>();
                    JSONObject resourceJson = new JSONObject(jsonArray.get(i).toString());
                    String resourceid = resourceJson.optString("resourceid", "");
                    String resname = resourceJson.optString("resname", "");
                    String createtime = resourceJson.optString("createtime", "");
                    // Every entity gets the same top-level flag, so the presenter reading the
                    // first entity's flag gets the response's flag.
                    infoListEntity.setFlag(jsonObject.optString("flag", ""));
                    infoListEntity.setInfonum(resourceJson.optString("infonum", ""));
                    JSONArray array = resourceJson.optJSONArray("resourcetitle");
                    for (int j=0;j<array.length();j++) {
                        InfoBean infoBean = new InfoBean();
                        JSONObject object = new JSONObject(array.get(j).toString());
                        // If these items are stored, InfoListModel's queries can return them,
                        // because those queries filter on mark "c".
                        infoBean.setMark("c");
                        //上级字段
                        infoBean.setResourceid(resourceid);
                        infoBean.setResname(resname);

                        infoBean.setTitleid(object.optString("titleid", ""));
                        infoBean.setTitletext(object.optString("titletext", ""));
                        // Removes every space character, so " 12 345 " becomes "12345"; other
                        // whitespace such as tabs is kept.
                        infoBean.setTitlesubtext(object.optString("titlesubtext", "").replaceAll(" ", ""));
                        infoBean.setTime(object.optString("time", ""));
                        infoBean.setSource(object.optString("source", ""));
                        // orderid and topid fall back to "0" when missing, so an item without them
                        // still gets a sort value.
                        infoBean.setOrderid(object.optString("orderid", "0"));
                        infoBean.setImageurl(object.optString("imageurl", ""));
                        infoBean.setUrl(object.optString("url", ""));
                        infoBean.setTopid(object.optString("topid", "0"));
                        infoBean.setPoilocation(object.optString("poilocation", ""));
                        infoBean.setPoitype(object.optString("poitype", ""));
                        infoBean.setAddress(object.optString("address", ""));
                        infoBean.setInfotype(object.optString("infotype", ""));
                        infoBean.setListtype(object.optString("listtype", ""));
                        infoBean.setZtid(object.optString("ztid", ""));
                        infoBean.setZname(object.optString("zname", ""));
                        infoBean.setCommentcount(object.optString("commentcount", "0"));
                        infoBean.setIscomment(object.optString("iscomment", "1"));
                        infoBean.setAudiotime(object.optString("audiotime", ""));
                        infoBean.setAudiourl(object.optString("audiourl", ""));
                        infoBean.setTagname(object.optString("tagname", ""));
                        infoBean.setTagcolor(object.optString("tagcolor", ""));
                        infoBeanList.add(infoBean);
                    }
                    infoListEntity.setInfo(infoBeanList);
                    // The entity is added only after all of its items parse, so an exception
                    // inside one resource drops that whole resource but keeps the earlier ones.
                    InfoListEntityList.add(infoListEntity);


                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return InfoListEntityList;
    }

}
