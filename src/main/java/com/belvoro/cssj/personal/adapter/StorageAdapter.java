/*
 * Fills each row from a StorageEntity with its apply code, car name, dealer name, VIN and status
 * text, plus the apply time when present.
 */
package com.belvoro.cssj.personal.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.belvoro.cssj.common.adapter.BaseAdapter;
import com.belvoro.cssj.common.utils.DateMathUtils;
import com.belvoro.cssj.personal.R;
import com.belvoro.cssj.personal.model.StorageEntity;

public class StorageAdapter extends BaseAdapter<StorageEntity> {

    public StorageAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, StorageEntity item) {
        helper.setText(R.id.check_order, item.getApplyCode());
        helper.setText(R.id.check_model, item.getCarName());
        helper.setText(R.id.dealer, item.getDealerName());
        helper.setText(R.id.check_no, item.getVin());
        helper.setText(R.id.check_state, item.getStatusString());
        // A null apply time hides the date view instead of passing null to DateMathUtils. The
        // other branch makes it visible again for recycled rows.
        if(item.getApplyTime()==null){
            helper.setVisible(R.id.check_date,false);
        }else{
            helper.setVisible(R.id.check_date,true);
            helper.setText(R.id.check_date,DateMathUtils.getDateFormat(item.getApplyTime()));
        }
    }
}
