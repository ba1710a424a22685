/*
 * Holds the editable fields of a baby profile as a request object, filled either through its
 * setters or in one step from a BabyItem by copyFromBabyItem.
 */
package com.lannera.api.request;

import com.lannera.api.vo.BabyItem;

public class BabyInfoEditReq {

    private long id;
    private long birthday;
    private String nickName;
    private String headPic;
    private int gender;

    /**
     * Builds a new request by copying id, birthday, nickname, head picture and gender from baby. A
     * null baby throws NullPointerException at the first getter, whereas
     * PersonInfoReq.copyFromPerson returns null.
     */
    public static BabyInfoEditReq copyFromBabyItem(BabyItem baby) {
        BabyInfoEditReq req = new BabyInfoEditReq();
        req.setId(baby.getId());
        req.setBirthday(baby.getBirthday());
        req.setNickName(baby.getNickName());
        req.setHeadPic(baby.getHeadPic());
        req.setGender(baby.getGender());
        return req;
    }

    public long getBirthday() {
        return birthday;
    }

    public int getGender() {
        return gender;
    }

    public String getHeadPic() {
        return headPic;
    }

    public long getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

}
