/*
 * Stores local accounts in the "config" preferences, one key user_<id> per account holding
 * username, password and name on three lines. last_id is the highest id handed out and login_id
 * marks who is logged in. init must run first, since config is null before it.
 */
package com.zenrato.kantu.data;

import android.content.*;

/** The "config" preferences: accounts by id, the logged-in one, and the app's flags. */
public class Sp {
    private static SharedPreferences config;

    public static void init(Context context) {
        config = context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static SharedPreferences getConfig() {
        return config;
    }

    /** Keeps the account: by its id, else by its username, else under a new id. */
    public static void saveUser(User user) {
        // An id above 0 keeps its own record; otherwise a stored username's id is reused, or else
        // last_id grows. For example, with last_id 2 and a new number, the account gets id 3 and
        // last_id becomes 3.
        User kept = user.getId() > 0 ? user : getUser(user.getUsername());
        int last = config.getInt("last_id", 0);
        user.setId(kept != null ? kept.getId() : ++last);
        // A missing name is stored as an empty line, so it reads back as "" rather than null.
        String name = user.getName() == null ? "" : user.getName();
        config.edit().putInt("last_id", last)
                .putString("user_" + user.getId(), user.getUsername() + "\n" + user.getPassword() + "\n" + name).commit();
    }

    public static void removeUser(User user) {
        config.edit().remove("user_" + user.getId()).commit();
    }

    public static User getUser(String username) {
        // Scans every id up to last_id and skips removed ones, so the cost grows with the number
        // of accounts ever made.
        for (int id = 1; id <= config.getInt("last_id", 0); id++) {
            User user = getUser(id);
            if (user != null && user.getUsername().equals(username)) return user;
        }
        return null;
    }

    private static User getUser(int id) {
        String kept = config.getString("user_" + id, null);
        if (kept == null) return null;
        String[] fields = kept.split("\n", 3);
        User user = new User();
        user.setId(id);
        user.setUsername(fields[0]);
        user.setPassword(fields[1]);
        user.setName(fields[2]);
        return user;
    }

    public static void login(User user) {
        config.edit().putInt("login_id", user.getId()).commit();
    }

    public static void logout() {
        config.edit().remove("login_id").commit();
    }

    public static User getLoginUser() {
        // Ids start at 1, so an absent login_id (read as 0) finds no record and gives null.
        return getUser(config.getInt("login_id", 0));
    }

    public static boolean isLogin() {
        return getLoginUser() != null;
    }
}
