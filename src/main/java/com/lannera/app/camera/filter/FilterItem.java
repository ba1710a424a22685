/*
 * Holds one filter choice as an immutable set of a GPUImage filter type, a display title and an
 * int degree, fixed in the constructor and read through getters.
 */
package com.lannera.app.camera.filter;

import com.lannera.thirdparty.gpuimage.configure.GPUImageFilterTools;

/**
 * 滤镜项
 *
 */
public class FilterItem {
    //滤镜类型
    private GPUImageFilterTools.FilterType type;
    //滤镜名称
    private String title;
    //滤镜程度
    private int degree;

    /**
     * The argument order is title, type, degree, which differs from the field order.
     */
    public FilterItem(final String title, final GPUImageFilterTools.FilterType type, int degree) {
        this.type = type;
        this.degree = degree;
        this.title = title;
    }

    public int getDegree() {
        return degree;
    }

    public String getTitle() {
        return title;
    }

    public GPUImageFilterTools.FilterType getType() {
        return type;
    }
}
