/*
 * Fills the video group with three activity routes. Only the great-video screen declares a
 * parameter.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.example.newenergy.labage.ui.activity.GreatVideoActivity;
import com.example.newenergy.labage.ui.activity.MarketingToolMoreVideoActivity;
import com.example.newenergy.labage.ui.video.PublicVideoActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$video implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // id is declared with code 8, the same code the id parameter has in the poster and web groups.
    atlas.put("/video/GreatVideoActivity", RouteMeta.build(RouteType.ACTIVITY, GreatVideoActivity.class, "/video/greatvideoactivity", "video", new HashMap<String, Integer>() {{put("id", 8); }}, -1, Integer.MIN_VALUE));
    // The key says MoreVideoActivity but the class is MarketingToolMoreVideoActivity; callers
    // navigate by the key.
    atlas.put("/video/MoreVideoActivity", RouteMeta.build(RouteType.ACTIVITY, MarketingToolMoreVideoActivity.class, "/video/morevideoactivity", "video", null, -1, Integer.MIN_VALUE));
    // The null params map means nothing is declared for injection on this route.
    atlas.put("/video/PublicVideoActivity", RouteMeta.build(RouteType.ACTIVITY, PublicVideoActivity.class, "/video/publicvideoactivity", "video", null, -1, Integer.MIN_VALUE));
  }
}
