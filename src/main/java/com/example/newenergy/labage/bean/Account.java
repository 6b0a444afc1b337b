package com.example.newenergy.labage.bean;

/**
 * A saved account of the account switcher, kept as JSON in the file "AccountList".
 */
public class Account {
    private String Avatar;
    private String Account;
    private String Password;

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String avatar) {
        Avatar = avatar;
    }

    public String getAccount() {
        return Account;
    }

    public void setAccount(String account) {
        Account = account;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }
}
