/*
 * Registers the single route of the article group, binding the path key
 * /article/MoreArticleActivity to an activity class with no declared parameters.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.example.newenergy.labage.ui.activity.HeadlineArticlesActivity;

import java.util.Map;

public class ARouter$$Group$$article implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key keeps mixed case while the path stored in the metadata is lowercased, so a
    // lookup by key must match the key's exact casing.
    atlas.put("/article/MoreArticleActivity", RouteMeta.build(RouteType.ACTIVITY, HeadlineArticlesActivity.class, "/article/morearticleactivity", "article", null, -1, Integer.MIN_VALUE));
  }
}
