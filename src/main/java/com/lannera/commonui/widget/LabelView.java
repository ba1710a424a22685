package com.lannera.commonui.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannera.api.vo.TagItem;
import com.lannera.app.R;
import com.lannera.common.DeviceInfo;

/**
 * 照片上的标签: a point and the tag's name, placed at a position inside a container. Shown read-only
 * on feed photos (draw) or editable on the photo editing screen (addTo).
 */
public class LabelView extends LinearLayout {

    /**
     * The point beside the text. LabelShowTask reads its width to line the point up with the
     * anchor.
     */
    View deleteView;
    View labelLayout;
    private TextView labelText;

    private TagItem tagInfo;
    /**
     * True when the text sits on the left of the point.
     */
    private boolean left = false;
    private boolean editable = false;
    /**
     * Position of the label's top-left corner inside its container.
     */
    int labelLeft;
    int labelTop;

    public LabelView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_label, this);
        deleteView = findViewById(R.id.label_point);
        labelLayout = findViewById(R.id.label_layout);
        labelText = (TextView) findViewById(R.id.label_text);
    }

    public void init(TagItem tagItem) {
        this.tagInfo = tagItem;
        labelText.setText(tagItem == null ? "" : tagItem.getName());
        labelLayout.setVisibility(View.VISIBLE);
    }

    /**
     * An empty label only shows its point, marking where the next label goes.
     */
    public void setEmpty() {
        this.tagInfo = null;
        labelText.setText("");
        labelLayout.setVisibility(View.GONE);
    }

    /**
     * Editable labels report their position in the 1242-wide design space, the same space the
     * feed uses to draw them back.
     */
    public TagItem getTagInfo() {
        if (tagInfo != null && editable) {
            float scale = 1242.0F / DeviceInfo.getInstance().getmScreenWidth();
            tagInfo.setX((int) (labelLeft * scale));
            tagInfo.setY((int) (labelTop * scale));
            tagInfo.setLeft(left);
        }
        return tagInfo;
    }

    /**
     * Read-only display at (x, y), the point's position. A left label is moved once it has been
     * measured, so that its point ends at x.
     */
    public void draw(ViewGroup container, int x, int y, boolean isLeft) {
        this.editable = false;
        setLeftSide(isLeft);
        container.addView(this, createParams(container));
        if (isLeft) {
            labelLayout.setVisibility(View.INVISIBLE);
            moveTo(x, y);
            post(new LabelShowTask(this, x, y));
        } else {
            moveTo(x, y);
        }
    }

    /**
     * Editable display at (x, y), text on the right of the point.
     */
    public void addTo(ViewGroup container, int x, int y) {
        this.editable = true;
        setLeftSide(false);
        container.addView(this, createParams(container));
        moveTo(x, y);
    }

    /**
     * Moves the label, keeping it inside its container once both have been laid out.
     */
    public void updateLocation(int x, int y) {
        View parent = (View) getParent();
        if (parent != null && parent.getWidth() > 0 && getWidth() > 0) {
            x = Math.max(0, Math.min(x, parent.getWidth() - getWidth()));
            y = Math.max(0, Math.min(y, parent.getHeight() - getHeight()));
        }
        moveTo(x, y);
    }

    void moveTo(int x, int y) {
        labelLeft = x;
        labelTop = y;
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).leftMargin = x;
            ((ViewGroup.MarginLayoutParams) params).topMargin = y;
            setLayoutParams(params);
        }
    }

    /**
     * The point goes last for a left label and first otherwise.
     */
    private void setLeftSide(boolean isLeft) {
        this.left = isLeft;
        removeView(deleteView);
        if (isLeft) {
            addView(deleteView);
        } else {
            addView(deleteView, 0);
        }
    }

    private ViewGroup.LayoutParams createParams(ViewGroup container) {
        int wrap = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (container instanceof RelativeLayout) {
            return new RelativeLayout.LayoutParams(wrap, wrap);
        } else if (container instanceof FrameLayout) {
            return new FrameLayout.LayoutParams(wrap, wrap, Gravity.LEFT | Gravity.TOP);
        }
        return new ViewGroup.MarginLayoutParams(wrap, wrap);
    }
}
