/*
 * List adapter that shows the recommended tags of the fragment's discovery model, one row per tag
 * with a title, a record count and up to four images. getCount and getItem read the model again on
 * every call, so the adapter follows whatever model the fragment holds at that moment. Rows are
 * recycled through a RecommendTagHolder stored as the view's tag.
 */
package com.lannera.app.home.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lannera.api.vo.DiscoveryRecommendTagModel;
import com.lannera.app.R;
import com.lannera.model.ImageOptionsInfo;

/**
 * 推荐标签适配器
 * 
 */
class RecommendTagAdapter extends BaseAdapter {

    final DiscoveryFragment   fragment;

    RecommendTagAdapter(DiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // A null model or a null tag list counts as zero rows, so the list shows nothing until
        // data is present.
        int size = 0;
        if (null != fragment.discoveryModel && null != fragment.discoveryModel.getRecommendTagFeeds()
                && fragment.discoveryModel.getRecommendTagFeeds().size() > 0) {
            size += fragment.discoveryModel.getRecommendTagFeeds().size();
        }
        return size;
    }

    @Override
    public DiscoveryRecommendTagModel getItem(int position) {
        DiscoveryRecommendTagModel model = null;
        if (null != fragment.discoveryModel && null != fragment.discoveryModel.getRecommendTagFeeds()) {
            model = fragment.discoveryModel.getRecommendTagFeeds().get(position);
        }
        return model;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        RecommendTagHolder holder;
        if (rowView == null) {
            rowView = fragment.getActivity().getLayoutInflater().inflate(
                    R.layout.item_listview_discovery_recommend, parent, false);
            holder = new RecommendTagHolder();
            holder.titleView = (TextView) rowView
                    .findViewById(R.id.item_listview_discovery_recommend_title);
            holder.countView = (TextView) rowView
                    .findViewById(R.id.item_listview_discovery_recommend_count);
            holder.imageViews = new ImageView[4];
            // The four image ids item_listview_discovery_recommend_img1 to img4 are looked up by
            // name at runtime. Each view gets the fragment's imageCount as its height, and this is
            // read only when a row is first inflated.
            for (int i = 1; i < 5; i++) {
                holder.imageViews[i - 1] = (ImageView) rowView.findViewById(fragment.getResources().getIdentifier(
                        "item_listview_discovery_recommend_img" + i, "id",
                        fragment.getActivity().getPackageName()));
                holder.imageViews[i - 1].getLayoutParams().height = fragment.imageCount;
            }
            rowView.setTag(holder);
        } else {
            holder = (RecommendTagHolder) rowView.getTag();
        }
        DiscoveryRecommendTagModel model = getItem(position);
        if (null != model) {
            holder.titleView.setText(model.tag.getName());
            holder.countView.setText(model.count + "记录");
            // Image URLs arrive as one comma-separated string. For example, two URLs fill the
            // first two slots and clear the last two, and any URL after the fourth is ignored.
            if (!TextUtils.isEmpty(model.imageUrls)) {
                String[] images = model.imageUrls.split(",");
                for (int i = 0; i < 4; i++) {
                    if (i >= images.length) {
                        holder.imageViews[i].setImageBitmap(null);
                    } else {
                        ImageLoader.getInstance().displayImage(images[i],
                                holder.imageViews[i],
                                ImageOptionsInfo.getImageOptions());
                    }
                }
                return rowView;
            }
            // Reached when the URL string is null or empty; all four slots are cleared so that a
            // recycled row does not keep the images of its previous tag.
            for (ImageView imageView : holder.imageViews) {
                imageView.setImageBitmap(null);
            }
        }
        return rowView;
    }
}
