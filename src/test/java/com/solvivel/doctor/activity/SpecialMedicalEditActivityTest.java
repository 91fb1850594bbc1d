/*
 * Drives the special medical record edit page under Robolectric and checks what reaches the server
 * returned by Screen.server(). The helpers act as the user. pick answers the image picker with new
 * PNG files, save taps the toolbar's save text, grant approves the main page's permission request,
 * and next builds the edit page from the intent that was started. record and stored then read the
 * saved JSON row and the uploaded bytes back from that server. The "speech.input.text" property
 * sets what a microphone tap hears. offline points "app.server.url" at a closed port so that
 * requests fail.
 */
package com.solvivel.doctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.solvivel.doctor.R;
import com.solvivel.doctor.adapter.GridImageAdapter;
import com.solvivel.doctor.bean.TbSzSpecialMedicalRecords;
import com.solvivel.doctor.host.Screen;
import com.solvivel.sdk.utils.SpUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SpecialMedicalEditActivityTest {
    /** Two different 4x4 PNGs. */
    static final byte[][] PNGS = {
            Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAQAAAAECAIAAAAmkwkpAAAAEUlEQVR42mN49uwOHDEQxwEAUhAqgY6TTPEAAAAASUVORK5CYII="),
            Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAQAAAAECAIAAAAmkwkpAAAAEElEQVR42mOIqjgBRwzEcQCTshmhoqTuEgAAAABJRU5ErkJggg==")};
    /**
     * Four runtime permissions granted together; grant answers them with four zeros, and zero is
     * PackageManager.PERMISSION_GRANTED, so the result array must stay as long as this one.
     */
    static final String[] PERMISSIONS = {"android.permission.RECORD_AUDIO", "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

    /**
     * Holds the picked picture files; JUnit deletes the folder after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private Application app;
    /**
     * Counts pictures written by this test instance; it makes file names unique and chooses which
     * of the two PNGs a file gets.
     */
    private int picture;
    /**
     * Wall-clock time of the last picker opening; it starts at zero, so the first pick never
     * sleeps.
     */
    private static long lastPick;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The same server instance is later read by record, stored and the picture counts.
        Screen.server();
        // Stores a logged-in doctor's data; a saved record is expected to carry this "D1001" as
        // doctorId.
        SpUtil sp = SpUtil.getInstance(app);
        sp.setData("doctor_id", "D1001");
        sp.setData("doctor_name", "医生");
        sp.setData("doctor_mobile", "13800000001");
        sp.setData("doctor_password", "123456");
        sp.setData("hos_id", "1001");
        // Clears any dictation left by an earlier test, so a microphone tap hears only what the
        // test sets.
        System.clearProperty("speech.input.text");
    }

    private GridImageAdapter group(RecyclerView list) {
        // Every image group's list uses a GridImageAdapter, whose getData is the group's current
        // pictures.
        return (GridImageAdapter) list.getAdapter();
    }

    /** Taps the group's add cell and answers the picker with count new pictures; returns their bytes. */
    private List<byte[]> pick(SpecialMedicalEditActivity page, RecyclerView list, int count) throws Exception {
        // Runs pending main-thread work so the view holders exist before the add cell is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        // the picker ignores a second opening within 800 ms (of real time)
        Thread.sleep(Math.max(0, lastPick + 850 - System.currentTimeMillis()));
        lastPick = System.currentTimeMillis();
        // The add cell is the adapter's last position; with two pictures, getItemCount is 3 and
        // position 2 is tapped.
        list.findViewHolderForAdapterPosition(group(list).getItemCount() - 1).itemView.performClick();
        ShadowActivity.IntentForResult picker;
        // Skips started-for-result entries with a negative request code; if the queue runs dry,
        // picker is null and the loop fails with a NullPointerException.
        do {
            picker = shadowOf(page).getNextStartedActivityForResult();
        } while (picker.requestCode < 0);
        // The picker result is expected to become the whole group, as the final assertion checks,
        // so the pictures already shown are sent back with the new ones.
        List<LocalMedia> picked = new ArrayList<>(group(list).getData());
        List<byte[]> bytes = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // picture is incremented before the modulo is taken, so p0.png gets PNGS[1] and p1.png
            // gets PNGS[0]; consecutive pictures differ, which lets byte comparisons tell them
            // apart.
            File file = tmp.newFile("p" + picture++ + ".png");
            Files.write(file.toPath(), PNGS[picture % 2]);
            LocalMedia media = new LocalMedia();
            media.setPath(file.getPath());
            media.setRealPath(file.getPath());
            media.setMimeType("image/png");
            picked.add(media);
            // The returned bytes follow the order of the files, so index i matches the i-th new
            // picture.
            bytes.add(PNGS[picture % 2]);
        }
        // PictureSelector.putIntentResult packs the list into the result intent, delivered with
        // RESULT_OK to the same request the picker was opened with.
        shadowOf(page).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        assertEquals(picked.size(), group(list).getData().size());
        return bytes;
    }

    private static void save(SpecialMedicalEditActivity page) {
        // Clicks every toolbar TextView that reads "保存"; if none matches, nothing happens and the
        // test later times out waiting for the page to finish.
        for (int i = 0; i < page.toolbar.getChildCount(); i++) {
            View child = page.toolbar.getChildAt(i);
            if (child instanceof TextView && "保存".contentEquals(((TextView) child).getText())) child.performClick();
        }
    }

    private static JSONObject record(String patName) {
        // Looks up the first row in the server's "specialRecords" array with that patient name;
        // null when absent, which tests use to prove nothing was saved.
        return (JSONObject) Screen.server().data().getJSONArray("specialRecords").stream()
                .filter(r -> patName.equals(((JSONObject) r).getString("patName"))).findFirst().orElse(null);
    }

    private static byte[] stored(String url) {
        // Keys the server's picture map by the URL's last path segment, so
        // ".../pictures/record_1.png" looks up "record_1.png"; an unknown name yields null, and
        // Arrays.equals with null is false.
        return Screen.server().pictures().get(url.substring(url.lastIndexOf('/') + 1));
    }

    private void grant(ActivityController<MainActivity> main) {
        shadowOf(Looper.getMainLooper()).idle();
        // The main page must have asked for permissions before this call; otherwise request is
        // null and the next lines throw.
        ShadowActivity.PermissionsRequest request = shadowOf(main.get()).getLastRequestedPermission();
        // Grants at the application level as well as answering the callback, so later permission
        // checks also pass.
        shadowOf(app).grantPermissions(PERMISSIONS);
        main.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0, 0, 0, 0});
        shadowOf(Looper.getMainLooper()).idle();
    }

    private SpecialMedicalEditActivity next() {
        // Drains started intents, skipping those for other activities, and builds the first edit
        // page found through create, start and resume; an emptied queue fails the test.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(SpecialMedicalEditActivity.class.getName())) {
                return Robolectric.buildActivity(SpecialMedicalEditActivity.class, next).setup().get();
            }
        }
        throw new AssertionError("edit page not opened");
    }

    /** The list position of the patient's row, -1 when not listed. */
    private static int row(ListView rows, String patName) {
        for (int i = 0; i < rows.getCount(); i++) {
            Object item = rows.getItemAtPosition(i);
            // Items that are not records are skipped, so the position returned is the list's own
            // position for performItemClick.
            if (item instanceof TbSzSpecialMedicalRecords && patName.equals(((TbSzSpecialMedicalRecords) item).getPatName())) return i;
        }
        return -1;
    }

    @Test
    public void recordWithPicturesAndVoiceTextIsAddedListedLoadedAndUpdated() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.tv_tab_special_medical).performClick();
        // The special medical tab's fragment is looked up by its tag "main2"; the wait holds until
        // its list has more than two rows.
        View list = main.get().getSupportFragmentManager().findFragmentByTag("main2").getView();
        ListView rows = list.findViewById(R.id.xListView);
        Screen.waitFor(() -> rows.getCount() > 2);

        // The list's add action asks for permissions before it opens the page, so grant must come
        // before next.
        list.findViewById(R.id.action_inspect_edit).performClick();
        grant(main);
        SpecialMedicalEditActivity page = next();
        // Pausing and stopping the main page mimics it going behind the edit page;
        // restart().resume() later brings it back and reloads the list.
        main.pause().stop();
        assertEquals("添加特殊病历", page.getTitle().toString());
        page.etPatName.setText("林晓燕");
        page.etPatAge.setText("51");
        page.etPatMobile.setText("13700007777");
        page.etMedicalCardNumber.setText("BL2025100");
        // Dictation is appended to the existing text, so "主诉：" plus the heard words gives the
        // expected medical record text.
        page.etMedicalRecords.setText("主诉：");
        System.setProperty("speech.input.text", "潮热出汗两个月");
        page.ivVoice1.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Two pictures go to the medical record group and one to the after-treatment group; the
        // other two groups stay empty.
        List<byte[]> records = pick(page, page.rvImageList1, 2);
        List<byte[]> after = pick(page, page.rvImageList4, 1);
        save(page);
        Screen.waitFor(page::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        JSONObject saved = record("林晓燕");
        assertEquals("主诉：潮热出汗两个月", saved.getString("medicalRecords"));
        assertEquals("D1001", saved.getString("doctorId"));
        // Several pictures in one group are stored as one field joined by "#", in the order they
        // were picked, so urls[1] holds the second picture.
        String[] urls = saved.getString("medicalRecordsImageUrl").split("#");
        assertEquals(2, urls.length);
        assertTrue(Arrays.equals(records.get(1), stored(urls[1])));
        assertTrue(Arrays.equals(after.get(0), stored(saved.getString("afterTreatmentImageUrl"))));
        // An empty group is saved as an empty string.
        assertEquals("", saved.getString("relatedInspectImageUrl"));

        // back on the list, which reloads
        main.restart().resume();
        Screen.waitFor(() -> row(rows, "林晓燕") > 0);
        // Opening a listed row asks for permissions again, hence the second grant.
        rows.performItemClick(null, row(rows, "林晓燕"), 0);
        grant(main);
        SpecialMedicalEditActivity edit = next();
        main.pause().stop();
        assertEquals("修改特殊病历", edit.getTitle().toString());
        // Stored pictures are downloaded after the page opens, so the test waits for both groups
        // to fill.
        Screen.waitFor(() -> group(edit.rvImageList1).getData().size() == 2 && group(edit.rvImageList4).getData().size() == 1);
        assertEquals("主诉：潮热出汗两个月", edit.etMedicalRecords.getText().toString());
        assertEquals("13700007777", edit.etPatMobile.getText().toString());
        assertEquals(0, group(edit.rvImageList2).getData().size());
        // A loaded picture's real path is a local file whose bytes equal the second uploaded
        // picture.
        assertTrue(Arrays.equals(records.get(1), Files.readAllBytes(new File(group(edit.rvImageList1).getData().get(1).getRealPath()).toPath())));

        edit.etPatAge.setText("52");
        System.setProperty("speech.input.text", "复查激素六项");
        // The second microphone fills the related-inspect field, which was empty, so the stored
        // text is just the dictation.
        edit.ivVoice2.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<byte[]> inspect = pick(edit, edit.rvImageList2, 1);
        save(edit);
        Screen.waitFor(edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        JSONObject updated = record("林晓燕");
        // An unchanged id shows the save updated the existing row rather than adding one.
        assertEquals(saved.getString("id"), updated.getString("id"));
        assertEquals("52", updated.getString("patAge"));
        assertEquals("复查激素六项", updated.getString("relatedInspect"));
        assertTrue(Arrays.equals(inspect.get(0), stored(updated.getString("relatedInspectImageUrl"))));
        // Groups left alone keep their URLs through the update.
        assertEquals(2, updated.getString("medicalRecordsImageUrl").split("#").length);
        assertTrue(Arrays.equals(after.get(0), stored(updated.getString("afterTreatmentImageUrl"))));

        main.restart().resume();
        // The list is reloaded on resume, so the row shows the new age once loading finishes.
        Screen.waitFor(() -> row(rows, "林晓燕") > 0 && "52".equals(((TbSzSpecialMedicalRecords) rows.getItemAtPosition(row(rows, "林晓燕"))).getPatAge()));
    }

    private SpecialMedicalEditActivity newPage() {
        shadowOf(app).grantPermissions(PERMISSIONS);
        // Without a record extra the page starts empty, as in the add flow; permissions are
        // granted first so setup needs no answer.
        return Robolectric.buildActivity(SpecialMedicalEditActivity.class).setup().get();
    }

    /** The edit page of the record with this id, as the list opens it. */
    private SpecialMedicalEditActivity editPage(int id) {
        shadowOf(app).grantPermissions(PERMISSIONS);
        TbSzSpecialMedicalRecords record = new TbSzSpecialMedicalRecords();
        record.setId(id);
        // Only the id is set; the page loads the rest from the server, which is why an unknown id
        // fails to load.
        Intent intent = new Intent(app, SpecialMedicalEditActivity.class).putExtra("specialMedicalRecords", record);
        return Robolectric.buildActivity(SpecialMedicalEditActivity.class, intent).setup().get();
    }

    /** Runs step with the app's requests sent to a closed port, then waits for the answers. */
    private static void offline(Runnable step) throws Exception {
        String server = System.getProperty("app.server.url");
        int closedPort;
        // Port 0 gets a free port that is closed again at once, so nothing listens there and
        // connections are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("app.server.url", "http://127.0.0.1:" + closedPort);
        try {
            step.run();
            Screen.waitFor(() -> true);
        } finally {
            // Restored in finally, so a failing step never leaves later requests pointed at the
            // closed port.
            System.setProperty("app.server.url", server);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void groupsUploadInOrderSkippingEmptyOnesThenTheRecordIsSaved() throws Exception {
        SpecialMedicalEditActivity page = newPage();
        page.etPatName.setText("顺序测试");
        List<byte[]> g1 = pick(page, page.rvImageList1, 1);
        List<byte[]> g3 = pick(page, page.rvImageList3, 2);
        List<byte[]> g4 = pick(page, page.rvImageList4, 1);
        int before = Screen.server().pictures().size();
        save(page);
        Screen.waitFor(page::isFinishing);
        assertEquals(before + 4, Screen.server().pictures().size());
        JSONObject saved = record("顺序测试");
        String u1 = saved.getString("medicalRecordsImageUrl"), u4 = saved.getString("afterTreatmentImageUrl");
        String[] u3 = saved.getString("beforeTreatmentImageUrl").split("#");
        assertEquals("", saved.getString("relatedInspectImageUrl"));
        assertTrue(Arrays.equals(g1.get(0), stored(u1)));
        assertTrue(Arrays.equals(g3.get(1), stored(u3[1])));
        assertTrue(Arrays.equals(g4.get(0), stored(u4)));
        // uploaded one group after the other: the stand-in numbers them in arrival order
        int n1 = number(u1), n3 = number(u3[0]), n4 = number(u4);
        assertTrue(u1 + " " + Arrays.toString(u3) + " " + u4, n1 < n3 && n3 < number(u3[1]) && number(u3[1]) < n4);
    }

    private static int number(String url) {
        // Takes the digits between "upload_" and the next dot, so ".../upload_12.png" gives 12; a
        // URL without that pattern throws NumberFormatException.
        return Integer.parseInt(url.replaceAll(".*upload_(\\d+)\\..*", "$1"));
    }

    @Test
    public void recordWithoutPicturesSavesDirectly() throws Exception {
        SpecialMedicalEditActivity page = newPage();
        int before = Screen.server().pictures().size();
        page.etPatName.setText("无图患者");
        page.etMedicalRecords.setText("仅文字记录");
        offline(() -> save(page));
        assertEquals(page.getString(R.string.abnormal_operation), ShadowToast.getTextOfLatestToast());
        assertEquals("", Screen.dialogTexts());
        assertFalse(page.isFinishing());

        save(page);
        Screen.waitFor(page::isFinishing);
        assertEquals("仅文字记录", record("无图患者").getString("medicalRecords"));
        assertEquals(before, Screen.server().pictures().size());
    }

    @Test
    public void anUploadErrorOrRefusalClosesThePopupLeavesThePageOpenAndSavesNothing() throws Exception {
        SpecialMedicalEditActivity page = newPage();
        page.etPatName.setText("上传失败");
        pick(page, page.rvImageList2, 1);
        offline(() -> save(page));
        assertFalse(page.isFinishing());
        assertEquals(null, record("上传失败"));
        assertEquals(1, group(page.rvImageList2).getData().size());
        assertEquals(page.getString(R.string.abnormal_operation), ShadowToast.getTextOfLatestToast());
        assertEquals("", Screen.dialogTexts());

        // the stand-in refuses an empty picture in group 1: group 2 is not sent and nothing is saved
        pick(page, page.rvImageList1, 1);
        // Empties the very file the adapter's picture points to, so that upload carries zero
        // bytes.
        Files.write(new File(group(page.rvImageList1).getData().get(0).getRealPath()).toPath(), new byte[0]);
        int before = Screen.server().pictures().size();
        save(page);
        Screen.waitFor(() -> true);
        assertEquals("图片内容为空", ShadowToast.getTextOfLatestToast());
        assertEquals("", Screen.dialogTexts());
        assertFalse(page.isFinishing());
        assertEquals(null, record("上传失败"));
        // Groups upload in order, so the refusal in group 1 stops the run before group 2, and the
        // picture count does not change.
        assertEquals(before, Screen.server().pictures().size());
    }

    @Test
    public void aRecordThatCannotLoadClosesThePageAndAFailedPictureOrARefusedUpdateBreaksNothing() {
        // Id 999 has no row on the server, so loading fails, the page shows the toast and
        // finishes.
        SpecialMedicalEditActivity gone = editPage(999);
        Screen.waitFor(gone::isFinishing);
        assertEquals("记录不存在", ShadowToast.getTextOfLatestToast());
        assertEquals("", Screen.dialogTexts());

        JSONObject row = record("吴红梅");
        // The first URL names a picture the server lacks and the second one exists, so only one
        // picture should load.
        row.put("medicalRecordsImageUrl", "{base}/upload/pictures/missing.png#{base}/upload/pictures/record_1.png");
        try {
            SpecialMedicalEditActivity page = editPage(row.getIntValue("id"));
            Screen.waitFor(() -> group(page.rvImageList1).getData().stream().anyMatch(m -> new File(m.getRealPath()).isFile()));
            // The picture that failed to download is left out rather than shown as an empty cell.
            assertEquals(1, group(page.rvImageList1).getData().size());

            // An empty patient name is rejected before any request, so the page stays open without
            // a dialog.
            page.etPatName.setText("");
            save(page);
            Screen.waitFor(() -> true);
            assertEquals("请填写患者姓名", ShadowToast.getTextOfLatestToast());
            assertEquals("", Screen.dialogTexts());
            assertFalse(page.isFinishing());
        } finally {
            // Runs in finally so the changed row does not outlive a failing assertion.
            row.remove("medicalRecordsImageUrl");
        }
    }

    @Test
    public void eachMicrophoneAppendsTheWordsToItsFieldAndCancelAddsNothing() {
        SpecialMedicalEditActivity page = newPage();
        ImageView[] mics = {page.ivVoice1, page.ivVoice2, page.ivVoice3, page.ivVoice4};
        EditText[] fields = {page.etMedicalRecords, page.etRelatedInspect, page.etBeforeTreatment, page.etAfterTreatment};
        for (int i = 0; i < 4; i++) {
            fields[i].setText("原有" + i + "；");
            System.setProperty("speech.input.text", "语音" + i);
            mics[i].performClick();
            // While listening, the dialog offers "取消"; idling the looper finishes the dictation
            // and closes the dialog.
            assertTrue(Screen.dialogTexts().contains("取消"));
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
        for (int i = 0; i < 4; i++) {
            assertEquals("原有" + i + "；语音" + i, fields[i].getText().toString());
        }
        // a longer dictation comes in clauses: the field gets all of them, and the recording stays private
        System.setProperty("speech.input.text", "潮热，盗汗。");
        page.ivVoice4.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("原有3；语音3潮热，盗汗。", page.etAfterTreatment.getText().toString());
        // The recording is written under the app's private files directory, not under external
        // storage.
        assertTrue(new File(app.getFilesDir(), "msc/iat.wav").isFile());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "msc/iat.wav").exists());
        System.setProperty("speech.input.text", "不应出现");
        page.ivVoice3.performClick();
        // Cancel is tapped before the looper runs, so the dictation never completes and the field
        // keeps its earlier text.
        View cancel = ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel);
        cancel.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("原有2；语音2", page.etBeforeTreatment.getText().toString());
    }
}
