/*
 * Drives the home screen through the app's real HttpService against the shared API server. Each
 * test signs in a fresh user, publishes scripts, opens HomeActivity and then reads rows, taps,
 * swipes and drags through the static helpers. Row 0 of the home list is the banner, so published
 * scripts start at row 1, newest first. The search screen's list has no banner row. The helpers
 * depend on the order openHome, list, row: openHome waits for the adapter count, and row scrolls
 * the RecyclerView and idles the main looper before it reads a view holder.
 */
package com.ixdebex.android.inscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.*;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixdebex.android.inscription.api.ApiProvider;
import com.ixdebex.android.inscription.ui.HomeActivity;
import com.ixdebex.android.inscription.ui.base.WebDetailActivity;
import com.ixdebex.android.inscription.ui.home.*;
import com.ixdebex.android.inscription.ui.publish.PublishInscriptionActivity;
import com.yanzhenjie.recyclerview.SwipeMenuLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Home list, search, delete; the paging and banner-row rules under them. */
public class HomeTest extends AppTest {

    /** Publishes scripts for the signed-in user through HttpService. */
    static void publish(String... titles) {
        // Each publish blocks until the server answers, so the scripts exist in call order before
        // any screen loads them.
        for (String t : titles) {
            ApiProvider.getInstance().HttpService.publishTaiben(body("taibenTitle", t, "taibenComment", "text of " + t))
                    .blockingFirst();
        }
    }

    /**
     * Finds the list fragment among the activity's fragments; the home and search screens both
     * host one.
     */
    static HomeFragment list(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) return (HomeFragment) f;
        }
        throw new AssertionError("no HomeFragment");
    }

    static int rows(HomeFragment list) {
        // Counts adapter items, which on the home screen include the banner row.
        return list.getRecyclerView().getAdapter().getItemCount();
    }

    static View row(HomeFragment list, int position) {
        // Scrolling first and then idling the looper makes the RecyclerView bind that position;
        // without this, findViewHolderForAdapterPosition returns null for rows off screen.
        list.getRecyclerView().scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.getRecyclerView().findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the row's content view, which holds its click listener. */
    static void tap(HomeFragment list, int position) {
        ((View) row(list, position).findViewById(R.id.ins_title).getParent()).performClick();
        // Idling runs whatever the click posted, such as an activity start or a dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static HomeActivity openHome(int expectedRows) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Waiting for an exact row count, for example 3 for the banner plus two scripts, makes
        // sure the first page has arrived from the IO thread before any assertion.
        waitFor(() -> rows(list(home)) == expectedRows);
        return home;
    }

    static void drag(View view, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        // Sends a down at (x0, y0), ten evenly spaced moves 10 ms apart, then an up at 120 ms. For
        // a drag from x 50 to 650, each move steps 60 pixels.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x1, y1, 0));
        // Advancing the clock 600 ms lets flings, page settling and swipe-menu animations finish
        // before the caller reads state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    static SwipeMenuLayout swipe(HomeFragment list, int position) {
        View row = row(list, position);
        // Drags right to left across the row's vertical middle, from 10 px inside its right edge
        // to x 10. This opens a right-side swipe menu when the row has one.
        float y = row.getTop() + row.getHeight() / 2f;
        drag(list.getRecyclerView(), row.getWidth() - 10, y, 10, y);
        return (SwipeMenuLayout) row;
    }

    static String footer(HomeFragment list) {
        // Takes the footer as the refresh layout's second child, and its label as the first child
        // of the footer's third child, so it depends on that view order.
        ViewGroup footer = (ViewGroup) ((ViewGroup) list.getRefreshLayout().getLayout()).getChildAt(1);
        return ((TextView) ((ViewGroup) footer.getChildAt(2)).getChildAt(0)).getText().toString();
    }

    static View shown(HomeFragment list, int imageId) {
        View image = list.getView().findViewById(imageId);
        // Returns the image's parent only while that parent is visible; null means the empty or
        // error page is not showing.
        return image != null && ((View) image.getParent()).getVisibility() == View.VISIBLE ? (View) image.getParent() : null;
    }

    static String shows(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    static void pressBack(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homeShowsBannerAboveScriptsTabsAndBackExit() {
        signIn(newPhone());
        publish("first", "second");
        // Two scripts plus the banner make three rows, with the newer script at row 1.
        HomeActivity home = openHome(3);
        HomeFragment list = list(home);
        assertEquals("second", text(row(list, 1), R.id.ins_title));
        assertEquals("first", text(row(list, 2), R.id.ins_title));

        ((ViewPager) row(list, 0).findViewById(R.id.banner)).getChildAt(0).performClick();
        // Clicking the banner's first page opens the web page screen with that page's URL.
        assertEquals("http://docs.example/help/teleprompter.html",
                next(WebDetailActivity.class).getIntent().getStringExtra(WebDetailActivity.KEY_URL));

        // The tab layout's first child holds one view per tab; clicking the second one moves the
        // pager to page 1.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.tl_2)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        ViewPager pages = home.findViewById(R.id.vp_content);
        assertEquals(1, pages.getCurrentItem());
        drag(pages, 50, 300, 650, 300);   // a swipe back to the first page selects its tab
        assertEquals(0, pages.getCurrentItem());
        assertEquals(0, ((com.flyco.tablayout.CommonTabLayout) home.findViewById(R.id.tl_2)).getCurrentTab());

        // The first back press only shows the exit hint and keeps the screen; the second press
        // finishes it.
        pressBack(home);
        assertEquals("再按一次退出程序", lastToast());
        assertFalse(home.isFinishing());
        pressBack(home);
        assertTrue(home.isFinishing());
    }

    @Test
    public void searchFindsScriptsByKeyword() {
        signIn(newPhone());
        publish("apple pie", "banana", "apple tart");
        // Four rows: the banner plus three scripts.
        list(openHome(4)).getView().findViewById(R.id.ll_search).performClick();
        SearchInscriptionActivity search = next(SearchInscriptionActivity.class);
        // A search with an empty keyword is refused with a toast before any request is sent.
        click(search, R.id.txt_search);
        assertEquals("请输入搜索的内容", lastToast());
        TextView keyword = search.findViewById(R.id.clear_edt);
        keyword.setText("apple");
        click(search, R.id.txt_search);
        HomeFragment results = list(search);
        // Two of the three titles contain apple. Newest first, apple tart is row 0 and apple pie
        // is row 1.
        waitFor(() -> rows(results) == 2);
        assertEquals("apple pie", text(row(results, 1), R.id.ins_title));
        tap(results, 0);   // no banner row here: row 0 is the newest match
        // Tapping a result opens the editor screen filled with that script's title.
        assertEquals("apple tart", shows(next(PublishInscriptionActivity.class), R.id.edt_title));
        keyword.setText("grape");
        click(search, R.id.txt_search);
        // A keyword with no match leaves zero rows and shows the empty page.
        waitFor(() -> rows(results) == 0 && shown(results, R.id.empty_image) != null);
    }

    @Test
    public void swipeDeleteRemovesScriptButNotTheBanner() {
        signIn(newPhone());
        publish("keep", "drop");
        HomeFragment list = list(openHome(3));
        assertFalse(swipe(list, 0).isMenuOpen());   // the banner row has no delete menu
        SwipeMenuLayout row = swipe(list, 1);
        assertTrue(row.isMenuOpen());
        ((ViewGroup) row.findViewById(com.yanzhenjie.recyclerview.x.R.id.swipe_right)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The menu's first button asks for confirmation in a dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("是否要删除当前台本", text(dialog.findViewById(android.R.id.content), R.id.tv_content));
        // In this dialog tv_cancel is the button that carries out the deletion. Afterwards three
        // rows become two, the banner and keep, and the success toast shows.
        dialog.findViewById(R.id.tv_cancel).performClick();
        waitFor(() -> rows(list) == 2);
        assertEquals("keep", text(row(list, 1), R.id.ins_title));
        assertEquals("操作成功", lastToast());
    }

    @Test
    public void loadMoreStopsAtLastPageAndPullRefreshStartsOver() {
        signIn(newPhone());
        // Twelve scripts make two server pages: ten, then two.
        for (int i = 1; i <= 12; i++) publish("s" + i);
        HomeFragment list = list(openHome(11));   // banner + first page of 10
        RecyclerView rv = list.getRecyclerView();
        // Scrolling far past the end loads the next page. The banner plus twelve scripts gives 13
        // rows, with the oldest, s1, at row 12.
        rv.scrollBy(0, 100_000);
        waitFor(() -> rows(list) == 13);
        assertEquals("s1", text(row(list, 12), R.id.ins_title));
        assertEquals("没有更多数据了", footer(list));
        // Scrolling up a little and down again would ask for another page if the list had not
        // marked the last one.
        rv.scrollBy(0, -50);
        rv.scrollBy(0, 100_000);
        assertEquals("没有更多数据了", footer(list));   // no further page is asked for

        publish("s13");
        rv.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // A pull to refresh restarts at page one: the banner plus the ten newest, 11 rows with s13
        // first. Loading more then adds the other three, for 14 rows.
        drag(list.getRefreshLayout().getLayout(), 100, 50, 100, 600);
        waitFor(() -> rows(list) == 11 && "s13".equals(text(row(list, 1), R.id.ins_title)));
        rv.scrollBy(0, 100_000);
        waitFor(() -> rows(list) == 14);
    }

    @Test
    public void failedLoadShowsErrorPageAndRetryReloads() {
        String phone = newPhone();
        signIn(phone);
        publish("mine");
        ApiProvider.getInstance().HttpService.logout().blockingFirst();   // the session ends on the server
        // With the server's session ended, the first load fails and the error page appears instead
        // of rows.
        HomeFragment list = list(Robolectric.buildActivity(HomeActivity.class).setup().get());
        waitFor(() -> shown(list, R.id.error_image) != null);

        // Signing the same phone in again restores a session. Tapping the error image retries, and
        // the list then holds one row with the script at row 0.
        signIn(phone);
        shown(list, R.id.error_image).performClick();
        waitFor(() -> rows(list) == 1);
        assertEquals("mine", text(row(list, 0), R.id.ins_title));
    }
}
