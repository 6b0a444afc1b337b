/*
 * Maps each group name of the app to the group class whose loadInto supplies that group's routes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Each key must equal the group string inside its routes' metadata. A second put with the same
    // name, here or in another root, would replace the earlier class.
    routes.put("article", ARouter$$Group$$article.class);
    routes.put("audio", ARouter$$Group$$audio.class);
    routes.put("card", ARouter$$Group$$card.class);
    routes.put("clue", ARouter$$Group$$clue.class);
    routes.put("labage", ARouter$$Group$$labage.class);
    routes.put("main", ARouter$$Group$$main.class);
    routes.put("mine", ARouter$$Group$$mine.class);
    routes.put("poser", ARouter$$Group$$poser.class);
    routes.put("poster", ARouter$$Group$$poster.class);
    routes.put("video", ARouter$$Group$$video.class);
    routes.put("web", ARouter$$Group$$web.class);
  }
}
