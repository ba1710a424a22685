package com.lannera.app.model;

/**
 * Mutable holder of a text layer's font family, color and size; all start null, size included,
 * since it is a boxed Integer.
 */
public class FontStyle {
	private String family;
	private String color;
	private Integer size;

	public String getColor() {
		return color;
	}

	public String getFamily() {
		return family;
	}

	public Integer getSize() {
		return size;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public void setFamily(String family) {
		this.family = family;
	}

	public void setSize(Integer size) {
		this.size = size;
	}
}
