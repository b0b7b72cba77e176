/*
 * Picks one of several photo groups by request code and returns a copy of it.
 */
package com.belvoro.cssj.common.utils;

import com.raltedor.photoselector.entity.Photo;

import java.util.ArrayList;

/**
 * @desc 多组图片的选择与预览
 */
public class AdvanceBiz {

    /**
     * 按requestCode取出对应那组图片的副本：111为第一组，222为第二组，依此类推
     *
     * @param requestCode 111、222 ... 888
     * @param lists       各组图片，按组的顺序传入
     * @return 没有对应的组时为空集合
     */
    @SafeVarargs
    public static ArrayList<Photo> changeList(int requestCode, ArrayList<Photo>... lists) {
        // Example: 333 gives 333/111-1 = 2, the third group; 112 fails the remainder check and 0
        // gives index -1, both yielding an empty list.
        int index = requestCode / 111 - 1;
        if (requestCode % 111 != 0 || index < 0 || index >= lists.length || lists[index] == null) {
            return new ArrayList<>();
        }
        return new ArrayList<>(lists[index]);
    }
}
