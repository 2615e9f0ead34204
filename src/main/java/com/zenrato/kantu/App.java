/*
 * Sets up both preference stores at process start, before any screen or SysConfig reads them.
 */
package com.zenrato.kantu;

import android.app.Application;

import com.tencent.mmkv.MMKV;
import com.zenrato.kantu.data.Sp;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Sp.init(this);
        MMKV.initialize(this);
    }
}
