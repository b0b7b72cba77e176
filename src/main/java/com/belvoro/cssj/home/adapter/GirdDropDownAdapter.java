/*
 * List adapter for the drop-down filter menu. It shows each entry as its name with a count in
 * brackets and marks one checked row in red with a tick icon. setCheckItem and resetDatas change
 * the shared checkItemPosition and list, then redraw all rows with notifyDataSetChanged.
 */
package com.belvoro.cssj.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvoro.cssj.home.R;
import com.belvoro.cssj.home.model.DropEntity;

import java.util.List;

public class GirdDropDownAdapter extends BaseAdapter {
    private Context context;
    private List<DropEntity> list;
    /**
     * Starts at 0, so the first row is marked before any selection is made. -1 turns off the
     * marking step in fillValue.
     */
    private int checkItemPosition = 0;

    public GirdDropDownAdapter(Context context, List<DropEntity> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * The position is not checked against the list size. A position past the end marks no row.
     */
    public void setCheckItem(int position) {
        checkItemPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Replaces the list reference but keeps checkItemPosition, so the same index stays marked in
     * the new data.
     */
    public void resetDatas(List<DropEntity> stringList) {
        list = stringList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            // The view is inflated with no parent, and the holder is stored as its tag so a
            // recycled view can be reused without another lookup.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_drop_down, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        fillValue(position, holder);
        return convertView;
    }

    private void fillValue(int position, ViewHolder holder) {
        // For example, the name "Audi" with sum 5 becomes "Audi （5）".
        String string = list.get(position).getName() + " （" + list.get(position).getSum() + "）";
        holder.mText.setText(string);
        // When the position is -1, the text color and drawable are left as they were on the
        // recycled view.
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

    /**
     * Caches the row's single TextView so getView looks it up only once per inflated row.
     */
    static class ViewHolder {
        private TextView mText;

        ViewHolder(View root) {
            mText = (TextView) root.findViewById(R.id.text);
        }
    }

}
