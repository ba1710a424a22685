package com.lannera.thirdparty.gpuimage.configure;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter;

/**
 * 滤镜工具: builds the GPUImage filter for a FilterType. Every ACV_ type is a tone curve read
 * from assets/filters/&lt;name&gt;.acv, the name being the constant without its ACV_ prefix in lower
 * case (ACV_AIMEI reads filters/aimei.acv).
 */
public class GPUImageFilterTools {

    /**
     * 滤镜类型. Addons name their filter by the constant's name (FilterType.valueOf).
     */
    public enum FilterType {
        NORMAL, ACV_AIMEI, ACV_DANLAN, ACV_DANHUANG, ACV_FUGU, ACV_GAOLENG, ACV_HUAIJIU,
        ACV_JIAOPIAN, ACV_KEAI, ACV_LOMO, ACV_MORENJIAQIANG, ACV_NUANXIN, ACV_QINGXIN,
        ACV_RIXI, ACV_WENNUAN
    }

    /**
     * NORMAL gives the plain pass-through filter, as does a curve file that cannot be read.
     */
    public static GPUImageFilter createFilterForType(final Context context, final FilterType type) {
        if (type == null || type == FilterType.NORMAL) {
            return new GPUImageFilter();
        }
        String curveFile = "filters/" + type.name().substring("ACV_".length()).toLowerCase(Locale.ROOT) + ".acv";
        InputStream input = null;
        try {
            input = context.getAssets().open(curveFile);
            GPUImageToneCurveFilter filter = new GPUImageToneCurveFilter();
            filter.setFromCurveFileInputStream(input);
            return filter;
        } catch (IOException e) {
            e.printStackTrace();
            return new GPUImageFilter();
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
