/*
 * Adds the single route of the clue group, which opens the add-clue activity and declares one
 * parameter for injection.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.example.newenergy.labage.ui.clue.AddClueActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$clue implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The double-brace HashMap is an anonymous subclass filled in its initializer. It lists
    // source_id with code 8, the same code that id and url get in the poster group, so they are
    // declared as the same kind.
    atlas.put("/clue/AddClueActivity", RouteMeta.build(RouteType.ACTIVITY, AddClueActivity.class, "/clue/addclueactivity", "clue", new HashMap<String, Integer>() {{put("source_id", 8); }}, -1, Integer.MIN_VALUE));
  }
}
