/*
 * Robolectric check that the two test screens open by their router routes on a freshly restarted
 * stub backend with no user signed in. The first screen's horizontal picker gets three items, and
 * the second screen is the expected class showing its 测试页面 text as the first child of the content
 * view.
 */
package com.example.newenergy;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.newenergy.labage.ceshi.CeshiActivity1;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.StubBackend;

/** The test screens open by their routes. */
@RunWith(RobolectricTestRunner.class)
public class CeshiScreensTest {
    @Before
    public void setUp() throws Exception {
        StubBackend.restart();
        AppHost.registerRoutes();
    }

    @After
    public void tearDown() {
        AppHost.end();
    }

    @Test
    public void eachTestScreenOpensByItsRoute() throws Exception {
        ARouter.getInstance().build("/labage/CeshiActivity").navigation();
        Activity ceshi = AppHost.open(AppHost.nextStarted());
        RecyclerView picker = ceshi.findViewById(R.id.auto_locate_horizontal_view);
        // The picker's adapter holds three items.
        assertEquals(3, picker.getAdapter().getItemCount());

        ARouter.getInstance().build("/labage/video/CeshiActivity1").navigation();
        Activity ceshi1 = AppHost.open(AppHost.nextStarted());
        assertEquals(CeshiActivity1.class, ceshi1.getClass());
        // The text sits in the first child of the content frame.
        assertEquals("测试页面", ((TextView) ((ViewGroup) ceshi1.findViewById(android.R.id.content)).getChildAt(0)).getText().toString());
    }
}
