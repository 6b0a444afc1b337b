/*
 * The class and its nested static RequestBean both declare no members.
 */
package com.example.newenergy.clue.bean;

public class ClueAdvancedFilterModel {
    public static class RequestBean {
    }
}
