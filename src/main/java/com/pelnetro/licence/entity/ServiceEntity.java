/*
 * Gson model of one service entry with ten strings: id, name, action type, security level, serial
 * number, description, pop type, icon URL, catalog id and href.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ServiceEntity extends SerialiBaseEntity {
    @Expose
    @SerializedName("serviceId")
    public String serviceId;
    @Expose
    @SerializedName("serviceName")
    public String serviceName;
    /**
     * serviceActionType, serviceSecurityLevel and servicePopType hold text codes, and nothing here
     * checks their values.
     */
    @Expose
    @SerializedName("serviceActionType")
    public String serviceActionType;
    @Expose
    @SerializedName("serviceSecurityLevel")
    public String serviceSecurityLevel;
    @Expose
    @SerializedName("serviceSerialNumber")
    public String serviceSerialNumber;
    @Expose
    @SerializedName("serviceDescription")
    public String serviceDescription;
    @Expose
    @SerializedName("servicePopType")
    public String servicePopType;
    @Expose
    @SerializedName("serviceIconUrl")
    public String serviceIconUrl;
    @Expose
    @SerializedName("serviceCatalogId")
    public String serviceCatalogId;
    @Expose
    @SerializedName("href")
    public String href;
}
