/*
 * Fills the route map with two activity routes of the group "audio", one per recording screen:
 * each key is the path as written, and each RouteMeta carries the class, the path lower-cased, the
 * group, no parameter types, then -1 and Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.example.newenergy.labage.ui.audiorecord.AudioRecordActivity;
import com.example.newenergy.labage.ui.audiorecord.RecordActivity;

import java.util.Map;

public class ARouter$$Group$$audio implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/audio/AudioRecordActivity", RouteMeta.build(RouteType.ACTIVITY, AudioRecordActivity.class, "/audio/audiorecordactivity", "audio", null, -1, Integer.MIN_VALUE));
    atlas.put("/audio/RecordActivity", RouteMeta.build(RouteType.ACTIVITY, RecordActivity.class, "/audio/recordactivity", "audio", null, -1, Integer.MIN_VALUE));
  }
}
