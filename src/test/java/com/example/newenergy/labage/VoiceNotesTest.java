/*
 * Robolectric tests of the voice-note list, recording through RecordActivity and RecordService,
 * and clues made from a note, all driven through real views against the StubBackend tables voices
 * and clues. setUp signs in user 1, grants the microphone and starts MusicService. It also makes
 * the shadow media player strict about call order and report every clip as 30 s long. Small
 * helpers find laid-out rows, the list's fixed parts and the latest popup, and read backend rows
 * by voice_id, so each assertion checks both the screen and the server state. microphone feeds a
 * tone paced in real time, so recorded files grow while the test waits.
 */
package com.example.newenergy.labage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.newenergy.AppHost;
import com.example.newenergy.R;
import com.example.newenergy.labage.helper.MusicPlayHelper;
import com.example.newenergy.labage.interfaces.RecordInfoListener;
import com.example.newenergy.labage.service.MusicService;
import com.example.newenergy.labage.service.RecordService;
import com.example.newenergy.labage.ui.audiorecord.AudioRecordActivity;
import com.example.newenergy.labage.ui.audiorecord.RecordActivity;
import com.example.newenergy.labage.ui.clue.AddClueActivity;
import com.example.newenergy.labage.utils.DateUtils;
import com.example.newenergy.labage.utils.FileUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import stub.backend.StubBackend;

/** Voice notes, recording, and clues made from them. */
@RunWith(RobolectricTestRunner.class)
public class VoiceNotesTest {
    /**
     * Restarted in each setUp; tests read and change its tables directly.
     */
    private StubBackend backend;
    private Application app;
    /**
     * Started before any screen opens so the list's player has its service. One test destroys it
     * to stop the progress timers.
     */
    private MusicService music;

    @Before
    public void setUp() throws Exception {
        backend = StubBackend.restart();
        // Routes must be registered before openList navigates by path.
        AppHost.registerRoutes();
        app = RuntimeEnvironment.getApplication();
        // Signs in as user 1, whose notes the list loads.
        AppHost.signIn(backend, 1);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // the device's player throws on a call out of turn, as a device's does
        System.setProperty("robolectric.shadowMediaPlayer.invalidStateBehavior", "EMULATE");
        // Started after the strict-player property is set above.
        music = AppHost.startService(MusicService.class);
        // the device's player: every clip lasts 30 s
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 0));
    }

    @After
    public void tearDown() {
        // Ends what AppHost started. Clearing the property afterwards keeps the strict player out
        // of later tests.
        AppHost.end();
        System.clearProperty("robolectric.shadowMediaPlayer.invalidStateBehavior");
    }

    /** The running threads of java.util.Timer (the player's progress timers). */
    private static long timers() {
        // java.util.Timer names its threads "Timer-" plus a number by default, so this count,
        // taken against a baseline, shows how many progress timers are alive.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-") && t.isAlive()).count();
    }

    private AudioRecordActivity openList() throws Exception {
        // Navigates by route, then opens the activity from the intent it started, as the app
        // would.
        ARouter.getInstance().build("/audio/AudioRecordActivity").navigation(app);
        AudioRecordActivity list = AppHost.open(AppHost.nextStarted());
        RecyclerView rv = list.findViewById(R.id.rv_audio_list);
        // The rows come from the backend asynchronously, so the caller only gets the screen once
        // at least one has loaded.
        AppHost.waitUntil(() -> rv.getAdapter().getItemCount() > 0);
        return list;
    }

    /** The row at position i, once the list has laid out. */
    private static View row(RecyclerView rv, int i) {
        // The scroll takes effect only when the main looper runs, so 50 ms are idled before asking
        // for the view. findViewByPosition gives null for a row that is not laid out.
        rv.scrollToPosition(i);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return rv.getLayoutManager().findViewByPosition(i);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private JsonObject voice(int id) {
        // Linear scan by voice_id. A missing row gives null, which the delete checks rely on.
        for (JsonElement e : backend.table("voices")) {
            if (e.getAsJsonObject().get("voice_id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    /** The list screen's own parts (its rows reuse their ids): title bar 0, list 1, bottom 2. */
    private static View part(AudioRecordActivity list, int i) {
        // Walks content, then its root layout, then child i. This depends on the screen's layout
        // order and not on ids, because the rows reuse the same ids.
        return ((ViewGroup) ((ViewGroup) list.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(i);
    }

    private View popup() {
        return shadowOf(app).getLatestPopupWindow().getContentView();
    }

    @Test
    public void listPlaysRenamesBindsAndDeletesMyRecordings() throws Exception {
        // Baseline before anything plays, so the later checks count only the timers this test
        // starts.
        long timers = timers();
        AudioRecordActivity list = openList();
        RecyclerView rv = list.findViewById(R.id.rv_audio_list);
        // Three of user 1's notes are listed; row 0 is the note with voice_id 3, as the rename
        // check below shows.
        assertEquals(3, rv.getAdapter().getItemCount());
        View first = row(rv, 0);
        assertEquals("电话咨询", text(first, R.id.edt_title));

        // Opening a row loads its clip, and the 30000 ms from the media-info provider shows as
        // 00:00:30.
        first.findViewById(R.id.rl_main).performClick();
        AppHost.waitUntil(() -> "00:00:30".equals(text(first, R.id.tv_all_time)));
        first.findViewById(R.id.iv_play).performClick();
        assertTrue(MusicPlayHelper.getInstance(app).getIsPlaying());
        first.findViewById(R.id.iv_play_up).performClick();
        // iv_play_up must bring the position to at least 15 s of the 30 s clip.
        AppHost.waitUntil(() -> MusicPlayHelper.getInstance(app).getCurrentPosition() >= 15000);
        // a pause and a second play keep one progress timer (the play button takes a tap a second)
        for (int i = 0; i < 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            first.findViewById(R.id.iv_play).performClick();
        }
        assertTrue(MusicPlayHelper.getInstance(app).getIsPlaying());
        // Exactly one timer above the baseline: pausing and playing again did not leave a second
        // timer running.
        AppHost.waitUntil(() -> timers() == timers + 1);

        first.findViewById(R.id.iv_edit).performClick();
        ((EditText) popup().findViewById(R.id.et_context)).setText("电话咨询 张先生");
        // Confirming the edit popup renames voice 3 on the server; the row's title is then read
        // again from a fresh lookup.
        popup().findViewById(R.id.ll_ok).performClick();
        AppHost.waitUntil(() -> "电话咨询 张先生".equals(voice(3).get("voice_name").getAsString()));
        assertEquals("电话咨询 张先生", text(row(rv, 0), R.id.edt_title));

        row(rv, 0).findViewById(R.id.tv_attention).performClick();
        View search = popup();
        EditText input = search.findViewById(R.id.et_input);
        input.setText("王");
        // The search runs from the keyboard's search action, not a button, and must find two clues
        // for the query.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView clues = search.findViewById(R.id.rv_clue);
        AppHost.waitUntil(() -> clues.getAdapter().getItemCount() == 2);
        assertEquals("王先生", text(row(clues, 1), R.id.tv_name));
        row(clues, 1).performClick();
        search.findViewById(R.id.tv_confirm).performClick();
        // Choosing the second result and confirming binds that clue, id 1, to voice 3.
        AppHost.waitUntil(() -> voice(3).get("clue_id").getAsInt() == 1);
        // the row changes once the app has the server's answer
        AppHost.waitUntil(() -> !row(rv, 0).findViewById(R.id.tv_attention).isEnabled());

        // Row 2 has to be opened first so its delete control can be used.
        row(rv, 2).findViewById(R.id.rl_main).performClick();
        row(rv, 2).findViewById(R.id.iv_delete).performClick();
        // Both the server row and the adapter must drop the note, leaving two rows.
        AppHost.waitUntil(() -> voice(1) == null && rv.getAdapter().getItemCount() == 2);

        ((ViewGroup) part(list, 0)).getChildAt(2).performClick();
        ((CheckBox) row(rv, 0).findViewById(R.id.cb_select)).setChecked(true);
        ((CheckBox) row(rv, 1).findViewById(R.id.cb_select)).setChecked(true);
        // After choosing the batch mode in the title bar and ticking both remaining rows, one
        // delete removes them together.
        list.findViewById(R.id.tv_delete_btn).performClick();
        AppHost.waitUntil(() -> voice(2) == null && voice(3) == null);
        // The empty-list hint appears once no rows are left.
        AppHost.waitUntil(() -> list.findViewById(R.id.text_hint_tv).getVisibility() == View.VISIBLE);
        // voice 4 was never one of the listed rows, so deleting the whole list leaves it on the
        // server.
        assertTrue(voice(4) != null);
        // Called directly; the timer count must then fall back to the baseline, so the service
        // stops the player's timer.
        music.onDestroy();
        AppHost.waitUntil(() -> timers() == timers);
    }

    @Test
    public void aClipThePlayerCannotOpenLeavesTheOthersPlayable() throws Exception {
        // The player throws IOException for voice 2's full URL, built from the backend base and
        // the stored relative url, when that URL is set as its source.
        ShadowMediaPlayer.addException(DataSource.toDataSource(backend.baseUrl + voice(2).get("url").getAsString()), new IOException("unreachable"));
        AudioRecordActivity list = openList();
        RecyclerView rv = list.findViewById(R.id.rv_audio_list);
        row(rv, 1).findViewById(R.id.rl_main).performClick();
        // Lets the failed open of row 1 finish before row 0 is tried.
        shadowOf(Looper.getMainLooper()).idle();
        row(rv, 0).findViewById(R.id.rl_main).performClick();
        // Row 0 still loads its 30 s length after the other clip failed.
        AppHost.waitUntil(() -> "00:00:30".equals(text(row(rv, 0), R.id.tv_all_time)));
    }

    @Test
    public void recordingIsPausedResumedThenUploadedAndRegistered() throws Exception {
        // The tone source must be set before RecordService starts reading.
        microphone();
        AppHost.startService(RecordService.class);
        AudioRecordActivity list = openList();
        // Part 2 is the bottom bar; its button starts RecordActivity. The intent is kept so its
        // result can be delivered to the list later.
        part(list, 2).findViewById(R.id.iv_play).performClick();
        Intent recording = AppHost.nextStarted();
        RecordActivity record = AppHost.open(recording);
        TextView time = record.findViewById(R.id.tv_record_time);
        AppHost.waitUntil(() -> "00:00:02".equals(time.getText().toString()));
        // A tap while recording pauses, and the finish control then shows.
        record.findViewById(R.id.iv_play).performClick();
        assertEquals(View.VISIBLE, record.findViewById(R.id.tv_finish).getVisibility());
        // Takes the single file written into the Voices cache folder.
        File[] files = new File(FileUtils.getCachePath(app), "Voices").listFiles();
        long paused = files[0].length();
        tap(record.findViewById(R.id.iv_play));
        // At 22050 samples a second and 2 bytes a sample, 20000 more bytes is about 0.45 s of
        // resumed recording.
        AppHost.waitUntil(() -> files[0].length() > paused + 20000);
        record.findViewById(R.id.iv_play).performClick();

        File clip = files[0];
        byte[] bytes = Files.readAllBytes(clip.toPath());
        ByteBuffer header = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        // The WAV header holds RIFF at offset 0 and WAVE at offset 8.
        assertEquals("RIFFWAVE", new String(bytes, 0, 4) + new String(bytes, 8, 4));
        // The data-size field at offset 40 must equal the bytes after the 44-byte header, so it
        // was written after pausing and resuming.
        assertEquals(bytes.length - 44, header.getInt(40));
        // Payload bytes over 44100 bytes a second. For example, 88200 bytes give 88200 × 1000 /
        // 44100 = 2000 ms.
        int millis = (bytes.length - 44) * 1000 / (22050 * 2);
        // Only the recorded file reports its real length; every other source keeps 30 s, so
        // run_time can be compared exactly.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(
                source.equals(DataSource.toDataSource(clip.getPath())) ? millis : 30000, 0));
        // Finishing uploads the clip, registers it and closes the screen with RESULT_OK.
        tap(record.findViewById(R.id.tv_finish));
        AppHost.waitUntil(record::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(record).getResultCode());
        // The new note gets voice_id 5, after the four rows already in the table.
        JsonObject voice = voice(5);
        assertEquals(clip.getName(), voice.get("voice_name").getAsString());
        assertEquals(DateUtils.getFormatHMS(millis), voice.get("run_time").getAsString());
        // The stored url is absolute, and the object it serves must be byte for byte the local
        // file.
        try (InputStream in = new URL(voice.get("url").getAsString()).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }

        // Delivering the result makes the list reload, with the new note as the first of four
        // rows.
        shadowOf(list).receiveResult(recording, Activity.RESULT_OK, null);
        RecyclerView rv = list.findViewById(R.id.rv_audio_list);
        AppHost.waitUntil(() -> rv.getAdapter().getItemCount() == 4);
        assertEquals(clip.getName(), text(row(rv, 0), R.id.edt_title));
    }

    /** The device's microphone: a 440 Hz tone, as fast as it is spoken. */
    private static void microphone() {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            // The sample counter lasts across reads, so the sine wave runs on without a break
            // between buffers.
            private long t;

            @Override
            public int readInShortArray(short[] buffer, int offset, int size, boolean blocking) {
                try {
                    // Sleeps for as long as size samples last at 22050 Hz. For example, 1024
                    // samples take 46 ms, so the file grows at real-time speed.
                    Thread.sleep(size * 1000L / 22050);
                } catch (InterruptedException e) {
                    // An interrupted read yields no samples.
                    return 0;
                }
                // A 440 Hz sine with amplitude 8000, well inside the 16-bit sample range.
                for (int i = 0; i < size; i++) buffer[offset + i] = (short) (8000 * Math.sin(2 * Math.PI * 440 * t++ / 22050));
                return size;
            }
        });
    }

    @Test
    public void finishIsTakenAgainAfterTheRecordingFailedToRegister() throws Exception {
        microphone();
        AtomicInteger pushes = new AtomicInteger();
        // Every registration post fails with 500 and is counted.
        backend.on("labage/h5/clue/push_voice", r -> {
            pushes.incrementAndGet();
            return new StubBackend.Raw(500, "text/plain", new byte[0]);
        });
        AppHost.startService(RecordService.class);
        AudioRecordActivity list = openList();
        part(list, 2).findViewById(R.id.iv_play).performClick();
        RecordActivity record = AppHost.open(AppHost.nextStarted());
        TextView time = record.findViewById(R.id.tv_record_time);
        AppHost.waitUntil(() -> "00:00:01".equals(time.getText().toString()));
        record.findViewById(R.id.iv_play).performClick();
        tap(record.findViewById(R.id.tv_finish));
        // The first finish reached the push once and failed; a second tap must be taken and post
        // again.
        AppHost.waitUntil(() -> pushes.get() == 1);
        tap(record.findViewById(R.id.tv_finish));
        AppHost.waitUntil(() -> pushes.get() == 2);
        // Two failed registrations leave the screen open.
        assertFalse(record.isFinishing());
    }

    @Test
    public void recordingWaitsOutACallAndEndsWithItsService() throws Exception {
        microphone();
        ServiceController<RecordService> service = Robolectric.buildService(RecordService.class).create();
        // onBind is called directly to get the binder without an activity.
        RecordService.RecordBinder binder = (RecordService.RecordBinder) service.get().onBind(new Intent());
        AtomicInteger breaks = new AtomicInteger();
        binder.setRecordInfoListener(new RecordInfoListener() {
            @Override
            public void onTimeUpdate(String time) {
            }

            @Override
            public void onBreakUp() {
                breaks.incrementAndGet();
            }

            @Override
            public void onAddWaveData(short data) {
            }
        });
        // The shadow of the service's own TelephonyManager, so call-state changes reach whatever
        // the service registered with it.
        ShadowTelephonyManager phone = shadowOf((TelephonyManager) service.get().getSystemService(Context.TELEPHONY_SERVICE));
        // Configures the recorder; no take has started yet.
        binder.initRecordConfig();
        // a call before the take starts finds nothing to break off
        phone.setCallState(TelephonyManager.CALL_STATE_RINGING);
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
        // A call with no take running causes no break.
        assertEquals(0, breaks.get());
        binder.startRecord();
        File file = new File(FileUtils.getCachePath(app), "Voices/" + binder.getFileName());
        // The 44-byte header plus about 0.45 s of samples.
        AppHost.waitUntil(() -> file.length() > 44 + 20000);

        phone.setCallState(TelephonyManager.CALL_STATE_RINGING);
        // Ringing breaks the take at once, before setCallState returns.
        assertEquals(1, breaks.get());
        long broken = file.length();
        phone.setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        Thread.sleep(500);
        // Half a second off the hook adds no bytes.
        assertEquals("nothing is recorded during the call", broken, file.length());
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
        // Back to idle, the take resumes and the file grows again.
        AppHost.waitUntil(() -> file.length() > broken + 20000);

        // Destroying the service must end the take: the file stops growing and a later ring causes
        // no second break.
        service.destroy();
        long ended = file.length();
        Thread.sleep(500);
        assertEquals("the take ends with the service", ended, file.length());
        phone.setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertEquals(1, breaks.get());
    }

    private static void type(Activity form, int id, String text) {
        ((EditText) ((ViewGroup) form.findViewById(id)).getChildAt(1)).setText(text);
    }

    /** A tap in a later frame than the last one (ButterKnife's listeners take one tap a frame). */
    private static void tap(View view) {
        // Runs the pending frame first, so this click lands in a later frame than the previous
        // one.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    private static void save(AddClueActivity add) {
        tap(add.findViewById(R.id.tv_save));
    }

    @Test
    public void newClueChecksItsFormThenIsCreatedWithTheVoiceBound() throws Exception {
        AudioRecordActivity list = openList();
        RecyclerView rv = list.findViewById(R.id.rv_audio_list);
        row(rv, 0).findViewById(R.id.rl_main).performClick();
        row(rv, 0).findViewById(R.id.tv_add_clue).performClick();
        Intent adding = AppHost.nextStarted();
        AddClueActivity add = AppHost.open(adding);

        // Each save stops at the first empty field, in this order: name, car model, phone. Each
        // stop shows its own toast.
        save(add);
        assertEquals("姓名不能为空！", ShadowToast.getTextOfLatestToast());
        type(add, R.id.sav_name, "陈先生");
        save(add);
        assertEquals("意向车型不能为空！", ShadowToast.getTextOfLatestToast());
        tap(add.findViewById(R.id.sav_car));
        RecyclerView cars = popup().findViewById(R.id.rv_car_list);
        // The car popup loads three models; the second one is chosen.
        AppHost.waitUntil(() -> cars.getAdapter().getItemCount() == 3);
        row(cars, 1).performClick();
        save(add);
        assertEquals("手机号不能为空！", ShadowToast.getTextOfLatestToast());
        type(add, R.id.sav_phone, "13900000009");
        save(add);

        // The new clue gets id 5 and is bound to voice 3, the note on row 0.
        AppHost.waitUntil(() -> voice(3).get("clue_id").getAsInt() == 5);
        JsonObject clue = backend.find("clues", "id", 5);
        // The four values are joined with spaces, so one comparison covers name, phone, series and
        // source.
        assertEquals("陈先生 13900000009 远航 3", clue.get("name").getAsString() + " " + clue.get("mobile").getAsString()
                + " " + clue.get("series_name").getAsString() + " " + clue.get("source_id").getAsString());
        // The follow-up popup appears only after creation succeeds; its voice-list choice finishes
        // the form.
        AppHost.waitUntil(() -> popup().findViewById(R.id.tv_voice_list) != null);
        popup().findViewById(R.id.tv_voice_list).performClick();
        assertTrue(add.isFinishing());
        // The clue id comes back as a string extra.
        assertEquals("5", shadowOf(add).getResultIntent().getStringExtra("clue_id"));
        shadowOf(list).receiveResult(adding, Activity.RESULT_OK, shadowOf(add).getResultIntent());
        // Once the result is delivered, the row can no longer start a new clue.
        assertFalse(row(rv, 0).findViewById(R.id.tv_add_clue).isEnabled());
    }

    @Test
    public void theOpenRowAloneFollowsThePlayerAfterARenameAndAScroll() throws Exception {
        // Twelve copies of voice 1 with voice_ids 10 to 21 come before the original rows, so the
        // list is long enough to scroll to position 14.
        JsonArray voices = new JsonArray(); // older notes below mine, so the list scrolls
        for (int i = 0; i < 12; i++) {
            JsonObject older = voice(1).deepCopy();
            older.addProperty("voice_id", 10 + i);
            voices.add(older);
        }
        voices.addAll(backend.table("voices"));
        // JsonObject.add replaces the existing voices table with the longer one.
        backend.data.add("voices", voices);
        AudioRecordActivity list = openList();
        RecyclerView rv = list.findViewById(R.id.rv_audio_list);
        View first = row(rv, 0);
        first.findViewById(R.id.rl_main).performClick();
        AppHost.waitUntil(() -> "00:00:30".equals(text(first, R.id.tv_all_time)));
        first.findViewById(R.id.iv_edit).performClick();
        ((EditText) popup().findViewById(R.id.et_context)).setText("电话咨询 张先生");
        popup().findViewById(R.id.ll_ok).performClick();
        AppHost.waitUntil(() -> "电话咨询 张先生".equals(voice(3).get("voice_name").getAsString()));
        // The player's path after the rename; the scroll below must not change it.
        String path = MusicPlayHelper.getInstance(app).getPath();

        row(rv, 14);
        assertEquals(path, MusicPlayHelper.getInstance(app).getPath());
        // Row 0 is looked up again after scrolling back, since its view may have been rebound.
        View open = row(rv, 0);
        open.findViewById(R.id.iv_play).performClick();
        open.findViewById(R.id.iv_play_up).performClick();
        // Zero-padded HH:MM:SS strings sort like times, so, for example, 00:00:16 compares greater
        // than 00:00:15.
        AppHost.waitUntil(() -> text(open, R.id.tv_current_time).compareTo("00:00:15") >= 0);
    }
}
