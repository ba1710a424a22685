/*
 * Single-method callback an implementer receives when a delete action is clicked.
 */
package com.lannera.commonui.widget;

public interface DeleteListener {

    void onDeleteClick();

}
