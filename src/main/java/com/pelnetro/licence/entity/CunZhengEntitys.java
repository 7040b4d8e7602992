/*
 * Gson model whose only field is the JSON key list, read as CunZhengEntity items.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class CunZhengEntitys extends SerialiBaseEntity {
    @Expose
    @SerializedName("list")
    public List<CunZhengEntity> list;
}
