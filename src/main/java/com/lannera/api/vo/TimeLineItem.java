/*
 * Serializable bean for one timeline entry: a count, a creation time, vaccine dose id and names,
 * height and weight as text, image URLs as one string, and the relation to the creator as both a
 * number and a display string. Every method only reads or writes its own field, and no value is
 * checked or derived.
 */
package com.lannera.api.vo;

import java.io.Serializable;

public class TimeLineItem implements Serializable {

    /**
     * Fixed so that stored or sent instances still deserialize after field edits; changing it
     * makes older serialized data unreadable.
     */
    private static final long serialVersionUID = -7109307131058985927L;

    private int count;

    private long createDate;// Feed创建的时间

    private int doseId;// 疫苗的接种次数

    private String doseName;// 疫苗的接种次数

    private String height;// 宝宝的身高

    /**
     * Public, unlike the other fields, so it can be written directly as well as through
     * setImageUrls; it is one String, not a collection.
     */
    public String imageUrls;// 照片列表

    /**
     * Kept apart from relationWithCreators, and neither setter updates the other, so callers must
     * keep the two consistent.
     */
    private int relationWithCreator;// 朋友关系

    private String relationWithCreators;// 要显示的朋友关系

    private String vaccineName;// 疫苗的名称

    private String weight;// 宝宝的体重

    public int getCount() {
        return count;
    }

    public long getCreateDate() {
        return createDate;
    }

    public int getDoseId() {
        return doseId;
    }

    public String getDoseName() {
        return doseName;
    }

    public String getHeight() {
        return height;
    }

    public String getImageUrls() {
        return imageUrls;
    }

    public int getRelationWithCreator() {
        return relationWithCreator;
    }

    public String getRelationWithCreators() {
        return relationWithCreators;
    }

    public String getVaccineName() {
        return vaccineName;
    }

    public String getWeight() {
        return weight;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setDoseId(int doseId) {
        this.doseId = doseId;
    }

    public void setDoseName(String doseName) {
        this.doseName = doseName;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setImageUrls(String imageUrls) {
        this.imageUrls = imageUrls;
    }

    public void setRelationWithCreator(int relationWithCreator) {
        this.relationWithCreator = relationWithCreator;
    }

    public void setRelationWithCreators(String relationWithCreators) {
        this.relationWithCreators = relationWithCreators;
    }

    public void setVaccineName(String vaccineName) {
        this.vaccineName = vaccineName;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
