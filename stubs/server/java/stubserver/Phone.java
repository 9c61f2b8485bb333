// The phone for the start and the tests: drives the app under Robolectric the way a device would
// (launches the launcher activity, follows the screens the app starts, lets time pass), and reads
// the screen back (texts, a PNG picture).
package stubserver;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.NIMClient;

import cn.telvano.guide.redcloudsystem.app.AppContext;
import cn.telvano.guide.redcloudsystem.base.BaseApplication;
import cn.telvano.guide.redcloudsystem.util.AesHexUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

public class Phone {

    private static StubServer server;
    private static final List<ActivityController<?>> screens = new ArrayList<>();

    /** The stub server of this run, started on a free port, with the app's setting pointed at it. */
    public static synchronized StubServer server() {
        if (server == null) {
            try {
                server = StubServer.start(0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        // Robolectric gives tests of another configuration their own copy of this class (and of
        // its server): the setting names the server of the tests about to run.
        System.setProperty("rcs.server", server.baseUrl());
        return server;
    }

    /**
     * Leaves the app as a login of this seed user does: the token the server issued (stored
     * encrypted) and the account preferences the screens read.
     */
    public static void signIn(String username) {
        JsonObject u = server().store().find("users", "username", username);
        AppContext.getInstance().putPref("token", "__" + AesHexUtil.encryptToHex(server().store().issueToken(username)));
        BaseApplication.putString("accountName", username);
        BaseApplication.putString("sub", username);
        BaseApplication.putInt("userType", u.get("userType").getAsInt());
        BaseApplication.putString("userId", u.get("id").getAsString());
        BaseApplication.putString("userstatus", u.get("status").getAsString());
        for (String key : new String[]{"areaId", "areaCode", "areaName", "orgId", "orgName", "nickName"}) {
            BaseApplication.putString(key, u.get(key).getAsString());
        }
        BaseApplication.putBoolean("authenticated", true);
        // A phone that logged in has been through the first-start guide.
        BaseApplication.putBoolean("first_start", false);
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts an activity from an intent, as the phone does, and brings it to the foreground. */
    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        if (intent == null) {
            intent = new Intent(app(), cls);
        }
        ShadowEnvironment.setExternalStorageDirectory(storage().toPath());
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        screens.add(controller);
        // The phone's running task: the app's, from its first screen to this one.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = screens.get(0).get().getComponentName();
        task.topActivity = controller.get().getComponentName();
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        return controller.get();
    }

    /**
     * The phone's shared storage, one folder for the whole run as on a device: the app computes
     * its folders from it once (ConfigStore.docPath...), while Robolectric gives each test its own.
     */
    private static File storage() {
        try {
            String doc = (String) Class.forName("cn.telvano.guide.redcloudsystem.data.ConfigStore").getField("docPath").get(null);
            return new File(doc).getParentFile().getParentFile();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void delete(File dir) {
        File[] files = dir.listFiles();
        for (File f : files == null ? new File[0] : files) {
            delete(f);
            f.delete();
        }
    }

    /**
     * Shows a fragment that no screen of the app hosts on a plain screen of its own, and returns
     * that screen.
     */
    public static AppCompatActivity host(Fragment fragment) {
        AppCompatActivity host = launch(AppCompatActivity.class, null);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    /** Lets the given time pass on the main thread, with real time for the network threads. */
    public static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            sleep(10);
        } while (System.currentTimeMillis() < end);
    }

    /** Idles until the condition holds; fails after the timeout. */
    public static void waitFor(String what, long timeoutMillis, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            sleep(20);
        }
    }

    /** The next screen the app started, or null. */
    public static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Waits until the app starts a screen, and returns its intent. */
    public static Intent nextStarted(long timeoutMillis) {
        final Intent[] next = new Intent[1];
        waitFor("a new screen", timeoutMillis, () -> (next[0] = nextStarted()) != null);
        return next[0];
    }

    /**
     * Waits until the app starts a screen, then starts it as the phone would and returns it.
     */
    @SuppressWarnings("unchecked")
    public static Activity follow(long timeoutMillis) {
        Intent next = nextStarted(timeoutMillis);
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return launch(cls, next);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Follows every screen the app starts until it starts none for quietMillis; returns the last. */
    public static Activity followAll(Activity start, long quietMillis) {
        Activity current = start;
        while (true) {
            try {
                current = follow(quietMillis);
            } catch (AssertionError timeout) {
                return current;
            }
        }
    }

    /**
     * As the phone does once the app finished a screen: pauses, stops and destroys it, and hands
     * its result to the screen that started it for one (caller, or null).
     */
    public static void finished(Activity done, Activity caller) {
        for (ActivityController<?> c : screens) {
            if (c.get() == done) {
                c.pause().stop().destroy();
            }
        }
        if (caller != null) {
            shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        }
    }

    /** The item views of a list on screen whose tag is of the given type (rows tagged with their item). */
    public static List<View> rows(ViewGroup list, Class<?> tagType) {
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (tagType.isInstance(list.getChildAt(i).getTag())) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    /** The texts on the screen, one per line: text views, and hints of empty fields in [ ]. */
    public static String texts(Activity activity) {
        StringBuilder sb = new StringBuilder();
        collect(activity.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    /** The texts of one view and what it holds, as texts(Activity) gives them. */
    public static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    /**
     * The row at a position of a RecyclerView: the one on screen, or one bound as the list binds it
     * (its texts, its clicks).
     */
    @SuppressWarnings("unchecked")
    public static View row(RecyclerView list, int position) {
        View shown = list.getLayoutManager().findViewByPosition(position);
        if (shown != null) {
            return shown;
        }
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** Hands a finished screen's result to the screen that started it for a result. */
    public static void returnResult(Activity caller, Activity finished) {
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            TextView tv = (TextView) v;
            if (tv.getText().length() > 0) {
                sb.append(tv.getText()).append('\n');
            } else if (tv instanceof EditText && tv.getHint() != null) {
                sb.append('[').append(tv.getHint()).append("]\n");
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), sb);
            }
        }
    }

    /** Clicks the first row of the list whose texts contain the given text, as a tap would. */
    public static void clickRow(AdapterView<?> list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            StringBuilder sb = new StringBuilder();
            collect(row, sb);
            if (sb.toString().contains(text)) {
                list.performItemClick(row, i, list.getAdapter().getItemId(i));
                return;
            }
        }
        throw new AssertionError("no row with " + text);
    }

    /** The shown text view on the screen whose text is exactly the given text, or null. */
    public static TextView findText(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    /** The first shown text view under root whose text is exactly the given text, or null. */
    public static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView found = find(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text of the latest toast, a plain one or one with its own view; null for none. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        StringBuilder sb = new StringBuilder();
        collect(toast.getView(), sb);
        return sb.toString().trim();
    }

    /**
     * The shown child of the group (a row of a RecyclerView...) whose texts contain the text, once
     * the group is laid out.
     */
    public static View child(ViewGroup group, String text) {
        waitFor("the layout", 3000, () -> !group.isLayoutRequested());
        for (int i = 0; i < group.getChildCount(); i++) {
            StringBuilder sb = new StringBuilder();
            collect(group.getChildAt(i), sb);
            if (sb.toString().contains(text)) {
                return group.getChildAt(i);
            }
        }
        throw new AssertionError("no child with " + text);
    }

    /** Saves the screen as target/screens/<name>.png and returns the file. */
    public static File screenshot(Activity activity, String name) {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File("target/screens/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return out;
    }

    /**
     * Ends a test: closes its screens, forgets the app objects that live in static fields and
     * empties the shared storage, so the next test's app starts from its own empty data.
     */
    public static void reset() {
        // The answers still on their way reach their screens now, not the next test's.
        okhttp3.OkHttpClient client = AppContext.getInstance() == null ? null : AppContext.getInstance().getHttpClient();
        if (client != null) {
            waitFor("the requests in flight", 8000, () -> client.dispatcher().runningCallsCount() == 0);
            idle(100);
        }
        for (ActivityController<?> c : screens) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the app
            }
        }
        screens.clear();
        if (server != null) {
            server.store().reset();
            synchronized (server.log) {
                server.log.clear();
            }
        }
        try {
            Field f = Class.forName("cn.telvano.guide.redcloudsystem.data.ConfigStore").getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
            // The IM services (messages sent, recent sessions) start empty for the next test too.
            Field im = NIMClient.class.getDeclaredField("services");
            im.setAccessible(true);
            ((Map<?, ?>) im.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        delete(storage());
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
