/*
 * Holds the reply to a card application as four plain string fields, with accessors and a toString
 * for logging. It extends no base class, so it has no fields beyond these four.
 */
package com.dorlabex.rx.reponse;

/**
 * 校园卡申请接口返回参数
 */
public class RegisterYktResponse  {

    private String servcie_no;              //业务编号
    private String apply_no;                //申请编号
    private String status;                  //状态
    /**
     * The one field without an inline note; like the others it is unchecked and stays null until
     * set.
     */
    private String applyer_cert_no;

    public String getApply_no() {
        return apply_no;
    }

    public String getApplyer_cert_no() {
        return applyer_cert_no;
    }

    public String getServcie_no() {
        return servcie_no;
    }

    public String getStatus() {
        return status;
    }

    public void setApply_no(String apply_no) {
        this.apply_no = apply_no;
    }

    public void setApplyer_cert_no(String applyer_cert_no) {
        this.applyer_cert_no = applyer_cert_no;
    }

    public void setServcie_no(String servcie_no) {
        this.servcie_no = servcie_no;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Prints all four fields in declaration order; null shows as 'null'.
        return "RegisterYktResponse{" +
                "servcie_no='" + servcie_no + '\'' +
                ", apply_no='" + apply_no + '\'' +
                ", status='" + status + '\'' +
                ", applyer_cert_no='" + applyer_cert_no + '\'' +
                '}';
    }
}
