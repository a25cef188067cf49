/*
 * Holds a login answer for a store: store and staff sequences, a token, store credentials and
 * profile, and a server address as ip and port. Every member is a plain getter or setter with no
 * checks, so values are stored and returned exactly as given.
 */
package com.albevo.terypos.item;

public class LoginItem {

    /**
     * Starts as an empty string; every other field is null until set.
     */
    private String result = "";

    private String storeSeq;
    private String storeStaffSeq;
    /**
     * Stored and returned as is; nothing here checks or refreshes it.
     */
    private String token;
    private String gcmKey;
    private String franchiseFlag;
    private String storeId;
    private String storePw;
    private String storeName;
    private String phoneNo;
    private String storeLogo;
    /**
     * Both ip and port are text, so a numeric port must be parsed by the caller.
     */
    private String ip;
    private String port;
    private String version;
    /**
     * A count kept as a string, not a number.
     */
    private String heloFriendCount;
    /**
     * A separate field from storeSeq and storeStaffSeq; setting one does not change the others.
     */
    private String seq;

    public String getFranchiseFlag() {
        return franchiseFlag;
    }
    
    public String getGcmKey() {
        return gcmKey;
    }
    
    public String getHeloFriendCount() {
        return heloFriendCount;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getIp() {
        return ip;
    }

    public String getPort() {
        return port;
    }

    public String getResult() {
        return result;
    }

    public String getSeq() {
        return seq;
    }

    public String getStoreId() {
        return storeId;
    }
    
    public String getStoreLogo() {
        return storeLogo;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStorePw() {
        return storePw;
    }

    public String getStoreSeq() {
        return storeSeq;
    }

    public String getStoreStaffSeq() {
        return storeStaffSeq;
    }

    public String getToken() {
        return token;
    }

    public String getVersion() {
        return version;
    }

    public void setFranchiseFlag(String franchiseFlag) {
        this.franchiseFlag = franchiseFlag;
    }
    
    public void setGcmKey(String gcmKey) {
        this.gcmKey = gcmKey;
    }
    
    public void setHeloFriendCount(String heloFriendCount) {
        this.heloFriendCount = heloFriendCount;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
    
    public void setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setStorePw(String storePw) {
        this.storePw = storePw;
    }

    public void setStoreSeq(String storeSeq) {
        this.storeSeq = storeSeq;
    }

    public void setStoreStaffSeq(String storeStaffSeq) {
        this.storeStaffSeq = storeStaffSeq;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
