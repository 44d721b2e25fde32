/*
 * Wraps a PersonWriter together with an int check state. Both fields are package-private, and the
 * wrapped object is stored by reference.
 */
package com.eldario.bean.vo;

import com.eldario.bean.PersonWriter;

/**
 * 个人投稿者详情
 */
public class PersonWriterVo {

    PersonWriter personWriter;

    public PersonWriter getPersonWriter() {
        return personWriter;
    }

    public void setPersonWriter(PersonWriter personWriter) {
        this.personWriter = personWriter;
    }

    /**
     * 0 until setInfoCheckState runs.
     */
    int infoCheckState;

    public int getInfoCheckState() {
        return infoCheckState;
    }

    public void setInfoCheckState(int infoCheckState) {
        this.infoCheckState = infoCheckState;
    }
    
    
}
