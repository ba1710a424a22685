package com.lannera.thirdparty.editor.graphics.drawable;

/**
 * Stand-in for the photo editor library's EditableDrawable (outside code that no registry
 * serves): a drawable whose content the user may be editing.
 */
public interface EditableDrawable {

	/** Ends any editing, so the drawable shows its final content. */
	void endEdit();
}
