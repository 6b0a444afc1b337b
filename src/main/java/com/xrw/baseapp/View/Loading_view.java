package com.xrw.baseapp.View;

/**
 * The base layer's loading indicator. The app only declares fields of this type; its uploads show
 * CustomDialog instead.
 */
public class Loading_view {
}
