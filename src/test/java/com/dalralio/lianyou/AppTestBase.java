package com.dalralio.lianyou;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalralio.backend.BackendServer;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import me.yokeyword.fragmentation.c_2;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowActivity;

import velvilin.dalralio.com.velvilin.account.ConfigFacade;
import velvilin.dalralio.com.velvilin.ec.sign.SignHandler;
import velvilin.dalralio.com.velvilin.zxing.android.CaptureActivity;
import velvilin.dalralio.com.velvilin.zxing.camera.PreviewCamera;
import velvilin.dalralio.com.velvilin.util.prefs.PreferenceUtil;
import velvilin.dalralio.com.velvilin.util.callback.CallbackRegistry;
import velvilin.dalralio.com.velvilin.net.ApiClient;

/**
 * Starts the stand-in backend once per test JVM sandbox (ApiClient reads the host once), resets its
 * state before each test, points the app's API host at it, and drives the launcher activity.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static BackendServer server;
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void startBackend() throws Exception {
        if (server == null) {
            server = BackendServer.start();
        }
        server.reset();
        ConfigFacade.getConfigurator().setApiHost(server.url());
        usePreferencesOfThisTest();
        // One process on a device; here each test starts afresh: no screen of an earlier test is
        // registered for events, and no params of an unsent request wait.
        Field callbacks = CallbackRegistry.class.getDeclaredField("callbacks");
        callbacks.setAccessible(true);
        ((java.util.Map<?, ?>) callbacks.get(CallbackRegistry.getInstance())).clear();
        ApiClient.getDefaultParams().clear();
        // ButterKnife blocks clicks until a task it posts runs; a test that ended right after a
        // click left that task unrun.
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
    }

    /**
     * util.prefs.PreferenceUtil keeps the SharedPreferences of the first application it saw in a
     * static final field (one process on a device); Robolectric gives each test a new application,
     * so what an earlier test stored there is cleared.
     */
    private static void usePreferencesOfThisTest() throws Exception {
        Field prefs = PreferenceUtil.class.getDeclaredField("prefs");
        prefs.setAccessible(true);
        ((SharedPreferences) prefs.get(null)).edit().clear().commit();
    }

    protected MainActivity launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
        return activity;
    }

    /** Signs a seeded user in the way sign-in does: the backend's answer stored through SignHandler. */
    protected void signIn(String mobile, String password) throws Exception {
        String response = call("v1/login/byPassword", "username", mobile, "password", password, "device_type", "Android");
        SignHandler.saveSignInfo(response, activity, 0);
        idle();
    }

    /**
     * Robolectric puts the public folders (DCIM, Download) outside its external storage root (on a
     * device they are inside), and FileProvider keeps the roots of an earlier test's folders in a
     * static map: both set as on a device, for FileProvider Uris of files in public folders.
     */
    protected static void publicFoldersInExternalStorage() throws Exception {
        Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(
                android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DCIM).getParentFile().toPath());
    }

    /** Runs the main looper while the backend answers (OkHttp calls back on the main looper). */
    protected void idle() {
        for (int i = 0; i < 20; i++) {
            step();
        }
    }

    private void step() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    /** Idles until the condition holds, at most about ten seconds (a loaded machine answers slowly). */
    protected boolean waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            step();
        }
        return condition.getAsBoolean();
    }

    /** The texts of the shown TextViews of the activity's window. */
    protected List<String> texts() {
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts of the shown TextViews under a view (one page of a pager, one list). */
    protected List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    protected boolean shows(String text) {
        for (String t : texts()) {
            if (t.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** The screen on top of the activity's stack. */
    protected Fragment top() {
        Fragment top = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof c_2) {
                top = f;
            }
        }
        return top;
    }

    /**
     * Holds a QR code of the text (null: a blank card) before the camera of the scanner the app just started for a
     * result, runs the scanner and hands its answer back to the app. Needs @GraphicsMode(NATIVE) for real pixels.
     */
    protected void scan(String text) throws Exception {
        int[] pixels = new int[300 * 300];
        BitMatrix m = text == null ? null : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = m != null && m.get(i % 300, i / 300) ? Color.BLACK : Color.WHITE;
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(pixels, 300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        scanImage(png.toByteArray());
    }

    /** Holds the image (PNG bytes) before the camera of the scanner the app just started, as scan(String) does. */
    protected void scanImage(byte[] image) throws Exception {
        File frame = File.createTempFile("frame", ".png");
        Files.write(frame.toPath(), image);
        PreviewCamera.frameFile = frame;
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        Activity scanner = Robolectric.buildActivity(CaptureActivity.class, started.intent).setup().get();
        PreviewCamera.frameFile = null;
        shadowOf(activity).receiveResult(started.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        idle();
    }

    /** Taps row i of a list the way a finger does (DOWN then UP at the row), for SimpleClickListener rows. */
    protected void tapRow(android.support.v7.widget.RecyclerView list, int i) {
        touch(list, list.getChildAt(i));
    }

    /** Taps the list row (the RecyclerView's child) that holds the text, with a real DOWN+UP touch. */
    protected void tap(String text) {
        View row = rowShowing(text);
        touch((View) row.getParent(), row);
    }

    /** The list row (the RecyclerView's child) that holds the text. */
    protected View rowShowing(String text) {
        View row = find(activity.getWindow().getDecorView(), text);
        while (row != null && !(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        if (row == null) {
            throw new AssertionError("no list row shows " + text + " in " + texts());
        }
        return row;
    }

    private void touch(View list, View row) {
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    private static View find(View v, String text) {
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The latest shown dialog holding the view (dialogs have their own window; a loading dialog may be on top). */
    protected Dialog dialogWith(int id) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        Dialog found = null;
        for (Dialog d : dialogs) {
            if (d.findViewById(id) != null && (found == null || d.isShowing())) {
                found = d;
            }
        }
        return found;
    }

    /** Clicks the view of the latest dialog that holds it, once such a dialog shows. */
    protected void clickInDialog(int id) {
        waitFor(() -> dialogWith(id) != null);
        dialogWith(id).findViewById(id).performClick();
        idle();
    }

    /** The text of the latest toast. */
    protected String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** A request to the backend made by the test itself, as form fields; returns the body. */
    protected String call(String path, String... keyValues) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            form.append(form.length() == 0 ? "" : "&").append(keyValues[i]).append('=')
                    .append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream o = c.getOutputStream()) {
            o.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
