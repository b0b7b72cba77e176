/*
 * Entry for a followed dealer with ids, counts, name, logo and type, made indexable for the
 * indexablerv list library. Its dealerName doubles as the index text, and firstLetter stores the
 * pinyin the library supplies, so the index callbacks read and write those same fields.
 */
package com.belvoro.cssj.common.model;

import me.yokeyword.indexablerv.IndexableEntity;

/**
 * 我的关注
 */
public class AttentionEntity implements IndexableEntity {

    private String tid;
    private String id;
    private int beAttentionId;
    /**
     * Counts are kept as Strings, so any numeric use needs parsing by the caller.
     */
    private String dealCount;
    private String attentionCount;
    private String dealerName;
    private String firstLetter;
    private String companyLogo;
    private int dealerType;

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getBeAttentionId() {
        return beAttentionId;
    }

    public void setBeAttentionId(int beAttentionId) {
        this.beAttentionId = beAttentionId;
    }

    public String getDealCount() {
        return dealCount;
    }

    public void setAttentionCount(String attentionCount) {
        this.attentionCount = attentionCount;
    }

    public String getAttentionCount() {
        return attentionCount;
    }

    public void setDealCount(String dealCount) {
        this.dealCount = dealCount;
    }

    public String getDealerName() {
        return dealerName;
    }

    public void setDealerName(String dealerName) {
        this.dealerName = dealerName;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public String getCompanyLogo() {
        return companyLogo;
    }

    public void setCompanyLogo(String companyLogo) {
        this.companyLogo = companyLogo;
    }

    public int getDealerType() {
        return dealerType;
    }

    public void setDealerType(int dealerType) {
        this.dealerType = dealerType;
    }

    @Override
    public String getFieldIndexBy() {
        // Supplies dealerName as the text the index sorts and groups on; a null name is passed on
        // as is.
        return dealerName;
    }

    @Override
    public void setFieldIndexBy(String s) {
        // Overwrites dealerName, so a later getDealerName returns the value passed here.
        dealerName = s;
    }

    @Override
    public void setFieldPinyinIndexBy(String s) {
        // Replaces firstLetter with the given pinyin, overwriting any value set through
        // setFirstLetter.
        firstLetter = s;
    }
}
