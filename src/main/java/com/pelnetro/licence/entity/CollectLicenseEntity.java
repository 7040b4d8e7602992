/*
 * Gson data class for one collectable license entry, holding four String fields keyed by their own
 * names and extending SerialiBaseEntity.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CollectLicenseEntity extends SerialiBaseEntity {

    @Expose
    @SerializedName("isLicense")
    public String isLicense ;
    @Expose
    @SerializedName("certcatalogId")
    public String certcatalogId ;//证照目录
    @Expose
    @SerializedName("tycertcatCode")
    public String tycertcatCode  ;//证照目录code
    @Expose
    @SerializedName("certname")
    public String certname ;//证照名称

}
