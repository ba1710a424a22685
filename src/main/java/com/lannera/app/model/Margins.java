/*
 * Mutable holder of four edge values, used by TextLayer as its position. Each edge is a boxed
 * Integer, so it may be null, and the no-argument constructor leaves all four unset.
 */
package com.lannera.app.model;

/**
 * 外边距
 */
public class Margins {
	private Integer top;
	private Integer bottom;
	private Integer left;
	private Integer right;

	public Margins() {
	}

	/**
	 * The arguments come in left, top, right, bottom order, which differs from the field order.
	 */
	public Margins(Integer left, Integer top, Integer right, Integer bottom) {
		super();
		this.top = top;
		this.left = left;
		this.bottom = bottom;
		this.right = right;
	}

	public Integer getBottom() {
		return bottom;
	}

	public Integer getLeft() {
		return left;
	}

	public Integer getRight() {
		return right;
	}

	public Integer getTop() {
		return top;
	}

	public void setBottom(Integer bottom) {
		this.bottom = bottom;
	}

	public void setLeft(Integer left) {
		this.left = left;
	}

	public void setRight(Integer right) {
		this.right = right;
	}

	public void setTop(Integer top) {
		this.top = top;
	}
}
