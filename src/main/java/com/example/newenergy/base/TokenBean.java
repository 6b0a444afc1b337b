/*
 * An empty class with no fields or methods; it holds nothing.
 */
package com.example.newenergy.base;

public class TokenBean {
}
