/*
 * Shows a list of bundled audio assets, plays one on tap, and on long press copies it to external
 * storage and registers it in the media store as the default ringtone, notification or alarm
 * sound. The banner image, its click target and the notice text come from the setters, but they
 * reach the screen only when showConfigViews runs; onViewCreated calls it once, so later changes
 * need another call. After that, initData fills voices and initView binds the list to it. Taps go
 * to playerVoice; long presses go through setRingVoice, prepareSettingRing and copyAssetsToDst
 * into setRing. The player and asset manager are shared fields, created on first use.
 */
package com.almevo.zbtool;

import android.Manifest;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.almevo.zbtool.Adapter.VoiceListAdapter;
import com.almevo.zbtool.Bean.VoiceBean;
import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class MainFragment extends Fragment {

    private ListView listView;
    /**
     * Asset entries in row order. A list position indexes straight into this list, so the adapter
     * must be built from this same list.
     */
    private ArrayList<VoiceBean> voices;
    /**
     * Holds at most one MediaPlayer, the one started by the latest tap, so playerVoice can release
     * it before making the next.
     */
    private MediaPlayer player;
    /**
     * Fetched on first use by either playerVoice or copyAssetsToDst and reused after that.
     */
    private AssetManager assetManager;
    /**
     * Built in initView from the host activity. prepareSettingRing uses it to request storage
     * write access, so initView must run before any long press can reach it.
     */
    private RxPermissions rxPermissions;

    private ImageView adImageView;
    private TextView noticeTV;
    private LinearLayout noticeLayout;

    /**
     * Each of these three counts as absent when null or empty, and showConfigViews then hides the
     * matching view.
     */
    private String imageURL;
    private String clickURL;
    private String notice;

    /**
     * Stores the title under the "text" argument key; this class does not read that argument back.
     */
    public static MainFragment newInstance(String title) {
        Bundle arguments = new Bundle();
        arguments.putString("text", title);

        MainFragment fragment = new MainFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main, container,
                false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The three config views must be looked up before showConfigViews uses them. initData must
        // fill voices before initView checks it and builds the adapter.
        super.onViewCreated(view, savedInstanceState);
        noticeTV = view.findViewById(R.id.tv_boardcast);
        adImageView = view.findViewById(R.id.im_ad);
        noticeLayout = view.findViewById(R.id.ly_notice);
        showConfigViews();
        initData();
        initView(view);
    }

    /**
     * Picasso loads the image asynchronously into the banner and clips it to 5dp rounded corners
     * rather than an oval.
     */
    public void showConfigViews () {
        if (imageURL != null && imageURL.length() > 0 ) {
            adImageView.setVisibility(View.VISIBLE);
            Transformation transformation = new RoundedTransformationBuilder()
                    .cornerRadiusDp(5)
                    .oval(false)
                    .build();
            Picasso.with(getContext()).load(imageURL).transform(transformation).into(adImageView);
            // The click listener is attached only when a click target is also set, so an image
            // without one does not open anything.
            if (clickURL != null && clickURL.length() >0 ) {
                adImageView.setOnClickListener(new OnAdClickedListener());
            }
        } else {
            adImageView.setVisibility(View.GONE);
        }

        if (notice != null && notice.length() >0 ) {
            noticeLayout.setVisibility(View.VISIBLE);
            noticeTV.setText(notice);
        } else {
            noticeLayout.setVisibility(View.GONE);
        }
    }

    public String getImageURL() {
        return imageURL;
    }

    /**
     * Only stored; the banner changes when showConfigViews next runs.
     */
    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public String getClickURL() {
        return clickURL;
    }

    public void setClickURL(String clickURL) {
        this.clickURL = clickURL;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    /**
     * Both listeners find the entry by row position in voices.
     */
    private void initView(View view) {
        rxPermissions = new RxPermissions(getActivity());
        listView = view.findViewById(R.id.listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                VoiceBean voice = voices.get(i);
                playerVoice(voice);
            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                VoiceBean voice = voices.get(i);
                setRingVoice(voice);
                // Returning true consumes the long press, so no item click follows it and the clip
                // is not played as well.
                return true;
            }
        });

        // After initData this is never null. With a null list the view would get no adapter and
        // stay empty.
        if (voices != null) {
            VoiceListAdapter adapter = new VoiceListAdapter(getContext(), R.layout.list_item, voices);
            listView.setAdapter(adapter);
        }
    }

    /**
     * Opens the clip by its asset name as a byte range inside the APK, then prepares and starts it
     * synchronously, so prepare runs on the calling thread. openFd works only on assets stored
     * uncompressed.
     */
    private void playerVoice(VoiceBean voice) {
        // The previous player, playing or finished, is released. Every tap creates a new
        // MediaPlayer.
        if (player != null) {
            player.release();
            player = null;
        }

        if (assetManager == null) {
            assetManager = getContext().getAssets();
        }
        try {
            player = new MediaPlayer();
            AssetFileDescriptor fileDescriptor = assetManager.openFd(voice.getName());
            // Offset and length are needed because the descriptor covers the whole APK, not just
            // this clip.
            player.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(),
                    fileDescriptor.getLength());
            // The player needs the descriptor only during setDataSource, so it is closed before
            // prepare.
            fileDescriptor.close();
            player.prepare();
            player.start();
        } catch (IOException e) {
            // An open or decode failure leaves the new player unstarted in the field; the next tap
            // releases it. The user sees a short toast.
            e.printStackTrace();
            Toast.makeText(getContext(), "\u64ad\u653e\u5931\u8d25", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * The dialog passes the chosen row index 0, 1 or 2 to prepareSettingRing. There it maps to
     * ringtone, notification and alarm in that order, so the labels in setting must keep that
     * order.
     */
    private void setRingVoice(final VoiceBean voice) {
        final String[] setting = new String[]{"\u8bbe\u7f6e\u4e3a\u6765\u7535\u94c3\u58f0", "\u8bbe\u7f6e\u4fe1\u606f\u94c3\u58f0", "\u8bbe\u7f6e\u95f9\u949f\u94c3\u58f0"};
        AlertDialog alertDialog = new AlertDialog.Builder(getContext()).setTitle("\u8bbe\u7f6e")
                .setItems(setting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        prepareSettingRing(i, voice);
                    }
                }).create();
        alertDialog.show();
    }

    private void prepareSettingRing(final int type, final VoiceBean voice) {
        // From API 23, setting a default sound needs the user-granted WRITE_SETTINGS. Without it
        // the user is sent to the system screen and this call ends. The choice must be made again
        // after granting. Below API 23 both permissions are granted at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(getContext())) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            intent.setData(Uri.parse("package:"+ getContext().getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        } else {
            // The consumer receives true when storage write access is granted, whether now or
            // earlier; false leads to a toast and nothing is copied.
            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    if (aBoolean) {
                        try {
                            // type also goes into the copy's file name, so each sound type keeps
                            // its own copy. For example, type 1 with cylf.wav gives
                            // ergaoVoice/1_cylf.wav under the external storage root.
                            String dstPathName =
                                    copyAssetsToDst(voice.getName(), "ergaoVoice", type);
                            // An index outside 0 to 2 would still copy the file but set no sound.
                            if (type == 0) {
                                setRing(RingtoneManager.TYPE_RINGTONE, dstPathName, voice.getDisplayName());
                            } else if (type == 1) {
                                setRing(RingtoneManager.TYPE_NOTIFICATION, dstPathName, voice.getDisplayName());
                            } else if (type == 2) {
                                setRing(RingtoneManager.TYPE_ALARM, dstPathName, voice.getDisplayName());

                            }
                        } catch (Exception e) {
                            // Any failure in the copy or in setRing ends here with a short toast,
                            // and no default sound is changed.
                            e.printStackTrace();
                            Toast.makeText(getContext(), "\u97f3\u9891\u64cd\u4f5c\u5931\u8d25", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(getContext(), "\u6ca1\u6709\u6743\u9650\uff0c\u65e0\u6cd5\u5b8c\u6210\u73b0\u5728\uff01", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * Creates dstPath under the external storage root if it is missing, then streams the asset
     * into type_fileName there and returns that file's absolute path. The FileOutputStream
     * truncates any earlier copy with the same name. Both streams are closed by try-with-resources
     * even when a read or write throws, and the exception then goes to the caller.
     */
    private String copyAssetsToDst(String fileName, String dstPath, int type) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), dstPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        if (assetManager == null) {
            assetManager = getContext().getAssets();
        }
        File outFile = new File(Environment.getExternalStorageDirectory(), dstPath + File.separator + type + "_" + fileName);
        try (InputStream is = assetManager.open(fileName);
             FileOutputStream fos = new FileOutputStream(outFile)) {
            byte[] buffer = new byte[1024];
            int byteCount;
            // read returns -1 only at end of stream. Writing just byteCount bytes stops the last,
            // partly filled chunk from adding stale bytes left in the buffer.
            while ((byteCount = is.read(buffer)) != -1) {
                fos.write(buffer, 0, byteCount);
            }
            fos.flush();
        }
        return outFile.getAbsolutePath();
    }

    /**
     * Registers the file in the media store with only the flag for the chosen type set, then makes
     * the new row the system default for that type.
     */
    public void setRing(int type, String path, String title) {
        File sdfile = new File(path);
        // 增加音乐信息到媒体库
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, sdfile.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, title);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
        values.put(MediaStore.Audio.Media.IS_MUSIC, false);
        // Any other type sets all three flags, but the switch below has no case for it, so no
        // default is set.
        if (type == RingtoneManager.TYPE_RINGTONE) {
            values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
            values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
            values.put(MediaStore.Audio.Media.IS_ALARM, false);
        } else if (type == RingtoneManager.TYPE_NOTIFICATION) {
            values.put(MediaStore.Audio.Media.IS_RINGTONE, false);
            values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
            values.put(MediaStore.Audio.Media.IS_ALARM, false);
        } else if (type == RingtoneManager.TYPE_ALARM) {
            values.put(MediaStore.Audio.Media.IS_RINGTONE, false);
            values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
            values.put(MediaStore.Audio.Media.IS_ALARM, true);
        } else {
            values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
            values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
            values.put(MediaStore.Audio.Media.IS_ALARM, true);
        }

        // The table is chosen by whether the path lies on external storage, which is where
        // copyAssetsToDst writes.
        Uri uri = MediaStore.Audio.Media.getContentUriForPath(sdfile.getAbsolutePath());
        // The row with the same DATA path is deleted first. copyAssetsToDst rewrites the same path
        // each time a type is set again, so this keeps repeated settings from piling up duplicate
        // rows.
        String deleSQL = MediaStore.MediaColumns.DATA + "=?";
        getContext().getContentResolver().delete(
                uri, deleSQL, new String[]{sdfile.getAbsolutePath()});
        // insert can return null; then no default is set and no toast is shown.
        Uri newUri = getContext().getContentResolver().insert(uri, values);
        if (newUri != null) {
            // Each case hands newUri to RingtoneManager. This needs the write-settings permission
            // that prepareSettingRing checks before it gets here.
            switch (type) {
                case RingtoneManager.TYPE_RINGTONE:
                    RingtoneManager.setActualDefaultRingtoneUri(getContext(), RingtoneManager.TYPE_RINGTONE, newUri);
                    Toast.makeText(getContext().getApplicationContext(), "\u8bbe\u7f6e\u6765\u7535\u94c3\u58f0\u6210\u529f!", Toast.LENGTH_SHORT).show();

                    break;
                case RingtoneManager.TYPE_NOTIFICATION:
                    RingtoneManager.setActualDefaultRingtoneUri(getContext(), RingtoneManager.TYPE_NOTIFICATION, newUri);
                    Toast.makeText(getContext().getApplicationContext(), "\u8bbe\u7f6e\u4fe1\u606f\u94c3\u58f0\u6210\u529f!", Toast.LENGTH_SHORT).show();

                    break;
                case RingtoneManager.TYPE_ALARM:
                    RingtoneManager.setActualDefaultRingtoneUri(getContext(), RingtoneManager.TYPE_ALARM, newUri);
                    Toast.makeText(getContext().getApplicationContext(), "\u8bbe\u7f6e\u95f9\u949f\u94c3\u58f0\u6210\u529f!", Toast.LENGTH_SHORT).show();

                    break;
            }
        }
    }

    /**
     * Builds the fixed list in display order. Each entry pairs the label shown in its row with the
     * asset file name used by playerVoice and copyAssetsToDst, so that name must match a file in
     * assets exactly, letter case included, as with 98K.mp3.
     */
    private void initData() {
        voices = new ArrayList<>();
        VoiceBean cylf = new VoiceBean();
        cylf.setDisplayName("\u82cd\u8747\u4e71\u98de");
        cylf.setName("cylf.wav");
        voices.add(cylf);

        VoiceBean jrdwz = new VoiceBean();
        jrdwz.setDisplayName("\u5c16\u9510\u7684\u868a\u5b50");
        jrdwz.setName("jrdwz.wav");
        voices.add(jrdwz);

        VoiceBean sxdwz = new VoiceBean();
        sxdwz.setDisplayName("\u55dc\u8840\u7684\u868a\u5b50");
        sxdwz.setName("sxdwz.wav");
        voices.add(sxdwz);

        VoiceBean ltcy = new VoiceBean();
        ltcy.setDisplayName("\u7eff\u5934\u82cd\u8747");
        ltcy.setName("ltcy.wav");
        voices.add(ltcy);

        VoiceBean wzdy = new VoiceBean();
        wzdy.setDisplayName("\u868a\u5b50\u4f4e\u97f3");
        wzdy.setName("wzdy.wav");
        voices.add(wzdy);

        VoiceBean wzflfq = new VoiceBean();
        wzflfq.setDisplayName("\u868a\u5b50\u98de\u6765\u98de\u53bb");
        wzflfq.setName("wzflfq.wav");
        voices.add(wzflfq);

        VoiceBean jc = new VoiceBean();
        jc.setDisplayName("\u5a07\u5598");
        jc.setName("jc.mp3");
        voices.add(jc);

        VoiceBean zf520y = new VoiceBean();
        zf520y.setDisplayName("\u652f\u4ed8\u5b9d\u5230\u8d26520\u5143\u97f3\u6548");
        zf520y.setName("520y.mp3");
        voices.add(zf520y);

        VoiceBean zf1314y = new VoiceBean();
        zf1314y.setDisplayName("\u652f\u4ed8\u5b9d\u5230\u8d261314\u5143\u97f3\u6548");
        zf1314y.setName("1314y.mp3");
        voices.add(zf1314y);

        VoiceBean zf1w = new VoiceBean();
        zf1w.setDisplayName("\u652f\u4ed8\u5b9d\u5230\u8d261W\u97f3\u6548");
        zf1w.setName("1w.mp3");
        voices.add(zf1w);

        VoiceBean zf10w = new VoiceBean();
        zf10w.setDisplayName("\u652f\u4ed8\u5b9d\u5230\u8d2610W\u97f3\u6548");
        zf10w.setName("10w.mp3");
        voices.add(zf10w);

        VoiceBean zf100w = new VoiceBean();
        zf100w.setDisplayName("\u652f\u4ed8\u5b9d\u5230\u8d26100W\u97f3\u6548");
        zf100w.setName("100w.mp3");
        voices.add(zf100w);

        VoiceBean zf500w = new VoiceBean();
        zf500w.setDisplayName("\u652f\u4ed8\u5b9d\u5230\u8d26500W\u97f3\u6548");
        zf500w.setName("500w.mp3");
        voices.add(zf500w);

        // Variable names need not match the asset name: this entry plays wsnbb.wav, and those
        // below play gbdcdjs.wav and hhgx.wav.
        VoiceBean ezbb = new VoiceBean();
        ezbb.setDisplayName("\u513f\u5b50\u513f\u5b50\uff0c\u6211\u662f\u4f60\u7238\u7238");
        ezbb.setName("wsnbb.wav");
        voices.add(ezbb);

        VoiceBean mls = new VoiceBean();
        mls.setDisplayName("\u95e8\u94c3\u58f0");
        mls.setName("mls.mp3");
        voices.add(mls);

        VoiceBean k98 = new VoiceBean();
        k98.setDisplayName("98k");
        k98.setName("98K.mp3");
        voices.add(k98);

        VoiceBean bj119 = new VoiceBean();
        bj119.setDisplayName("119\u62a5\u8b66\u58f0");
        bj119.setName("119.wav");
        voices.add(bj119);

        VoiceBean bj120 = new VoiceBean();
        bj120.setDisplayName("120\u62a5\u8b66\u58f0");
        bj120.setName("120.wav");
        voices.add(bj120);

        VoiceBean jdcbjs = new VoiceBean();
        jdcbjs.setDisplayName("\u673a\u52a8\u8f66\u62a5\u8b66\u58f0");
        jdcbjs.setName("jdcbj.wav");
        voices.add(jdcbjs);

        VoiceBean cxdmjs = new VoiceBean();
        cxdmjs.setDisplayName("\u8d85\u51f6\u7684\u732b\u53eb\u58f0");
        cxdmjs.setName("cxdmj.mp3");
        voices.add(cxdmjs);

        VoiceBean kadmjs = new VoiceBean();
        kadmjs.setDisplayName("\u53ef\u7231\u7684\u732b\u53eb\u58f0");
        kadmjs.setName("kadmj.mp3");
        voices.add(kadmjs);

        VoiceBean kldmjs = new VoiceBean();
        kldmjs.setDisplayName("\u53ef\u601c\u7684\u732b\u53eb\u58f0");
        kldmjs.setName("kldmj.mp3");
        voices.add(kldmjs);

        VoiceBean gjs = new VoiceBean();
        gjs.setDisplayName("\u72d7\u53eb\u58f0");
        gjs.setName("gjs.wav");
        voices.add(gjs);

        VoiceBean xmdgjs = new VoiceBean();
        xmdgjs.setDisplayName("\u51f6\u731b\u7684\u72d7\u53eb\u58f0");
        xmdgjs.setName("xmdgj.wav");
        voices.add(xmdgjs);

        VoiceBean bdcdgjs = new VoiceBean();
        bdcdgjs.setDisplayName("\u88ab\u6253\u6b8b\u7684\u72d7\u53eb\u58f0");
        bdcdgjs.setName("gbdcdjs.wav");
        voices.add(bdcdgjs);

        VoiceBean ljs = new VoiceBean();
        ljs.setDisplayName("\u72fc\u53eb\u58f0");
        ljs.setName("ljs.wav");
        voices.add(ljs);

        VoiceBean hhgj = new VoiceBean();
        hhgj.setDisplayName("\u563f\u563f\u602a\u53eb");
        hhgj.setName("hhgx.wav");
        voices.add(hhgj);

        VoiceBean nrdsxs = new VoiceBean();
        nrdsxs.setDisplayName("\u7537\u4eba\u7684\u50bb\u7b11\u58f0");
        nrdsxs.setName("nssx.wav");
        voices.add(nrdsxs);

        VoiceBean xhxhxs = new VoiceBean();
        xhxhxs.setDisplayName("\u5c0f\u5b69\u563b\u54c8\u7684\u7b11\u58f0");
        xhxhxs.setName("xhxhxs.wav");
        voices.add(xhxhxs);

        VoiceBean xhhhdx = new VoiceBean();
        xhhhdx.setDisplayName("\u5c0f\u5b69\u54c8\u54c8\u5927\u7b11\u58f0");
        xhhhdx.setName("xhhhdx.mp3");
        voices.add(xhhhdx);

        VoiceBean xekbdx = new VoiceBean();
        xekbdx.setDisplayName("\u90aa\u6076\u6050\u6016\u7684\u7b11\u58f0");
        xekbdx.setName("xegpdxs.wav");
        voices.add(xekbdx);

        VoiceBean zshxs = new VoiceBean();
        zshxs.setDisplayName("\u638c\u58f0\u548c\u7b11\u58f0");
        zshxs.setName("zshxs.wav");
        voices.add(zshxs);

        VoiceBean lmbddzs = new VoiceBean();
        lmbddzs.setDisplayName("\u8fde\u7ef5\u4e0d\u65ad\u7684\u638c\u58f0");
        lmbddzs.setName("lmbddzs.wav");
        voices.add(lmbddzs);

        VoiceBean xxlldzs = new VoiceBean();
        xxlldzs.setDisplayName("\u7a00\u7a00\u62c9\u62c9\u7684\u638c\u58f0");
        xxlldzs.setName("xxlldzs.wav");
        voices.add(xxlldzs);

        // The row order is the order of the add calls, so new entries added here appear at the end
        // of the list.
        VoiceBean tm5 = new VoiceBean();
        tm5.setDisplayName("5\u6740\u56e2\u706d");
        tm5.setName("5stm.mp3");
        voices.add(tm5);
    }


    /**
     * Reads clickURL when the banner is clicked, not when the listener is attached, so a later
     * setClickURL changes the target. ACTION_VIEW hands the address to whatever app the system
     * picks.
     */
    class OnAdClickedListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            Uri adURI = Uri.parse(clickURL);
            Intent intent = new Intent(Intent.ACTION_VIEW, adURI);
            startActivity(intent);
        }
    }

}
