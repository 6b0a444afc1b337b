/*
 * Adds the single browser route of the web group, which declares six parameters.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.example.newenergy.labage.ui.activity.BrowserActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$web implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // clue and share carry code 0, while headurl, id, title and url carry code 8, so two kinds are
    // declared. HashMap order does not matter because each name maps to one code.
    atlas.put("/web/BrowserActivity", RouteMeta.build(RouteType.ACTIVITY, BrowserActivity.class, "/web/browseractivity", "web", new HashMap<String, Integer>() {{put("clue", 0); put("headurl", 8); put("share", 0); put("id", 8); put("title", 8); put("url", 8); }}, -1, Integer.MIN_VALUE));
  }
}
