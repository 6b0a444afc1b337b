/*
 * Both the class and its nested static RequestBean declare no members.
 */
package com.example.newenergy.clue.bean;

public class ClueAdvancedFilterBean {
    public static class RequestBean {
    }
}
