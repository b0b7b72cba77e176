/*
 * Empty subclass of the Umeng social WeChat callback activity, inheriting its handling.
 */
package com.belvoro.cssj.common.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

@SuppressWarnings("all")
public class WXEntryActivity extends WXCallbackActivity {
}
