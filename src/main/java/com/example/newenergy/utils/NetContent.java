package com.example.newenergy.utils;

/**
 * Where the backend is: the system property newenergy.appurl, by default the backend
 * replacement on this machine. The H5 pages are served under the same address.
 */
public class NetContent {
    public static String APPURL = System.getProperty("newenergy.appurl", "http://127.0.0.1:8765/");
    public static String H5BASEURL = APPURL + "h5/";
}
