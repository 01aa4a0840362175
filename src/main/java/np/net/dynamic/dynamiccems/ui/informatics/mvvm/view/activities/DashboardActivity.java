/*
 * Hosts the informatics screens in one content area and swaps fragments in from three places: the
 * side drawer, the bottom navigation bar and a startup check of stored notification flags.
 * onCreate wires the toolbar, drawer toggle and both menus. A back-stack listener keeps the
 * toolbar icon in step with the stack: a menu icon that opens the drawer at the root or on the
 * dashboard, and a back arrow elsewhere. The drawer header is filled from the first company record
 * that AboutSchoolViewModel emits. The options menu stores a language and restarts the activity,
 * and the login item first sends users with a stored session to a student or admin root screen.
 */
package np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import de.hdodenhof.circleimageview.CircleImageView;

import np.net.dynamic.dynamiccems.R;
import np.net.dynamic.dynamiccems.data.remote.response.GetCompanyResponse;
import np.net.dynamic.dynamiccems.ui.admin.AdminRootActivity;
import np.net.dynamic.dynamiccems.ui.common.login.LoginActivity;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.fragment.AboutSchoolFragment;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.fragment.ContactsFragment;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.fragment.DevelopersFragment;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.fragment.EventCalendarFragment;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.fragment.Executives.ExecutivesFragment;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.fragment.InformaticsBaseFragment;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.fragment.InformaticsDashboardFragment;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.fragment.LogFragment;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.fragment.MoreFragment;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.fragment.NewAdmissionFragment;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.fragment.SuggestionFragment;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.fragment.gallery.GalleryFragment;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.fragment.news.NewsFragment;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.fragment.notice.NoticeFragment;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.fragment.service.ServiceFragment;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.viewmodel.AboutSchoolViewModel;
import np.net.dynamic.dynamiccems.ui.student.StudentRootActivity;
import np.net.dynamic.dynamiccems.utils.LocaleHelper;
import np.net.dynamic.dynamiccems.utils.Pref;
import np.net.dynamic.dynamiccems.utils.SnackbarHelper;

import timber.log.Timber;

/**
 * Registered as the NavigationView's listener in onCreate, so drawer clicks arrive at
 * onNavigationItemSelected.
 */
public class DashboardActivity extends BaseActivity
    implements NavigationView.OnNavigationItemSelectedListener {

  private TextView navHeaderDashboardtxtName;
  private TextView navHeaderDashboardAddress;
  private CircleImageView circularImageView;
  private Toolbar toolbar;
  private ActionBarDrawerToggle toggle;
  private View headerView;
  /**
   * Created in checkNotification during onCreate; checkAlreadyLoginOrNot reads it later, so it
   * depends on onCreate having run first.
   */
  private Pref pref;
  private DrawerLayout drawer;

  static {
    // Runs once when the class loads, before any instance inflates its layout, so AppCompat
    // accepts vector drawable resources in the places where it otherwise would not.
    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_dashboard);

    // Registered before checkNotification places the first fragment, so the listener is already in
    // place for every later back-stack change.
    getSupportFragmentManager().addOnBackStackChangedListener(backStackChangedListener);

    // The toolbar must exist before the drawer toggle is built, because the toggle takes it as an
    // argument.
    initToolbar();
    checkNotification();
    drawer = findViewById(R.id.drawer_layout);
    toggle =
        new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open,
            R.string.navigation_drawer_close);
    drawer.addDrawerListener(toggle);
    // Matches the drawer indicator to the drawer's current open or closed state.
    toggle.syncState();

    NavigationView navigationView = findViewById(R.id.nav_view);
    navigationView.setNavigationItemSelectedListener(this);

    // The header is the first child header of the navigation view; if it is absent, the three
    // header view fields stay null.
    headerView = navigationView.getHeaderView(0);
    if (headerView != null) {
      circularImageView = headerView.findViewById(R.id.nav_header_dashboard_imageView);
      navHeaderDashboardtxtName = headerView.findViewById(R.id.nav_header_dashboard_txtName);
      navHeaderDashboardAddress = headerView.findViewById(R.id.nav_header_dashboard_address);
    }

    BottomNavigationView bottomNavigationView = findViewById(R.id.studentBottomNavigationView);
    // Each bottom item replaces the shown fragment. Returning true marks the tapped item as
    // selected, even for an id that matches no branch.
    bottomNavigationView.setOnNavigationItemSelectedListener(item -> {
      int itemId = item.getItemId();

      if (itemId == R.id.ibm_more) {
        MoreFragment moreFragment = MoreFragment.newInstance();
        replaceFragment(moreFragment, getString(moreFragment.getTitle()));
      }
      if (itemId == R.id.ibm_home) {
        replaceFragment(new InformaticsDashboardFragment(), getString(R.string.dashboard));
      }
      if (itemId == R.id.ibm_notification) {
        // These two titles are fixed strings, not resources, so they stay the same when the
        // language menu changes the locale.
        replaceFragment(new NoticeFragment(), "Notice");
      }
      if (itemId == R.id.ibm_calendar) {
        replaceFragment(new EventCalendarFragment(), "Calendar");
      }
      if (itemId == R.id.ibm_activity_log) {
        replaceFragment(new LogFragment(), getResources().getString(R.string.log));
      }
      return true;
    });

    updateNavHeader();
  }

  private void initToolbar() {
    toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
  }

  /**
   * Runs on every back-stack change. The screen counts as root when the stack holds exactly one
   * entry or the dashboard fragment is on display, and the root shows the drawer menu icon.
   * Anything else shows a back arrow. For example, a count of 2 with a NewsFragment shown takes
   * the else branch and sets the arrow, whose tap calls onBackPressed.
   */
  private FragmentManager.OnBackStackChangedListener backStackChangedListener = () -> {
    int backStackEntryCount = getSupportFragmentManager().getBackStackEntryCount();
    ActionBar actionBar = getSupportActionBar();
    // Without an action bar, nothing about the toolbar is changed.
    if (actionBar == null) {
      return;
    }

    Fragment displayedFragment = getSupportFragmentManager().findFragmentById(R.id.content_main);

    // Only logs fragments outside the InformaticsBaseFragment family; it does not change the
    // screen.
    if (!(displayedFragment instanceof InformaticsBaseFragment) && displayedFragment != null) {
      Timber.d("displayed fragment :: %s", displayedFragment.getClass().getSimpleName());
    }

    boolean isInformaticsDashboard = displayedFragment instanceof InformaticsDashboardFragment;

    if (backStackEntryCount == 1 || isInformaticsDashboard) {
      changeIcon(R.drawable.ic_menu_black_24dp);
      toggle.setDrawerIndicatorEnabled(true);
      actionBar.setDisplayHomeAsUpEnabled(false);
      // Replaces the toggle's own click handling, so a tap on the icon opens the start drawer
      // directly.
      toolbar.setNavigationOnClickListener(view -> drawer.openDrawer(GravityCompat.START));
      toggle.syncState();
    } else {
      changeIcon(R.drawable.ic_arrow_back);
      toggle.setDrawerIndicatorEnabled(false);
      actionBar.setDisplayHomeAsUpEnabled(true);
      toolbar.setNavigationOnClickListener(view -> onBackPressed());
    }
  };

  private void updateNavHeader() {
    AboutSchoolViewModel viewModel = ViewModelProviders.of(this)
        .get(AboutSchoolViewModel.class);
    // Observed with this activity as lifecycle owner, so updates arrive only while it is started.
    // Only the first record is used, and a null or empty list leaves the header as inflated.
    viewModel.getDataList().observe(this, data -> {
      if (data != null && data.size() > 0) {
        GetCompanyResponse userModel = data.get(0);
        Glide.with(this)
            .load(userModel.getLogoPath())
            .into(circularImageView);
        navHeaderDashboardtxtName.setText(userModel.getName());
        navHeaderDashboardAddress.setText(userModel.getAddress());
      }
    });
  }

  /**
   * An open drawer is only closed. Otherwise the title is reset to the dashboard string and the
   * stack is checked. A support back stack of exactly one entry finishes the activity. Failing
   * that, the framework fragment manager is popped if it holds more than one entry, and the
   * default back handling runs last.
   */
  @Override public void onBackPressed() {
    DrawerLayout drawer = findViewById(R.id.drawer_layout);
    if (drawer.isDrawerOpen(GravityCompat.START)) {
      drawer.closeDrawer(GravityCompat.START);
    } else {
      ActionBar actionBar = getSupportActionBar();
      if (actionBar != null) actionBar.setTitle(getString(R.string.dashboard));

      if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
        finish();
      } else if (getFragmentManager().getBackStackEntryCount() > 1) {
        getFragmentManager().popBackStack();
      } else {
        super.onBackPressed();
      }
    }
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.dashboard, menu);
    return true;
  }

  /**
   * The language branches store and apply a code: "en" for English and "ne" for Nepali.
   */
  @Override public boolean onOptionsItemSelected(MenuItem item) {
    // Language switch; the activity is restarted to apply it
    switch (item.getItemId()) {
      case R.id.action_english:

        LocaleHelper.persist(this, "en");
        LocaleHelper.setLocale(this, "en");
        break;
      case R.id.action_nepali:

        LocaleHelper.persist(this, "ne");
        LocaleHelper.setLocale(this, "ne");
        break;
      default:
        break;
    }

    // Reached for every item id, including ids that match neither language case.
    restartActivity();

    return super.onOptionsItemSelected(item);
  }

  /**
   * Each fragment item builds a new instance and shows it under the title that its getTitle
   * resource id resolves to. The drawer is closed after every item, and true marks the item as
   * selected.
   */
  @SuppressWarnings("StatementWithEmptyBody")
  @Override
  public boolean onNavigationItemSelected(MenuItem item) {
    // Handle navigation view item clicks here.
    int id = item.getItemId();

    switch (id) {
      case R.id.nav_login:
        // When a stored session exists, checkAlreadyLoginOrNot has already started the root
        // screen, so only the false case opens login. finish is called before startActivity, and
        // overridePendingTransition(0, 0) removes the switch animation.
        if (!checkAlreadyLoginOrNot()) {
          Intent intent = new Intent(this, LoginActivity.class);
          finish();
          startActivity(intent);
          overridePendingTransition(0, 0);
        }
        break;
      case R.id.nav_executives: {
        ExecutivesFragment fragment = new ExecutivesFragment();
        replaceFragment(fragment, getString(fragment.getTitle()));
        break;
      }
      case R.id.nav_about_school: {
        AboutSchoolFragment fragment = new AboutSchoolFragment();
        replaceFragment(fragment, getString(fragment.getTitle()));
        break;
      }
      case R.id.nav_service: {
        // Services and Facilities share ServiceFragment and differ only in the value stored under
        // "SF.bundle_extra".
        Bundle bundle = new Bundle();
        bundle.putString("SF.bundle_extra", "Services");
        ServiceFragment fragment = new ServiceFragment();
        fragment.setArguments(bundle);
        replaceFragment(fragment, getString(fragment.getTitle()));
        break;
      }
      case R.id.nav_facilities: {
        Bundle bundleF = new Bundle();
        bundleF.putString("SF.bundle_extra", "Facilities");
        ServiceFragment fragment = new ServiceFragment();
        fragment.setArguments(bundleF);
        replaceFragment(fragment, getString(fragment.getTitle()));
        break;
      }
      case R.id.nav_news: {
        NewsFragment fragment = new NewsFragment();
        replaceFragment(fragment, getString(fragment.getTitle()));
        break;
      }
      case R.id.nav_new_admission:
        // The title comes from NewAdmissionFragment's static companion rather than from an
        // instance.
        replaceFragment(new NewAdmissionFragment(), getString(NewAdmissionFragment.Companion.getTitle()));
        break;
      case R.id.nav_gallery: {
        GalleryFragment fragment = new GalleryFragment();
        replaceFragment(fragment, getString(fragment.getTitle()));
        break;
      }
      case R.id.nav_developer: {
        DevelopersFragment fragment = new DevelopersFragment();
        replaceFragment(fragment, getString(fragment.getTitle()));
        break;
      }
      case R.id.nav_suggestion: {
        SuggestionFragment fragment = new SuggestionFragment();
        replaceFragment(fragment, getString(fragment.getTitle()));
        break;
      }
      case R.id.nav_share:
        // Builds a plain-text send intent with the app name as subject and a download message as
        // body, and lets the user pick the target app through a chooser. Any exception shows an
        // error snackbar instead.
        try {
          Intent i = new Intent(Intent.ACTION_SEND);
          i.setType("text/plain");
          i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
          String sAux = "\nDownload our school's application from: \n\n";
          sAux = sAux + "https://play.google.com/store/apps/details?id="
              + "np.net.dynamic.dynamiccems.exampleschool"
              + "\n\n";
          i.putExtra(Intent.EXTRA_TEXT, sAux);
          startActivity(Intent.createChooser(i, "choose one"));
        } catch (Exception e) {
          SnackbarHelper
              .showErrorSnack(this, "Oops! something went wrong cannot share application at the moment.");
        }
        break;
      case R.id.nav_contacts: {
        ContactsFragment fragment = new ContactsFragment();
        replaceFragment(fragment, getString(fragment.getTitle()));
        break;
      }
      default:
        break;
    }
    // Looked up again by id; it is the same drawer_layout view that the field holds.
    DrawerLayout drawer = findViewById(R.id.drawer_layout);
    drawer.closeDrawer(GravityCompat.START);
    return true;
  }

  /**
   * Chooses the first fragment. A stored int of 12 under the news key opens News; failing that, 29
   * under the notice key opens Notice; otherwise the dashboard opens. The matched key is deleted,
   * so the next creation falls back to the dashboard. Only one flag is handled per call, so if
   * both are set the notice flag waits for a later creation.
   */
  private void checkNotification() {

    pref = new Pref(getApplicationContext());

    if (pref.getInt(getApplicationContext().getString(R.string.news)) == 12) {
      replaceFragment(new NewsFragment(), getString(R.string.news));
      pref.deleteKey(getApplicationContext().getString(R.string.news));
    } else if (pref.getInt(getApplicationContext().getString(R.string.notice)) == 29) {
      replaceFragment(new NoticeFragment(), getString(R.string.notice));
      pref.deleteKey(getApplicationContext().getString(R.string.notice));
    } else {

      replaceFragment(new InformaticsDashboardFragment(), getString(R.string.dashboard));
    }
  }

  /**
   * Starts a fresh DashboardActivity with no animation and finishes this instance.
   */
  private void restartActivity() {
    Intent intent = new Intent(getApplicationContext(), DashboardActivity.class);
    startActivity(intent);
    finish();
    // Called after finish to remove the exit and enter animations.
    overridePendingTransition(0, 0);
  }

  /**
   * Returns true only after starting a root activity with NEW_TASK and CLEAR_TASK, which clears
   * this task. user_type 1 and 2 need nonzero student_id and user_id, and 4 needs nonzero
   * user_id. A user_type of 3 or any other value returns false.
   */
  private boolean checkAlreadyLoginOrNot() {
    // A user who is already logged in goes straight to the matching root screen
    if (!(pref.getInt("user_type") == 3)) {
      if (pref.getInt("user_type") == 1) {
        if (!(pref.getInt("student_id") == 0) && !(pref.getInt("user_id") == 0)) {
          Intent intent = new Intent(getApplicationContext(), StudentRootActivity.class);
          // NEW_TASK with CLEAR_TASK clears the task that holds this activity, so back from the
          // root screen does not return here.
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
          startActivity(intent);

          return true;
        }
      } else if (pref.getInt("user_type") == 4) {
        if (!(pref.getInt("user_id") == 0)) {

          Intent intent = new Intent(getApplicationContext(), AdminRootActivity.class);
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
          startActivity(intent);

          return true;
        }
      } else if (pref.getInt("user_type") == 2) {
        if (!(pref.getInt("student_id") == 0) && !(pref.getInt("user_id") == 0)) {

          Intent intent = new Intent(getApplicationContext(), StudentRootActivity.class);
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
          startActivity(intent);

          return true;
        }
      }
    }

    return false;
  }
}
