/*
 * Fills the route map with four activity routes of the group "card"; each RouteMeta keeps the
 * lower-cased path, the group, and -1 and Integer.MIN_VALUE as its last two values.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.example.newenergy.labage.ui.card.CardActivity;
import com.example.newenergy.labage.ui.card.CardPersonActivity;
import com.example.newenergy.labage.ui.card.GreatTimeActivity;
import com.example.newenergy.labage.ui.card.VxShareTitleActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$card implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/card/CardActivity", RouteMeta.build(RouteType.ACTIVITY, CardActivity.class, "/card/cardactivity", "card", null, -1, Integer.MIN_VALUE));
    atlas.put("/card/CardPersonActivity", RouteMeta.build(RouteType.ACTIVITY, CardPersonActivity.class, "/card/cardpersonactivity", "card", null, -1, Integer.MIN_VALUE));
    atlas.put("/card/GreatTimeActivity", RouteMeta.build(RouteType.ACTIVITY, GreatTimeActivity.class, "/card/greattimeactivity", "card", null, -1, Integer.MIN_VALUE));
    // Only this route declares a typed parameter, "name" with code 8, built with a double-brace
    // anonymous HashMap; its path says ShareTitleActivity while the class is VxShareTitleActivity,
    // so callers must use the path as written.
    atlas.put("/card/ShareTitleActivity", RouteMeta.build(RouteType.ACTIVITY, VxShareTitleActivity.class, "/card/sharetitleactivity", "card", new HashMap<String, Integer>() {{put("name", 8); }}, -1, Integer.MIN_VALUE));
  }
}
