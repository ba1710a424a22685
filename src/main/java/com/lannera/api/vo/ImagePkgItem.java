/*
 * Holds one image package's descriptive fields (name, author, description, size, price, category,
 * a small image URL with its width and height, status, type, times and a validity value) as a
 * plain serializable bean with one getter and one setter per field. No setter checks or transforms
 * its argument, so whatever a caller or deserializer supplies comes back unchanged. Fields that
 * were never set read as zero, or as null for strings.
 */
package com.lannera.api.vo;

import java.io.Serializable;

public class ImagePkgItem implements Serializable {
	/**
	 * Fixed stream version id; changing it makes previously serialized instances of this class
	 * fail to deserialize.
	 */
	private static final long serialVersionUID = 6745974885742823239L;
	private int addonCount;
	private String author;
	private int categoryId;
	private String name;
	private int packageSize;
	private String pkgDescription;
	private int pkgId;
	private int price;
	/**
	 * smallHeight and smallWidth are stored separately from smallUrl, and nothing here checks that
	 * they match the image found at that URL.
	 */
	private int smallHeight;
	private String smallUrl;
	private int smallWidth;
	private int status;
	private int times;
	private int type;
	/**
	 * This is the only long field in the bean; it is stored as given, with no unit, range or
	 * interpretation applied here.
	 */
	private long validDate;
	public int getAddonCount() {
		return addonCount;
	}
	public String getAuthor() {
		return author;
	}
	public int getCategoryId() {
		return categoryId;
	}
	public String getName() {
		return name;
	}
	public int getPackageSize() {
		return packageSize;
	}
	public String getPkgDescription() {
		return pkgDescription;
	}
	public int getPkgId() {
		return pkgId;
	}
	public int getPrice() {
		return price;
	}
	public int getSmallHeight() {
		return smallHeight;
	}
	public String getSmallUrl() {
		return smallUrl;
	}
	public int getSmallWidth() {
		return smallWidth;
	}
	public int getStatus() {
		return status;
	}
	public int getTimes() {
		return times;
	}
	public int getType() {
		return type;
	}
	public long getValidDate() {
		return validDate;
	}
	public void setAddonCount(int addonCount) {
		this.addonCount = addonCount;
	}
	public void setAuthor(String author) {
		this.author = author;
	}
	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPackageSize(int packageSize) {
		this.packageSize = packageSize;
	}
	public void setPkgDescription(String pkgDescription) {
		this.pkgDescription = pkgDescription;
	}
	public void setPkgId(int pkgId) {
		this.pkgId = pkgId;
	}
	public void setPrice(int price) {
		this.price = price;
	}
	public void setSmallHeight(int smallHeight) {
		this.smallHeight = smallHeight;
	}
	public void setSmallUrl(String smallUrl) {
		this.smallUrl = smallUrl;
	}
	public void setSmallWidth(int smallWidth) {
		this.smallWidth = smallWidth;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public void setTimes(int times) {
		this.times = times;
	}
	public void setType(int type) {
		this.type = type;
	}
	public void setValidDate(long validDate) {
		this.validDate = validDate;
	}
	
}
