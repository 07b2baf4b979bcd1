/*
 * Holds twenty-eight String values in fields numbered loginField01 to loginField28, each with
 * exactly one getter and one setter that store and return the value unchanged. Nothing in the
 * class reads, combines or validates the fields, so their meaning rests entirely with the code
 * that fills and reads them. Neither declaration order nor accessor order follows the numbering,
 * and nothing in the class relies on either order.
 */
package com.callalia.weairs.bean;

import java.io.Serializable;

/**
 * 登录返回数据
 */
public class LoginData implements Serializable{

    /**
     * Every field starts as null and stays null until its setter runs; an empty string set by a
     * caller is kept as empty, so null and empty remain distinguishable.
     */
    private String loginField18;
    /**
     * Because every field is a String, the whole object can pass through Java serialization. No
     * serialVersionUID is declared, so the runtime derives one from the class shape. Adding,
     * removing or renaming a field therefore makes bytes written under the old shape fail to read
     * back, with InvalidClassException.
     */
    private String loginField16;
    private String loginField07;
    private String loginField14;
    private String loginField21;
    private String loginField24;
    private String loginField13;
    private String loginField25;
    private String loginField22;
    private String loginField10;
    private String loginField06;
    private String loginField05;
    private String loginField17;
    private String loginField27;
    private String loginField09;
    private String loginField20;
    private String loginField26;
    private String loginField08;
    private String loginField11;
    private String loginField02;
    private String loginField28;
    private String loginField04;
    private String loginField19;
    private String loginField03;
    private String loginField15;
    private String loginField23;
    private String loginField12;
    /**
     * loginField01 is declared last. Numbers 01 to 28 are all taken, so a new field would take 29
     * and needs both accessors, keeping one getter and setter pair per number.
     */
    private String loginField01;

    /**
     * Accessors follow a third order, starting with 18 and 16; search by the number in the name
     * rather than by position.
     */
    public String getLoginField18() {
        return loginField18;
    }

    /**
     * Each setter overwrites the previous value and returns nothing, so calls cannot be chained;
     * setting the same field twice keeps only the last value.
     */
    public void setLoginField18(String loginField18) {
        this.loginField18 = loginField18;
    }

    public String getLoginField16() {
        return loginField16;
    }

    public void setLoginField16(String loginField16) {
        this.loginField16 = loginField16;
    }

    public String getLoginField28() {
        return loginField28;
    }

    public void setLoginField28(String loginField28) {
        this.loginField28 = loginField28;
    }

    public String getLoginField20() {
        return loginField20;
    }

    public void setLoginField20(String loginField20) {
        this.loginField20 = loginField20;
    }

    public String getLoginField12() {
        return loginField12;
    }

    public void setLoginField12(String loginField12) {
        this.loginField12 = loginField12;
    }

    public String getLoginField07() {
        return loginField07;
    }

    public void setLoginField07(String loginField07) {
        this.loginField07 = loginField07;
    }

    public String getLoginField09() {
        return loginField09;
    }

    public void setLoginField09(String loginField09) {
        this.loginField09 = loginField09;
    }

    public String getLoginField08() {
        return loginField08;
    }

    public void setLoginField08(String loginField08) {
        this.loginField08 = loginField08;
    }

    public String getLoginField25() {
        return loginField25;
    }

    public void setLoginField25(String loginField25) {
        this.loginField25 = loginField25;
    }

    public String getLoginField26() {
        return loginField26;
    }

    public void setLoginField26(String loginField26) {
        this.loginField26 = loginField26;
    }

    public String getLoginField10() {
        return loginField10;
    }

    public void setLoginField10(String loginField10) {
        this.loginField10 = loginField10;
    }

    public String getLoginField21() {
        return loginField21;
    }

    public void setLoginField21(String loginField21) {
        this.loginField21 = loginField21;
    }

    public String getLoginField22() {
        return loginField22;
    }

    public void setLoginField22(String loginField22) {
        this.loginField22 = loginField22;
    }

    public String getLoginField24() {
        return loginField24;
    }

    public void setLoginField24(String loginField24) {
        this.loginField24 = loginField24;
    }

    public String getLoginField11() {
        return loginField11;
    }

    public void setLoginField11(String loginField11) {
        this.loginField11 = loginField11;
    }

    public String getLoginField03() {
        return loginField03;
    }

    public void setLoginField03(String loginField03) {
        this.loginField03 = loginField03;
    }

    public String getLoginField04() {
        return loginField04;
    }

    public void setLoginField04(String loginField04) {
        this.loginField04 = loginField04;
    }

    public String getLoginField17() {
        return loginField17;
    }

    public void setLoginField17(String loginField17) {
        this.loginField17 = loginField17;
    }

    public String getLoginField19() {
        return loginField19;
    }

    public void setLoginField19(String loginField19) {
        this.loginField19 = loginField19;
    }

    /**
     * Returns whatever was last set, or null; like every getter here it does no defaulting or
     * trimming.
     */
    public String getLoginField01() {
        return loginField01;
    }

    public void setLoginField01(String loginField01) {
        this.loginField01 = loginField01;
    }

    public String getLoginField02() {
        return loginField02;
    }

    public void setLoginField02(String loginField02) {
        this.loginField02 = loginField02;
    }

    public String getLoginField23() {
        return loginField23;
    }

    public void setLoginField23(String loginField23) {
        this.loginField23 = loginField23;
    }

    public String getLoginField06() {
        return loginField06;
    }

    public void setLoginField06(String loginField06) {
        this.loginField06 = loginField06;
    }

    public String getLoginField14() {
        return loginField14;
    }

    public void setLoginField14(String loginField14) {
        this.loginField14 = loginField14;
    }

    public String getLoginField05() {
        return loginField05;
    }

    public void setLoginField05(String loginField05) {
        this.loginField05 = loginField05;
    }

    public String getLoginField15() {
        return loginField15;
    }

    public void setLoginField15(String loginField15) {
        this.loginField15 = loginField15;
    }

    public String getLoginField27() {
        return loginField27;
    }

    public void setLoginField27(String loginField27) {
        this.loginField27 = loginField27;
    }

    public String getLoginField13() {
        return loginField13;
    }

    /**
     * This is the last accessor pair, for loginField13; accessors for new fields can go anywhere,
     * since order carries no meaning.
     */
    public void setLoginField13(String loginField13) {
        this.loginField13 = loginField13;
    }
}
