/*
 * Fills the 'poser' group with two poster activities, a list screen and a detail screen, and
 * neither declares parameters.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.example.newenergy.labage.ui.activity.CreativePostersActivity;
import com.example.newenergy.labage.ui.activity.CreativePostersDetailActivity;

import java.util.Map;

public class ARouter$$Group$$poser implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The group 'poser' is distinct from 'poster'. The root maps 'poser' to this class, so paths
    // under /poser/ resolve here and not in the poster group.
    atlas.put("/poser/MorePosterActivity", RouteMeta.build(RouteType.ACTIVITY, CreativePostersActivity.class, "/poser/moreposteractivity", "poser", null, -1, Integer.MIN_VALUE));
    atlas.put("/poser/PosterDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, CreativePostersDetailActivity.class, "/poser/posterdetailsactivity", "poser", null, -1, Integer.MIN_VALUE));
  }
}
