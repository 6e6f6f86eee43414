/*
 * Holds one configuration response: a status code, a message, a string-to-string map and two int
 * flags, each read and written through a getter and setter pair that checks nothing.
 */
package com.travel.travel.entity;

import java.util.Map;

public class AdConfigModel {

    /**
     * Status values a caller can compare with code; this class never reads them, and setCode
     * stores any int.
     */
    public static final int SUCCESSCODE = 200;
    public static final int ERRORCODE = 0;
    public static final int USEREXISTCODE = 1;
    private int closeAd;
    private int code;
    private String msg;
    /**
     * Kept by reference: setObj stores the caller's map and getObj hands back that same instance,
     * so a change made on either side is seen by both.
     */
    private Map<String,String> obj;
    private int vacation;

    public int getCloseAd() {
        return closeAd;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Map<String, String> getObj() {
        return obj;
    }

    public int getVacation() {
        return vacation;
    }

    public void setCloseAd(int closeAd) {
        this.closeAd = closeAd;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setObj(Map<String, String> obj) {
        this.obj = obj;
    }

    public void setVacation(int vacation) {
        this.vacation = vacation;
    }
}
