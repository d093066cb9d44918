/*
 * Drives the whole app inside Robolectric, from the stub backend down to single widget clicks.
 * start and login reset static state left by earlier tests, start the stub server, wrap every
 * RxJava scheduled task so a shared counter shows when background work is running, grant the
 * manifest's permissions and call launch. A stack of Screen records mirrors the activity back
 * stack. open pushes a newly built activity, and settle repeatedly drains the main looper, opens
 * activities the top screen started and lets reapFinished pop finished ones, until nothing changes
 * for QUIET_MS or SETTLE_MAX_MS runs out. View lookups search popup windows attached to the top
 * activity before its decor view, and every click ends in settle, which prints the screen only
 * when its text has changed.
 */
package com.garralin.landprotect_cq;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garralin.base.CommonArgs;
import com.garralin.base.DataHolder;
import com.garralin.core.location.AMapLocationUtil;
import com.garralin.landprotect_cq.ui.SplashActivity;
import com.garralin.stub.StubServer;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 在 Robolectric 中驱动整个应用：启动后台替身，授予清单中的权限，从清单的启动界面打开应用，像 Android
 * 那样跟随应用打开的界面（含 startActivityForResult 的结果），等主线程和后台 Rx 工作都停下，打印到达的
 * 每个界面上看得见的文字；按 id 或文字找控件、输入、点击。
 */
public final class AppDriver {

    /**
     * Data directory passed to the stub server; the tests reach the same server and its state
     * through this path.
     */
    public static final File STUB_DIR = new File("target/stub-server");
    /**
     * Wall-clock limit for one settle loop, so a screen that never goes quiet still returns after
     * 30 seconds.
     */
    private static final long SETTLE_MAX_MS = 30000;
    /**
     * How long settle must see no looper work, no newly started activity, no finished screen and
     * no running Rx task before it stops.
     */
    private static final long QUIET_MS = 500;
    /** 正在后台线程上运行的 Rx 任务数 */
    private static final AtomicInteger RX_RUNNING = new AtomicInteger();

    /**
     * Robolectric's application, used for package-manager queries, shown toasts and the location
     * service.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Screens in back-stack order; peek() is the visible activity, and every lookup and print goes
     * through it.
     */
    private final Deque<Screen> stack = new ArrayDeque<>();
    /** 到达过的界面（类名简称），按顺序 */
    public final List<String> reached = new ArrayList<>();
    /** 打开的别的应用的界面（只记下，不打开） */
    public final List<Intent> outside = new ArrayList<>();
    /**
     * Last text printed by printTop, so an unchanged screen is not printed again.
     */
    private String printed = "";
    /**
     * Number of toasts already reported; printTop prints a toast only when the shown count grows
     * past this value.
     */
    private int toastCount;
    /**
     * Timestamp of the last simulated GPS fix in milliseconds, kept so that successive fixes are
     * spaced at least 10 seconds apart.
     */
    private long fixTime;

    /**
     * One activity on the stack, together with the activity that started it and the request code,
     * so reapFinished can deliver its result later.
     */
    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final Activity caller;
        /**
         * Negative (launch passes -1) when no result is expected; reapFinished delivers a result
         * only when this is 0 or more.
         */
        final int requestCode;

        Screen(ActivityController<? extends Activity> controller, Activity caller, int requestCode) {
            this.controller = controller;
            this.caller = caller;
            this.requestCode = requestCode;
        }
    }

    /** 启动后台替身，授予权限，打开清单的启动界面并等它停下。 */
    public static AppDriver start() throws Exception {
        StubServer.useTrustStoreProperties(STUB_DIR);
        StubServer.start(STUB_DIR);
        // The handler is installed only once per JVM. It wraps each scheduled Rx task so that
        // RX_RUNNING counts the tasks in progress, and the finally keeps the count balanced when a
        // task throws; settle treats any positive count as busy.
        if (RxJavaPlugins.getScheduleHandler() == null) {
            RxJavaPlugins.setScheduleHandler(task -> () -> {
                RX_RUNNING.incrementAndGet();
                try {
                    task.run();
                } finally {
                    RX_RUNNING.decrementAndGet();
                }
            });
        }
        // 新进程：上个测试留下的 ButterKnife 防连点标记（其恢复消息随主线程队列一起被清掉）
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // 新进程：上个测试留下的、从未销毁的界面不在界面登记里
        ReflectionHelpers.setStaticField(com.garralin.core.base.ActivityController.class, "controller", null);
        AppDriver driver = new AppDriver();
        // Reads the permission list from the app's own manifest, so every permission it requests
        // is granted before the first activity is created.
        String[] requested = driver.app.getPackageManager()
                .getPackageInfo(driver.app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(driver.app).grantPermissions(requested);
        // Settings.canDrawOverlays is answered from this shadow setting, so it is switched on
        // separately from the runtime permissions.
        ShadowSettings.setCanDrawOverlays(true);
        return driver.launch();
    }

    /** 新进程（清掉上个测试留在静态变量里的会话）：启动，用这个账号登录到主界面。 */
    public static AppDriver login(String name, String password) throws Exception {
        // Robolectric keeps static fields between tests in one JVM, so the session values an
        // earlier test left behind are cleared before the app starts.
        CommonArgs.BASEURL = "";
        CommonArgs.PHONE = null;
        CommonArgs.ConfigLayerInfo.MAP_URL = "";
        DataHolder.getInstance().setData("appinfo", null);
        // 上个测试仍在走的定时任务（如每分钟上报位置）和它建的定位单例
        Schedulers.shutdown();
        Schedulers.start();
        ReflectionHelpers.setStaticField(AMapLocationUtil.class, "mInstance", null);
        AppDriver app = start();
        // When no login is saved, the app can first show a guide screen; tapping its login button
        // reaches the form.
        if ("LoginGuideActivity".equals(app.name())) {
            app.click(R.id.lp_guide_login_btn);
        }
        // The final click settles, so the returned driver already stands on the screen that login
        // leads to.
        return app.type(R.id.lp_login_account_et, name).type(R.id.lp_login_password_et, password).click(R.id.lp_login_btn);
    }

    /** 关掉所有界面，再像桌面图标那样打开启动界面（保存的偏好设置保留）。 */
    public AppDriver launch() throws Exception {
        // Only the top screen is resumed, so only it needs pause and stop; the loop then destroys
        // every screen from the top down.
        if (!stack.isEmpty()) {
            stack.peek().controller.pause().stop();
        }
        while (!stack.isEmpty()) {
            stack.pop().controller.destroy();
        }
        // Resolves the launcher activity from the manifest instead of naming a class, the way a
        // launcher-icon tap does.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launch, 0);
        launch.setClassName(app, info.activityInfo.name);
        System.out.println("### 启动 " + info.activityInfo.name);
        // -1 marks the launch screen as not started for a result.
        open(launch, null, -1);
        return settle();
    }

    /**
     * Follows Android's order when one activity covers another. The old top is paused, setup takes
     * the new one through create, start and resume, and then the old one is stopped. If the old
     * top already called finish, it is dropped and destroyed here rather than left for
     * reapFinished.
     */
    private void open(Intent intent, Activity caller, int requestCode) throws Exception {
        Screen below = stack.peek();
        if (below != null) {
            // Prints the outgoing screen first, so its final state appears in the log before the
            // next one.
            printTop();
            below.controller.pause();
        }
        // Needs an explicit component; settle only calls open for intents that have one.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        stack.push(new Screen(Robolectric.buildActivity(cls, intent).setup(), caller, requestCode));
        reached.add(cls.getSimpleName());
        if (below != null) {
            below.controller.stop();
            if (below.controller.get().isFinishing()) {
                stack.remove(below);
                below.controller.destroy();
            }
        }
    }

    /** 执行主线程消息、跟随新打开的界面、收掉已结束的界面，直到一切停下（最多 30 秒），然后打印当前界面。 */
    public AppDriver settle() throws Exception {
        // Each pass drains the main looper, opens at most one newly started activity and reaps
        // finished screens. Any of these, or a running Rx task, restarts the quiet timer. For
        // example, with nothing happening, about 25 passes of 20 ms make quietSince 500 ms old,
        // and the loop ends.
        long end = System.currentTimeMillis() + SETTLE_MAX_MS;
        long quietSince = System.currentTimeMillis();
        // An empty stack ends the loop, because top() would be null.
        while (System.currentTimeMillis() < end && !stack.isEmpty()) {
            boolean busy = RX_RUNNING.get() > 0;
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).idle();
                busy = true;
            }
            // Takes one started activity per pass; any further one is picked up on a later pass,
            // because busy keeps the loop going.
            ShadowActivity.IntentForResult next = shadowOf(top()).getNextStartedActivityForResult();
            if (next != null) {
                busy = true;
                // Only classes under the app's own package prefix are built as screens. Other
                // intents, such as system settings, are recorded in outside and never opened.
                if (next.intent.getComponent() != null && next.intent.getComponent().getClassName().startsWith("com.garralin.")) {
                    open(next.intent, top(), next.requestCode);
                } else {
                    System.out.println("  （打开系统界面 " + next.intent.getAction() + "，跳过）");
                    outside.add(next.intent);
                }
            }
            busy |= reapFinished();
            if (busy) {
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince >= QUIET_MS) {
                // 启动页停留 3 秒后才跳转：停在它上面且主线程还有延时消息时，让主线程的时钟走过这 3 秒
                if (top() instanceof SplashActivity && shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() > 0) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
                    quietSince = System.currentTimeMillis();
                    continue;
                }
                // Quiet on any other screen, or on the splash with nothing scheduled, ends
                // settling.
                break;
            }
            // Gives background Rx threads and the stub server time to answer between passes.
            Thread.sleep(20);
        }
        printTop();
        return this;
    }

    /** 销毁已 finish 的界面；栈顶结束时先把结果交给下面的界面并恢复它。 */
    private boolean reapFinished() {
        // Iterates over a copy because screens are removed from the stack inside the loop. Returns
        // true when anything was reaped, which settle counts as busy.
        boolean any = false;
        for (Screen screen : new ArrayList<>(stack)) {
            Activity activity = screen.controller.get();
            if (!activity.isFinishing()) {
                continue;
            }
            any = true;
            // Whether the finished screen was the visible one decides whether the screen below
            // must be brought back.
            boolean wasTop = screen == stack.peek();
            if (wasTop) {
                printTop();
            }
            stack.remove(screen);
            if (wasTop) {
                // Mirrors Android when the top finishes: pause the top, restart the screen below,
                // deliver the result, resume the screen below, then stop and destroy the old top.
                screen.controller.pause();
                Screen below = stack.peek();
                if (below != null && !below.controller.get().isFinishing()) {
                    below.controller.restart();
                    // A result is delivered only if the screen was started for a result and its
                    // caller is exactly the screen now uncovered; a caller deeper in the stack
                    // gets nothing.
                    if (screen.requestCode >= 0 && screen.caller == below.controller.get()) {
                        shadowOf(screen.caller).callOnActivityResult(screen.requestCode,
                                shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
                    }
                    below.controller.resume();
                }
                screen.controller.stop();
            }
            // A finished screen that was not on top was already stopped when it was covered, so it
            // is only destroyed.
            screen.controller.destroy();
        }
        return any;
    }

    /**
     * Null when no screen is open; name and roots check for this.
     */
    public Activity top() {
        return stack.isEmpty() ? null : stack.peek().controller.get();
    }

    /** 当前显示的 Fragment（MainActivity 等） */
    public Fragment fragment(int containerId) {
        // Casts the top activity, so it works only while a FragmentActivity is on top.
        return ((FragmentActivity) top()).getSupportFragmentManager().findFragmentById(containerId);
    }

    /** 设备 GPS 报告一个位置（WGS-84），每次比上一次晚 10 秒 */
    public AppDriver locate(double lon, double lat) throws Exception {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLongitude(lon);
        fix.setLatitude(lat);
        fix.setAccuracy(5);
        // Example: the first call sets fixTime to the current time. A second call two seconds
        // later gets the previous value plus 10000, so fixes are never closer together than 10
        // seconds.
        fixTime = Math.max(fixTime + 10000, System.currentTimeMillis());
        fix.setTime(fixTime);
        // Elapsed realtime uses the same milliseconds times one million, so both timestamps
        // advance together.
        fix.setElapsedRealtimeNanos(fixTime * 1000000L);
        // Delivers the fix to GPS listeners through the shadow LocationManager, then settles so
        // that the app's reaction is complete before returning.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        return settle();
    }

    // ------------------------------------------------------------------ views

    /** 要找的窗口：先弹出的对话框 / 弹窗（后开的在前），再当前界面 */
    private List<View> roots() {
        // Popup roots are inserted at index 0, so a window later in WindowManagerGlobal's list
        // comes first, and the activity's decor view always comes last; view and text therefore
        // prefer the newest popup.
        List<View> roots = new ArrayList<>();
        if (top() == null) {
            return roots;
        }
        View decor = top().getWindow().getDecorView();
        WindowManagerGlobal wm = WindowManagerGlobal.getInstance();
        for (String name : wm.getViewRootNames()) {
            View root = wm.getRootView(name);
            // Keeps only shown windows other than the decor view whose token belongs to the top
            // activity's window or to its decor view, so popups of covered activities are ignored.
            if (root != null && root != decor && root.isShown() && root.getLayoutParams() instanceof WindowManager.LayoutParams) {
                IBinder token = ((WindowManager.LayoutParams) root.getLayoutParams()).token;
                if (token == top().getWindow().getAttributes().token || token == decor.getWindowToken()) {
                    roots.add(0, root);
                }
            }
        }
        roots.add(decor);
        return roots;
    }

    /**
     * The first root that contains the id wins. A missing id fails the test with the resource
     * entry name instead of returning null, and the cast to T is unchecked.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T view(int id) {
        for (View root : roots()) {
            View view = root.findViewById(id);
            if (view != null) {
                return (T) view;
            }
        }
        throw new AssertionError("界面 " + name() + " 上没有控件 " + app.getResources().getResourceEntryName(id));
    }

    /** 看得见的、文字恰为 text 的控件 */
    public View text(String text) {
        // The inner loop stops at the first row that makes the text appear. Each scrollToPosition
        // is followed by idling the main looper so the RecyclerView lays out the new rows before
        // searching again.
        View view = findText(text);
        // 列表只摆出看得见的行：没找到时逐行滚动各列表再找
        for (RecyclerView list : lists()) {
            for (int i = 0; view == null && list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                view = findText(text);
            }
        }
        if (view != null) {
            return view;
        }
        // The failure message includes the visible text of the screen, to show what was there
        // instead.
        throw new AssertionError("界面 " + name() + " 上没有“" + text + "”：\n" + screen());
    }

    private View findText(String text) {
        for (View root : roots()) {
            View view = findText(root, text);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    /**
     * Depth-first walk from every root. A shown RecyclerView is collected without descending into
     * it, so lists nested inside a list are not returned.
     */
    private List<RecyclerView> lists() {
        List<RecyclerView> lists = new ArrayList<>();
        Deque<View> views = new ArrayDeque<>(roots());
        while (!views.isEmpty()) {
            View view = views.pop();
            if (view instanceof RecyclerView && view.isShown()) {
                lists.add((RecyclerView) view);
            } else if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    views.push(((ViewGroup) view).getChildAt(i));
                }
            }
        }
        return lists;
    }

    /**
     * A hidden view skips its whole subtree. The match is on the exact full text, not a substring,
     * and the first match in child order wins.
     */
    private static View findText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The cast fails if the view is not an EditText. Typing does not settle, so chained calls stay
     * on the same screen until a click.
     */
    public AppDriver type(int id, String text) {
        ((EditText) view(id)).setText(text);
        return this;
    }

    public AppDriver click(int id) throws Exception {
        return click(view(id));
    }

    public AppDriver click(String text) throws Exception {
        return click(text(text));
    }

    /** 点击列表中显示 rowText 的那一行里的控件 id */
    public AppDriver click(String rowText, int id) throws Exception {
        // Climbs from the matched text to the view directly under a RecyclerView, which is the
        // row, then looks up the id only inside that row, so same-id buttons in other rows are not
        // hit.
        View row = text(rowText);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return click(row.findViewById(id));
    }

    /**
     * performClick returns false when the view has no click listener; the parent is then clicked
     * instead, which covers rows whose listener sits on a container.
     */
    private AppDriver click(View view) throws Exception {
        System.out.println("  >> 点击 " + describe(view));
        if (!view.performClick() && view.getParent() instanceof View) {
            ((View) view.getParent()).performClick();
        }
        return settle();
    }

    // ------------------------------------------------------------------ printing

    public String name() {
        // Shown as the screen name in logs and in assertion messages.
        return top() == null ? "（无界面）" : top().getClass().getSimpleName();
    }

    /** 当前界面及其弹窗上看得见的文字，一行一项 */
    public String screen() {
        // Roots are walked from the last (the activity) to the first (the newest popup), so popup
        // text is printed after the screen beneath it; visible fragments are listed by class name
        // at the end.
        StringBuilder sb = new StringBuilder();
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            walk(roots.get(i), sb);
        }
        if (top() instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) top()).getSupportFragmentManager().getFragments()) {
                if (f.isVisible()) {
                    sb.append("  [页面] ").append(f.getClass().getSimpleName()).append('\n');
                }
            }
        }
        return sb.toString();
    }

    /**
     * Prints every TextView subclass, including buttons and edit fields; other views only
     * contribute their children.
     */
    private static void walk(View view, StringBuilder sb) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            String line = describe(view);
            if (line != null) {
                sb.append("  ").append(line).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                walk(group.getChildAt(i), sb);
            }
        }
    }

    /**
     * An edit field shows its hint and, when not empty, the typed text. A blank text view returns
     * null so that walk skips it, and newlines become " / " to keep one line per widget. Other
     * views return their class name for click's log line.
     */
    private static String describe(View view) {
        if (view instanceof EditText) {
            EditText et = (EditText) view;
            return "[输入] " + et.getHint() + (et.length() > 0 ? "：" + et.getText() : "");
        }
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString().trim();
            return text.isEmpty() ? null : (view instanceof Button ? "[按钮] " : "[文字] ") + text.replace("\n", " / ");
        }
        return view.getClass().getSimpleName();
    }

    /**
     * Reports only the newest toast, even when several appeared since the last print, and prints
     * the screen only when its text differs from the last print.
     */
    private void printTop() {
        int toasts = shadowOf(app).getShownToasts().size();
        if (toasts > toastCount) {
            System.out.println("  [提示] " + ShadowToast.getTextOfLatestToast());
            toastCount = toasts;
        }
        String screen = top() == null ? "" : "== 界面：" + name() + " ==\n" + screen();
        if (!screen.equals(printed)) {
            System.out.print(screen);
            printed = screen;
        }
    }
}
