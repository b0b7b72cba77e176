/*
 * Opens LoginActivity as the root of a fresh task, then closes the calling screen when it is an
 * Activity.
 */
package com.belvoro.cssj.api.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.belvoro.cssj.api.LoginApi;
import com.belvoro.cssj.login.LoginActivity;

public class LoginApiImpl implements LoginApi {

    @Override
    public void jump2Login(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // CLEAR_TASK removes every activity already in the task, and NEW_TASK lets a non-Activity
        // Context start one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity)context).finish();
        }
    }
}
