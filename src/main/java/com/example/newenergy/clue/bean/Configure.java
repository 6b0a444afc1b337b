/*
 * An empty class: no fields or methods, nothing to carry.
 */
package com.example.newenergy.clue.bean;

public class Configure {
}
