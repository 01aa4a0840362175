/*
 * Sets up process-wide services once, when the application process starts. It publishes itself
 * through two static fields, installs debug logging and Stetho inspection, and initializes two
 * preference helpers. It then registers OneSignal push handlers for opened and received
 * notifications.
 */
package np.net.dynamic.dynamiccems;

import android.app.Application;

import com.facebook.stetho.Stetho;
import com.onesignal.OneSignal;

import np.net.dynamic.dynamiccems.notification.AppNotificationOpenHandler;
import np.net.dynamic.dynamiccems.notification.AppNotificationReceivedHandler;
import np.net.dynamic.dynamiccems.ui.informatics.network.ObjServiceGenerator;
import np.net.dynamic.dynamiccems.utils.Pref;
import np.net.dynamic.dynamiccems.utils.pref.Preferences;

import timber.log.Timber;

public class App extends Application {
    /**
     * Both fields hold the same instance and are assigned in onCreate, so they stay null until
     * onCreate has run.
     */
    public static Application application;
    public static App app;

    @Override
    public void onCreate() {
        super.onCreate();
        ObjServiceGenerator.passContext(this);
        app = this;
        application = this;
        Timber.plant(new Timber.DebugTree());
        Stetho.initializeWithDefaults(this);
        Preferences.init();
        Pref.init(this);
        OneSignal.startInit(this)
                .setNotificationOpenedHandler(new AppNotificationOpenHandler())
                .setNotificationReceivedHandler(new AppNotificationReceivedHandler())
                .init();
    }
}
