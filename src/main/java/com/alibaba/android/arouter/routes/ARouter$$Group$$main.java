/*
 * Fills the main group with two activity routes, login and main. Only the main route declares a
 * parameter.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.example.newenergy.labage.ui.activity.LoginActivity;
import com.example.newenergy.labage.ui.activity.MainActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$main implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Login declares no parameters, so its params map is null.
    atlas.put("/main/LoginActivity", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/main/loginactivity", "main", null, -1, Integer.MIN_VALUE));
    // The params map declares 'first' with code 3, which differs from the code 8 used for id and
    // url elsewhere, so it marks a different kind of value.
    atlas.put("/main/MainActivity", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/main/mainactivity", "main", new HashMap<String, Integer>() {{put("first", 3); }}, -1, Integer.MIN_VALUE));
  }
}
