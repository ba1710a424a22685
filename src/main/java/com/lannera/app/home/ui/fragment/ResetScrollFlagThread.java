/*
 * Thread that clears the BabyFragment's scrolling flag after an 800 ms sleep; if the sleep is
 * interrupted, the flag stays set.
 */
package com.lannera.app.home.ui.fragment;

/**
 * 重置滚动标识
 * 
 */
class ResetScrollFlagThread extends Thread {

    final BabyFragment fragment;

    ResetScrollFlagThread(BabyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            sleep(800L);
            fragment.scrolling = false;
        } catch (Exception e) {}
    }
}
