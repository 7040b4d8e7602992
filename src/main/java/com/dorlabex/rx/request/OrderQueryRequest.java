/*
 * Collects the inputs for looking up one order: the caller's login id and name, a query time and
 * the order number, all plain strings.
 */
package com.dorlabex.rx.request;

public class OrderQueryRequest {

    private String applyer_login_id;    //登录id
    private String applyer_login_name;
    /**
     * Held as text; no time format is applied here.
     */
    private String query_time;
    private String order_no;

    public String getApplyer_login_id() {
        return applyer_login_id;
    }

    public String getApplyer_login_name() {
        return applyer_login_name;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getQuery_time() {
        return query_time;
    }

    public void setApplyer_login_id(String applyer_login_id) {
        this.applyer_login_id = applyer_login_id;
    }

    public void setApplyer_login_name(String applyer_login_name) {
        this.applyer_login_name = applyer_login_name;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setQuery_time(String query_time) {
        this.query_time = query_time;
    }

    @Override
    public String toString() {
        // Prints only order_no and query_time. The two login fields are left out, so a logged
        // request does not show who sent it.
        return "OrderQueryRequest{" +
                "order_no='" + order_no + '\'' +
                ", query_time='" + query_time + '\'' +
                '}';
    }
}
