// Stand-in for the Umeng share SDK (com.umeng.socialize.UMShareAPI). Sharing goes through the
// system share sheet (see ShareAction), which answers no activity result, so there is nothing to
// pass on.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
