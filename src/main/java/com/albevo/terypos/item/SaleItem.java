/*
 * Record of one sale: identifiers, customer phone, registration time, the products sold, payment
 * and used points, and the card result. BaseActivity.cardSale fills saleSeq as storeSeq plus an
 * underscore and a yyyyMMddHHmmss stamp, regDate as that same stamp, and card as a JSON string of
 * the terminal's answer extras with lowerCamel keys.
 */
package com.albevo.terypos.item;

import java.util.ArrayList;

public class SaleItem {

    private String result = "";
    private String failCode = "";
    private String saleSeq;
    private String storeSeq;
    private String userPhone;
    private String regDate;

    /**
     * Starts empty; getItems returns this same list for in-place changes.
     */
    private ArrayList<ProductItem> items = new ArrayList<>();

    //결제
    private Long payment = 0L;
    /**
     * payment and usePoint are boxed Longs starting at 0L; their setters accept null, which is
     * then returned as is.
     */
    private Long usePoint = 0L;
    private String card;
    /**
     * cardSale leaves approval number and date null; they are set only through their setters.
     */
    private String approvalNum;
    private String approvalDate;

    /**
     * Independent of PointItem's discount flag; nothing here copies between them.
     */
    private boolean isDiscount = false;

    public String getApprovalDate() {
        return approvalDate;
    }

    public String getApprovalNum() {
        return approvalNum;
    }

    public String getCard() {
        return card;
    }

    public String getFailCode() {
        return failCode;
    }

    public ArrayList<ProductItem> getItems() {
        return items;
    }

    public Long getPayment() {
        return payment;
    }

    public String getRegDate() {
        return regDate;
    }

    public String getResult() {
        return result;
    }

    public String getSaleSeq() {
        return saleSeq;
    }

    public String getStoreSeq() {
        return storeSeq;
    }

    public Long getUsePoint() {
        return usePoint;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public boolean isDiscount() {
        return isDiscount;
    }

    public void setApprovalDate(String approvalDate) {
        this.approvalDate = approvalDate;
    }

    public void setApprovalNum(String approvalNum) {
        this.approvalNum = approvalNum;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public void setDiscount(boolean discount) {
        isDiscount = discount;
    }

    public void setFailCode(String failCode) {
        this.failCode = failCode;
    }

    public void setItems(ArrayList<ProductItem> items) {
        this.items = items;
    }

    public void setPayment(Long payment) {
        this.payment = payment;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setSaleSeq(String saleSeq) {
        this.saleSeq = saleSeq;
    }

    public void setStoreSeq(String storeSeq) {
        this.storeSeq = storeSeq;
    }

    public void setUsePoint(Long usePoint) {
        this.usePoint = usePoint;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }
}
