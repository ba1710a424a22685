/*
 * Edits a photo before it is saved. A GPU-filtered base image sits under a square overlay that
 * holds watermark layouts, stickers and up to five tag labels, and one shared horizontal strip
 * below switches between layout addons, sticker addons and local filters. onCreate clears the
 * overlay state, builds the views, wires the tabs and starts package and image loading; list
 * clicks then call back into applyAddonLayout, loadAddonsForPackage, loadStickerPackage or
 * loadLocalFilters. Editing a layer's text or place goes out through editLayerText and comes back
 * in onActivityResult, which swaps that layer's overlay view. saveImage flattens the filtered
 * image and the overlays into one bitmap and hands it to a background task.
 */
package com.lannera.app.camera.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannera.addon.data.AddonPackageManager;
import com.lannera.addon.data.TagManager;
import com.lannera.api.vo.Addon;
import com.lannera.api.vo.AddonPackage;
import com.lannera.api.vo.TagItem;
import com.lannera.app.App;
import com.lannera.app.R;
import com.lannera.app.baby.BabyNavigator;
import com.lannera.app.camera.CameraBaseActivity;
import com.lannera.app.camera.CameraManager;
import com.lannera.app.camera.filter.FilterItem;
import com.lannera.app.camera.overlay.OverlayHelper;
import com.lannera.app.camera.ui.adapter.AddonStripAdapter;
import com.lannera.app.camera.ui.adapter.AddonImageAdapter;
import com.lannera.app.camera.ui.adapter.FilterAdapter;
import com.lannera.app.camera.ui.adapter.PackageSelectAdapter;
import com.lannera.app.model.TextLayer;
import com.lannera.common.DeviceInfo;
import com.lannera.common.util.DateUtil;
import com.lannera.common.util.ImageUtils;
import com.lannera.common.util.StringUtils;
import com.lannera.commonui.widget.HighlightListener;
import com.lannera.commonui.widget.LabelSelector;
import com.lannera.commonui.widget.LabelView;
import com.lannera.commonui.widget.MyHighlightView;
import com.lannera.commonui.widget.MyImageViewDrawableOverlay;
import com.lannera.thirdparty.gpuimage.configure.GPUImageFilterTools;
import com.lannera.thirdparty.gpuimage.configure.GPUImageFilterTools.FilterType;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

import it.sephiroth.android.library.widget.HListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhotoProcessActivity extends CameraBaseActivity {

    /**
     * Set by editLayerText and read in onActivityResult for request codes 8080 and 8081, so the
     * result knows which layer and overlay view to replace; because the fields are static, every
     * instance of this activity shares them.
     */
    private static TextLayer lastEditedLayout;
    private static MyHighlightView lastEditedView;
    Bitmap previewBitmap;
    Bitmap sourceBitmap;
    LabelView draftLabel;
    LabelSelector labelSelector;
    GPUImageView gpuImageView;
    HListView packageList;
    HListView addonList;
    GridView hotLabelGrid;
    View hotLabelPanel;
    private ViewGroup filterContainer;
    ViewGroup labelContainer;
    TextView tabTextFirst;
    TextView tabTextSecond;
    TextView tabTextThird;
    TextView tabTextFourth;
    private TextView selectedTextTab;
    MyImageViewDrawableOverlay imageOverlay;
    /**
     * Packages of category 0; onActivityResult reloads them from the database for request code
     * 1003.
     */
    List<AddonPackage> packages = new ArrayList<AddonPackage>();
    /**
     * Packages of category 1; onActivityResult reloads them for request code 1002.
     */
    List<AddonPackage> secondaryPackages = new ArrayList<AddonPackage>();
    /**
     * One adapter serves both package lists; initPackageList and loadSecondaryPackages swap its
     * data and the package list's click listener.
     */
    PackageSelectAdapter packageAdapter = new PackageSelectAdapter(this,
            new ArrayList<AddonPackage>());
    Addon selectedAddon;
    boolean dirty = false;
    /**
     * Tag labels placed on the overlay; addTagLabel refuses to add a sixth.
     */
    List<LabelView> labelViews = new ArrayList<LabelView>();
    List<Addon> addons = new ArrayList<Addon>();
    Handler handler = new Handler();

    /**
     * Maps each watermark view on the overlay to the layer it draws. A view can then be removed
     * and redrawn when its layer's text changes, and clearWaterPrints can remove all of them.
     */
    Map<MyHighlightView, TextLayer> highlightLayoutMap = new HashMap<MyHighlightView, TextLayer>();

    /**
     * Applies the addon and tag preset held by CameraManager. An addon of category 0 becomes the
     * selected layout and is laid out in full, and an addon of any other category is added as one
     * sticker; a preset tag is then added as a label, independent of the addon.
     */
    final void applyActivityAddon() {
        Addon addon = CameraManager.getInst().getActivityAddon();
        if (addon != null) {

            if (addon.getCategory() == 0) {
                selectedAddon = addon;
                applyAddonLayout(addon);
            } else {
                addons.add(addon);
                OverlayHelper.addStickerImage(imageOverlay, this, addon,
                        new PhotoStickerRemoveListener(this));
            }
        }

        TagItem tagItem = CameraManager.getInst().getTag();
        if (tagItem != null) {
            addTagLabel(tagItem);
        }
    }

    // Moves the activity addon of the given category to the second place of the list
    private void applyActivityAddonToList(int category, List<Addon> addonList) {
        Addon activityAddon = CameraManager.getInst().getActivityAddon();
        if (activityAddon == null || activityAddon.getCategory() != category) {
            return;
        }
        for (Addon addon : addonList) {
            if (addon.getId() == activityAddon.getId()) {
                addonList.remove(addon);
                break;
            }
        }
        // Example: with [A, B, C] and activity addon B, the removal gives [A, C] and the insert at
        // 1 restores [A, B, C]. A list holding only B ends as [B]. With [A] and B absent, size 1
        // gives index 0, so the result is [B, A].
        addonList.add((addonList.size() > 1 ? 1 : 0), activityAddon);
    }

    /**
     * Replaces all watermark layers with the addon's layers. An addon with no layout returns
     * before anything is cleared, so the previous layers and the filter stay.
     */
    void applyAddonLayout(Addon addon) {
        List<TextLayer> textLayers = addon.getLayoutObj();
        if (textLayers == null) {
            return;
        }

        clearWaterPrints();
        for (TextLayer layer : textLayers) {
            // Layers of any other category are skipped.
            if ("img".equalsIgnoreCase(layer.getCategory())) {
                MyHighlightView view = OverlayHelper.addWaterPrintImage(imageOverlay, this,
                        addon.getPackageId(), layer.getFileName(), layer.getPosition());
                highlightLayoutMap.put(view, layer);
            } else if ("label".equalsIgnoreCase(layer.getCategory())) {
                // Date layers show today's date as yyyy.MM.dd. Place layers show the device's city
                // and keep their own text when the city is empty.
                if (StringUtils.equals("date", layer.getType())) {
                    layer.setText(DateUtil.dtFormat(new Date(), "yyyy.MM.dd"));
                } else if (StringUtils.equals("poi", layer.getType())) {
                    String city = DeviceInfo.getInstance().getCityInfo(false).getCity();
                    if (StringUtils.isNotEmpty(city)) {
                        layer.setText(city);
                        // 添加POI
                        App.getApp().getPhotoEditInfo().setWpPoi(city);
                    }
                }
                MyHighlightView view = OverlayHelper.addText(imageOverlay, this, layer);
                highlightLayoutMap.put(view, layer);
            }
        }

        // The filter is applied after the layers; an empty filter name leaves the GPU view's
        // current filter in place.
        FilterType filterType = null;
        if (StringUtils.isNotEmpty(addon.getFilter())) {
            try {
                filterType = FilterType.valueOf(addon.getFilter());
            } catch (IllegalArgumentException e) {
                // A name that matches no constant also keeps the current filter.
                filterType = null;
            }
        }
        if (filterType != null) {
            GPUImageFilter filterToApply = GPUImageFilterTools.createFilterForType(this,
                    filterType);
            gpuImageView.setFilter(filterToApply);
        }
    }

    /**
     * Shows one layout package's addons in the shared strip, with the activity addon moved near
     * the front and the current selectedAddon passed to the adapter. The click listener receives
     * the same list and adapter.
     */
    void loadAddonsForPackage(AddonPackage addonPackage) {
        List<Addon> addons = AddonPackageManager.getInst().getAddon4Tool(addonPackage);
        applyActivityAddonToList(0, addons);
        AddonStripAdapter adapter = new AddonStripAdapter(this, addons, previewBitmap);
        adapter.setSelectedAddon(selectedAddon);
        addonList.setAdapter(adapter);
        addonList.setOnItemClickListener(new AddonItemClickListener(this, addons, adapter));
    }

    void addTagLabel(TagItem tagItem) {
        // The selector and draft label are hidden first, so they are hidden even when the limit
        // alert returns early.
        labelSelector.hide();
        draftLabel.setVisibility(View.INVISIBLE);
        if (labelViews.size() >= 5) {
            alert("温馨提示", "您只能添加5个标签！", "确定", null, null, null, true);
            return;
        }

        // New labels go where the draft label sits. For the first label, a draft at 0,0 counts as
        // unplaced and the label goes near the centre; for example, an overlay 1080 wide gives
        // left 530 and top 540. Top is derived from the width because initViews makes the overlay
        // square.
        int left = draftLabel.getLeft(), top = draftLabel.getTop();
        if (labelViews.size() == 0 && left == 0 && top == 0) {
            left = imageOverlay.getWidth() / 2 - 10;
            top = imageOverlay.getWidth() / 2;
        }

        LabelView view = new LabelView(this);
        view.init(tagItem);
        OverlayHelper.addLabelEditable(imageOverlay, labelContainer, view, left, top);
        labelViews.add(view);
    }

    /**
     * The layer and view are kept because the result arrives later in onActivityResult. Normal
     * text opens the text editor with request code 8080, and place layers open PlaceLabelActivity
     * with 8081; any other type only records the layer.
     */
    void editLayerText(MyHighlightView view, TextLayer layer) {
        lastEditedView = view;
        lastEditedLayout = layer;
        if (StringUtils.equals("normal", layer.getType())) {
            BabyNavigator.getInst().openTextEdit(this, layer.getText(), 10, 8080);
        } else if (StringUtils.equals("poi", layer.getType())) {
            startActivityForResult(new Intent(this, PlaceLabelActivity.class), 8081);
        }
    }

    /**
     * Returns false and changes nothing when the tab is already selected. Otherwise it resets the
     * previous tab to grey text with no pointer, marks the new tab white with the pointer drawable
     * below it, and returns true.
     */
    boolean selectTextTab(TextView tab) {
        if (this.selectedTextTab == null) {
            selectedTextTab = tab;
        } else {
            if (selectedTextTab.equals(tab)) {
                return false;
            } else {
                selectedTextTab.setTextColor(Color.rgb(208, 190, 185));
                selectedTextTab.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }

        Drawable active = getResources().getDrawable(R.drawable.ic_active_pointer);
        tab.setTextColor(Color.rgb(255, 255, 255));
        tab.setCompoundDrawablesWithIntrinsicBounds(null, null, null, active);
        this.selectedTextTab = tab;
        return true;
    }

    /**
     * Puts the layout packages into the shared adapter, selects the first one, points clicks at
     * the layout listener and shows the first package's addons. With no packages, the addon strip
     * keeps whatever adapter it had.
     */
    final void initPackageList() {
        packageAdapter.setupPackages(packages);
        packageAdapter.notifyDataSetChanged();
        packageAdapter.setSelectedPosition(0);
        packageList.setOnItemClickListener(new PackageItemClickListener(this));
        if (packages.size() > 0) {
            loadAddonsForPackage(packages.get(0));
        }
        selectTextTab(tabTextFirst);
    }

    /**
     * Sticker counterpart of loadAddonsForPackage: the activity addon is moved only when its
     * category is 1, and no selection is passed to the adapter.
     */
    final void loadStickerPackage(AddonPackage addonPackage) {
        List<Addon> stickers = AddonPackageManager.getInst().getAddon4Tool(addonPackage);
        applyActivityAddonToList(1, stickers);
        addonList.setAdapter(new AddonImageAdapter(this, stickers));
        addonList.setOnItemClickListener(new StickerItemClickListener(this, stickers));
    }

    private void loadInBackground() {
        new PackageLoadThread(this).start();
    }

    /**
     * Same steps as initPackageList but for sticker packages, and no tab is selected.
     */
    final void loadSecondaryPackages() {
        packageAdapter.setupPackages(secondaryPackages);
        packageAdapter.notifyDataSetChanged();
        packageAdapter.setSelectedPosition(0);
        packageList.setOnItemClickListener(new DbPackageItemClickListener(this));
        if (secondaryPackages.size() > 0) {
            loadStickerPackage(secondaryPackages.get(0));
        }
    }

    /**
     * Filters come from TagManager rather than from a package. As in the other loaders, the
     * adapter and click listener are replaced together, so clicks index into the list on screen.
     */
    final void loadLocalFilters() {
        List<FilterItem> data = TagManager.getInst().getLocalFilters();
        FilterAdapter adapter = new FilterAdapter(this, data, this.previewBitmap);
        addonList.setAdapter(adapter);
        addonList.setOnItemClickListener(new FilterItemClickListener(this, adapter, data));
    }

    /**
     * Each view is removed from the overlay before the map is cleared, because clearing first
     * would lose the references that the removal needs.
     */
    private void clearWaterPrints() {
        if (highlightLayoutMap != null) {
            for (MyHighlightView view : highlightLayoutMap.keySet()) {
                imageOverlay.removeHightlightView(view);
            }
            highlightLayoutMap.clear();
        }
    }

    /**
     * The overlay is added to labelContainer before the label selector, and both get the same
     * square screen-width size, so overlay coordinates line up with the image.
     */
    private void initViews() {
        labelContainer = (ViewGroup) findViewById(R.id.label_container);
        gpuImageView = (GPUImageView) findViewById(R.id.gpuimage_view);

        tabTextFirst = (TextView) findViewById(R.id.tab_text_first);
        tabTextSecond = (TextView) findViewById(R.id.tab_text_second);
        tabTextThird = (TextView) findViewById(R.id.tab_text_third);
        tabTextFourth = (TextView) findViewById(R.id.tab_text_fourth);

        filterContainer = (ViewGroup) findViewById(R.id.filter_container);

        packageList = (HListView) findViewById(R.id.package_list);
        packageList.setAdapter(this.packageAdapter);

        addonList = (HListView) findViewById(R.id.addon_list);
        addonList.setDividerWidth(15);

        View drawableOverlayView = LayoutInflater.from(this).inflate(
                R.layout.activity_photo_process_overlay, null);
        imageOverlay = (MyImageViewDrawableOverlay) drawableOverlayView
                .findViewById(R.id.drawable_overlay);

        // The square size of screen width by screen width is what addTagLabel relies on when it
        // uses the width for both axes.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(DeviceInfo.getInstance()
                .getmScreenWidth(), DeviceInfo.getInstance().getmScreenWidth());
        imageOverlay.setLayoutParams(params);
        drawableOverlayView.setLayoutParams(params);
        labelContainer.addView(drawableOverlayView);

        RelativeLayout.LayoutParams layerParams = new RelativeLayout.LayoutParams(DeviceInfo
                .getInstance().getmScreenWidth(), DeviceInfo.getInstance().getmScreenWidth());
        labelSelector = new LabelSelector(this);
        labelSelector.setLayoutParams(layerParams);
        labelContainer.addView(labelSelector);
        labelSelector.hide();

        gpuImageView.setLayoutParams(layerParams);
        gpuImageView.setImage(this.sourceBitmap);

        // The hot-label panel is placed in the filter container and starts hidden.
        hotLabelPanel = LayoutInflater.from(this).inflate(R.layout.frag_camera_labels, null);
        hotLabelPanel
                .setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
        filterContainer.addView(hotLabelPanel);
        hotLabelPanel.setVisibility(View.GONE);
        hotLabelGrid = (GridView) hotLabelPanel.findViewById(R.id.camera_label_grid);

        loadHotLabels();

        // The draft label is an empty, invisible label; addTagLabel places the next real label at
        // its position.
        draftLabel = new LabelView(this);
        this.draftLabel.setEmpty();
        OverlayHelper.addLabelEditable(imageOverlay, labelContainer, this.draftLabel,
                imageOverlay.getWidth() / 2, imageOverlay.getWidth() / 2);
        this.draftLabel.setVisibility(View.INVISIBLE);
    }

    final void loadHotLabels() {
        // Results come back through TagLoadCallback, whereas TextLabelActivity uses the return
        // value directly.
        TagManager.getInst().getLastHotLabels(true, new TagLoadCallback(this));
    }

    private void bindListeners() {
        // The tabs are bound in the order first, third, second, fourth; each tab gets its own mode
        // listener.
        tabTextFirst.setOnClickListener(new EditModeClickListener(this));
        tabTextThird.setOnClickListener(new LayerModeClickListener(this));
        tabTextSecond.setOnClickListener(new FilterModeClickListener(this));
        tabTextFourth.setOnClickListener(new LabelModeClickListener(this));

        labelSelector.setTxtClicked(new TextLabelClickListener(this));
        labelSelector.setAddrClicked(new PlaceLabelClickListener(this));
        imageOverlay.setOnDrawableEventListener(drawableEventListener);

        imageOverlay.setSingleTapListener(new ImageSingleTapListener(this));

        labelSelector.setOnClickListener(new LocationClickListener(this));
        titleBar.setRightBtnOnclickListener(new AddLabelClickListener(this));
    }

    /**
     * Flattens the photo: the GPU view's filtered image is drawn scaled to the overlay size, the
     * overlays are drawn on top, and the result goes to PhotoProcessTask.
     */
    final void saveImage() {
        // An immutable sourceBitmap is replaced by a mutable ARGB_8888 copy.
        if (!sourceBitmap.isMutable()) {
            sourceBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
        }

        Bitmap canvasBitmap = Bitmap.createBitmap(this.imageOverlay.getWidth(),
                this.imageOverlay.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(canvasBitmap);
        RectF destRect = new RectF(0, 0, imageOverlay.getWidth(), imageOverlay.getHeight());

        try {
            // A null source rect draws the whole captured image stretched into destRect. If
            // capture is interrupted, the unfiltered source is drawn instead, so the saved photo
            // then lacks the filter.
            canvas.drawBitmap(gpuImageView.capture(), null, destRect, null);
        } catch (InterruptedException e1) {
            e1.printStackTrace();
            canvas.drawBitmap(sourceBitmap, null, destRect, null);
        }

        // Overlays are drawn after the base image so that they appear above it.
        OverlayHelper.applyOnSave(canvas, imageOverlay);
        new PhotoProcessTask(this).execute(canvasBitmap);
    }

    final boolean needsBabyBinding() {
        // 未登录或者没有绑定宝宝
        return !App.getApp().getUserInfo().isLogin()
                || App.getApp().getUserInfo().getBabyItems().size() == 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The selector is hidden for every result, including cancelled ones.
        labelSelector.hide();
        super.onActivityResult(requestCode, resultCode, data);
        // place tag picked
        if (1001 == requestCode && data != null) {
            // A picked place becomes a TagItem of type 1, the same type the 8081 branch builds.
            String place = data.getStringExtra("poi");
            if (StringUtils.isNotEmpty(place)) {
                addTagLabel(new TagItem(1, place));
            }
        // tag picked
        } else if (1000 == requestCode && data != null) {
            TagItem tagItem = (TagItem) data.getSerializableExtra("tag");
            addTagLabel(tagItem);
        // text of a layout layer edited
        } else if (data != null && 8080 == requestCode) {
            // The overlay view is swapped rather than edited in place. The old view is removed
            // from the overlay and the map, the layer's text is changed, and a new view is created
            // and mapped; lastEditedView must still be the view that editLayerText stored.
            String text = data.getStringExtra("PARAM_EDIT_TEXT");
            if (StringUtils.isNotEmpty(text)) {
                App.getApp().getPhotoEditInfo().setWpNormal(text);
                imageOverlay.removeHightlightView(lastEditedView);
                highlightLayoutMap.remove(lastEditedView);
                lastEditedLayout.setText(text);
                MyHighlightView newView = OverlayHelper.addText(imageOverlay, this,
                        lastEditedLayout);
                highlightLayoutMap.put(newView, lastEditedLayout);
                imageOverlay.postInvalidate();
            }
        // place of a layout layer picked
        } else if (data != null && 8081 == requestCode) {
            // The place is wrapped in a TagItem, and only its name is used as the layer text.
            String poi = data.getStringExtra("poi");
            if (StringUtils.isNotEmpty(poi)) {
                App.getApp().getPhotoEditInfo().setWpPoi(poi);

                TagItem item = new TagItem(1, poi);
                imageOverlay.removeHightlightView(lastEditedView);
                highlightLayoutMap.remove(lastEditedView);

                lastEditedLayout.setText(item.getName());
                MyHighlightView newView = OverlayHelper.addText(imageOverlay, this,
                        lastEditedLayout);
                highlightLayoutMap.put(newView, lastEditedLayout);
                imageOverlay.postInvalidate();
            }
        // reload addon packages
        } else if (1003 == requestCode) {
            // The package reloads do not check data, so they also run after a cancelled result.
            this.packages = AddonPackageManager.getInst().getPackageFromDB(0, true);
            packageAdapter.setupPackages(packages);
            packageAdapter.notifyDataSetChanged();
        // reload sticker packages
        } else if (1002 == requestCode) {
            this.secondaryPackages = AddonPackageManager.getInst().getPackageFromDB(1, true);
            packageAdapter.setupPackages(secondaryPackages);
            packageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Overlay helper state and the sticker and label lists are cleared before the views are
        // built.
        OverlayHelper.clear();
        addons.clear();
        labelViews.clear();
        setContentView(R.layout.activity_photo_process);

        // initViews must run before bindListeners, which attaches listeners to the views that
        // initViews looks up.
        initViews();
        bindListeners();

        loadInBackground();

        // The image is read from the intent's data URI twice, once at full size and once small,
        // each load with its own callback.
        ImageUtils.asyncLoadImage(this, this.getIntent().getData(), new ImageLoadCallback(this));
        ImageUtils.asyncLoadSmallImage(this, this.getIntent().getData(),
                new BitmapLoadCallback(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared photo-edit info that applyAddonLayout and onActivityResult write the
        // place and text into.
        App.getApp().setPhotoEditInfo(null);
        OverlayHelper.clear();
    }

    /**
     * Assigned when the instance is constructed, so it is already set when bindListeners hands it
     * to the overlay.
     */
    private HighlightListener drawableEventListener = new PhotoProcessListener(this);

}
