package com.zenrato.kantu.data;

/** A local account: the username is the phone number; Sp gives the id. */
public class User extends com.example.api.User {
    private String password;
    private String name;

    public void setId(int id) { this.id = id; }

    /**
     * The username lives in the parent's phoneNumber, so getPhoneNumber returns it too.
     */
    public String getUsername() { return phoneNumber; }

    public void setUsername(String username) { phoneNumber = username; }

    public String getPassword() { return password; }

    public void setPassword(String password) { this.password = password; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }
}
