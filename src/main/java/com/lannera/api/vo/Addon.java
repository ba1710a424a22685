package com.lannera.api.vo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.lannera.app.model.TextLayer;
import com.lannera.common.util.StringUtils;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 插件
 *
 * A row of the local addon table, queried by its packageId column. The mall entry is only put
 * in front of a list and never stored.
 */
@DatabaseTable
public class Addon implements Serializable {
	private static final long serialVersionUID = 5360581917352718810L;

	@DatabaseField(id = true)
	private int id; // 对应服务端id
	@DatabaseField
	private int packageId; // 所属插件主题id
	@DatabaseField
	private int category; // 分类，0为版式
	@DatabaseField
	private String icon; // 图标
	@DatabaseField
	private String sampleImage; // 样例图片
	@DatabaseField
	private String filter; // 滤镜名，FilterType的常量名
	@DatabaseField
	private String layout; // 版式中各层的JSON
	private boolean mall; // 是否商城入口

	public Addon() {
	}

	public Addon(int category, int packageId, String icon, String sampleImage) {
		this.category = category;
		this.packageId = packageId;
		this.icon = icon;
		this.sampleImage = sampleImage;
	}

	public int getCategory() {
		return category;
	}
	public String getFilter() {
		return filter;
	}
	public String getIcon() {
		return icon;
	}
	public int getId() {
		return id;
	}
	public String getLayout() {
		return layout;
	}
	public int getPackageId() {
		return packageId;
	}
	public String getSampleImage() {
		return sampleImage;
	}
	public boolean isMall() {
		return mall;
	}
	public void setCategory(int category) {
		this.category = category;
	}
	public void setFilter(String filter) {
		this.filter = filter;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setLayout(String layout) {
		this.layout = layout;
	}
	public void setMall(boolean mall) {
		this.mall = mall;
	}
	public void setPackageId(int packageId) {
		this.packageId = packageId;
	}
	public void setSampleImage(String sampleImage) {
		this.sampleImage = sampleImage;
	}
	/**
	 * The text layers of a layout addon, parsed from layout on each call. A blank layout gives
	 * null.
	 */
	@JSONField(serialize = false)
	public List<TextLayer> getLayoutObj() {
		if (StringUtils.isBlank(layout)) {
			return null;
		}
		try {
			return JSON.parseArray(layout, TextLayer.class);
		} catch (Exception e) {
			return new ArrayList<TextLayer>();
		}
	}

}
