/*
 * Holds a delivery address. It is built whole through the four-argument constructor or left empty
 * by the no-argument one, and afterwards only the area can be changed.
 */
package com.eldario.bean;

/**
 * Where exchanged gifts are sent: receiver name, area, phone number and street address.
 */
public class ReceiveAddress {

    private String name;
    private String address;
    private String phoneNumber;
    private String addressDetail;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    /**
     * Empty instance: all four fields stay null, and only address can be set later.
     */
    public ReceiveAddress() {
    }

    /**
     * Stores the arguments as given, in the order name, area, phone, street detail. Nothing is
     * checked or trimmed.
     */
    public ReceiveAddress(String name, String address, String phoneNumber, String addressDetail) {
        this.name = name;
        this.address = address;
        this.phoneNumber = phoneNumber;
        this.addressDetail = addressDetail;
    }
}
