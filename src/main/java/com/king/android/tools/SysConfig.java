/*
 * One shared instance holds the push-off flag, read from MMKV's default store when the class
 * loads; setClosePush changes only memory until save writes it back.
 */
package com.king.android.tools;

import com.tencent.mmkv.MMKV;

public class SysConfig {
    private static final SysConfig INSTANCE = new SysConfig();
    private boolean closePush = MMKV.defaultMMKV().decodeBool("closePush", false);

    public static SysConfig getInstance() {
        return INSTANCE;
    }

    public boolean isClosePush() { return closePush; }

    public void setClosePush(boolean closePush) { this.closePush = closePush; }

    public void save() {
        MMKV.defaultMMKV().encode("closePush", closePush);
    }
}
