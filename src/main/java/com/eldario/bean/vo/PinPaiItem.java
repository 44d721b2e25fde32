/*
 * Groups three lists of PinpaiInfo as a plain bean. Each list is null until its setter stores the
 * caller's list by reference.
 */
package com.eldario.bean.vo;

import com.eldario.bean.PinpaiInfo;

import java.util.ArrayList;

public class PinPaiItem {


    /**
     * The field names start with a capital letter, so each setter can assign without this. The
     * lowercase parameter name is a different name from the field.
     */
    private ArrayList<PinpaiInfo> TopHotPinpais;
    private ArrayList<PinpaiInfo> HotPinpais;
    private ArrayList<PinpaiInfo> Pinpais;
    public ArrayList<PinpaiInfo> getTopHotPinpais() {
        return TopHotPinpais;
    }
    public void setTopHotPinpais(ArrayList<PinpaiInfo> topHotPinpais) {
        TopHotPinpais = topHotPinpais;
    }
    public ArrayList<PinpaiInfo> getHotPinpais() {
        return HotPinpais;
    }
    public void setHotPinpais(ArrayList<PinpaiInfo> hotPinpais) {
        HotPinpais = hotPinpais;
    }
    public ArrayList<PinpaiInfo> getPinpais() {
        return Pinpais;
    }
    public void setPinpais(ArrayList<PinpaiInfo> pinpais) {
        Pinpais = pinpais;
    }

    
}
