/*
 * An empty class: no fields or methods, so no data.
 */
package com.example.newenergy.home.bean;

public class SaleUser {
}
