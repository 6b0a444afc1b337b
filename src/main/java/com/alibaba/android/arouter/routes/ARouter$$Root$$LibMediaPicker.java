/*
 * Registers the demo group name against its group class, so routes under /demo/ are loaded from
 * ARouter$$Group$$demo.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$LibMediaPicker implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("demo", ARouter$$Group$$demo.class);
  }
}
