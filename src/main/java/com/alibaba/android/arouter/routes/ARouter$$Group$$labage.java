/*
 * Fills the route map with two activity routes whose group is "labage", the first segment of each
 * path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.example.newenergy.labage.ceshi.CeshiActivity;
import com.example.newenergy.labage.ceshi.CeshiActivity1;

import java.util.Map;

public class ARouter$$Group$$labage implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/labage/CeshiActivity", RouteMeta.build(RouteType.ACTIVITY, CeshiActivity.class, "/labage/ceshiactivity", "labage", null, -1, Integer.MIN_VALUE));
    // A three-segment path still belongs to the group named by its first segment; the stored copy
    // is lower-cased, "/labage/video/ceshiactivity1".
    atlas.put("/labage/video/CeshiActivity1", RouteMeta.build(RouteType.ACTIVITY, CeshiActivity1.class, "/labage/video/ceshiactivity1", "labage", null, -1, Integer.MIN_VALUE));
  }
}
