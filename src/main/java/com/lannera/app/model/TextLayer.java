package com.lannera.app.model;

import com.lannera.common.util.StringUtils;

/**
 * Mutable description of one text element: classification strings, orientation, placeholder and
 * text, a FontStyle, and a Margins position. getText falls back to the placeholder whenever the
 * stored text is empty by StringUtils.isEmpty, so callers see the placeholder until real text is
 * set, and again after it is cleared. setText stores its argument as given, without checking it.
 */
public class TextLayer {
	private String category;
	private String type;
	private String fileName;
	private boolean vertical;
	private String placeholder;
	private String text;
	private FontStyle font;
	private Margins position;

	public String getCategory() {
		return category;
	}

	public String getFileName() {
		return fileName;
	}

	public FontStyle getFont() {
		return font;
	}

	public String getPlaceholder() {
		return placeholder;
	}

	public Margins getPosition() {
		return position;
	}

	public String getText() {
		if(StringUtils.isEmpty(text)){
			return getPlaceholder();
		}
		return text;
	}

	public String getType() {
		return type;
	}

	public boolean isVertical() {
		return vertical;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setFont(FontStyle font) {
		this.font = font;
	}

	public void setPlaceholder(String placeholder) {
		this.placeholder = placeholder;
	}

	public void setPosition(Margins position) {
		this.position = position;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setVertical(boolean vertical) {
		this.vertical = vertical;
	}
}
