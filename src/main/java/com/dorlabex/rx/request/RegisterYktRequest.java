/*
 * Carries one card application registration as seventeen string fields: who applies and when,
 * which service, the card and its holder, how and where the card is collected with a contact, and
 * the applicant's login name, id and phone. It is a plain mutable bean: each setter stores its
 * argument as given, null or empty included, and each getter returns it unchanged. Any format
 * rules for times, certificate types or receive flags therefore live in the code that fills or
 * reads it.
 */
package com.dorlabex.rx.request;

/**
 * 登记证书信息
 */

public class RegisterYktRequest {

    /**
     * Field names keep their snake_case spelling, and every accessor repeats it after get or set,
     * so renaming a field means renaming its accessor pair too; anything that maps this object by
     * field or property name sees exactly these names.
     */
    private String applyer_cert_no; //申请人证件号
    private String service_no;  //申请业务类型
    private String apply_time;  //申请时间
    private String applyer_name;    //申领人姓名
    /**
     * The print number and the logical card number are separate fields: setting one neither fills
     * nor checks the other.
     */
    private String card_print_no;   //申领卡标识
    private String card_logic_no;   //申领卡号
    private String card_user_name;  //申领卡片用户姓名
    private String card_cert_type;  //申领卡片用户证件类型
    private String card_cert_no;    //申领卡片用户证件号码
    private String receive_flag;    //领卡方式
    /**
     * The receive place number and the contact name, phone and address are independent fields;
     * nothing here requires either group based on receive_flag.
     */
    private String receive_place_no;    //领卡地点编号
    private String receive_name;    //领卡联系人
    private String receive_phone;   //领卡联系人电话
    private String receive_addr;    //领卡联系人地址
    private String applyer_login_name;   //用户名
    private String applyer_login_id;   //登录id
    private String apply_user_phone;   //登录手机号

    public String getApply_user_phone() {
        return apply_user_phone;
    }

    public void setApply_user_phone(String apply_user_phone) {
        this.apply_user_phone = apply_user_phone;
    }

    public String getApplyer_login_name() {
        return applyer_login_name;
    }

    public void setApplyer_login_name(String applyer_login_name) {
        this.applyer_login_name = applyer_login_name;
    }

    public String getApplyer_login_id() {
        return applyer_login_id;
    }

    public void setApplyer_login_id(String applyer_login_id) {
        this.applyer_login_id = applyer_login_id;
    }

    public String getApplyer_cert_no() {
        return applyer_cert_no;
    }

    public void setApplyer_cert_no(String applyer_cert_no) {
        this.applyer_cert_no = applyer_cert_no;
    }

    public String getService_no() {
        return service_no;
    }

    public void setService_no(String service_no) {
        this.service_no = service_no;
    }

    public String getApply_time() {
        return apply_time;
    }

    public void setApply_time(String apply_time) {
        this.apply_time = apply_time;
    }

    public String getApplyer_name() {
        return applyer_name;
    }

    public void setApplyer_name(String applyer_name) {
        this.applyer_name = applyer_name;
    }

    public String getCard_print_no() {
        return card_print_no;
    }

    public void setCard_print_no(String card_print_no) {
        this.card_print_no = card_print_no;
    }

    public String getCard_logic_no() {
        return card_logic_no;
    }

    public void setCard_logic_no(String card_logic_no) {
        this.card_logic_no = card_logic_no;
    }

    public String getCard_user_name() {
        return card_user_name;
    }

    public void setCard_user_name(String card_user_name) {
        this.card_user_name = card_user_name;
    }

    public String getCard_cert_type() {
        return card_cert_type;
    }

    public void setCard_cert_type(String card_cert_type) {
        this.card_cert_type = card_cert_type;
    }

    public String getCard_cert_no() {
        return card_cert_no;
    }

    public void setCard_cert_no(String card_cert_no) {
        this.card_cert_no = card_cert_no;
    }

    public String getReceive_flag() {
        return receive_flag;
    }

    public void setReceive_flag(String receive_flag) {
        this.receive_flag = receive_flag;
    }

    public String getReceive_place_no() {
        return receive_place_no;
    }

    public void setReceive_place_no(String receive_place_no) {
        this.receive_place_no = receive_place_no;
    }

    public String getReceive_name() {
        return receive_name;
    }

    public void setReceive_name(String receive_name) {
        this.receive_name = receive_name;
    }

    public String getReceive_phone() {
        return receive_phone;
    }

    public void setReceive_phone(String receive_phone) {
        this.receive_phone = receive_phone;
    }

    public String getReceive_addr() {
        return receive_addr;
    }

    public void setReceive_addr(String receive_addr) {
        this.receive_addr = receive_addr;
    }

    /**
     * Builds one line listing fourteen fields in declaration order, each in single quotes; an
     * unset field prints as 'null', for example applyer_name='null'. The login name, login id and
     * login phone fields are left out, so the output never shows them.
     */
    @Override
    public String toString() {
        return "RegisterYktRequest{" +
                "applyer_cert_no='" + applyer_cert_no + '\'' +
                ", service_no='" + service_no + '\'' +
                ", apply_time='" + apply_time + '\'' +
                ", applyer_name='" + applyer_name + '\'' +
                ", card_print_no='" + card_print_no + '\'' +
                ", card_logic_no='" + card_logic_no + '\'' +
                ", card_user_name='" + card_user_name + '\'' +
                ", card_cert_type='" + card_cert_type + '\'' +
                ", card_cert_no='" + card_cert_no + '\'' +
                ", receive_flag='" + receive_flag + '\'' +
                ", receive_place_no='" + receive_place_no + '\'' +
                ", receive_name='" + receive_name + '\'' +
                ", receive_phone='" + receive_phone + '\'' +
                ", receive_addr='" + receive_addr + '\'' +
                '}';
    }
}
