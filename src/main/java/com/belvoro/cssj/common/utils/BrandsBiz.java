/*
 * Turns server list data into flat lists: getDatas maps brands to BrandsEntity and getDatas2 joins
 * the per-letter attention lists into one. Both keep input order and return a new, possibly empty
 * list, never null.
 */
package com.belvoro.cssj.common.utils;

import com.belvoro.cssj.common.model.AllBrands;
import com.belvoro.cssj.common.model.AttentionEntity;
import com.belvoro.cssj.common.model.BaseAttention;
import com.belvoro.cssj.common.model.BrandsEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 服务器返回的列表转成带索引的列表数据
 */
public class BrandsBiz {

    /**
     * 品牌列表转成BrandsEntity；没有名称的品牌跳过，null得到空集合
     */
    public static List<BrandsEntity> getDatas(List<AllBrands> brands) {
        List<BrandsEntity> datas = new ArrayList<>();
        if (brands == null) {
            return datas;
        }
        for (AllBrands brand : brands) {
            // Null brands and brands without a name are dropped, so the result can be shorter than
            // the input; a brand with a null icon or pinyin is still kept.
            if (brand == null || brand.getName() == null) {
                continue;
            }
            datas.add(new BrandsEntity(brand.getId(), brand.getName(), brand.getIcon(), brand.getPinyin()));
        }
        return datas;
    }

    /**
     * 按字母分组的关注列表展开成一个列表；null得到空集合
     */
    public static List<AttentionEntity> getDatas2(List<BaseAttention> attentions) {
        List<AttentionEntity> datas = new ArrayList<>();
        if (attentions == null) {
            return datas;
        }
        for (BaseAttention attention : attentions) {
            if (attention != null && attention.getMyAttention() != null) {
                datas.addAll(attention.getMyAttention());
            }
        }
        return datas;
    }
}
