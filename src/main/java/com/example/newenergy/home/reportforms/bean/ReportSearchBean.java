/*
 * Declares a class with no fields or methods, so it carries no data.
 */
package com.example.newenergy.home.reportforms.bean;

public class ReportSearchBean {
}
