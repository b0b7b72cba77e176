/*
 * Binds each ChoiceDealerEntity in a selection list to one row, writing only its name into the
 * chooseName text view and touching no other view.
 */
package com.belvoro.cssj.personal.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.belvoro.cssj.common.adapter.BaseAdapter;
import com.belvoro.cssj.personal.R;
import com.belvoro.cssj.personal.model.ChoiceDealerEntity;

public class ChooseDealerAdapter extends BaseAdapter<ChoiceDealerEntity> {

    public ChooseDealerAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChoiceDealerEntity item) {
        helper.setText(R.id.chooseName, item.getName());
    }

}
