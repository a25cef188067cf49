/*
 * Describes one product line: barcode, name, cost and sell prices, quantity, a status code and a
 * list of dated price events. getPrice picks the price to charge by checking the events against
 * the current time before falling back to the fixed prices, and setStatus turns loosely typed
 * input into an int.
 */
package com.albevo.terypos.item;

import org.apache.commons.lang3.math.NumberUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class ProductItem {

    private String result = "";
    private String failCode = "";

    /**
     * Defaults: number 1, quantity 0, status 2, prices 0, and empty strings for text.
     */
    private int number = 1;
    private String barcode = "";
    private String name = "";
    private int costPrice = 0;
    private int sellPrice = 0;
    private int status = 2;
    private int qty = 0;

    private int event = 0;

    private ArrayList<EventList> eventList = new ArrayList<>();

    public String getBarcode() {
        return barcode;
    }

    public int getCostPrice() {
        return costPrice;
    }

    public int getEvent() {
        return event;
    }

    public ArrayList<EventList> getEventList() {
        return eventList;
    }

    public String getName() {
        return name;
    }

    public int getNumber() {
        return number;
    }

    public int getQty() {
        return qty;
    }

    public int getSellPrice() {
        return sellPrice;
    }

    public int getStatus() {
        return status;
    }

    /**
     * The unit price the cart shows: the sell price of the first event running today, else
     * sellPrice when positive, else costPrice.
     */
    public int getPrice() {
        Date today = new Date();
        // Events are checked in list order and the first whose range holds today wins.
        for (EventList event : eventList) {
            try {
                // The start date is parsed as yyyyMMdd, meaning midnight of that day.
                Date start = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).parse(event.getStartDate());
                // Appending 235959 extends the end to the last second of the end date, so that
                // whole day is included.
                Date end = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).parse(event.getEndDate() + "235959");
                if (today.compareTo(start) >= 0 && today.compareTo(end) <= 0) return event.getSellPrice();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // With no matching event, sellPrice 0 and costPrice 1500 give 1500; a negative sellPrice
        // also falls back to costPrice.
        return sellPrice > 0 ? sellPrice : costPrice;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setCostPrice(int costPrice) {
        this.costPrice = costPrice;
    }

    public void setEvent(int event) {
        this.event = event;
    }

    public void setEventList(ArrayList<EventList> eventList) {
        this.eventList = eventList;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public void setSellPrice(int sellPrice) {
        this.sellPrice = sellPrice;
    }

    /**
     * Accepts any value and stores the int that NumberUtils.toInt returns for its String.valueOf text. A null
     * argument is passed as the text "null".
     */
    public void setStatus(Object value) {
        // Text such as "3" gives 3; "3.5" or null gives 0, the default NumberUtils.toInt returns
        // for unparseable text.
        this.status = NumberUtils.toInt(String.valueOf(value));
    }

    /**
     * An inner, non-static class, so each instance needs an enclosing ProductItem to be created.
     */
    public class EventList {
        private String batchSeq;
        private String startDate;
        private String endDate;
        private int sellPrice = 0;

        public String getBatchSeq() {
            return batchSeq;
        }

        public String getEndDate() {
            return endDate;
        }

        public int getSellPrice() {
            return sellPrice;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setBatchSeq(String batchSeq) {
            this.batchSeq = batchSeq;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public void setSellPrice(int sellPrice) {
            this.sellPrice = sellPrice;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }
    }

}
