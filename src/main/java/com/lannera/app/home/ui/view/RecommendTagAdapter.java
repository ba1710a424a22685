/*
 * Adapts the recommended-tag list in SquareView's discovery model to list rows. Count and items
 * are read from squareView.model on every call, so after the model changes the adapter must be
 * notified. Each row shows the tag name, its record count and up to four images whose height is
 * squareView.coverWidth.
 */
package com.lannera.app.home.ui.view;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lannera.api.vo.DiscoveryRecommendTagModel;
import com.lannera.app.R;
import com.lannera.model.ImageOptionsInfo;

class RecommendTagAdapter extends BaseAdapter {
    final SquareView squareView;

    RecommendTagAdapter(SquareView squareView) {
        this.squareView = squareView;
    }

    @Override
    public int getCount() {
        int i = 0;
        // A null model, a null list or an empty list all give 0 rows.
        if (!(this.squareView.model == null || this.squareView.model.getRecommendTagFeeds() == null || this.squareView.model.getRecommendTagFeeds().size() <= 0)) {
            i = 0 + this.squareView.model.getRecommendTagFeeds().size();
        }
        return i;
    }

    @Override
    public DiscoveryRecommendTagModel getItem(int position) {
        // Callers must pass 0 <= position < getCount().
        if (this.squareView.model == null || this.squareView.model.getRecommendTagFeeds() == null) {
            return null;
        }
        return (DiscoveryRecommendTagModel) this.squareView.model.getRecommendTagFeeds().get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        RecommendTagViewHolder cvh;
        // A new row is inflated and its views looked up once; a recycled row reuses the holder
        // stored in its tag.
        if (convertView == null) {
            view = LayoutInflater.from(this.squareView.context).inflate(R.layout.item_listview_discovery_recommend, parent, false);
            cvh = new RecommendTagViewHolder();
            cvh.titleView = (TextView) view.findViewById(R.id.item_listview_discovery_recommend_title);
            cvh.countView = (TextView) view.findViewById(R.id.item_listview_discovery_recommend_count);
            cvh.imageViews = new ImageView[4];
            // The four image views are found by resource name, img1 to img4 into slots 0 to 3, and
            // each takes coverWidth as its height as it stands when the row is inflated.
            for (int i = 1; i < 5; i++) {
                cvh.imageViews[i - 1] = (ImageView) view.findViewById(this.squareView.getResources().getIdentifier("item_listview_discovery_recommend_img" + i, "id", this.squareView.context.getPackageName()));
                cvh.imageViews[i - 1].getLayoutParams().height = this.squareView.coverWidth;
            }
            view.setTag(cvh);
        } else {
            view = convertView;
            cvh = (RecommendTagViewHolder) convertView.getTag();
        }
        DiscoveryRecommendTagModel model = (DiscoveryRecommendTagModel) getItem(position);
        if (model != null) {
            cvh.titleView.setText(model.tag.getName());
            // The count is followed by a fixed suffix, e.g. count 12 yields "12记录".
            cvh.countView.setText(new StringBuilder(String.valueOf(model.count)).append("记录").toString());
            // An empty URL string clears all four image views.
            if (!TextUtils.isEmpty(model.imageUrls)) {
                // imageUrls is comma-separated, and slots beyond the URL count are cleared so a
                // recycled row keeps no old images: two URLs fill slots 0 and 1 and clear 2 and 3.
                String[] urls = model.imageUrls.split(",");
                for (int i2 = 0; i2 < 4; i2++) {
                    if (i2 >= urls.length) {
                        cvh.imageViews[i2].setImageBitmap(null);
                    } else {
                        ImageLoader.getInstance().displayImage(urls[i2], cvh.imageViews[i2], ImageOptionsInfo.getImageOptions());
                    }
                }
            } else {
                for (ImageView imageView : cvh.imageViews) {
                    imageView.setImageBitmap(null);
                }
            }
        }
        return view;
    }
}
