/*
 * Links a user to one collected item. It holds integer ids for the record, the user and the item,
 * a type code, an enabled flag, a creation date string and three nested objects (ArticleView,
 * ArticleInfo, CollectFactorysView). Each setter stores its value independently, and nothing here
 * ties TypeCode to which nested object is filled. Callers must check each nested field for null.
 */
package com.eldario.bean;

public class UserCollect {
    private int Id;
    private int UserId;
    /**
     * ForeignKey defaults to 0 when never set, which cannot be told apart from an explicit 0 id.
     */
    private int ForeignKey;
    private String TypeCode;
    private String EnabledFlag;
    /**
     * The three nested objects start null, and each getter returns the stored reference itself.
     */
    private ArticleView ApiForeignArtic;
    private String CreationDateStr;

    private ArticleInfo ForeignArticInfo;

    private CollectFactorysView ApiForeignFactory;

    public ArticleInfo getForeignArticInfo(){
        return this.ForeignArticInfo;
    }

    public void setForeignArticInfo(ArticleInfo value){
        this.ForeignArticInfo = value;
    }

    public CollectFactorysView getApiForeignFactory() {
        return this.ApiForeignFactory;
    }

    public void setApiForeignFactory(CollectFactorysView value) {
        this.ApiForeignFactory = value;
    }

    public int getId() {
        return this.Id;
    }

    public void setId(int value) {
        this.Id = value;
    }

    public int getUserId() {
        return this.UserId;
    }

    public void setUserId(int value) {
        this.UserId = value;
    }

    public int getForeignKey() {
        return this.ForeignKey;
    }

    public void setForeignKey(int value) {
        this.ForeignKey = value;
    }

    public String getTypeCode() {
        return this.TypeCode;
    }

    public void setTypeCode(String value) {
        this.TypeCode = value;
    }

    public String getEnabledFlag() {
        return this.EnabledFlag;
    }

    public void setEnabledFlag(String value) {
        this.EnabledFlag = value;
    }

    public ArticleView getApiForeignArtic() {
        return this.ApiForeignArtic;
    }

    public void setApiForeignArtic(ArticleView value) {
        this.ApiForeignArtic = value;
    }

    public String getCreationDateStr() {
        return this.CreationDateStr;
    }

    public void setCreationDateStr(String value) {
        this.CreationDateStr = value;
    }
}
