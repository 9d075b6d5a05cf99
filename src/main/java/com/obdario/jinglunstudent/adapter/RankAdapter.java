/*
 * Fills a ranking list from Rank entries, showing each user's name, city, star total and a rank
 * label. Each avatar is loaded from its URI by the Universal Image Loader singleton. Rows are
 * recycled through a ViewHolder kept as the view tag.
 */
package com.obdario.jinglunstudent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.obdario.jinglunstudent.R;
import com.obdario.jinglunstudent.app.App;
import com.obdario.jinglunstudent.model.Rank;

import java.util.ArrayList;

/**
 * 排行榜
 */
public class RankAdapter extends BaseAdapter {
    private Context mContext;
    private boolean isArea;
    /**
     * Replaced by the list passed to the constructor; getCount and getView read it, so that list
     * must not be null.
     */
    private ArrayList<Rank> ranks = new ArrayList<>();

    public RankAdapter(Context context, boolean isArea, ArrayList<Rank> ranks) {
        this.mContext = context;
        this.isArea = isArea;
        this.ranks = ranks;
    }

    @Override
    public int getCount() {
        return ranks.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the Rank at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setdata() {
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a null convertView leads to inflation; any non-null view is assumed to carry the
        // ViewHolder tag set below.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_rank_area, null);
            viewHolder.userName = (TextView) convertView
                    .findViewById(R.id.area_username);
            viewHolder.city = (TextView) convertView
                    .findViewById(R.id.area_city);
            // The view with id area_provnice holds the rank label.
            viewHolder.rankLabel = (TextView) convertView
                    .findViewById(R.id.area_provnice);
            viewHolder.totalStar = (TextView) convertView
                    .findViewById(R.id.area_totalstar);
            viewHolder.avatar = (ImageView) convertView
                    .findViewById(R.id.area_avatar);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.city.setText(ranks.get(position).getCity());
        viewHolder.userName.setText(ranks.get(position).getUsername());
        // The rank label is offset by 4. For example, position 0 reads "#4" and position 2 reads
        // "#6".
        viewHolder.rankLabel.setText("#" + (position + 4));
        viewHolder.totalStar.setText(ranks.get(position).getTotalStar());
        // App.instance must already exist when rows are drawn, since its avatarOptions are read
        // for every avatar.
        ImageLoader.getInstance().displayImage(ranks.get(position).getAvatar(),
                viewHolder.avatar, App.instance.avatarOptions);
        return convertView;
    }

    class ViewHolder {
        TextView city, rankLabel, userName, totalStar;
        ImageView avatar;

    }
}
