/*
 * Places stickers, watermark images, text layers and labels over a zoomable photo view, and later
 * paints them into the saved picture. Each add method loads or builds a drawable and computes its
 * rectangle in view coordinates. It then maps that rectangle through the inverse of the view's
 * image matrix into photo coordinates, wraps it in a highlight view, registers it with the overlay
 * and appends it to the shared static stickers list. applyOnSave walks that list to paint the
 * entries onto a canvas, clear empties it, and sticker deletion removes single entries. Layout
 * margins and sizes are scaled from a 1242-unit reference width to the real view width by
 * getRealDis.
 */
package com.lannera.app.camera.overlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.ViewGroup;

import com.lannera.api.vo.Addon;
import com.lannera.app.App;
import com.lannera.app.R;
import com.lannera.app.model.FontStyle;
import com.lannera.app.model.Margins;
import com.lannera.app.model.TextLayer;
import com.lannera.common.DeviceInfo;
import com.lannera.common.basic.BaseActivity;
import com.lannera.common.util.FileUtils;
import com.lannera.common.util.StringUtils;
import com.lannera.commonui.widget.LabelView;
import com.lannera.commonui.widget.MyHighlightView;
import com.lannera.commonui.widget.MyImageViewDrawableOverlay;
import com.lannera.thirdparty.editor.graphics.drawable.EditableDrawable;
import com.lannera.thirdparty.editor.graphics.drawable.StickerDrawable;
import com.lannera.thirdparty.editor.graphics.drawable.TextDrawable;
import com.lannera.thirdparty.editor.utils.MatrixUtils;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 覆盖层工具类
 */
public class OverlayHelper {

    /**
     * Shared by the add methods, applyOnSave, clear and StickerDeleteListener. The copy-on-write
     * list lets a delete callback remove an entry while applyOnSave iterates, without
     * ConcurrentModificationException. Insertion order is the drawing order on save, so later
     * entries land on top.
     */
    static List<MyHighlightView> stickers = new CopyOnWriteArrayList<MyHighlightView>();

    /**
     * 将文字转换成竖版的文字
     */
    private static String toVerticalText(String text){
        // Appends a newline after each char, and trim then drops the last one, so "AB" becomes
        // "A\nB". Leading or trailing whitespace chars of the input are also trimmed away. Input
        // that StringUtils.isEmpty reports empty yields "".
        if(!StringUtils.isEmpty(text)){
            String newText = "";
            for (char c : text.toCharArray()) {
                newText += c + "\n";
            }
            return newText.trim();
        }else{
            return "";
        }
    }

    /**
     * Paints one highlight's content under its crop rotation matrix, with bounds taken from the
     * crop rect truncated to ints. Only StickerDrawable and TextDrawable contents are drawn; null
     * and other content types are skipped.
     */
    private static void drawHighlightOnCanvas(Canvas canvas, ImageViewTouch imageView, MyHighlightView highlight) {
        if (highlight != null) {
            if(highlight.getContent() instanceof StickerDrawable){
                StickerDrawable drawable2 = (StickerDrawable) highlight.getContent();
                RectF r  = highlight.getCropRectF();
                Rect dummy = new Rect((int)r.left, (int)r.top, (int)r.right, (int)r.bottom);
                Matrix m = highlight.getCropRotationMatrix();

                Matrix mm = new Matrix(imageView.getImageMatrix());
                mm.invert(mm);

                // Saving and then restoring to the saved count keeps this highlight's rotation
                // from carrying over to the next entry drawn by applyOnSave.
                int saveCount = canvas.save(Canvas.MATRIX_SAVE_FLAG);
                canvas.concat(m);

                // The drop shadow is switched off on the sticker before it is painted into the
                // saved image.
                drawable2.setDropShadow(false);
                // draw the content
                highlight.getContent().setBounds(dummy);
                highlight.getContent().draw(canvas);

                canvas.restoreToCount(saveCount);
            }else if(highlight.getContent() instanceof TextDrawable){
                EditableDrawable textDrawable = (EditableDrawable)highlight.getContent();
                // Any text edit in progress is ended and the view repainted before the text is
                // drawn.
                textDrawable.endEdit();
                imageView.invalidate();
                RectF r  = highlight.getCropRectF();
                Rect dummy = new Rect((int)r.left, (int)r.top, (int)r.right, (int)r.bottom);
                Matrix m = highlight.getCropRotationMatrix();

                int saveCount = canvas.save(Canvas.MATRIX_SAVE_FLAG);
                canvas.concat(m);
                // draw the content
                highlight.getContent().setBounds(dummy);
                highlight.getContent().draw(canvas);
                canvas.restoreToCount(saveCount);
            }
        }
    }

    private static void addLabelToGroup(ViewGroup container, LabelView label, int widthDis, int heightDis){
        label.addTo(container, widthDis, heightDis);
    }

    /**
     * Registers the label with the overlay and attaches a LabelTouchListener, so pressing the
     * label makes it the overlay's current label.
     */
    private static void bindLabel(final MyImageViewDrawableOverlay mImageView, final LabelView label){
        mImageView.addLabel(label);
        //点击label，移动label, label就移动，所以为label加上onTouchListener
        label.setOnTouchListener(new LabelTouchListener(mImageView, label));
    }

    /**
     * Returns {left, top, right, bottom} for a box of the given size inside a square of side
     * photoSize; both axes use photoSize. A left margin wins over a right one and a top margin
     * over a bottom one. A null or negative margin is ignored, and with neither the box is
     * centred. Example: photoSize 1242, left 100, width 200 gives a centre at 100+100=200, so left
     * 100 and right 300.
     */
    private static float[] computeLabelRect(float photoSize, Margins position, float width, float height){
        float xPosCenter = photoSize / 2.0F;
        float yPosCenter = photoSize / 2.0F;
        //计算label相对于photo的位置
        if(position.getLeft() != null && position.getLeft().intValue() >= 0){
            xPosCenter = getRealDis(position.getLeft().intValue(), photoSize) + width / 2.0F;
        }else if(position.getRight() != null && position.getRight().intValue() >= 0){
            xPosCenter = photoSize - getRealDis(position.getRight().intValue(), photoSize) - width / 2.0F;
        }

        if(position.getTop() != null && position.getTop().intValue() >= 0){
            yPosCenter = getRealDis(position.getTop().intValue(), photoSize) + height / 2.0F;
        }else if(position.getBottom() != null && position.getBottom().intValue() >= 0){
            yPosCenter = photoSize - getRealDis(position.getBottom().intValue(), photoSize) - height / 2.0F;
        }

        //label的相对位置（区分是距离左上还是右下，label定位全用相对photo左上的距离表示）
        return new float[]{xPosCenter - width / 2.0F, yPosCenter - height / 2.0F, xPosCenter + width / 2.0F, yPosCenter + height / 2.0F};
    }

    /**
     * Adds the label to the container first, then binds it to the overlay. widthDis and heightDis
     * go to LabelView.addTo unchanged.
     */
    public static void addLabelEditable(final MyImageViewDrawableOverlay mImageView,
                                        final ViewGroup container,
                                        final LabelView label,
                                        final int widthDis,
                                        final int heightDis){
        addLabelToGroup(container, label, widthDis, heightDis);
        bindLabel(mImageView, label);
    }

    /**
     * Reverses addLabelEditable by detaching the label from the container and unregistering it
     * from the overlay; the touch listener stays set on the label.
     */
    public static void removeLabelEditable(final MyImageViewDrawableOverlay mImageView,
                                        final ViewGroup container,
                                        final LabelView label){
        container.removeView(label);
        mImageView.removeLabel(label);
    }

    /**
     * 添加贴纸图片
     * @param listener   删除贴纸后需要回调的监听器
     */
    public static MyHighlightView addStickerImage(ImageViewTouch mImageView, Context context, final Addon addon, StickerRemoveListener listener) {
        // Returns null, leaving the overlay and the stickers list untouched, when the addon image
        // cannot be loaded. Later casts require mImageView to be a MyImageViewDrawableOverlay.
        MyHighlightView highlightView = null;
        Bitmap sourceImage = FileUtils.getInst().getAddonImage(addon.getPackageId(), addon.getIcon());
        if(sourceImage == null){
            return highlightView;
        }
        //图片的宽高
        final StickerDrawable drawable2 = new StickerDrawable(context.getResources(), sourceImage);
        drawable2.setAntiAlias(true);
        //设置图片显示最小尺寸
        drawable2.setMinSize(30.0F, 30.0F);
        // 创建高亮框----1.设置高亮图片
        highlightView = new MyHighlightView(mImageView, R.drawable.img_t2, drawable2);
        //设置边距
        highlightView.setPadding(80);

        //删除贴纸----2.设置删除回调
        highlightView.setOnDeleteClickListener(new StickerDeleteListener(mImageView, highlightView, listener, addon));
        // ImageViewTouch的matrix
        //---3.计算贴纸在photo中的位置
        Matrix m = mImageView.getImageViewMatrix();
        int xPhotoSize = mImageView.getWidth();
        int yPhotoSize = mImageView.getHeight();
        //photo框位置-top，left，right，bottom
        Rect imageRect = new Rect(0, 0, xPhotoSize, yPhotoSize);
        //贴纸实际尺寸
        int imageW = (int) drawable2.getCurrentWidth();
        int imageH = (int) drawable2.getCurrentHeight();
        RectF cropRect = null;
        int max = Math.max(imageW, imageH);
        int min = Math.min(mImageView.getWidth(), mImageView.getHeight());
        // Scales only when the sticker's larger side exceeds the view's smaller side. The zoom is
        // the smaller of the width and height ratios, then halved. Example: view 1080x1080,
        // sticker 2000x1000 gives ratios 0.54 and 1.08, so zoom 0.54 and a size of 540x270,
        // centred.
        if (max > min) {
            float widthRatio = (float) mImageView.getWidth() / (float) imageW;
            float heightRatio = (float) mImageView.getHeight() / (float) imageH;
            float initialZoom = widthRatio < heightRatio ? widthRatio : heightRatio;

            // The compound assignment truncates the scaled size back to int.
            imageW *= initialZoom / 2.0F;
            imageH *= initialZoom / 2.0F;
            int cx = mImageView.getWidth();
            int cy = mImageView.getHeight();
            cropRect = new RectF((cx / 2) - (imageW / 2),
                (cy / 2) - (imageH / 2),
                (cx / 2) + (imageW / 2),
                (cy / 2) + (imageH / 2));
            // Integer halving of an odd size leaves the rect one pixel short; insetting by a
            // negative half restores exactly imageW by imageH.
            cropRect.inset((cropRect.width() - imageW) / 2.0F, (cropRect.height() - imageH) / 2.0F);
        }
        //得到贴纸的实际top，left，使贴纸位于ImageView的正中
        int cropLeft, cropTop;
        if (cropRect != null) {
            cropLeft = (int) cropRect.left;
            cropTop = (int) cropRect.top;
        } else {
            // In the unscaled case the sticker keeps its own size and is centred directly.
            cropLeft = (xPhotoSize - imageW) / 2;
            cropTop = (yPhotoSize - imageH) / 2;
        }
        //数据联动，根据贴纸在ImageView上的位置计算出其在photo上的位置
        Matrix inverse = new Matrix(m);
        // Inverting the view's image matrix maps the view-space corners back onto the photo. setup
        // then receives the photo-space rect together with the forward matrix m.
        inverse.invert(inverse);
        float[] rect = new float[]{cropLeft, cropTop, cropLeft + imageW, cropTop + imageH};
        // The four floats are treated as two points, the left-top and right-bottom corners.
        MatrixUtils.mapPoints(inverse, rect);
        //透明高亮框的位置
        final RectF positionPhoto = new RectF(rect[0], rect[1], rect[2], rect[3]);
        // 配置高亮，这里仍然将ImageView的matrix传进去
        highlightView.setup(context, m, imageRect, positionPhoto, false);
        // 添加高亮框
        ((MyImageViewDrawableOverlay) mImageView).addHighlightView(highlightView);
        // 设为选中状态
        ((MyImageViewDrawableOverlay) mImageView).setSelectedHighlightView(highlightView);
        stickers.add(highlightView);
        return highlightView;
    }

    /**
     * 添加水印图片
     */
    public static MyHighlightView addWaterPrintImage(ImageViewTouch mImageView,
                                                     Context context,
                                                     int packageId,
                                                     String resName,
                                                     Margins margins) {
        MyHighlightView highlightView = null;
        // Returns null with nothing added when the image cannot be loaded.
        Bitmap sourceImage = FileUtils.getInst().getAddonImage(packageId, resName);
        if(sourceImage == null){
            return highlightView;
        }
        //图片的宽高
        final StickerDrawable drawable2 = new StickerDrawable(context.getResources(), sourceImage);
        drawable2.setAntiAlias(true);
        // The bitmap size is treated as reference units and scaled like the margins. For example,
        // a 311-wide image on a 1080-wide view becomes 270 px.
        float[] labelRect = computeLabelRect(mImageView.getWidth(), margins, getRealDis(drawable2.getCurrentWidth(), mImageView.getWidth()), getRealDis(drawable2.getCurrentHeight(), mImageView.getWidth()));

        //数据联动，根据贴纸在ImageView上的位置计算出其在photo上的位置
        Matrix m = mImageView.getImageViewMatrix();
        Matrix inverse = new Matrix(m);
        inverse.invert(inverse);
        MatrixUtils.mapPoints(inverse, labelRect);
        //photo框位置-top，left，right，bottom
        Rect imageRect = new Rect(0, 0, mImageView.getWidth(), mImageView.getHeight());
        //透明高亮框的位置
        final RectF positionPhoto = new RectF(labelRect[0], labelRect[1], labelRect[2], labelRect[3]);
        // 创建高亮框----设置高亮图片
        highlightView = new MyHighlightView(mImageView, R.drawable.img_t2, drawable2);
        // 配置高亮，这里仍然将ImageView的matrix传进去
        highlightView.setMoveable(false);
        // The watermark is fixed: it cannot be moved, scaled or deleted, and unlike a sticker it
        // gets no delete listener.
        highlightView.setScaleable(false);
        highlightView.setDeleteable(false);
        highlightView.setup(context, m, imageRect, positionPhoto, false);
        // 添加高亮框
        ((MyImageViewDrawableOverlay) mImageView).addHighlightView(highlightView);
        // 设为选中状态
        ((MyImageViewDrawableOverlay) mImageView).setSelectedHighlightView(highlightView);
        stickers.add(highlightView);
        return highlightView;
    }

    /**
     * 添加文字
     */
    public static MyHighlightView addText(ImageViewTouch mImageView,
                                              BaseActivity baseActivity,
                                              TextLayer textLayer) {
        MyHighlightView highlightView = null;
        Margins margins = textLayer.getPosition();
        FontStyle fontStyle = textLayer.getFont();
        // 生成一个动态的图片内容
        if (StringUtils.equals("poi", textLayer.getType())) {
            if (StringUtils.isNotEmpty(App.getAppInstance().getPhotoEditInfo().getWpPoi())) {
                textLayer.setText(App.getAppInstance().getPhotoEditInfo().getWpPoi().trim());
            }
        } else if (StringUtils.equals("normal", textLayer.getType())) {
            if (StringUtils.isNotEmpty(App.getAppInstance().getPhotoEditInfo().getWpNormal())) {
                textLayer.setText(App.getAppInstance().getPhotoEditInfo().getWpNormal().trim());
            }
        }
        Typeface tf = null;

        //生成字体
        if (StringUtils.isEmpty(fontStyle.getFamily())) {
            try {
                tf = Typeface.createFromAsset(App.getAppInstance().getAssets(), "fonts/xdxwz.ttf");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                tf = Typeface.create(fontStyle.getFamily(), Typeface.NORMAL);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //生成字体，字体大小设计时要/3
        final TextDrawable textDrawable = new TextDrawable(
            textLayer.getText(),
            DeviceInfo.sp2px(baseActivity, fontStyle.getSize().intValue()) / 3, tf);

        // 行间距 -20，头间距 -10
        if (StringUtils.isEmpty(fontStyle.getFamily()) && tf != null) {
            // The negative spacing is applied only when the bundled font loaded. Vertical non-date
            // text also has its line space pulled in; date text and horizontal text only get head
            // space.
            if (textLayer.isVertical()) {
                if(!"date".equalsIgnoreCase(textLayer.getType())){
                    textDrawable.setLineSpace(DeviceInfo.sp2px(baseActivity, -20.0F));
                }
                textDrawable.setHeadSpace(DeviceInfo.sp2px(baseActivity, -10.0F));
            } else {
                textDrawable.setHeadSpace(DeviceInfo.sp2px(baseActivity, -10.0F));
            }
        }

        //描边为透明
        textDrawable.setTextStrokeColor(Color.parseColor("#00000000"));
        //竖排文字的处理
        if(textLayer.isVertical() && !"date".equalsIgnoreCase(textLayer.getType())){
            // Vertical non-date text is stacked one char per line. Vertical date text stays on one
            // line and is turned 90 degrees in the branch below.
            textDrawable.setText(toVerticalText(textLayer.getText()));
            textDrawable.setTextStrokeColor(Color.parseColor("#00000000"));
        }
        if (StringUtils.isNotEmpty(fontStyle.getColor())) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, and
            // nothing here catches it.
            textDrawable.setTextColor(Color.parseColor(fontStyle.getColor()));
        }

        // 创建高亮框
        highlightView = new MyHighlightView((MyImageViewDrawableOverlay) mImageView, 0, textDrawable);
        //高亮框的各种控制功能都关闭
        highlightView.setDeleteable(false);
        highlightView.setScaleable(false);
        highlightView.setMoveable(false);

        //屏幕坐标变换到photo坐标系上的各项设置
        //---2.计算文字在photo中的位置
        Matrix m = ((MyImageViewDrawableOverlay) mImageView).getImageViewMatrix();

        //数据联动，根据贴纸在ImageView上的位置计算出其在photo上的位置
        Matrix inverse = new Matrix(m);
        inverse.invert(inverse);

        if(textLayer.isVertical() && "date".equalsIgnoreCase(textLayer.getType())) {//竖文字旋转90度
            //label的相对位置
            float[] labelRect = computeLabelRect(mImageView.getWidth(), margins, textDrawable.getIntrinsicHeight(),
                                                    textDrawable.getIntrinsicWidth());
            // The box is first computed with width and height swapped, then each side is shifted
            // by offset so it has the unrotated size around the same centre; setup gets 90f as its
            // last argument. Example: intrinsic 300x60 gives a box 60 wide and 300 high, and
            // offset 120 turns it into 300 wide by 60 high.
            int offset = (textDrawable.getIntrinsicWidth() - textDrawable.getIntrinsicHeight()) / 2;
            labelRect = new float[]{labelRect[0] - offset, labelRect[1] + offset, labelRect[2] + offset, labelRect[3] - offset};
            MatrixUtils.mapPoints(inverse, labelRect);
            //透明高亮框的位置
            final RectF positionPhoto = new RectF(labelRect[0], labelRect[1], labelRect[2], labelRect[3]);
            //photo框位置-top，left，right，bottom
            Rect imageRect = new Rect(0, 0, mImageView.getWidth(), mImageView.getHeight());
            // 配置高亮，这里仍然将ImageView的matrix传进去
            highlightView.setup(baseActivity, m, imageRect, positionPhoto, false, 90f);
        } else {
            //label的相对位置
            float[] labelRect = computeLabelRect(mImageView.getWidth(), margins, textDrawable.getIntrinsicWidth(),
                                                    textDrawable.getIntrinsicHeight());
            MatrixUtils.mapPoints(inverse, labelRect);

            //透明高亮框的位置
            final RectF positionPhoto = new RectF(labelRect[0], labelRect[1], labelRect[2], labelRect[3]);
            //photo框位置-top，left，right，bottom
            Rect imageRect = new Rect(0, 0, mImageView.getWidth(), mImageView.getHeight());
            // 配置高亮，这里仍然将ImageView的matrix传进去
            highlightView.setup(baseActivity, m, imageRect, positionPhoto, false);
        }

        // 添加高亮框
        ((MyImageViewDrawableOverlay) mImageView).addHighlightView(highlightView);
        // Unlike stickers and watermarks, the text highlight is not made the selected one.
        stickers.add(highlightView);

        return highlightView;
    }

    /**
     * 保存，该方法作用是将高亮图绘制在最后图片中
     */
    public static void applyOnSave(Canvas content, final ImageViewTouch mImageView) {
        // draw all highlight views
        for (MyHighlightView highlightView : stickers) {
            // Entries are painted in insertion order; text entries also have their editing ended
            // by drawHighlightOnCanvas.
            drawHighlightOnCanvas(content, mImageView, highlightView);
        }
    }

    /**
     * Empties only the shared list; highlights already added to an overlay remain there.
     */
    public static void clear() {
        stickers.clear();
    }


    /**
     * Scales a reference distance by width/1242, truncating toward zero, and falls back to the
     * screen width when width is zero or negative. Example: width 1080 turns 100 into 86.
     */
    public static int getRealDis(float standDis, float width){
        float screenWidth = width <= 0 ? DeviceInfo.getInstance().getmScreenWidth() : width;
        return (int)(screenWidth / 1242.0F * standDis);
    }

    /**
     * Inverse of getRealDis, though truncation on both sides loses precision: 86 on width 1080
     * gives 98, not 100.
     */
    public static int getStandDis(float realDis, float width){
        float screenWidth = width <= 0 ? DeviceInfo.getInstance().getmScreenWidth() : width;
        return (int)(1242.0F / screenWidth * realDis);
    }
}
