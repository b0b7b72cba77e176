/*
 * Car brand record, mapped by the ORM annotations to table CAR_BRANDS with tid as the id column,
 * and indexable through its name. The four-argument constructor stores nine listed names with a
 * #romanized# prefix and keeps all others unchanged. That stored name is what getFieldIndexBy
 * hands to the index.
 */
package com.belvoro.cssj.common.model;

import com.raltedor.orm.core.annotation.Column;
import com.raltedor.orm.core.annotation.Table;

import me.yokeyword.indexablerv.IndexableEntity;

@Table(name ="CAR_BRANDS")
public class BrandsEntity implements IndexableEntity {
    /**
     * isId = true makes tid the key column; id below is a separate plain column.
     */
    @Column(name = "tid", isId = true)
    private String tid;
    @Column(name = "id")
    private String id;
    @Column(name = "name")
    private String name;
    @Column(name = "icon")
    private String icon;
    @Column(name = "pinyin")
    private String pinyin;

    /**
     * Leaves every field null, and a name set later through setName is stored without the prefix
     * rewrite.
     */
    public BrandsEntity(){}

    public BrandsEntity(String id,String name,String icon,String pinyin){
        this.id=id;
        this.icon =icon;
        this.pinyin =pinyin;
        // A switch on a String calls hashCode, so a null name throws NullPointerException here.
        // For example, "长城" becomes "#changcheng#长城", while an unlisted name is kept as is.
        switch (name){
            case "长安":
                this.name ="#changan#长安";
                break;
            case "长安轻型车":
                this.name ="#changanqingxingche#长安轻型车";
                break;
            case "长安商用":
                this.name ="#changanshangyong#长安商用";
                break;
            case "长安轿车":
                this.name ="#changanjiaoche#长安轿车";
                break;
            case "长安跨越":
                this.name ="#changankuayue#长安跨越";
                break;
            case "长安华冠":
                this.name ="#changanhuaguan#长安华冠";
                break;
            case "长久汽车":
                this.name ="#changjiuqiche#长久汽车";
                break;
            case "长城":
                this.name ="#changcheng#长城";
                break;
            case "蔚来":
                this.name ="#weilai#蔚来";
                break;
            default:
                this.name =name;
                break;
        }
    }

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    @Override
    public String getFieldIndexBy() {
        return name;
    }

    @Override
    public void setFieldIndexBy(String indexField) {
        // Writing the index field replaces name, including any prefix the constructor added.
        name =indexField;
    }

    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
        // Replaces the pinyin given to the constructor with the one supplied here.
        this.pinyin =pinyin;
    }
}
