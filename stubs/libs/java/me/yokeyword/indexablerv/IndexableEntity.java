// Stand-in for IndexableRecyclerView (me.yokeyword.indexablerv): IndexableEntity, an item of an
// indexed list. getFieldIndexBy() is the text it is grouped by; a value "#pinyin#text" gives the
// pinyin for the index, and the list then sets the field back to "text".
package me.yokeyword.indexablerv;

public interface IndexableEntity {

    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    void setFieldPinyinIndexBy(String pinyin);
}
