/*
 * Three-value state: idle, or moving toward the left or the right.
 */
package com.lannera.commonui.widget;

enum SlideState {
    IDLE, GOING_LEFT, GOING_RIGHT
}
