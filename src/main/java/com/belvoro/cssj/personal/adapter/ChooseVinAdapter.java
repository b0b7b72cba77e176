/*
 * Binds each ChoiceVinEntity in a selection list to one row, writing only its VIN into the
 * chooseName text view, the same view id the dealer chooser uses.
 */
package com.belvoro.cssj.personal.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.belvoro.cssj.common.adapter.BaseAdapter;
import com.belvoro.cssj.personal.R;
import com.belvoro.cssj.personal.model.ChoiceVinEntity;

public class ChooseVinAdapter extends BaseAdapter<ChoiceVinEntity> {

    public ChooseVinAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChoiceVinEntity item) {
        helper.setText(R.id.chooseName, item.getVin());
    }

}
