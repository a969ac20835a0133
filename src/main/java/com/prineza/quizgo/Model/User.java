/*
 * Holds an account's name, password and email, where the three-argument constructor fills all at
 * once. Sign-in compares the typed password with getPassword exactly.
 */
package com.prineza.quizgo.Model;

/**
 * An account under "Users/<UserName>".
 */
public class User {
    private String UserName, Password, Email;

    public User() {
    }

    public User(String userName, String password, String email) {
        UserName = userName;
        Password = password;
        Email = email;
    }

    public String getUserName() {
        return UserName;
    }

    public String getPassword() {
        return Password;
    }

    public String getEmail() {
        return Email;
    }
}
