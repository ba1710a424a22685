package com.lannera.commonui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * 高亮框: one drawable (sticker, watermark or text) placed on a MyImageViewDrawableOverlay. When
 * selected it shows a frame, a delete button at the top-left corner and, if it has a handle image,
 * a drag handle at the bottom-right corner that scales and rotates it.
 */
public class MyHighlightView {

    static final int HIT_NONE = 0;
    static final int HIT_INSIDE = 1;
    static final int HIT_GROW = 2;
    static final int HIT_DELETE = 3;

    private static final float MIN_SIZE = 20.0F;

    private final View owner;
    private final Drawable content;
    private final Drawable handle;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private Matrix viewMatrix = new Matrix();
    private Rect imageRect = new Rect();
    /**
     * The content's rect in image coordinates, before rotation.
     */
    private RectF cropRect = new RectF();
    private float rotation = 0;
    private float handleRadius = 24;
    private int padding = 0;

    private boolean moveable = true;
    private boolean scaleable = true;
    private boolean deleteable = true;
    private boolean selected = false;
    private DeleteListener deleteListener;

    // state of the grow gesture, set when it starts
    private float growStartDistance;
    private float growStartAngle;
    private float growStartRotation;
    private RectF growStartRect;

    /**
     * @param handleRes drawable of the scale and rotate handle, 0 for none
     */
    public MyHighlightView(View owner, int handleRes, Drawable content) {
        this.owner = owner;
        this.content = content;
        this.handle = handleRes == 0 ? null : owner.getResources().getDrawable(handleRes);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2);
        deletePaint.setColor(Color.WHITE);
        deletePaint.setStrokeWidth(4);
    }

    public void setup(Context context, Matrix m, Rect imageRect, RectF cropRect,
            boolean maintainAspectRatio) {
        setup(context, m, imageRect, cropRect, maintainAspectRatio, 0f);
    }

    /**
     * @param m the view's image matrix, mapping image coordinates to the view
     * @param cropRect where the content goes, in image coordinates
     * @param rotation the content's rotation in degrees around its centre
     */
    public void setup(Context context, Matrix m, Rect imageRect, RectF cropRect,
            boolean maintainAspectRatio, float rotation) {
        this.viewMatrix = new Matrix(m);
        this.imageRect = new Rect(imageRect);
        this.cropRect = new RectF(cropRect);
        this.rotation = rotation;
        this.handleRadius = 12 * context.getResources().getDisplayMetrics().density;
        this.framePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
        owner.invalidate();
    }

    public Drawable getContent() {
        return content;
    }

    /**
     * The content's rect on the view, before rotation.
     */
    public RectF getCropRectF() {
        RectF rect = new RectF(cropRect);
        viewMatrix.mapRect(rect);
        return rect;
    }

    /**
     * Rotation of the content around the centre of getCropRectF().
     */
    public Matrix getCropRotationMatrix() {
        RectF rect = getCropRectF();
        Matrix m = new Matrix();
        m.postRotate(rotation, rect.centerX(), rect.centerY());
        return m;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    public void setOnDeleteClickListener(DeleteListener listener) {
        this.deleteListener = listener;
    }

    public void setMoveable(boolean moveable) {
        this.moveable = moveable;
    }

    public void setScaleable(boolean scaleable) {
        this.scaleable = scaleable;
    }

    public void setDeleteable(boolean deleteable) {
        this.deleteable = deleteable;
    }

    boolean isSelected() {
        return selected;
    }

    void setSelected(boolean selected) {
        this.selected = selected;
        owner.invalidate();
    }

    private RectF getFrameRect() {
        RectF frame = getCropRectF();
        frame.inset(-padding, -padding);
        return frame;
    }

    void draw(Canvas canvas) {
        RectF rect = getCropRectF();
        int saveCount = canvas.save();
        canvas.rotate(rotation, rect.centerX(), rect.centerY());
        content.setBounds((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom);
        content.draw(canvas);
        if (selected) {
            RectF frame = getFrameRect();
            canvas.drawRect(frame, framePaint);
            if (deleteable) {
                // a round button with a cross at the top-left corner
                float r = handleRadius;
                deletePaint.setStyle(Paint.Style.FILL);
                deletePaint.setColor(Color.rgb(255, 68, 102));
                canvas.drawCircle(frame.left, frame.top, r, deletePaint);
                deletePaint.setColor(Color.WHITE);
                float d = r / 2;
                canvas.drawLine(frame.left - d, frame.top - d, frame.left + d, frame.top + d, deletePaint);
                canvas.drawLine(frame.left - d, frame.top + d, frame.left + d, frame.top - d, deletePaint);
            }
            if (scaleable && handle != null) {
                int r = (int) handleRadius;
                handle.setBounds((int) frame.right - r, (int) frame.bottom - r,
                        (int) frame.right + r, (int) frame.bottom + r);
                handle.draw(canvas);
            }
        }
        canvas.restoreToCount(saveCount);
    }

    /**
     * Which part of the highlight the view point (x, y) falls on. The buttons count only while
     * the highlight is selected.
     */
    int getHit(float x, float y) {
        RectF frame = getFrameRect();
        float[] pt = new float[] { x, y };
        Matrix unrotate = new Matrix();
        unrotate.postRotate(-rotation, frame.centerX(), frame.centerY());
        unrotate.mapPoints(pt);
        float slop = handleRadius * 1.5F;
        if (selected && deleteable && distance(pt[0], pt[1], frame.left, frame.top) <= slop) {
            return HIT_DELETE;
        }
        if (selected && scaleable && handle != null
                && distance(pt[0], pt[1], frame.right, frame.bottom) <= slop) {
            return HIT_GROW;
        }
        if (frame.contains(pt[0], pt[1])) {
            return HIT_INSIDE;
        }
        return HIT_NONE;
    }

    /**
     * Moves the content by a distance on the view, keeping its centre on the image.
     */
    void moveBy(float dx, float dy) {
        if (!moveable) {
            return;
        }
        float scale = getScale();
        float nx = cropRect.centerX() + dx / scale;
        float ny = cropRect.centerY() + dy / scale;
        nx = Math.max(imageRect.left, Math.min(nx, imageRect.right));
        ny = Math.max(imageRect.top, Math.min(ny, imageRect.bottom));
        cropRect.offset(nx - cropRect.centerX(), ny - cropRect.centerY());
        owner.invalidate();
    }

    void startGrow(float x, float y) {
        RectF rect = getCropRectF();
        growStartDistance = distance(x, y, rect.centerX(), rect.centerY());
        growStartAngle = angle(x, y, rect.centerX(), rect.centerY());
        growStartRotation = rotation;
        growStartRect = new RectF(cropRect);
    }

    /**
     * Scales the content by how far the handle is from the centre compared with the start, and
     * turns it by the angle the handle has turned around the centre.
     */
    void growTo(float x, float y) {
        if (!scaleable || growStartRect == null || growStartDistance <= 0) {
            return;
        }
        RectF rect = getCropRectF();
        float ratio = distance(x, y, rect.centerX(), rect.centerY()) / growStartDistance;
        float scale = getScale();
        float width = growStartRect.width() * ratio;
        float height = growStartRect.height() * ratio;
        if (Math.min(width, height) * scale < MIN_SIZE) {
            return;
        }
        float cx = cropRect.centerX();
        float cy = cropRect.centerY();
        cropRect.set(cx - width / 2, cy - height / 2, cx + width / 2, cy + height / 2);
        rotation = growStartRotation + angle(x, y, rect.centerX(), rect.centerY()) - growStartAngle;
        owner.invalidate();
    }

    void delete() {
        if (deleteListener != null) {
            deleteListener.onDeleteClick();
        }
    }

    private float getScale() {
        float[] values = new float[9];
        viewMatrix.getValues(values);
        return values[Matrix.MSCALE_X] == 0 ? 1 : values[Matrix.MSCALE_X];
    }

    private static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x1 - x2, y1 - y2);
    }

    private static float angle(float x, float y, float cx, float cy) {
        return (float) Math.toDegrees(Math.atan2(y - cy, x - cx));
    }
}
