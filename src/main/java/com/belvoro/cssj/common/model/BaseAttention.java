/*
 * Pairs one letter with a list of attention entries; nothing checks that the entries match the
 * letter, and the list is stored and returned by reference.
 */
package com.belvoro.cssj.common.model;

import java.util.List;

public class BaseAttention {
    private String letter;
    private List<AttentionEntity> myAttention;

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public List<AttentionEntity> getMyAttention() {
        return myAttention;
    }

    public void setMyAttention(List<AttentionEntity> myAttention) {
        this.myAttention = myAttention;
    }
}
