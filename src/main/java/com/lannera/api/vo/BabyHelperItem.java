/*
 * Bundles one GrowingTip with a list of guide ArticleItem entries and a list of HotArticleItem
 * entries. The three are set independently, and any of them stays null until its setter runs.
 */
package com.lannera.api.vo;

import java.util.List;

/**
 * 宝宝助手中成长贴士辅助信息
 * 
 */
public class BabyHelperItem {

	private GrowingTip growingTip; // 本周贴士
	private List<ArticleItem> growingGuide; // 生长手册
	private List<HotArticleItem> hots; // 热门

	public List<ArticleItem> getGrowingGuide() {
		return growingGuide;
	}

	public GrowingTip getGrowingTip() {
		return growingTip;
	}

	public List<HotArticleItem> getHots() {
		return hots;
	}

	public void setGrowingGuide(List<ArticleItem> growingGuide) {
		this.growingGuide = growingGuide;
	}

	public void setGrowingTip(GrowingTip growingTip) {
		this.growingTip = growingTip;
	}

	public void setHots(List<HotArticleItem> hots) {
		this.hots = hots;
	}

}
