/*
 * Checks the launcher screen: PureActivity has a support action bar and the toolbar color on its
 * status bar, and hosts MainFragment whose list holds all 35 bundled sounds while the banner and
 * notice start hidden.
 */
package com.almevo.zbtool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PureActivityTest {

    @Test
    public void launcherShowsTheSoundList() {
        PureActivity activity = Robolectric.buildActivity(PureActivity.class).setup().get();
        assertNotNull(activity.getSupportActionBar());
        assertEquals(activity.getResources().getColor(R.color.colorToolbar),
                activity.getWindow().getStatusBarColor());
        MainFragment fragment =
                (MainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.pure_container);
        assertNotNull(fragment);
        ListView list = fragment.getView().findViewById(R.id.listView);
        ListAdapter adapter = list.getAdapter();
        // The texts of rows 0 and 34 pin both ends of the list's order; getView is called directly
        // with no convertView, so each call inflates a fresh row.
        assertEquals(35, adapter.getCount());
        assertEquals("\u82cd\u8747\u4e71\u98de", ((TextView) adapter.getView(0, null, list)).getText().toString());
        assertEquals("5\u6740\u56e2\u706d", ((TextView) adapter.getView(34, null, list)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.im_ad).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ly_notice).getVisibility());
    }
}
