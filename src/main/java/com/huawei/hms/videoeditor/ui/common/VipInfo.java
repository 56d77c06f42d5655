/*
 * Plain holder of one user's VIP and ad fields: setters fill it, getters read it, and nothing
 * checks or converts the values.
 */
package com.huawei.hms.videoeditor.ui.common;

/**
 * VIP info as VipInfoService hands it out, copied from the stored server bean.
 */
public class VipInfo {
    private int advertAppearType;
    private int advertIsAppear;
    private String avatar;
    private String id;
    private String nickName;
    private String vip;
    private String vipTime;

    /**
     * a, b and c read advertAppearType, advertIsAppear and nickName.
     */
    public int a() {
        return advertAppearType;
    }

    public int b() {
        return advertIsAppear;
    }

    public String c() {
        return nickName;
    }

    /**
     * "1" for a VIP, "2" for an expired VIP.
     */
    public String getVipState() {
        return vip;
    }

    /**
     * End of the VIP time, "yyyy-MM-dd HH:mm:ss".
     */
    public String getVipEndTime() {
        return vipTime;
    }

    /**
     * f to l set the fields in the order they are declared, from f for advertAppearType through l
     * for vipTime.
     */
    public void f(int advertAppearType) {
        this.advertAppearType = advertAppearType;
    }

    public void g(int advertIsAppear) {
        this.advertIsAppear = advertIsAppear;
    }

    public void h(String avatar) {
        this.avatar = avatar;
    }

    public void i(String id) {
        this.id = id;
    }

    public void j(String nickName) {
        this.nickName = nickName;
    }

    public void k(String vip) {
        this.vip = vip;
    }

    public void l(String vipTime) {
        this.vipTime = vipTime;
    }
}
