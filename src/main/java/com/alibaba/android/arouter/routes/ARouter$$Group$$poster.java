/*
 * Adds the single route of the poster group, which leads to a module detail activity that declares
 * two parameters.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.example.newenergy.labage.ui.deliverCar.ModuleDetailActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$poster implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Both id and url carry code 8. Paths under /poster/ reach this route through the root's
    // 'poster' entry, which is separate from the 'poser' group.
    atlas.put("/poster/ModuleDetailActivity", RouteMeta.build(RouteType.ACTIVITY, ModuleDetailActivity.class, "/poster/moduledetailactivity", "poster", new HashMap<String, Integer>() {{put("id", 8); put("url", 8); }}, -1, Integer.MIN_VALUE));
  }
}
