/*
 * Drives each public school page of the app through its dashboard activity and checks what the
 * server behind AppTestBase sends back. The home() call must come first in every test except those
 * that start an activity on their own, because every helper reads the `home` field it sets.
 * Navigation goes through drawer(), bottom() or tap(), each of which lets the main looper run and
 * returns the view of the fragment now in the content container. Downloads and form sends are
 * checked against the seed files and the server's stored data, which the test reads back through
 * reflection.
 */
package np.net.dynamic.dynamiccems;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.pdf.PdfRenderer;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;

import es.voghdev.pdfviewpager.library.PDFViewPager;
import np.net.dynamic.dynamiccems.ui.info.InfoBasicActivity;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.activities.DashboardActivity;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.activities.ViewPdfActivity;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.fragment.AboutSchoolFragment;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.fragment.Executives.ExecutivesFragment;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.fragment.MoreFragment;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.fragment.SuggestionFragment;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.fragment.gallery.GalleryFragment;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.fragment.gallery.SingleImageFragment;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.fragment.news.NewsFragment;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.fragment.notice.NoticeDetailsFragment;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.fragment.service.ServiceFragment;
import np.net.dynamic.dynamiccems.ui.informatics.network.ObjServiceGenerator;
import np.net.dynamic.dynamiccems.utils.Pref;

/** The school's public screens, each opened from the launcher against the stand-in server. */
public class InformaticsJobsTest extends AppTestBase {

    /**
     * The dashboard under test; home() sets it and recreated() replaces it, because a re-created
     * activity is a new instance and the old reference would point at a destroyed one.
     */
    DashboardActivity home;

    DashboardActivity home() {
        return home = (DashboardActivity) launch();
    }

    Fragment screen() {
        // The dashboard swaps each page into the content_main container, so the fragment found
        // there is whatever page was opened last.
        return home.getSupportFragmentManager().findFragmentById(R.id.content_main);
    }

    View drawer(int itemId) {
        // Calls the activity's selection handler directly with the menu item instead of opening
        // the drawer and clicking it; the handler only needs the item.
        NavigationView navigation = home.findViewById(R.id.nav_view);
        home.onNavigationItemSelected(navigation.getMenu().findItem(itemId));
        // The fragment transaction is committed through the main looper, so without idling
        // screen() would still return the previous page.
        idle();
        return screen().getView();
    }

    /**
     * Selecting the item on the bottom bar fires the bar's own listener, which swaps the page just
     * as a user tap would.
     */
    View bottom(int itemId) {
        ((BottomNavigationView) home.findViewById(R.id.studentBottomNavigationView)).setSelectedItemId(itemId);
        idle();
        return screen().getView();
    }

    /** The screen's list once the server's answer has filled it. */
    static RecyclerView list(View screen) {
        // The list is captured once, and the wait condition rereads it, so the caller gets the
        // same view whether the rows arrive at once or after the server answers.
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // The adapter alone is not enough; at least one laid-out child means the server's rows
        // have been bound and rows can be read.
        waitUntil(() -> list.getAdapter() != null && list.getChildCount() > 0);
        return list;
    }

    /** Taps a row (or the view in it with this id, 0 for the row) and returns the screen shown next. */
    View tap(RecyclerView list, int position, int id) {
        // An id of 0 clicks the whole row, which is what opens the detail for most lists; any
        // other id clicks that view inside the row, such as a download button.
        View row = row(list, position);
        (id == 0 ? row : row.findViewById(id)).performClick();
        // Idling lets the click's fragment transaction finish, so screen() then returns the page
        // the tap opened and not the list.
        idle();
        return screen().getView();
    }

    static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // the list is scrolled to it and idled before the holder is looked up.
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(RecyclerView list, int position, int id) {
        // Delegates to the View overload inherited from AppTestBase, reading from the row's item
        // view.
        return text(row(list, position), id);
    }

    static String loaded(View view, int webViewId) {
        // The shadow records the last URL given to the WebView and returns null until one is
        // loaded, which is why some tests wait for a non-null value first.
        return shadowOf((WebView) view.findViewById(webViewId)).getLastLoadedUrl();
    }

    /** An address on the stand-in server. */
    static String served(String path) {
        // Content URLs are served from the server root, not under the API path, so every "api/" in
        // the base URL is removed before the path is appended; a base ending in "/api/" plus
        // "files/x" gives the root followed by "files/x".
        return ObjServiceGenerator.getBaseUrl().replace("api/", "") + path;
    }

    static byte[] seedFile(String path) throws Exception {
        // Reads the same file the server serves from the test classpath; getResourceAsStream
        // returns null for a missing resource, and readAllBytes on it then throws a
        // NullPointerException.
        try (InputStream in = InformaticsJobsTest.class.getResourceAsStream("/schoolserver/" + path)) {
            return in.readAllBytes();
        }
    }

    String title() {
        return home.getSupportActionBar().getTitle().toString();
    }

    /**
     * Re-creates the screen as the system does on rotation, which opens the dashboard over the
     * restored pages; goes Back to the page shown before and returns it.
     */
    View recreated() {
        // recreate returns the new activity instance, which must replace `home` before Back is
        // sent to it.
        home = (DashboardActivity) recreate(home);
        idle();
        home.onBackPressed();
        idle();
        return screen().getView();
    }

    Intent dialed() {
        // getNextStartedActivity removes the intent from the application's queue, so each dial can
        // be checked only once.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        return intent;
    }

    @Test
    public void homeShowsSlidesNoticesGalleryAndSchoolInDrawerHeader() {
        // Without tapping anything the dashboard opens on its home page, so screen() is the home
        // fragment.
        home();
        View screen = screen().getView();
        RecyclerView notices = list(screen);
        RecyclerView strip = list(screen.findViewById(R.id.recycler_gallery));
        View header = ((NavigationView) home.findViewById(R.id.nav_view)).getHeaderView(0);
        // The slider exposes no pager id, so the ViewPager is taken as the first child of the
        // slider layout.
        ViewPager slides = (ViewPager) ((ViewGroup) screen.findViewById(R.id.sliderLayout)).getChildAt(0);

        assertEquals(2, slides.getAdapter().getCount());
        assertTrue(shows(slides, "Welcome to Sunrise Model School"));
        assertEquals("First Terminal Examination Routine", text(notices, 0, R.id.single_item__notice_txtTitle));
        assertEquals("Parents' Meeting", text(notices, 1, R.id.single_item__notice_txtTitle));
        assertEquals(5, strip.getAdapter().getItemCount());
        assertEquals("Sunrise Model School", text(header, R.id.nav_header_dashboard_txtName));
        assertEquals("Baneshwor, Kathmandu", text(header, R.id.nav_header_dashboard_address));
    }

    @Test
    public void noticeDetailDownloadsItsAttachmentAndPreviewsItAsPdf() throws Exception {
        // Opens the notice list from the bottom bar and taps the first row as a whole.
        home();
        RecyclerView notices = list(bottom(R.id.ibm_notification));
        View detail = tap(notices, 0, 0);

        assertEquals("Notice", title());
        assertEquals("First Terminal Examination Routine", text(detail, R.id.single_item__notice_txtTitle));
        assertEquals("2081-04-01", text(detail, R.id.single_item__notice_txtDate));
        assertEquals(served("files/content/notice-1.html"), loaded(detail, R.id.single_item__notice_txtDescription));
        // The download button opens a page listing the notice's attachments instead of downloading
        // straight away.
        detail.findViewById(R.id.btn_download_attachments_notice).performClick();
        idle();
        // The downloads page, and the notice below it, come back when the system re-creates the screen.
        RecyclerView files = list(recreated());
        assertEquals("exam-routine.pdf", text(files, 0, R.id.idr_file_name));

        // Tapping the download button in the first file row saves it under external storage; the
        // wait ends only on the success toast.
        tap(files, 0, R.id.idr_download);
        waitUntil(() -> "One Attachment Downloaded Successfully".equals(ShadowToast.getTextOfLatestToast()));
        File saved = new File(Environment.getExternalStorageDirectory(), "dynamic_school/Notice/exam-routine.pdf");
        // The saved file must match the served seed file byte for byte, so a partial or altered
        // download fails here.
        assertArrayEquals(seedFile("files/notice/exam-routine.pdf"), Files.readAllBytes(saved.toPath()));

        // Preview starts the PDF viewer with the served URL in the "uri" extra and the file name
        // in "actionbar_title", the same extras the viewer test below sends.
        tap(files, 0, R.id.idr_preview);
        // The preview intent is read from the activity's shadow because the adapter starts it
        // through the dashboard activity.
        Intent preview = shadowOf(home).getNextStartedActivity();
        assertEquals(ViewPdfActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(served("files/notice/exam-routine.pdf"), preview.getStringExtra("uri"));
        assertEquals("exam-routine.pdf", preview.getStringExtra("actionbar_title"));
    }

    /** After a failed download the row's button works again, and a second try saves the file. */
    @Test
    public void attachmentDownloadCanBeTriedAgainAfterAFailure() {
        // Opens the same attachment page as the test above, without re-creating the screen.
        home();
        View detail = tap(list(bottom(R.id.ibm_notification)), 0, 0);
        detail.findViewById(R.id.btn_download_attachments_notice).performClick();
        idle();
        RecyclerView files = list(screen().getView());
        // Kept so the working base URL can be put back for the second try.
        String server = ObjServiceGenerator.getBaseUrl();
        // The attachment page is already loaded, so this only affects the download; it shows the
        // base URL is read from preferences when the download starts. The address points at a
        // local port where the test expects no answer, so the download fails.
        new Pref(app).saveString(ObjServiceGenerator.BASE_URL_KEY, "http://127.0.0.1:1/api/");
        tap(files, 0, R.id.idr_download);
        waitUntil(() -> "Couldn't download attachment".equals(ShadowToast.getTextOfLatestToast()));
        // The failure must leave the button enabled and the progress bar hidden, otherwise the
        // retry below could not be tapped.
        assertTrue(row(files, 0).findViewById(R.id.idr_download).isEnabled());
        assertEquals(View.GONE, screen().getView().findViewById(R.id.progressBar5).getVisibility());

        // Restoring the saved base URL means the second tap on the same row must succeed with the
        // same toast as a first-time download.
        new Pref(app).saveString(ObjServiceGenerator.BASE_URL_KEY, server);
        tap(files, 0, R.id.idr_download);
        waitUntil(() -> "One Attachment Downloaded Successfully".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void newsFromDrawerAndMoreNoticeBoardListsAndOpensDetail() {
        home();
        // Opens News from the drawer, reads the list and taps the second row, index 1.
        RecyclerView news = list(drawer(R.id.nav_news));
        View detail = tap(news, 1, 0);

        assertEquals("Parents' Meeting", text(detail, R.id.activity_news_details_txtTitle));
        assertEquals("2081-04-05", text(detail, R.id.activity_news_details_txtDate));
        // Checks that the detail, and the web content it loaded, survive re-creation and the Back
        // step recreated() takes.
        detail = recreated();
        assertEquals("Parents' Meeting", text(detail, R.id.activity_news_details_txtTitle));
        assertEquals(served("files/content/notice-2.html"), loaded(detail, R.id.activity_news_details_txtDescription));
        RecyclerView tiles = list(bottom(R.id.ibm_more));
        // Tile index 2 on the More page opens the same news fragment, but titled Notice Board.
        tap(tiles, 2, 0);
        assertTrue(screen() instanceof NewsFragment);
        assertEquals("Notice Board", title());
    }

    /** PdfRenderer is native; in this JVM a document opens with no pages to draw. */
    @Implements(PdfRenderer.class)
    public static class ShadowPdfRenderer {
        /**
         * Replaces the real constructor so that no native document is opened from the descriptor.
         */
        @Implementation
        protected void __constructor__(ParcelFileDescriptor input) {
        }

        @Implementation
        protected int getPageCount() {
            // Zero pages means the viewer builds its pager without ever asking for a page to
            // render.
            return 0;
        }

        /**
         * Nothing was opened, so there is nothing to release.
         */
        @Implementation
        protected void close() {
        }
    }

    @Test
    @Config(shadows = ShadowPdfRenderer.class)
    public void pdfViewerShowsTheFileAndItsMenuSavesACopy() throws Exception {
        // Both storage permissions are granted before the viewer starts, because it caches the
        // download on external storage and later writes a copy there.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Builds the same intent the notice's preview button sends: the served PDF URL and a title
        // for the action bar.
        Intent intent = new Intent(app, ViewPdfActivity.class)
                .putExtra("uri", served("files/notice/exam-routine.pdf")).putExtra("actionbar_title", "Exam Routine");
        ViewPdfActivity viewer = (ViewPdfActivity) start(intent);
        byte[] pdf = seedFile("files/notice/exam-routine.pdf");

        assertEquals("Exam Routine", viewer.getSupportActionBar().getTitle());
        // The viewer puts the pager in place only after the file is fetched, so the wait is on the
        // content view's first child turning into a PDFViewPager.
        waitUntil(() -> ((ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0) instanceof PDFViewPager);
        // The fetched file is cached under the app's external data folder before it is shown.
        File cached = new File(Environment.getExternalStorageDirectory(),
                "Android/data/np.net.dynamic.dynamiccems.palShrKaliSec/.temp/report_card/exam-routine.pdf");
        // Byte comparison with the seed file shows the cache holds the whole file.
        assertArrayEquals(pdf, Files.readAllBytes(cached.toPath()));

        // The menu handler is called directly with a menu item built from the download id, without
        // inflating the menu.
        viewer.onOptionsItemSelected(new RoboMenuItem(R.id.item_download_pdf));
        waitUntil(() -> viewer.getString(R.string.pdf_download_success).equals(ShadowToast.getTextOfLatestToast()));
        File copy = new File(Environment.getExternalStorageDirectory(), "dynamic_school/Report Card/exam-routine.pdf");
        // The copy goes to the Report Card folder even though the file came from a notice.
        assertArrayEquals(pdf, Files.readAllBytes(copy.toPath()));
    }

    @Test
    public void moreTilesOpenTheirPagesAndTheRestAreNotReady() {
        home();
        RecyclerView tiles = list(bottom(R.id.ibm_more));
        // Eleven tiles; the array below covers positions 0 to 7, and the second loop covers 6, 8,
        // 9 and 10.
        assertEquals(11, tiles.getAdapter().getItemCount());
        // Index i is the page expected from tile i; both tiles 3 and 4 open a ServiceFragment. The
        // null at 6 marks a tile that is not ready and is left to the second loop.
        Class<?>[] pages = {AboutSchoolFragment.class, ExecutivesFragment.class, NewsFragment.class,
                ServiceFragment.class, ServiceFragment.class, GalleryFragment.class, null, SuggestionFragment.class};
        for (int i = 0; i < pages.length; i++) {
            if (pages[i] == null) continue;
            // Each tap leaves the More page, so it is reopened and its list read again before
            // every tile.
            tiles = list(bottom(R.id.ibm_more));
            String tile = text(tiles, i, R.id.imTitle);
            tap(tiles, i, 0);
            // The tile's own text is the failure message, and the same text must become the action
            // bar title.
            assertEquals(tile, pages[i], screen().getClass());
            assertEquals(tile, title());
        }
        for (int i : new int[]{6, 8, 9, 10}) {
            tiles = list(bottom(R.id.ibm_more));
            tap(tiles, i, 0);
            assertTrue(screen() instanceof MoreFragment);
            // A not-ready tile keeps the More page and shows a notice somewhere in the window's
            // view tree.
            assertTrue(shows(home.getWindow().getDecorView(), "Feature Will Be Available Soon!"));
            // Five seconds of main-looper time must be enough for the notice to go away again.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            assertFalse(shows(home.getWindow().getDecorView(), "Feature Will Be Available Soon!"));
        }
    }

    /** After the system re-creates the screen, as on rotation, Back returns to the More page with its tiles. */
    @Test
    public void moreTilesComeBackAfterTheScreenIsRecreated() {
        home();
        bottom(R.id.ibm_more);
        // Same re-creation and Back as recreated(), done inline since only the restored page is
        // checked.
        home = (DashboardActivity) recreate(home);
        idle();
        home.onBackPressed();
        idle();
        assertTrue(screen() instanceof MoreFragment);
        // The tiles must be rebuilt after restore: all eleven, not an empty list.
        assertEquals(11, list(screen().getView()).getAdapter().getItemCount());
    }

    @Test
    public void executivesHaveATabEachWithPhotoNameContentAndDialablePhone() {
        home();
        View screen = drawer(R.id.nav_executives);
        TabLayout tabs = screen.findViewById(R.id.dashboard_tabs);
        // Tabs are added once the executives arrive from the server, one per executive.
        waitUntil(() -> tabs.getTabCount() == 2);
        assertEquals("Principal", tabs.getTabAt(0).getText().toString());
        assertEquals("Chairperson", tabs.getTabAt(1).getText().toString());
        ViewPager pager = screen.findViewById(R.id.dashboard_viewpager);
        // Moves to the second tab and idles so its page is created and bound.
        pager.setCurrentItem(1);
        idle();
        // The child fragment manager holds one fragment per created page; the index 1 one is the
        // second tab's page.
        View page = screen().getChildFragmentManager().getFragments().get(1).getView();

        assertEquals(View.VISIBLE, page.findViewById(R.id.fel_imageView).getVisibility());
        assertEquals("Sarita Joshi", text(page, R.id.fel_txtname));
        assertEquals("Lalitpur", text(page, R.id.fel_txtAddress));
        assertEquals("chair@sunrise-school.example", text(page, R.id.fel_txtemailAddress));
        assertEquals(served("files/content/executive-2.html"), loaded(page, R.id.fel_webView));
        // Clicking the phone number starts a dial intent carrying a tel: URI with that number.
        page.findViewById(R.id.fel_txtphonenumber).performClick();
        assertEquals("tel:9801000002", dialed().getDataString());
    }

    @Test
    public void aboutSchoolShowsTheCompanyAndDialsItsPhone() {
        home();
        View screen = drawer(R.id.nav_about_school);
        // The fields are filled when the server answers, so the wait is on the name becoming
        // non-empty.
        waitUntil(() -> !text(screen, R.id.fragment_developers_txtName).isEmpty());

        assertEquals("Sunrise Model School", text(screen, R.id.fragment_developers_txtName));
        assertEquals("Baneshwor, Kathmandu", text(screen, R.id.fragment_developers_txtAddress));
        assertEquals("info@sunrise-school.example", text(screen, R.id.fragment_developers_txtEmail));
        assertEquals(served("files/content/about.html"), loaded(screen, R.id.fragment_developers_txtdescription));
        // The contact number, like the executives' phone, starts a dial intent on click.
        screen.findViewById(R.id.fragment_developers_txtcontactNumber).performClick();
        assertEquals("tel:01-4480001", dialed().getDataString());
    }

    @Test
    public void servicesFacilitiesAndAcademicProgramsListTheirKindAndOpenDetail() {
        home();
        // Services and facilities are opened from the drawer in turn, each with its own list.
        RecyclerView services = list(drawer(R.id.nav_service));
        assertEquals("School Bus", text(services, 0, R.id.single_item_service_txtTitle));
        RecyclerView facilities = list(drawer(R.id.nav_facilities));
        assertEquals(2, facilities.getAdapter().getItemCount());
        assertEquals("Science Laboratory", text(facilities, 0, R.id.single_item_service_txtTitle));
        // Academic programs open from More tile 3 and use the same row layout, so the same title
        // id is read.
        RecyclerView academic = list(tap(list(bottom(R.id.ibm_more)), 3, 0));
        String program = text(academic, 0, R.id.single_item_service_txtTitle);
        // This list opens the detail from the row's card view, not from the whole row.
        View detail = tap(academic, 0, R.id.single_item_service_cardView);

        assertEquals(program, text(detail, R.id.activity_service_details_txtTitle));
        detail = recreated();
        assertEquals(program, text(detail, R.id.activity_service_details_txtTitle));
        // Only the URL prefix is checked, because which content file belongs to the first program
        // is not fixed here.
        assertTrue(loaded(detail, R.id.activity_service_details_webView).startsWith(served("files/content/")));
    }

    @Test
    public void galleryAlbumsOpenImagesThenOneImageWhoseButtonDownloadsIt() throws Exception {
        home();
        RecyclerView albums = list(drawer(R.id.nav_gallery));
        assertEquals("Science Exhibition", text(albums, 1, R.id.single_item_gallery_txtTitle));
        // The album opens from its RelativeLayout inside the row; the album at index 1 holds two
        // images.
        RecyclerView images = list(tap(albums, 1, R.id.single_item_gallery_RelativeLayout));
        assertEquals(2, images.getAdapter().getItemCount());
        // Tapping image 1 opens the single-image page, whose pager must land on that same image.
        tap(images, 1, R.id.single_item_gallery_details_imageView);
        // The image, and the album's images below it, come back when the system re-creates the screen.
        View single = recreated();
        ViewPager pager = single.findViewById(R.id.activity_single_image_gallery_viewPager);
        waitUntil(() -> pager.getAdapter() != null);
        // The pager must keep the tapped image's position after the screen is re-created.
        assertEquals(1, pager.getCurrentItem());

        // Write permission is granted just before the download, which needs it.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        single.findViewById(R.id.floatingActionButton_download).performClick();
        File folder = new File(Environment.getExternalStorageDirectory(), "dynamic_school");
        // peekNextStartedActivity leaves the intent queued, so the same intent can be read again
        // below; its arrival marks the end of the save.
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        // The saved name ends with the served file name, with something in front of it, so the
        // folder is matched by suffix.
        File[] saved = folder.listFiles((dir, name) -> name.endsWith("gallery-2-2.png"));
        assertEquals(1, saved.length);
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity().getAction());
        // Back from the single image must return to the album's two images, not to the album list.
        home.onBackPressed();
        idle();
        assertEquals(2, list(screen().getView()).getAdapter().getItemCount());
    }

    @Test
    public void newAdmissionOpensTheSchoolsAdmissionPage() {
        home();
        View screen = drawer(R.id.nav_new_admission);
        // The admission page is loaded from a URL, so the wait is on the WebView's first load.
        waitUntil(() -> loaded(screen, R.id.new_addmission_web_view) != null);
        // This path has no "files/" prefix; it is an address on the site itself.
        assertEquals(served("Academic/Transaction/NewAdmission"), loaded(screen, R.id.new_addmission_web_view));
    }

    @Test
    public void developerPageShowsTheDevelopersContent() {
        home();
        View screen = drawer(R.id.nav_developer);
        waitUntil(() -> loaded(screen, R.id.fragment_developers_webView) != null);
        assertEquals(served("files/content/developer.html"), loaded(screen, R.id.fragment_developers_webView));
        // The empty layout stays hidden once the page is loaded.
        assertEquals(View.GONE, screen.findViewById(R.id.empty_layout).getVisibility());
    }

    /**
     * Fills the four suggestion fields in order and then taps send, so the form is sent with every
     * field set as given.
     */
    void type(View form, String title, String email, String contact, String description) {
        ((EditText) form.findViewById(R.id.fragment_suggestion_editTitle)).setText(title);
        ((EditText) form.findViewById(R.id.fragment_suggestion_editEmail)).setText(email);
        ((EditText) form.findViewById(R.id.fragment_suggestion_editContacts)).setText(contact);
        ((EditText) form.findViewById(R.id.fragment_suggestion_editDescription)).setText(description);
        form.findViewById(R.id.fragment_suggestion_btnSend).performClick();
    }

    /** The suggestions the stand-in server stored; it has no route to read them back. */
    static JsonArray storedSuggestions() throws Exception {
        // The server object sits in a private static field of AppTestBase, so the owner passed is
        // null.
        Object server = field(AppTestBase.class, null, "server");
        Object api = field(server.getClass(), server, "api");
        // The server keeps its data in a Gson object; the "suggestions" array is what the send
        // route adds to.
        return ((JsonObject) field(api.getClass(), api, "db")).getAsJsonArray("suggestions");
    }

    static Object field(Class<?> type, Object owner, String name) throws Exception {
        // getDeclaredField finds only fields declared on this exact class, not those it inherits,
        // so callers pass the class that declares the field.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    static String last(JsonArray rows, String key) {
        // Reads the newest stored row; an empty array has no index -1, so the call throws.
        return rows.get(rows.size() - 1).getAsJsonObject().get(key).getAsString();
    }

    @Test
    public void suggestionIsSentAndClearedAndASecondIsSentToo() throws Exception {
        home();
        View form = drawer(R.id.nav_suggestion);
        String thanks = "Thank you. Your suggestion has been received.";
        // Counting first keeps the check right whatever the server already stored, for example
        // when it was seeded with suggestions.
        int before = storedSuggestions().size();
        type(form, "Canteen", "ram@example.com", "9800000009", "More fruit, please.");
        waitUntil(() -> thanks.equals(ShadowToast.getTextOfLatestToast()));
        JsonArray stored = storedSuggestions();

        assertEquals(before + 1, stored.size());
        assertEquals("Canteen", last(stored, "Title"));
        assertEquals("ram@example.com", last(stored, "EmailId"));
        assertEquals("9800000009", last(stored, "ContactNo"));
        assertEquals("More fruit, please.", last(stored, "Description"));
        // After a successful send the title and description fields are cleared.
        assertEquals("", text(form, R.id.fragment_suggestion_editTitle));
        assertEquals("", text(form, R.id.fragment_suggestion_editDescription));

        // Resetting clears the first toast, so the second wait cannot end early on a toast still
        // showing the same text.
        ShadowToast.reset();
        type(form, "Library", "sita@example.com", "9800000010", "Open on Saturdays.");
        waitUntil(() -> thanks.equals(ShadowToast.getTextOfLatestToast()));
        // storedSuggestions reads the live array each time, so the second call sees the second
        // row.
        assertEquals(before + 2, storedSuggestions().size());
        assertEquals("Library", last(storedSuggestions(), "Title"));
        assertEquals("", text(form, R.id.fragment_suggestion_editTitle));
    }

    @Test
    public void contactsListTheExecutivesAndDialTheTappedOne() {
        home();
        RecyclerView contacts = list(drawer(R.id.nav_contacts));
        assertEquals("Dr. Mohan Koirala", text(contacts, 0, R.id.single_item_contacts_txtName));
        assertEquals("Chairperson", text(contacts, 1, R.id.single_item_contacts_txtDestination));
        // Clicking the phone number in the second row dials that row's number, not the first
        // row's.
        tap(contacts, 1, R.id.single_item_contacts_txtPhoneNumber);
        assertEquals("tel:9801000002", dialed().getDataString());
    }

    @Test
    public void shareOffersTheAppsStoreLink() {
        home();
        drawer(R.id.nav_share);
        // Share starts a chooser, and the SEND intent travels inside it as EXTRA_INTENT.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
                .contains("https://play.google.com/store/apps/details?id=np.net.dynamic.dynamiccems.exampleschool"));
    }

    @Test
    public void welcomePageShowsItsDemoRows() {
        // The welcome page starts on its own; its rows come from the activity, not from the
        // server.
        Activity welcome = start(new Intent(app, InfoBasicActivity.class));
        RecyclerView notifications = welcome.findViewById(R.id.iwf_notification_recycler_view);
        RecyclerView gallery = welcome.findViewById(R.id.iwf_gallery_recycler_view);

        assertEquals(2, notifications.getAdapter().getItemCount());
        assertEquals("Image View", text(notifications, 0, R.id.inr_title));
        assertEquals(15, gallery.getAdapter().getItemCount());
    }

    // ---- rules the jobs rest on

    @Test
    public void suggestionWithAnEmptyFieldIsRefusedAtThatField() throws Exception {
        home();
        View form = drawer(R.id.nav_suggestion);
        // Both arrays run in the same order, so values[i] belongs in fields[i].
        int[] fields = {R.id.fragment_suggestion_editTitle, R.id.fragment_suggestion_editEmail,
                R.id.fragment_suggestion_editContacts, R.id.fragment_suggestion_editDescription};
        String[] values = {"Canteen", "ram@example.com", "9800000009", "More fruit, please."};
        int before = storedSuggestions().size();
        for (int empty = 0; empty < fields.length; empty++) {
            for (int i = 0; i < fields.length; i++) {
                EditText field = form.findViewById(fields[i]);
                // Errors from the previous pass are cleared, so a non-null error can come only
                // from this send.
                field.setError(null);
                // On each pass exactly one field, the one at index `empty`, is left blank.
                field.setText(i == empty ? "" : values[i]);
            }
            form.findViewById(R.id.fragment_suggestion_btnSend).performClick();
            // One second of looper time lets any send or toast go through before the checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

            for (int i = 0; i < fields.length; i++)
                assertEquals(i == empty, ((EditText) form.findViewById(fields[i])).getError() != null);
            // The next field round the four is checked to keep its value, so a refused send must
            // not clear the form; for empty = 3 the index wraps to 0, the title.
            assertEquals(values[(empty + 1) % 4], text(form, fields[(empty + 1) % 4]));
        }
        assertEquals(before, storedSuggestions().size());
        // No pass may reach the server or show a toast.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void homeRowsOpenTheirNoticeAndTheirImage() throws Exception {
        home();
        View screen = screen().getView();
        // The home page's notice list is tapped directly, without using the bottom bar.
        View detail = tap(list(screen), 1, 0);

        assertTrue(screen() instanceof NoticeDetailsFragment);
        assertEquals("Parents' Meeting", text(detail, R.id.single_item__notice_txtTitle));
        assertEquals("2081-04-05", text(detail, R.id.single_item__notice_txtDate));
        assertEquals(served("files/content/notice-2.html"), loaded(detail, R.id.single_item__notice_txtDescription));
        // This notice has no attachments, so its download button is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.btn_download_attachments_notice).getVisibility());

        home.onBackPressed();
        idle();
        // After Back, the fourth image in the home gallery strip, index 3, opens the single-image
        // page.
        View single = tap(list(screen().getView().findViewById(R.id.recycler_gallery)), 3, R.id.single_item_gallery_details_imageView);
        assertTrue(screen() instanceof SingleImageFragment);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Lets the single-image page run its posted work for a short while before the download is
        // tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        single.findViewById(R.id.floatingActionButton_download).performClick();
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        // The name starts with an underscore before the served file name, so the suffix includes
        // it.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "dynamic_school")
                .listFiles((dir, name) -> name.endsWith("_gallery-2-1.png"));
        assertEquals(1, saved.length);
    }
}
