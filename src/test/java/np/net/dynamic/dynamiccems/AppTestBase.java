package np.net.dynamic.dynamiccems;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.mockito.Mockito;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import np.net.dynamic.dynamiccems.ui.common.SplashScreenActivity;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.activities.DashboardActivity;
import np.net.dynamic.dynamiccems.ui.informatics.network.ObjServiceGenerator;
import np.net.dynamic.dynamiccems.utils.pref.Preferences;
import schoolserver.SchoolServer;

/**
 * Runs the app as its launcher does, against the stand-in server (stubs/server) on 127.0.0.1,
 * whose address is stored in the app's server setting before the first screen starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    private static SchoolServer server;

    protected Application app;

    /** The controller of each activity that start() built, to pause and resume it as the host does. */
    protected final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();

    @Before
    public void pointAppAtServer() throws Exception {
        // Retrofit posts its callbacks to the main thread only on a Dalvik VM, as on a device;
        // let it see one while it picks its platform.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        Class.forName("retrofit2.Platform", true, getClass().getClassLoader());
        System.setProperty("java.vm.name", vm);
        if (server == null) server = SchoolServer.start();
        // Each test has a new Application and storage folders; forget those that library statics
        // kept from an earlier test.
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        app = RuntimeEnvironment.getApplication();
        // The host's part: Android creates each content provider of the merged manifest when the
        // process starts, before any screen; Robolectric does not, so do it here.
        for (ProviderInfo provider : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers)
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        app.getSharedPreferences(Preferences.FILE_NAME, Context.MODE_PRIVATE).edit()
                .putString(ObjServiceGenerator.BASE_URL_KEY, server.baseUrl() + "api/").commit();
    }

    /** Starts the launcher activity and waits out the splash; returns the screen it hands over to. */
    protected Activity launch() {
        // Robolectric keeps one queue of started activities; forget those a test left unopened.
        while (shadowOf(app).getNextStartedActivity() != null) ;
        ActivityController<SplashScreenActivity> splash =
                Robolectric.buildActivity(SplashScreenActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return next(splash.get());
    }

    /**
     * From the launcher, opens the login screen through the dashboard drawer's nav_login, picks the
     * role row (R.id.admin_linear, teacher_linear, student_linear, parent_linear), types the user
     * and password and taps login. Returns the login screen, whose next started activity is the
     * one the login opens.
     */
    protected Activity login(int roleRowId, String user, String password) {
        DashboardActivity dashboard = (DashboardActivity) launch();
        NavigationView navigation = dashboard.findViewById(R.id.nav_view);
        dashboard.onNavigationItemSelected(navigation.getMenu().findItem(R.id.nav_login));
        Activity login = next(dashboard);
        login.findViewById(roleRowId).performClick();
        ((TextInputLayout) login.findViewById(R.id.al_username)).getEditText().setText(user);
        ((TextInputLayout) login.findViewById(R.id.al_password)).getEditText().setText(password);
        login.findViewById(R.id.button_login).performClick();
        return login;
    }

    /** Logs in and returns the area the login opened. */
    protected Activity loginAs(int roleRowId, String user, String password) {
        Activity login = login(roleRowId, user, password);
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        return next(login);
    }

    /** Builds and shows the activity that {@code from} started last. */
    protected Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) intent = shadowOf(app).getNextStartedActivity();
        if (intent == null) throw new AssertionError("no activity was started by " + from);
        return start(intent);
    }

    @SuppressWarnings("unchecked")
    protected Activity start(Intent intent) {
        try {
            Class<? extends Activity> type =
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            controllers.put(controller.get(), controller);
            idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Re-creates the activity as the system does on rotation; returns the new one. */
    protected Activity recreate(Activity activity) {
        ActivityController<? extends Activity> controller = controllers.remove(activity);
        Activity recreated = controller.recreate().get();
        controllers.put(recreated, controller);
        return recreated;
    }

    /** Sets the clock that the app reads through Calendar.getInstance() to noon of the day; close it to undo. */
    protected static MockedStatic<Calendar> clockAt(int year, int month, int day) {
        long noon = new GregorianCalendar(year, month - 1, day, 12, 0).getTimeInMillis();
        MockedStatic<Calendar> clock = Mockito.mockStatic(Calendar.class, Mockito.CALLS_REAL_METHODS);
        clock.when(() -> Calendar.getInstance()).thenAnswer(call -> {
            Calendar now = new GregorianCalendar();
            now.setTimeInMillis(noon);
            return now;
        });
        return clock;
    }

    /** Runs the main looper until the condition holds (server answers arrive on other threads). */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in 10 s");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper with the clock moving, so layouts and spinner selections happen. */
    protected static void frames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Types into the field with the id, or into the field of the TextInputLayout with the id. */
    protected static void type(View root, int id, String text) {
        View field = root.findViewById(id);
        ((TextView) (field instanceof TextInputLayout ? ((TextInputLayout) field).getEditText() : field)).setText(text);
    }

    /** True when a view under this one (a snackbar's, say) shows the text. */
    protected static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }
}
