/*
 * Exercises the long-press flow that installs a sound as ringtone, notification or alarm sound.
 * choose opens the row's dialog and picks an item; the fragment then copies the asset to
 * ergaoVoice/<type>_<name> on external storage, inserts a media row, points the matching
 * Settings.System key at it and shows a toast. setUp registers LegacyMediaProvider under the
 * authority media so inserts and queries go to its in-memory table; the tests also cover
 * permissions, an older SDK, a failed copy and an unknown type.
 */
package com.almevo.zbtool;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import media.LegacyMediaProvider;

@RunWith(RobolectricTestRunner.class)
public class SetRingTest {

    /**
     * All three arrays are indexed by the dialog item (0 ringtone, 1 notification, 2 alarm),
     * giving the setting key, success toast and media flag for that choice.
     */
    private static final String[] SETTINGS = {
            Settings.System.RINGTONE, Settings.System.NOTIFICATION_SOUND, Settings.System.ALARM_ALERT};
    private static final String[] SUCCESS = {"\u8bbe\u7f6e\u6765\u7535\u94c3\u58f0\u6210\u529f!",
            "\u8bbe\u7f6e\u4fe1\u606f\u94c3\u58f0\u6210\u529f!", "\u8bbe\u7f6e\u95f9\u949f\u94c3\u58f0\u6210\u529f!"};
    private static final String[] FLAGS = {MediaStore.Audio.Media.IS_RINGTONE,
            MediaStore.Audio.Media.IS_NOTIFICATION, MediaStore.Audio.Media.IS_ALARM};

    private ContentResolver resolver;
    private PureActivity activity;

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(LegacyMediaProvider.class, "media");
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
        activity = Robolectric.buildActivity(PureActivity.class).setup().get();
    }

    private void grantStorage() {
        // Granting storage up front lets the choice proceed without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Long-presses the row and picks the dialog's item. */
    private void choose(int position, int item) {
        ListView list = activity.findViewById(R.id.listView);
        // The listener is called directly rather than through a touch; position doubles as the id.
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, item, item);
        // Idling runs anything the click posted to the main looper before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private File copied(int type, String name) {
        // For example type 1 and sxdwz.wav give ergaoVoice/1_sxdwz.wav under external storage.
        return new File(Environment.getExternalStorageDirectory(), "ergaoVoice/" + type + "_" + name);
    }

    private Cursor rows(File file) {
        // getContentUriForPath picks the external or internal audio Uri from the path; the
        // provider ignores the Uri and filters on _data.
        return resolver.query(MediaStore.Audio.Media.getContentUriForPath(file.getPath()), null,
                "_data=?", new String[]{file.getAbsolutePath()}, null);
    }

    private static byte[] asset(String name) throws IOException {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(name)) {
            return in.readAllBytes();
        }
    }

    @Test
    public void eachChoiceInstallsTheSoundAsThatDefault() throws IOException {
        grantStorage();
        for (int type = 0; type < 3; type++) {
            choose(2, type);
            // Choosing the same row twice must still leave one row for the file, as asserted
            // below, so a repeat replaces the row rather than adding one.
            choose(2, type);
            File file = copied(type, "sxdwz.wav");
            assertArrayEquals(asset("sxdwz.wav"), Files.readAllBytes(file.toPath()));
            try (Cursor cursor = rows(file)) {
                assertEquals(1, cursor.getCount());
                cursor.moveToFirst();
                assertEquals("audio/*", cursor.getString(cursor.getColumnIndexOrThrow("mime_type")));
                assertEquals("\u55dc\u8840\u7684\u868a\u5b50", cursor.getString(cursor.getColumnIndexOrThrow("title")));
                for (int flag = 0; flag < 3; flag++) {
                    // Only the chosen type's flag is 1; for type 2 that is is_alarm, with
                    // is_ringtone and is_notification 0.
                    assertEquals(flag == type ? 1 : 0, cursor.getInt(cursor.getColumnIndexOrThrow(FLAGS[flag])));
                }
                // The setting must hold the row's Uri: the audio content Uri with the row's _id
                // appended.
                Uri row = Uri.withAppendedPath(MediaStore.Audio.Media.getContentUriForPath(file.getPath()),
                        cursor.getString(cursor.getColumnIndexOrThrow("_id")));
                assertEquals(row.toString(), Settings.System.getString(resolver, SETTINGS[type]));
            }
            assertEquals(SUCCESS[type], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void belowAndroid6TheChoiceIsInstalledWithoutAsking() {
        grantStorage(); // granted at install there
        int sdk = Build.VERSION.SDK_INT;
        // LOLLIPOP_MR1 is API 22, before runtime permissions; the finally puts SDK_INT back
        // because the static field outlives this test.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.LOLLIPOP_MR1);
        try {
            choose(0, 0);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertTrue(copied(0, "cylf.wav").exists());
        assertEquals(SUCCESS[0], ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedCopyShowsTheFailureToast() throws IOException {
        grantStorage();
        // A plain file where the folder should be: the copy cannot be written.
        new File(Environment.getExternalStorageDirectory(), "ergaoVoice").createNewFile();
        choose(0, 0);
        assertEquals("\u97f3\u9891\u64cd\u4f5c\u5931\u8d25", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutWriteSettingsTheSystemScreenOpens() {
        grantStorage();
        Context context = RuntimeEnvironment.getApplication();
        // Denies the write-settings app op for this app's uid and package.
        shadowOf((AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_WRITE_SETTINGS, context.getApplicationInfo().uid,
                context.getPackageName(), AppOpsManager.MODE_ERRORED);
        choose(0, 0);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, intent.getAction());
        // The intent names this package so the system screen opens for this app, and nothing is
        // copied meanwhile.
        assertEquals(Uri.parse("package:com.almevo.zbtool"), intent.getData());
        assertFalse(copied(0, "cylf.wav").exists());
    }

    /** Answers the permission request the way the system does, through the activity result. */
    private void answer(int grant) {
        // Takes the request the activity started for result and sends back a result carrying the
        // permission names and grant codes, which the activity passes on to
        // onRequestPermissionsResult.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        Intent result = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{grant});
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, result);
    }

    @Test
    public void storagePermissionIsAskedAndTheAnswerFollowed() {
        choose(0, 0);
        // A denial shows the no-permission toast and leaves no copy; the next attempt asks again
        // because nothing was granted.
        answer(PackageManager.PERMISSION_DENIED);
        assertEquals("\u6ca1\u6709\u6743\u9650\uff0c\u65e0\u6cd5\u5b8c\u6210\u73b0\u5728\uff01", ShadowToast.getTextOfLatestToast());
        assertFalse(copied(0, "cylf.wav").exists());

        choose(0, 0);
        answer(PackageManager.PERMISSION_GRANTED);
        assertEquals(SUCCESS[0], ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnknownTypeGetsAllFlagsAndChangesNoDefault() {
        MainFragment fragment = (MainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.pure_container);
        File file = new File(Environment.getExternalStorageDirectory(), "other.wav");
        // Type 9 matches none of the three choices: the inserted row gets all three flags set to
        // 1, and no setting changes and no toast shows.
        fragment.setRing(9, file.getPath(), "other");
        try (Cursor cursor = rows(file)) {
            cursor.moveToFirst();
            for (String flag : FLAGS) {
                assertEquals(1, cursor.getInt(cursor.getColumnIndexOrThrow(flag)));
            }
        }
        for (String setting : SETTINGS) {
            assertNull(Settings.System.getString(resolver, setting));
        }
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
