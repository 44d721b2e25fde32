/*
 * Describes one content category with an id, a name, a sort order, a flag, a supply value and a
 * tip marker, and it is Serializable. Equality and hashing use only the id and the name, and the
 * two methods agree on those fields. The name setter trims its input, so names that differ only in
 * surrounding spaces end up equal.
 */
package com.eldario.bean.vo;

import java.io.Serializable;

public class ContentClassification implements Serializable {

    private int contentClassificationId;
    private String contentClassificationName;
    private int contentClassificationSort;
    private int flag;// 0 普通 1固定
    private int supply;// 强制登录
    /**
     * Like sort, flag and supply, this marker is left out of equals and hashCode. Changing it does
     * not alter equality or move an instance within a hash-based set.
     */
    private boolean isHavedTip;

    public boolean isHavedTip() {
        return isHavedTip;
    }

    public void setHavedTip(boolean isHavedTip) {
        this.isHavedTip = isHavedTip;
    }

    public int getSupply() {
        return supply;
    }

    public void setSupply(int supply) {
        this.supply = supply;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getContentClassificationSort() {
        return contentClassificationSort;
    }

    public void setContentClassificationSort(int contentClassificationSort) {
        this.contentClassificationSort = contentClassificationSort;
    }

    public int getContentClassificationId() {
        return contentClassificationId;
    }

    public void setContentClassificationId(int contentClassificationId) {
        this.contentClassificationId = contentClassificationId;
    }

    public String getContentClassificationName() {
        return contentClassificationName;
    }

    public void setContentClassificationName(String contentClassificationName) {
        // A null name stays null rather than being trimmed, so no NullPointerException is raised.
        // Any other name loses its leading and trailing whitespace: " Tech " is stored as "Tech".
        this.contentClassificationName = contentClassificationName == null ? null
                : contentClassificationName.trim();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ContentClassification) {
            ContentClassification c = (ContentClassification) obj;
            // Names are compared null-safely: two null names match, while a null name never
            // matches a non-null one.
            return this.contentClassificationId == c.contentClassificationId
                    && (this.contentClassificationName == null ? c.contentClassificationName == null
                            : this.contentClassificationName.equals(c.contentClassificationName));
        }
        // Any argument that is not a ContentClassification, including null, goes to Object.equals,
        // which compares identity and so yields false.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Combines the same two fields that equals uses, so equal objects get equal hashes. For
        // example, id 3 with a null name gives 31 * 3 + 0 = 93.
        return 31 * contentClassificationId
                + (contentClassificationName == null ? 0 : contentClassificationName.hashCode());
    }

}
