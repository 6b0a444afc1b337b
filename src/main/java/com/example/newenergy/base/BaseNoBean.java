/*
 * An empty class: no fields or methods, so instances hold no data.
 */
package com.example.newenergy.base;

public class BaseNoBean {
}
