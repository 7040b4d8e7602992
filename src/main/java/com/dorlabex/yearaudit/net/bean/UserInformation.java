/*
 * Serializable data holder for the user's name, id number, phone, gender, login id and login name,
 * and the chosen discount card type, with no logic beyond plain getters and setters.
 */
package com.dorlabex.yearaudit.net.bean;

import java.io.Serializable;

/**
 * The signed-in user handed to the module under the extra "user".
 */
public class UserInformation implements Serializable {
    /**
     * A fixed version id lets Java serialization read back instances written by other builds as
     * long as the fields stay compatible; changing it makes older serialized copies fail to load.
     */
    private static final long serialVersionUID = 1L;
    private String userName;
    private String idNumber;
    private String phone;
    private String gender;
    /**
     * The underscored field names carry into the accessor names (getApplyer_login_id), so callers
     * must use these exact spellings.
     */
    private String applyer_login_id;
    private String applyer_login_name;
    /** Constant.CARD_GREEN / CARD_YELLOW, chosen on AnonymousCardsActivity */
    private String discountsCardType;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getApplyer_login_id() {
        return applyer_login_id;
    }

    public void setApplyer_login_id(String applyer_login_id) {
        this.applyer_login_id = applyer_login_id;
    }

    public String getApplyer_login_name() {
        return applyer_login_name;
    }

    public void setApplyer_login_name(String applyer_login_name) {
        this.applyer_login_name = applyer_login_name;
    }

    public String getDiscountsCardType() {
        return discountsCardType;
    }

    /**
     * No check is made, so any string, null included, is stored as given.
     */
    public void setDiscountsCardType(String discountsCardType) {
        this.discountsCardType = discountsCardType;
    }
}
