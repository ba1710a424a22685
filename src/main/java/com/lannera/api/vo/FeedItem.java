/*
 * Represents one feed post that fills three roles: a fastjson transfer object, an ORMLite row in a
 * local table, and a tracker for uploading a locally picked image. The annotations on each field
 * decide where it travels. @JSONField(serialize = false) keeps a field out of fastjson output, and
 * only @DatabaseField fields become columns. Tags are kept as JSON array text in tags. getTagObjs
 * parses that text into TagItem objects and setTagObjs writes it back. dbid is the generated
 * primary key, which ORMLite assigns on insert.
 */
package com.lannera.api.vo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.j256.ormlite.field.DatabaseField;
import com.lannera.common.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FeedItem implements Serializable {
    private static final long serialVersionUID = 2632972737154810133L;
    private String            creatorNickName;
    private String            creatorHeadPic;
    private String            relationWithCreator;
    private long              creator;
    private String            creatorDescription;
    private String            babyNickName;
    private long              babyBirthday;
    /**
     * Only babyId is stored among the baby fields, so a row read back still knows which baby it
     * belongs to but not that baby's display data.
     */
    @DatabaseField
    private long              babyId;
    private int               babyGender;
    @DatabaseField
    private String            city;
    @DatabaseField
    private String            gpsPoint;
    @DatabaseField
    private String            region;
    @DatabaseField
    private String            content;
    /**
     * Holds a JSON array string. setTags stores any text unchecked; write through setTagObjs to
     * keep the value parseable by getTagObjs.
     */
    @DatabaseField
    private String            tags;
    @DatabaseField
    private String            addonTitles;
    @DatabaseField
    private String            feedDescription;
    @DatabaseField
    private String            imageUrl;
    @DatabaseField
    private String            addons;
    /**
     * Can be filled from incoming JSON but is never written out, and it is not a column; the local
     * key is dbid.
     */
    @JSONField(serialize = false)
    private long              id;
    @DatabaseField
    private boolean           liked;
    private int               taskId;
    private int               taskAwardPoints;
    @JSONField(serialize = false)
    private int               state;
    /**
     * serialize = false only affects output. These counters and flags can still be filled when
     * JSON is parsed into this object.
     */
    @JSONField(serialize = false)
    private int               likeCount;
    @JSONField(serialize = false)
    private int               commentCount;
    @JSONField(serialize = false)
    private boolean           removed;
    @JSONField(serialize = false)
    private boolean           batchWay;
    private String            share;
    @JSONField(serialize = false)
    private boolean           batchImageFeed;
    @JSONField(serialize = false)
    private boolean           weightHeightFeed;
    @JSONField(serialize = false)
    private boolean           imageFeed;
    @JSONField(serialize = false)
    private long              createDate;
    @DatabaseField
    private boolean           secured;
    /**
     * status and persentage start at 0, are kept as columns and are left out of JSON output.
     * Nothing in this class limits their range.
     */
    @JSONField(serialize = false)
    @DatabaseField
    private int               status           = 0;
    @JSONField(serialize = false)
    @DatabaseField
    private int               persentage       = 0;
    /**
     * Set to the current time at construction, so every new item has a photo time even if none is
     * assigned. When ORMLite loads a row, it first builds the object this way and then overwrites
     * the field with the stored value.
     */
    @DatabaseField
    private long              photoTime        = System.currentTimeMillis();
    @JSONField(serialize = false)
    @DatabaseField
    private boolean           batch            = false;
    /**
     * The local image reference of a pending item; it is a column but never appears in JSON
     * output.
     */
    @JSONField(serialize = false)
    @DatabaseField
    private String            localImage;                    //本地图片
    @JSONField(serialize = false)
    @DatabaseField
    private long              uploadSeq;                     //上传的序列号
    /**
     * Kept as a column and left out of JSON output.
     */
    @JSONField(serialize = false)
    @DatabaseField
    private long              userId;
    
    /**
     * 数据库内的主键，唯一
     */
    @JSONField(serialize = false)
    @DatabaseField(generatedId = true)
    private int               dbid;
    
    /**
     * ORMLite builds rows through a no-argument constructor; this leaves photoTime at the current
     * time and dbid at 0 until the row is inserted.
     */
    public FeedItem() {
    }
    
    /**
     * Creates a pending local item from an image reference and the time it was taken, replacing
     * the default photoTime. Every other field keeps its default.
     */
    public FeedItem(String localImage,long photoTime) {
        this.localImage = localImage;
        this.photoTime = photoTime;
    }

    public String getAddonTitles() {
        return addonTitles;
    }

    public String getAddons() {
        return addons;
    }

    public long getBabyBirthday() {
        return babyBirthday;
    }

    public int getBabyGender() {
        return babyGender;
    }

    public long getBabyId() {
        return babyId;
    }

    public String getBabyNickName() {
        return babyNickName;
    }

    public String getCity() {
        return city;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getContent() {
        return content;
    }

    public long getCreateDate() {
        return createDate;
    }

    public long getCreator() {
        return creator;
    }

    public String getCreatorDescription() {
        return creatorDescription;
    }

    public String getCreatorHeadPic() {
        return creatorHeadPic;
    }

    public String getCreatorNickName() {
        return creatorNickName;
    }

    public int getDbid() {
        return dbid;
    }

    public String getFeedDescription() {
        return feedDescription;
    }

    public String getGpsPoint() {
        return gpsPoint;
    }

    public long getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public String getLocalImage() {
        return localImage;
    }

    public int getPersentage() {
        return persentage;
    }

    public long getPhotoTime() {
        return photoTime;
    }

    public String getRegion() {
        return region;
    }

    public String getRelationWithCreator() {
        return relationWithCreator;
    }

    public boolean getSecured() {
        return secured;
    }

    public String getShare() {
        return share;
    }

    public int getState() {
        return state;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Parses tags again on every call and returns a new list, so editing the result does not
     * change tags; pass the edited list to setTagObjs to store it. If tags is blank by
     * StringUtils.isBlank, or exactly "[]", parsing is skipped. Any parse failure, such as
     * malformed JSON, is swallowed, and in both cases the result is an empty list. The annotation
     * keeps fastjson from writing a tagObjs property.
     */
    @JSONField(serialize = false)
    public List<TagItem> getTagObjs() {
        List<TagItem> tagItems;
        try {
            tagItems = (StringUtils.isBlank(tags) || "[]".equals(tags)) ? new ArrayList<TagItem>() : JSON
                            .parseArray(tags,
                                            TagItem.class);
        } catch (Exception e) {
            tagItems = new ArrayList<TagItem>();
        }
        return tagItems;
    }

    public String getTags() {
        return tags;
    }

    public int getTaskAwardPoints() {
        return taskAwardPoints;
    }

    public int getTaskId() {
        return taskId;
    }

    public long getUploadSeq() {
        return uploadSeq;
    }

    public long getUserId() {
        return userId;
    }

    public boolean isBatch() {
        return batch;
    }

    public boolean isBatchImageFeed() {
        return batchImageFeed;
    }

    public boolean isBatchWay() {
        return batchWay;
    }

    public boolean isImageFeed() {
        return imageFeed;
    }

    public boolean isLiked() {
        return liked;
    }

    public boolean isRemoved() {
        return removed;
    }

    public boolean isWeightHeightFeed() {
        return weightHeightFeed;
    }

    public void setAddonTitles(String addonTitles) {
        this.addonTitles = addonTitles;
    }

    public void setAddons(String addons) {
        this.addons = addons;
    }

    public void setBabyBirthday(long babyBirthday) {
        this.babyBirthday = babyBirthday;
    }

    public void setBabyGender(int babyGender) {
        this.babyGender = babyGender;
    }

    public void setBabyId(long babyId) {
        this.babyId = babyId;
    }

    public void setBabyNickName(String babyNickName) {
        this.babyNickName = babyNickName;
    }

    public void setBatch(boolean batch) {
        this.batch = batch;
    }

    public void setBatchImageFeed(boolean batchImageFeed) {
        this.batchImageFeed = batchImageFeed;
    }

    public void setBatchWay(boolean batchWay) {
        this.batchWay = batchWay;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setCreator(long creator) {
        this.creator = creator;
    }

    public void setCreatorDescription(String creatorDescription) {
        this.creatorDescription = creatorDescription;
    }

    public void setCreatorHeadPic(String creatorHeadPic) {
        this.creatorHeadPic = creatorHeadPic;
    }

    public void setCreatorNickName(String creatorNickName) {
        this.creatorNickName = creatorNickName;
    }

    public void setDbid(int dbid) {
        this.dbid = dbid;
    }

    public void setFeedDescription(String feedDescription) {
        this.feedDescription = feedDescription;
    }

    public void setGpsPoint(String gpsPoint) {
        this.gpsPoint = gpsPoint;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImageFeed(boolean imageFeed) {
        this.imageFeed = imageFeed;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public void setLocalImage(String localImage) {
        this.localImage = localImage;
    }

    public void setPersentage(int persentage) {
        this.persentage = persentage;
    }

    public void setPhotoTime(long photoTime) {
        this.photoTime = photoTime;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setRelationWithCreator(String relationWithCreator) {
        this.relationWithCreator = relationWithCreator;
    }

    public void setRemoved(boolean removed) {
        this.removed = removed;
    }

    public void setSecured(boolean secured) {
        this.secured = secured;
    }

    public void setShare(String share) {
        this.share = share;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Stores the list as fastjson text; both null and an empty list leave "[]", which getTagObjs
     * turns back into an empty list. For example, a one-item list becomes a one-element JSON array
     * string in tags.
     */
    public void setTagObjs(List<TagItem> tagItems) {
        if (tagItems != null) {
            tags = JSON.toJSONString(tagItems);
        } else {
            tags = "[]";
        }
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setTaskAwardPoints(int taskAwardPoints) {
        this.taskAwardPoints = taskAwardPoints;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public void setUploadSeq(long uploadSeq) {
        this.uploadSeq = uploadSeq;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setWeightHeightFeed(boolean weightHeightFeed) {
        this.weightHeightFeed = weightHeightFeed;
    }
}
