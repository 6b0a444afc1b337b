/*
 * An empty class with no members; an instance carries nothing.
 */
package com.example.newenergy.clue.bean;

public class ClueListBean {
}
