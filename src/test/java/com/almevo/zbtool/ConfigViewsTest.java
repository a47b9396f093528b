/*
 * Checks how MainFragment's showConfigViews renders a banner image loaded by Picasso, its click
 * link and a notice bar. Each test sets the image URL, click URL or notice on the fragment and
 * only then calls showConfigViews, which applies them to the views. Every test builds a fresh
 * PureActivity, and setUp clears Picasso's static singleton so the library binds to that test's
 * application.
 */
package com.almevo.zbtool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ConfigViewsTest {

    private PureActivity activity;
    private MainFragment fragment;

    @Before
    public void setUp() {
        // Picasso keeps one instance per process; each test has a new application.
        ReflectionHelpers.setStaticField(Picasso.class, "singleton", null);
        // setup() takes the activity through create, start and resume, so the fragment in
        // pure_container is attached and its views exist before it is looked up.
        activity = Robolectric.buildActivity(PureActivity.class).setup().get();
        fragment = (MainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.pure_container);
    }

    private String imageFile() throws IOException {
        // Writes a real 40x30 PNG into the cache dir so Picasso decodes an actual file; that size
        // is asserted later to prove this bitmap reached the ImageView.
        File file = new File(activity.getCacheDir(), "banner.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return "file://" + file.getAbsolutePath();
    }

    @Test
    public void bannerShowsThePictureAndOpensTheLink() throws Exception {
        fragment.setImageURL(imageFile());
        fragment.setClickURL("https://example.com/page?id=1");
        fragment.showConfigViews();
        ImageView banner = activity.findViewById(R.id.im_ad);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Picasso decodes on its own threads and batches its answers for 200 ms.
        for (int i = 0; i < 50 && !(banner.getDrawable() instanceof BitmapDrawable); i++) {
            // Sleeping lets Picasso's threads finish, and idling the main looper delivers their
            // batched result; after 50 rounds (about 2.5 s of sleep) the loop gives up and the
            // cast below fails the test.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        Bitmap shown = ((BitmapDrawable) banner.getDrawable()).getBitmap();
        assertEquals(40, shown.getWidth());
        assertEquals(30, shown.getHeight());

        banner.performClick();
        // getNextStartedActivity removes and returns the intent the click started, so this reads
        // the intent that opens the link.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/page?id=1", intent.getDataString());
    }

    @Test
    public void bannerWithoutLinkStartsNothing() throws IOException {
        fragment.setImageURL(imageFile());
        // An empty link counts as no link: the banner still shows, but a click starts nothing.
        fragment.setClickURL("");
        fragment.showConfigViews();
        View banner = activity.findViewById(R.id.im_ad);
        assertEquals(View.VISIBLE, banner.getVisibility());
        banner.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void noticeShowsAndHidesAgain() {
        fragment.setNotice("\u516c\u544a");
        fragment.showConfigViews();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ly_notice).getVisibility());
        assertEquals("\u516c\u544a", ((TextView) activity.findViewById(R.id.tv_boardcast)).getText().toString());

        // Clearing both values and calling showConfigViews again shows the views are hidden on a
        // later call, not only at start; a null image URL hides the banner just as an empty notice
        // hides the bar.
        fragment.setNotice("");
        fragment.setImageURL(null);
        fragment.showConfigViews();
        assertEquals(View.GONE, activity.findViewById(R.id.ly_notice).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.im_ad).getVisibility());
    }
}
