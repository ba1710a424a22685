/*
 * A RelativeLayout holding an inflated image view and progress bar; each display method passes
 * these to GSImageHelper.displayImage with a scale type and, in some cases, a runnable bound to
 * this view. The public imageView field lets callers reach the image directly, and the static
 * grayscale helper produces a desaturated copy of a bitmap.
 */
package com.lannera.app.feed.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.lannera.app.R;
import com.lannera.app.login.ui.common.GSImageHelper;

public class GSImageView extends RelativeLayout {
	
	public ImageView imageView;
	private ProgressBar progressBar;
	
	public GSImageView(Context context) {
		this(context,null);
	}

	@SuppressLint("InflateParams") 
	public GSImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
	    // Inflating with a null root drops the layout root's layout params; the lint warning for
	    // this is suppressed above.
	    View view = inflater.inflate(R.layout.view_image_view, null);  
	    addView(view);
	    imageView = (ImageView) view.findViewById(R.id.imageview);
	    progressBar = (ProgressBar) view.findViewById(R.id.progressbar);
	}
	
	//灰度化图片
	static Bitmap grayscale(Bitmap original){
		
		int width, height;
		height = original.getHeight();
		width = original.getWidth();
		
		// RGB_565 has no alpha channel and uses two bytes per pixel, so the copy is opaque and
		// half the size of an ARGB_8888 bitmap.
		Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
		ColorMatrix matrix = new ColorMatrix();
		// Saturation 0 maps each pixel to its luminance, so drawing through this filter yields
		// grey.
		matrix.setSaturation(0);
		Paint paint = new Paint();
		paint.setColorFilter(new ColorMatrixColorFilter(matrix));
		Canvas canvas = new Canvas(result);
		canvas.drawBitmap(original, 0, 0, paint);
		return result;
	}
	
	public void displayGrayLargeImageWithProgress(String url) {
		GSImageHelper.displayImage(url, imageView, progressBar, ScaleType.FIT_XY, 
        		new CenterCropBitmapRunnable(this));
	}
	
	public void displayImageWithProgress(final String url,final ScaleType scaleType) {
        GSImageHelper.displayImage(url, imageView, progressBar, scaleType, new ScaleTypeRunnable(this, scaleType));
    }
	
	public void displayThumbImage(String url) {
        GSImageHelper.displayImage(url, imageView,ScaleType.CENTER_CROP);
    }
	
	public void displayThumbImageWithProgress(final String url) {
        GSImageHelper.displayImage(url, imageView, progressBar, ScaleType.CENTER_CROP, null);
    }
	
	public void displayLargeImage(final String url) {
        // No progress bar is passed here, unlike displayLargeImageWithProgress, which goes through
        // displayImageWithProgress with CENTER_CROP.
        GSImageHelper.displayImage(url, imageView, null, ScaleType.FIT_XY, new CenterCropRunnable(this));
    }
	
	public void displayLargeImageWithProgress(final String url) {
		displayImageWithProgress(url,ScaleType.CENTER_CROP);
    }
	
}
