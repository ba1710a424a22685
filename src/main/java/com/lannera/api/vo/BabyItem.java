/*
 * Wraps a baby's basic record and adds that baby's social and task statistics. Many getters, and
 * the gender, height and weight setters, pass straight through to the wrapped BabyBasicItem.
 * getBaby creates that item on first access, so those calls never hit a null. copyByDetail
 * overwrites every field except baby from another instance, then hands the nested basic item to
 * BabyBasicItem's own copyByDetail. The baby reference itself is kept, and relationDetails is
 * replaced by an empty list whenever it is read while null.
 */
package com.lannera.api.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BabyItem implements Serializable {
    /**
     * Fixed serialization version; changing it makes instances serialized before the change
     * unreadable by Java deserialization.
     */
    private static final long    serialVersionUID = 853929339549315903L;
    /**
     * Can be null until getBaby runs. Read it through getBaby, not directly, so the delegating
     * accessors get an empty BabyBasicItem instead of a NullPointerException.
     */
    private BabyBasicItem        baby;
    private TaskItem                   todayTask;
    private List<RelationItem>   relationDetails;
    private int                  newFollowerCount;
    // 关注别人的个数
    private int                  followingCount;
    // 别人关注有的个数
    private int                  followerCount;
    // 接种疫苗个数
    private int                  vaccinatedCount;
    private boolean              hasUnVaccinated;
    private int favoriteCount;
    private int feedCount;
    private int                  doableTaskCount;
    
    public BabyItem() {
    }

    public BabyItem(BabyBasicItem baby) {
        this.baby = baby;
    }
    
    /**
     * obj must be non-null. The task and the relation list are shared by reference, not cloned.
     * Because obj.getRelationDetails() lazily creates a list on obj, relationDetails here is never
     * null after the copy, even when obj's was.
     */
    public void copyByDetail(BabyItem obj){
        todayTask = obj.getTodayTask();
        relationDetails = obj.getRelationDetails();
        newFollowerCount = obj.getNewFollowerCount();
        followingCount = obj.getFollowingCount();
        followerCount = obj.getFollowerCount();
        vaccinatedCount = obj.getVaccinatedCount();
        hasUnVaccinated = obj.isHasUnVaccinated();
        feedCount = obj.getFeedCount();
        doableTaskCount = obj.getDoableTaskCount();
        favoriteCount = obj.getFavoriteCount();
        // Going through getBaby on both sides creates an empty basic item wherever one is missing,
        // so the nested copy always has both a source and a target.
        getBaby().copyByDetail(obj.getBaby());
    }
    
    /**
     * Later calls return the same instance. After setBaby(null), the next call builds a fresh
     * empty item, discarding any gender, height or weight set earlier.
     */
    public BabyBasicItem getBaby() {
        if(baby==null){
            baby = new BabyBasicItem();
        }
        return baby;
    }
    public String getBabyName() {
        return getBaby().getBabyName();
    }
    public long getBirthday() {
        return getBaby().getBirthday();
    }
    public int getDoableTaskCount() {
        return doableTaskCount;
    }
    public int getFavoriteCount() {
        return favoriteCount;
    }
    public int getFeedCount() {
        return feedCount;
    }
    public int getFollowerCount() {
        return followerCount;
    }
    public int getFollowingCount() {
        return followingCount;
    }
    public int getGender() {
        return getBaby().getGender();
    }
    public String getHeadPic() {
        return getBaby().getHeadPic();
    }
    public int getHealthState() {
        return getBaby().getHealthState();
    }
    public double getHeight() {
        return getBaby().getHeight();
    }
    public long getId() {
        return getBaby().getId();
    }
    public int getMoodState() {
        return getBaby().getMoodState();
    }
    public int getNewFollowerCount() {
        return newFollowerCount;
    }
    public String getNickName() {
        return getBaby().getNickName();
    }
    public int getRelation() {
        return getBaby().getRelation();
    }
    /**
     * The empty list is stored on this object before it is returned, so items a caller adds to it
     * stay on this object. Passing null to setRelationDetails brings back the lazy case.
     */
    public List<RelationItem> getRelationDetails() {
        if(relationDetails==null){
            relationDetails = new ArrayList<RelationItem>();
        }
        return relationDetails;
    }
    public TaskItem getTodayTask() {
        return todayTask;
    }
    public int getVaccinatedCount() {
        return vaccinatedCount;
    }
    public double getWeight() {
        return getBaby().getWeight();
    }
    public boolean isHasUnVaccinated() {
        return hasUnVaccinated;
    }
    public void setBaby(BabyBasicItem baby) {
        this.baby = baby;
    }
    public void setDoableTaskCount(int doableTaskCount) {
        this.doableTaskCount = doableTaskCount;
    }
    public void setFavoriteCount(int favoriteCount) {
        this.favoriteCount = favoriteCount;
    }
    public void setFeedCount(int feedCount) {
        this.feedCount = feedCount;
    }
    public void setFollowerCount(int followerCount) {
        this.followerCount = followerCount;
    }
    public void setFollowingCount(int followingCount) {
        this.followingCount = followingCount;
    }
    /**
     * No field of this class holds gender, height or weight; these setters write into the wrapped
     * basic item, creating it first if absent.
     */
    public void setGender(int gender) {
        getBaby().setGender(gender);
    }
    public void setHasUnVaccinated(boolean hasUnVaccinated) {
        this.hasUnVaccinated = hasUnVaccinated;
    }
    public void setHeight(double height) {
        getBaby().setHeight(height);
    }
    public void setNewFollowerCount(int newFollowerCount) {
        this.newFollowerCount = newFollowerCount;
    }
    public void setRelationDetails(List<RelationItem> relationDetails) {
        this.relationDetails = relationDetails;
    }
    public void setTodayTask(TaskItem todayTask) {
        this.todayTask = todayTask;
    }
    public void setVaccinatedCount(int vaccinatedCount) {
        this.vaccinatedCount = vaccinatedCount;
    }
    public void setWeight(double weight) {
        getBaby().setWeight(weight);
    }
}
