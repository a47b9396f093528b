/*
 * Checks that tapping a sound row plays its bundled asset through MediaPlayer, that each new tap
 * releases the player before it, and that a source that fails to load shows a toast. setUp gives
 * every source a 500 ms length, records the shadow of each created player in players in creation
 * order, and names asset sources by their offset so they can be compared.
 */
package com.almevo.zbtool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.AssetFileDescriptor;
import android.os.Looper;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayVoiceTest {

    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    private PureActivity activity;
    private ListView list;

    @Before
    public void setUp() {
        // An asset's data source is named by its offset in the resources apk, which tells the
        // bundled files apart.
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
        // MediaInfo(500, 0) means a 500 ms clip with no preparation delay, so playback completes
        // once the looper idles past 500 ms.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        activity = Robolectric.buildActivity(PureActivity.class).setup().get();
        list = activity.findViewById(R.id.listView);
    }

    private DataSource assetSource(String name) throws IOException {
        AssetFileDescriptor descriptor = activity.getAssets().openFd(name);
        // Builds the same name the transform in setUp gives this asset's descriptor, so equality
        // with a player's data source identifies the asset.
        return DataSource.toDataSource("asset@" + descriptor.getStartOffset());
    }

    @Test
    public void tapPlaysTheRowsAssetAndReleasesTheEarlierPlayer() throws IOException {
        list.performItemClick(null, 0, 0);
        assertEquals(1, players.size());
        assertEquals(State.STARTED, players.get(0).getState());
        assertEquals(assetSource("cylf.wav"), players.get(0).getDataSource());

        // After this tap the first player is in END, i.e. released, the second plays 98K.mp3, and
        // no toast appeared.
        list.performItemClick(null, 15, 15);
        assertEquals(State.END, players.get(0).getState());
        assertEquals(State.STARTED, players.get(1).getState());
        assertEquals(assetSource("98K.mp3"), players.get(1).getDataSource());
        assertNull(ShadowToast.getTextOfLatestToast());

        // A player that has finished is released as well.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Idling one second passes the 500 ms length, so the second player reaches
        // PLAYBACK_COMPLETED before the next tap releases it.
        assertEquals(State.PLAYBACK_COMPLETED, players.get(1).getState());
        list.performItemClick(null, 1, 1);
        assertEquals(State.END, players.get(1).getState());
    }

    @Test
    public void unreadableSourceShowsTheFailureToast() throws IOException {
        // addException makes setDataSource throw for this source; row 1 is jrdwz.wav, and the
        // player stays IDLE because no source was ever set.
        ShadowMediaPlayer.addException(assetSource("jrdwz.wav"), new IOException("unreadable"));
        list.performItemClick(null, 1, 1);
        assertEquals("\u64ad\u653e\u5931\u8d25", ShadowToast.getTextOfLatestToast());
        assertEquals(State.IDLE, players.get(0).getState());
    }
}
