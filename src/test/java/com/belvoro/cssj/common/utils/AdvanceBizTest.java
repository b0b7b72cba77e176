/*
 * Checks AdvanceBiz.changeList, which takes a picker request code and photo groups and returns a
 * new list holding the group that code opens with, or an empty list.
 */
package com.belvoro.cssj.common.utils;

import com.raltedor.photoselector.entity.Photo;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

/** Which photo group a picker's request code (111, 222 ...) opens with, on its edge values. */
public class AdvanceBizTest {
    private final ArrayList<Photo> first = new ArrayList<>(Collections.singletonList(Photo.with("/sdcard/1.png")));
    private final ArrayList<Photo> fourth = new ArrayList<>(Collections.singletonList(Photo.with("/sdcard/4.png")));

    @Test
    public void eachCodeTakesACopyOfItsGroup() {
        ArrayList<Photo> chosen = AdvanceBiz.changeList(111, first, new ArrayList<>(), new ArrayList<>(), fourth);
        assertEquals(first, chosen);
        // Equal content but a different instance, so changes to the result leave the group alone.
        assertNotSame(first, chosen);
        assertEquals(fourth, AdvanceBiz.changeList(444, first, new ArrayList<>(), new ArrayList<>(), fourth));
    }

    @Test
    public void aCodeWithNoGroupTakesNone() {
        assertTrue(AdvanceBiz.changeList(555, first, fourth).isEmpty());
        // 112 sits next to 111 but is not one of the codes.
        assertTrue(AdvanceBiz.changeList(112, first, fourth).isEmpty());
        assertTrue(AdvanceBiz.changeList(0, first).isEmpty());
        // Code 222 names the second group; here that group is null and the result is still an
        // empty list.
        assertTrue(AdvanceBiz.changeList(222, first, null).isEmpty());
    }
}
