/*
 * BaseListAdapter for a grid of local cities, showing each city's name and showing the image only
 * on the first cell. Views are recycled through a tag-stored ViewHolder whose fields ButterKnife
 * binds.
 */
package com.ixdevo.app.youde.mvp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixdevo.app.youde.R;
import com.ixdevo.app.youde.mvp.model.entity.City;
import com.ixdevo.app.youde.mvp.ui.adapter.base.BaseListAdapter;

import java.util.List;

/**
 * 本地城市list
 */

public class CitySelectedLocalAdapter extends BaseListAdapter<City> {

    /**
     * Defaults to item_gridview3_button; the constructor replaces it only with a positive layout
     * id.
     */
    private int mLayoutItem = R.layout.item_gridview3_button;

    public CitySelectedLocalAdapter(Context context, List<City> data, int layoutItem) {
        super(context, data);
        // Zero or a negative value keeps the default layout.
        if (layoutItem > 0) {
            mLayoutItem = layoutItem;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Inflates and binds a holder only for a new view; a recycled view reuses the holder
        // stored in its tag.
        if (convertView == null) {
            // Inflating with a null parent means the item root's layout params are not applied.
            convertView = mInflater.inflate(mLayoutItem, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final City item = getItem(position);
        viewHolder.title.setText(item.getName());
        // Both branches set visibility, so a recycled view never keeps the first cell's image
        // visible.
        if (position == 0) {
            viewHolder.image.setVisibility(View.VISIBLE);
        } else {
            viewHolder.image.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Fields are filled by ButterKnife.bind from the row view; they must stay non-private for the
     * binding to assign them.
     */
    static class ViewHolder {
        @BindView(R.id.id_common_griditem_image)
        ImageView image;
        @BindView(R.id.id_common_griditem_text)
        TextView title;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
