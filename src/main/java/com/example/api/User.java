package com.example.api;

/** The logged-in account for UserUtils; id 0 when nobody is logged in. */
public class User {
    /**
     * Protected so the data User subclass can set them.
     */
    protected int id;
    protected String phoneNumber;

    public int getId() { return id; }

    public String getPhoneNumber() { return phoneNumber; }
}
