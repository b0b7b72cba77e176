/*
 * Holds the app's push-receive permission name as a string constant in a nested permission class.
 */
package com.belvoro.cssj;

public final class Manifest
{

    public final static class permission
    {

        public final static String MIPUSH_RECEIVE = "com.belvoro.cssj.permission.MIPUSH_RECEIVE";
    }
}
