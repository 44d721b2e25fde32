/*
 * Mutable carrier that is filled step by step as the user moves through the account screens.
 * Because it is Serializable, it can go into an Intent extra whole. None of the fields is checked
 * here, so empty or null values pass through exactly as they were set.
 */
package com.eldario.bean;

import java.io.Serializable;

/**
 * Account form values (phone, password, SMS code and the request sign key), passed between the
 * login/register steps through Intents.
 */
public class UserParam implements Serializable {

    private String phone;
    private String password;
    private String code;
    private String key;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
