/*
 * Callback through which a newly chosen current baby is passed to a listener.
 */
package com.lannera.app.home.ui.view;

import com.lannera.api.vo.BabyItem;

public interface BabyChangeListener {
    void updateCurrentBaby(BabyItem babyItem);
}
