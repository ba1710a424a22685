/*
 * Describes an addon theme package that ORMLite stores as a table row. The row is keyed locally by
 * a generated dbid and matched to the server by a unique id. equals and hashCode use only id,
 * while compareTo orders packages by the hot flag and then by download-date buckets. reset clears
 * status, imageCount and downloadedCount together.
 */
package com.lannera.api.vo;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * 插件主题
 *
 */
public class AddonPackage implements Serializable, Comparable<AddonPackage> {

	private static final long serialVersionUID = -7282207187150596082L;

	@DatabaseField
	private int count;// 该主题拥有的插件数量
	@DatabaseField
	private String addonIds;
	@DatabaseField
	private String category;
	/**
	 * generatedId = true lets ORMLite assign this on insert, so a new object holds 0 until it is
	 * created in the database.
	 */
	@DatabaseField(generatedId = true)
	private int dbid; // 数据库自动增长id
	/**
	 * unique = true makes the database reject a second row with the same server id.
	 */
	@DatabaseField(unique = true)
	private int id; // 对应服务端id
	@DatabaseField
	private String icon; // 图标
	@DatabaseField
	private String available;
	@DatabaseField
	private String description;// 描述
	@DatabaseField
	private String title; // 主题名称
	@DatabaseField
	private String author; // 作者
	@DatabaseField
	private int type; // 类型
	@DatabaseField
	private String size; // 大小
	@DatabaseField
	private String downloadTimes; // 下载次数
	@DatabaseField
	private boolean hot = false; // 是否热门主题
	@DatabaseField
	private long downloadDate; // 下载完成的时间
	/**
	 * Starts as "UNDOWNLOAD", the same value that reset writes back.
	 */
	@DatabaseField
	private String status = "UNDOWNLOAD";// 下载状态
	@DatabaseField
	private int imageCount;// 图片数量
	@DatabaseField
	private int downloadedCount; // 已经下载的数量
	/**
	 * Has no DatabaseField annotation, so it is not written to the table and reads back false
	 * after a load.
	 */
	private boolean download = false; // 是否正被下载

	public AddonPackage() {
	}

	public AddonPackage(int id, String title, int type, String icon, int count,
			String size) {
		this.id = id;
		this.title = title;
		this.type = type;
		this.icon = icon;
		this.count = count;
		this.size = size;
	}

	/**
	 * If ap is null, the result is -1. Otherwise a hot package sorts before one that is not hot,
	 * and when both have the same hot flag their download dates are compared.
	 */
	@Override
	public int compareTo(AddonPackage ap) {
		if (ap == null) {
			return -1;
		} else if (hot != ap.isHot()) {
			return hot ? -1 : 1;
		}
		// Each downloadDate is divided into 5000-unit buckets, truncated toward zero, and the
		// buckets are compared. Dates in the same bucket count as equal.
		long bucket = downloadDate / 5000;
		long otherBucket = ap.downloadDate / 5000;
		// Ascending order, so within one hot group the earlier bucket sorts first. For example,
		// dates 12000 and 14999 both fall in bucket 2 and compare as 0, while 15000 falls in
		// bucket 3 and sorts after them.
		return bucket < otherBucket ? -1 : (bucket == otherBucket ? 0 : 1);
	}

	@Override
	public boolean equals(Object object) {
		// Two packages are equal when their server ids match, whatever their dbid or other fields.
		// compareTo does not look at id, so two packages it ranks as 0 can still be unequal here.
		if (object != null && object instanceof AddonPackage) {
			return id == ((AddonPackage) object).getId();
		}
		return false;
	}

	public String getAddonIds() {
		return addonIds;
	}

	public String getAuthor() {
		return author;
	}

	public String getAvailable() {
		return available;
	}

	public String getCategory() {
		return category;
	}

	public int getCount() {
		return count;
	}

	public int getDbid() {
		return dbid;
	}

	public String getDescription() {
		return description;
	}

	public long getDownloadDate() {
		return downloadDate;
	}

	public String getDownloadTimes() {
		return downloadTimes;
	}

	public int getDownloadedCount() {
		return downloadedCount;
	}

	public String getIcon() {
		return icon;
	}

	public int getId() {
		return id;
	}

	public int getImageCount() {
		return imageCount;
	}

	public String getSize() {
		return size;
	}

	public String getStatus() {
		return status;
	}

	public String getTitle() {
		return title;
	}

	public int getType() {
		return type;
	}

	@Override
	public int hashCode() {
		// Hashes only id, matching equals, so a package can be found in a hash set by server id
		// alone.
		return Integer.valueOf(id).hashCode();
	}

	public boolean isDownload() {
		return download;
	}

	public boolean isHot() {
		return hot;
	}

	/**
	 * Returns download progress to its initial state. The download flag, downloadDate and the
	 * descriptive fields are left unchanged.
	 */
	public void reset() {
		this.imageCount = 0;
		this.downloadedCount = 0;
		this.status = "UNDOWNLOAD";
	}

	public void setAddonIds(String addonIds) {
		this.addonIds = addonIds;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public void setAvailable(String available) {
		this.available = available;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setDbid(int dbid) {
		this.dbid = dbid;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDownload(boolean download) {
		this.download = download;
	}

	public void setDownloadDate(long downloadDate) {
		this.downloadDate = downloadDate;
	}

	public void setDownloadTimes(String downloadTimes) {
		this.downloadTimes = downloadTimes;
	}

	public void setDownloadedCount(int downloadedCount) {
		this.downloadedCount = downloadedCount;
	}

	public void setHot(boolean hot) {
		this.hot = hot;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setImageCount(int imageCount) {
		this.imageCount = imageCount;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(int type) {
		this.type = type;
	}

}
