/*
 * Adds the only route of the demo group, '/demo/1', which points at an activity class from a media
 * picker package.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

import me.bzcoder.mediapicker.CeshiAcitvity22;

public class ARouter$$Group$$demo implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key and the stored path are identical here because the path is already lowercase.
    atlas.put("/demo/1", RouteMeta.build(RouteType.ACTIVITY, CeshiAcitvity22.class, "/demo/1", "demo", null, -1, Integer.MIN_VALUE));
  }
}
