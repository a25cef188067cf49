/*
 * Result of a card transaction: a result, a fail code and the three values the terminal request
 * reads.
 */
package com.albevo.terypos.item;

public class CardItem {

    /**
     * Every field starts empty, so getters return "" rather than null unless a setter passes null.
     */
    private String result = "";
    private String failCode = "";

    //결제
    private String TOTAL_AMOUNT = "";
    /**
     * Upper-case names match the terminal's extra keys that BaseActivity sends.
     */
    private String APPROVAL_NUM = "";
    private String APPROVAL_DATE = "";


    public String getAPPROVAL_DATE() {
        return APPROVAL_DATE;
    }

    public String getAPPROVAL_NUM() {
        return APPROVAL_NUM;
    }

    public String getFailCode() {
        return failCode;
    }

    public String getResult() {
        return result;
    }

    public String getTOTAL_AMOUNT() {
        return TOTAL_AMOUNT;
    }

    public void setAPPROVAL_DATE(String APPROVAL_DATE) {
        this.APPROVAL_DATE = APPROVAL_DATE;
    }

    public void setAPPROVAL_NUM(String APPROVAL_NUM) {
        this.APPROVAL_NUM = APPROVAL_NUM;
    }

    public void setFailCode(String failCode) {
        this.failCode = failCode;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setTOTAL_AMOUNT(String TOTAL_AMOUNT) {
        this.TOTAL_AMOUNT = TOTAL_AMOUNT;
    }
}
