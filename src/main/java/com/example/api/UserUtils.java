/*
 * Gives the logged-in account or, when nobody is logged in, a blank User with id 0.
 */
package com.example.api;

import android.content.Context;

import com.zenrato.kantu.data.Sp;

public class UserUtils {

    public static User getUser(Context context) {
        return Sp.isLogin() ? Sp.getLoginUser() : new User();
    }

    public static void outLogin(Context context) {
        Sp.logout();
    }
}
