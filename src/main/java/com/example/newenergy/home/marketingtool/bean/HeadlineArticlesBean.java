/*
 * Declares no members at all, so instances carry no data.
 */
package com.example.newenergy.home.marketingtool.bean;

public class HeadlineArticlesBean {
}
