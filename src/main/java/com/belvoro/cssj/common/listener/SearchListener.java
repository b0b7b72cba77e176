/*
 * Callback contract that hands the text of a search to whoever implements it.
 */
package com.belvoro.cssj.common.listener;

public interface SearchListener {

    void searchAction(String content);
}
