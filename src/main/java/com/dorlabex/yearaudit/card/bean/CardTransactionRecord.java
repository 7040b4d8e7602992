/*
 * Card record with setters only. It is Serializable with a fixed serialVersionUID of 1, so it can
 * be put in an Intent or a Bundle.
 */
package com.dorlabex.yearaudit.card.bean;

import java.io.Serializable;

/**
 * One trade or recharge record read from the card.
 */
public class CardTransactionRecord implements Serializable {
    private static final long serialVersionUID = 1L;
    private String tpye;
    private String date;
    private String money;

    public void setTpye(String tpye) {
        this.tpye = tpye;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
