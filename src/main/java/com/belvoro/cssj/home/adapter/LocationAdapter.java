/*
 * Adapts a list of LocationModel to ListView rows and marks one of them. setCheckItem stores the
 * chosen position and redraws, getView reuses rows through a ViewHolder kept in the view tag, and
 * fillValue writes the name and marking.
 */
package com.belvoro.cssj.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvoro.cssj.home.R;
import com.belvoro.cssj.home.model.LocationModel;

import java.util.List;

/**
 * 通讯录的地区筛选列表，标记选中的一行
 */
public class LocationAdapter extends BaseAdapter {
    private Context context;
    private List<LocationModel> list;
    /**
     * Starts at 0, so the first row is marked before setCheckItem is ever called.
     */
    private int checkItemPosition = 0;

    public LocationAdapter(Context context, List<LocationModel> list) {
        this.context = context;
        this.list = list;
    }

    public void setCheckItem(int position) {
        checkItemPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Keeps the given list object itself. checkItemPosition is not reset, so the same index stays
     * marked in the new list.
     */
    public void resetDatas(List<LocationModel> stringList) {
        list = stringList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Recycled rows carry their ViewHolder in the tag, so view lookups happen once per
        // inflated row.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_drop_down, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        fillValue(position, holder);
        return convertView;
    }

    private void fillValue(int position, ViewHolder holder) {
        holder.mText.setText(list.get(position).getName());
        // At -1 this step is skipped. Otherwise the matching row gets red text and the check icon,
        // and every other row is reset to gray with no icon, which clears styling a recycled view
        // carried.
        if (checkItemPosition != -1) {
            if (checkItemPosition == position) {
                holder.mText.setTextColor(context.getResources().getColor(R.color.text_red));
                holder.mText.setCompoundDrawablesWithIntrinsicBounds(null, null, context
                        .getResources().getDrawable(R.drawable.ic_okay_24dp), null);
            } else {
                holder.mText.setTextColor(context.getResources().getColor(R.color.gray_dark));
                holder.mText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }
    }

    static class ViewHolder {
        private TextView mText;

        ViewHolder(View root) {
            mText = (TextView) root.findViewById(R.id.text);
        }
    }

}
