package com.lannera.thirdparty.gpuimage.configure;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;

/**
 * 滤镜程度调节: tells whether a filter has a single strength that a slider could set. Tone curve
 * filters and the plain filter have none.
 */
public class FilterAdjuster {
    private final GPUImageFilter filter;

    public FilterAdjuster(final GPUImageFilter filter) {
        this.filter = filter;
    }

    public boolean canAdjust() {
        return filter instanceof GPUImageBrightnessFilter
                || filter instanceof GPUImageContrastFilter
                || filter instanceof GPUImageExposureFilter
                || filter instanceof GPUImageGammaFilter
                || filter instanceof GPUImageSaturationFilter
                || filter instanceof GPUImageSharpenFilter;
    }
}
