/*
 * Fills the mine group with eight activity routes: about, add account, change account, change
 * password, function settings, integral detail, source and mine screens. Every entry uses type
 * ACTIVITY, group 'mine', a null params map, priority -1 and Integer.MIN_VALUE in the last slot.
 * Only the key, the class and the lowercased path vary.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.example.newenergy.labage.ui.activity.AboutMeActivity;
import com.example.newenergy.labage.ui.activity.MineActivity;
import com.example.newenergy.labage.ui.mine.AddAccountActivity;
import com.example.newenergy.labage.ui.mine.ChangeAccountActivity;
import com.example.newenergy.labage.ui.mine.ChangePasswordActivity;
import com.example.newenergy.labage.ui.mine.FunctionSettingActivity;
import com.example.newenergy.labage.ui.mine.IntegralDetailActivity;
import com.example.newenergy.labage.ui.mine.MineSourceActivity;

import java.util.Map;

public class ARouter$$Group$$mine implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key spells AboutMEActivity with an uppercase ME, while the class is AboutMeActivity. Map
    // lookup is case-sensitive, so callers must use the key exactly as written.
    atlas.put("/mine/AboutMEActivity", RouteMeta.build(RouteType.ACTIVITY, AboutMeActivity.class, "/mine/aboutmeactivity", "mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/mine/AddAccountActivity", RouteMeta.build(RouteType.ACTIVITY, AddAccountActivity.class, "/mine/addaccountactivity", "mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/mine/ChangeAccountActivity", RouteMeta.build(RouteType.ACTIVITY, ChangeAccountActivity.class, "/mine/changeaccountactivity", "mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/mine/ChangePasswordActivity", RouteMeta.build(RouteType.ACTIVITY, ChangePasswordActivity.class, "/mine/changepasswordactivity", "mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/mine/FunctionSettingActivity", RouteMeta.build(RouteType.ACTIVITY, FunctionSettingActivity.class, "/mine/functionsettingactivity", "mine", null, -1, Integer.MIN_VALUE));
    // The key says IntegralActivity but the target class is IntegralDetailActivity. Routing goes
    // by the key, not by the class name.
    atlas.put("/mine/IntegralActivity", RouteMeta.build(RouteType.ACTIVITY, IntegralDetailActivity.class, "/mine/integralactivity", "mine", null, -1, Integer.MIN_VALUE));
    // In the same way, the key reads MinSourceActivity for the class MineSourceActivity.
    atlas.put("/mine/MinSourceActivity", RouteMeta.build(RouteType.ACTIVITY, MineSourceActivity.class, "/mine/minsourceactivity", "mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/mine/MineActivity", RouteMeta.build(RouteType.ACTIVITY, MineActivity.class, "/mine/mineactivity", "mine", null, -1, Integer.MIN_VALUE));
  }
}
