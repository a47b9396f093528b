/*
 * Checks that WXActivity gets a black status bar and that a touch on framelayout_wx gives the
 * frame focus while dispatchTouchEvent still returns false, so the touch is not consumed.
 */
package com.almevo.zbtool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WXActivityTest {

    @Test
    public void touchFocusesTheFrameWithoutConsumingIt() {
        WXActivity activity = Robolectric.buildActivity(WXActivity.class).setup().get();
        assertEquals(Color.BLACK, activity.getWindow().getStatusBarColor());
        View frame = activity.findViewById(R.id.framelayout_wx);
        assertFalse(frame.isFocused());
        boolean consumed = frame.dispatchTouchEvent(
                MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertFalse(consumed);
        assertTrue(frame.isFocused());
    }
}
