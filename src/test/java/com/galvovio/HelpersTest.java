/*
 * Tests GameCommon.getYfaByType's choice over the shared static list, and GzxmPopupWindow's
 * dismiss gate. A helper adds entries to GameCommon.yfaList, and the list is cleared after each
 * test because it is static and would otherwise leak between tests.
 */
package com.galvovio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    private static Yfa yfa(String icon, String pic, int yttsc) {
        Yfa yfa = new Yfa();
        yfa.setYtIcon(icon);
        yfa.setYtPic(pic);
        yfa.setYttsc(yttsc);
        GameCommon.yfaList.add(yfa);
        return yfa;
    }

    @After
    public void clearList() {
        GameCommon.yfaList.clear();
    }

    @Test
    public void picksRotateOneFurtherEachCall() {
        yfa("a", "a", 10);
        yfa("b", "b", 10);
        yfa("c", "c", 10);
        // The starting index is left open. Only the step is fixed: one further per call, shared by
        // types 1 and 2. If the first pick is index 2, the next two picks are 0 and then 1.
        int first = GameCommon.yfaList.indexOf(GameCommon.getYfaByType(1));
        assertEquals((first + 1) % 3, GameCommon.yfaList.indexOf(GameCommon.getYfaByType(2)));
        assertEquals((first + 2) % 3, GameCommon.yfaList.indexOf(GameCommon.getYfaByType(1)));
    }

    @Test
    public void typeNeedsItsAssetAndYttscRunsOut() {
        assertNull(GameCommon.getYfaByType(1));
        // The empty pic keeps icon out of type 2, and pic's null icon keeps it out of type 1. The
        // third entry has both assets but a yttsc of 0, so it is never picked.
        Yfa icon = yfa("icon.png", "", 2);
        Yfa pic = yfa(null, "pic.png", 1);
        yfa("icon.png", "pic.png", 0);
        assertSame(icon, GameCommon.getYfaByType(1));
        assertSame(icon, GameCommon.getYfaByType(1));
        // Each pick lowers yttsc by one. A value of 2 allows two picks of icon, then null comes
        // back with the count at 0.
        assertNull(GameCommon.getYfaByType(1));
        assertEquals(0, icon.getYttsc());
        // Type 3 finds nothing even while entries are present.
        assertNull(GameCommon.getYfaByType(3));
        assertSame(pic, GameCommon.getYfaByType(2));
        assertNull(GameCommon.getYfaByType(2));
    }

    @Test
    public void popupIgnoresDismissWhileCloseFlagIsFalse() {
        TetrisActivity activity = Robolectric.buildActivity(TetrisActivity.class).setup().get();
        GzxmPopupWindow popup = new GzxmPopupWindow(new View(activity), 100, 100, true);
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        // While the flag is false, dismiss is ignored and the popup stays showing.
        popup.setCloseFlag(false);
        popup.dismiss();
        assertTrue(popup.isShowing());
        popup.setCloseFlag(true);
        popup.dismiss();
        assertFalse(popup.isShowing());
    }
}
