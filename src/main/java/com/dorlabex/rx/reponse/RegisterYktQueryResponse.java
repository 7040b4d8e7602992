/*
 * Holds the reply to an application query as a flat bean of twenty-one fields: twenty strings and
 * one Double amount. It extends no base class, so it carries nothing from BasicResponse. With no
 * constructor, every field starts null until its setter runs. No setter validates, trims or
 * converts, and each getter hands back exactly what was stored. toString is the only method with
 * logic, and it prints all fields.
 */
package com.dorlabex.rx.reponse;

public class RegisterYktQueryResponse {


    /**
     * Five fields share the apply_card_ prefix and sit apart from apply_user_name. Each is set on
     * its own, and nothing here keeps them consistent with one another.
     */
    private  String apply_card_cert_no;


    private  String apply_card_cert_type;


    private  String apply_card_logic_no;


    private  String apply_card_print_no;


    private  String apply_card_user_name;


    /**
     * apply_date, apply_time and create_time are all strings, so no date or time format is
     * enforced or parsed in this class.
     */
    private  String apply_date;


    private  String apply_no;


    private  String apply_time;


    private  String apply_user_name;


    private  String create_time;


    private  String order_no;


    /**
     * The only non-string field. As a boxed Double, an unset amount stays null rather than 0.0,
     * and unboxing it into a double while null throws NullPointerException. Binary floating point
     * also stores a decimal amount such as 0.1 only approximately.
     */
    private  Double pay_money;


    /**
     * pay_status and status are two separate strings; nothing here derives one from the other or
     * limits either to a set of values.
     */
    private  String pay_status;


    /**
     * The six receive_ fields are independent strings with no format checks, receive_phone
     * included.
     */
    private  String receive_addr;


    private  String receive_flag;


    private  String receive_name	;


    private  String receive_phone;


    private  String receive_place_name;


    private  String receive_place_no;


    private  String service_name;


    private  String status;

    public String getApply_card_cert_no() {
        return apply_card_cert_no;
    }

    public String getApply_card_cert_type() {
        return apply_card_cert_type;
    }

    public String getApply_card_logic_no() {
        return apply_card_logic_no;
    }

    public String getApply_card_print_no() {
        return apply_card_print_no;
    }

    public String getApply_card_user_name() {
        return apply_card_user_name;
    }

    public String getApply_date() {
        return apply_date;
    }

    public String getApply_no() {
        return apply_no;
    }

    public String getApply_time() {
        return apply_time;
    }

    public String getApply_user_name() {
        return apply_user_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getOrder_no() {
        return order_no;
    }

    /**
     * May return null, so callers doing arithmetic should test for it before unboxing.
     */
    public Double getPay_money() {
        return pay_money;
    }

    public String getPay_status() {
        return pay_status;
    }

    public String getReceive_addr() {
        return receive_addr;
    }

    public String getReceive_flag() {
        return receive_flag;
    }

    public String getReceive_name() {
        return receive_name;
    }

    public String getReceive_phone() {
        return receive_phone;
    }

    public String getReceive_place_name() {
        return receive_place_name;
    }

    public String getReceive_place_no() {
        return receive_place_no;
    }

    public String getService_name() {
        return service_name;
    }

    public String getStatus() {
        return status;
    }

    public void setApply_card_cert_no(String apply_card_cert_no) {
        this.apply_card_cert_no = apply_card_cert_no;
    }

    public void setApply_card_cert_type(String apply_card_cert_type) {
        this.apply_card_cert_type = apply_card_cert_type;
    }

    public void setApply_card_logic_no(String apply_card_logic_no) {
        this.apply_card_logic_no = apply_card_logic_no;
    }

    public void setApply_card_print_no(String apply_card_print_no) {
        this.apply_card_print_no = apply_card_print_no;
    }

    public void setApply_card_user_name(String apply_card_user_name) {
        this.apply_card_user_name = apply_card_user_name;
    }

    public void setApply_date(String apply_date) {
        this.apply_date = apply_date;
    }

    public void setApply_no(String apply_no) {
        this.apply_no = apply_no;
    }

    public void setApply_time(String apply_time) {
        this.apply_time = apply_time;
    }

    public void setApply_user_name(String apply_user_name) {
        this.apply_user_name = apply_user_name;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    /**
     * Accepts null, which clears the amount.
     */
    public void setPay_money(Double pay_money) {
        this.pay_money = pay_money;
    }

    public void setPay_status(String pay_status) {
        this.pay_status = pay_status;
    }

    public void setReceive_addr(String receive_addr) {
        this.receive_addr = receive_addr;
    }

    public void setReceive_flag(String receive_flag) {
        this.receive_flag = receive_flag;
    }

    public void setReceive_name(String receive_name) {
        this.receive_name = receive_name;
    }

    public void setReceive_phone(String receive_phone) {
        this.receive_phone = receive_phone;
    }

    public void setReceive_place_name(String receive_place_name) {
        this.receive_place_name = receive_place_name;
    }

    public void setReceive_place_no(String receive_place_no) {
        this.receive_place_no = receive_place_no;
    }

    public void setService_name(String service_name) {
        this.service_name = service_name;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Lists all twenty-one fields, but in an order different from their declarations. Null
        // values print as 'null' in quotes. pay_money uses Double's own text form, so 20 prints as
        // pay_money='20.0' and a missing amount as pay_money='null'.
        return "RegisterYktQueryResponse{" +
                "apply_time='" + apply_time + '\'' +
                ", receive_flag='" + receive_flag + '\'' +
                ", status='" + status + '\'' +
                ", apply_card_logic_no='" + apply_card_logic_no + '\'' +
                ", apply_card_cert_no='" + apply_card_cert_no + '\'' +
                ", receive_phone='" + receive_phone + '\'' +
                ", receive_name='" + receive_name + '\'' +
                ", receive_place_no='" + receive_place_no + '\'' +
                ", service_name='" + service_name + '\'' +
                ", apply_user_name='" + apply_user_name + '\'' +
                ", apply_no='" + apply_no + '\'' +
                ", apply_date='" + apply_date + '\'' +
                ", apply_card_print_no='" + apply_card_print_no + '\'' +
                ", create_time='" + create_time + '\'' +
                ", apply_card_user_name='" + apply_card_user_name + '\'' +
                ", receive_place_name='" + receive_place_name + '\'' +
                ", receive_addr='" + receive_addr + '\'' +
                ", apply_card_cert_type='" + apply_card_cert_type + '\'' +
                ", order_no='" + order_no + '\'' +
                ", pay_status='" + pay_status + '\'' +
                ", pay_money='" + pay_money + '\'' +
                '}';
    }
}
