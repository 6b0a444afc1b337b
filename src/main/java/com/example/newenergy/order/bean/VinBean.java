/*
 * Declares an empty class with no fields, methods or constructors.
 */
package com.example.newenergy.order.bean;

public class VinBean {
}
