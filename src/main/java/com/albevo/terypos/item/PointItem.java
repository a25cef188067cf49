/*
 * Carries a point lookup or payment for one customer phone: point figures as strings, the products
 * involved, a nested CardItem with the terminal values, and the discount flag that
 * launchCardTerminal uses to pick the terminal package. BaseActivity reads the card item's amount
 * and approval fields and payScore when it builds a terminal request.
 */
package com.albevo.terypos.item;

import java.util.ArrayList;

public class PointItem {

    private String result = "";
    private String failCode = "";
    private String storeSeq;
    private String userPhone;
    /**
     * Starts as an empty list; the getter returns this same list, so callers add to it in place.
     */
    private ArrayList<ProductItem> productItems = new ArrayList<>();

    //포인트
    private String usePoint;
    private String pointType;
    private String pointScore;
    private String pointUsePossibleScore;
    /**
     * Read as a number by launchCardTerminal for tax; null or non-numeric text counts as 0.
     */
    private String payScore;

    //결제
    private CardItem cardItem = new CardItem();

    private boolean isDiscount = false;


    /**
     * Created with the object, so this is non-null unless setCardItem passes null; amount requests
     * read it without a check.
     */
    public CardItem getCardItem() {
        return cardItem;
    }

    public String getFailCode() {
        return failCode;
    }

    public String getPayScore() {
        return payScore;
    }

    public String getPointScore() {
        return pointScore;
    }

    public String getPointType() {
        return pointType;
    }

    public String getPointUsePossibleScore() {
        return pointUsePossibleScore;
    }

    public ArrayList<ProductItem> getProductItems() {
        return productItems;
    }

    public String getResult() {
        return result;
    }

    public String getStoreSeq() {
        return storeSeq;
    }

    public String getUsePoint() {
        return usePoint;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public boolean isDiscount() {
        return isDiscount;
    }

    public void setCardItem(CardItem cardItem) {
        this.cardItem = cardItem;
    }

    public void setDiscount(boolean discount) {
        isDiscount = discount;
    }

    public void setFailCode(String failCode) {
        this.failCode = failCode;
    }

    public void setPayScore(String payScore) {
        this.payScore = payScore;
    }

    public void setPointScore(String pointScore) {
        this.pointScore = pointScore;
    }

    public void setPointType(String pointType) {
        this.pointType = pointType;
    }

    public void setPointUsePossibleScore(String pointUsePossibleScore) {
        this.pointUsePossibleScore = pointUsePossibleScore;
    }

    public void setProductItems(ArrayList<ProductItem> productItems) {
        this.productItems = productItems;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setStoreSeq(String storeSeq) {
        this.storeSeq = storeSeq;
    }

    public void setUsePoint(String usePoint) {
        this.usePoint = usePoint;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }
}
