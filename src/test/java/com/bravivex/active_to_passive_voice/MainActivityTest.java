/*
 * Robolectric tests drive MainActivity through its topic list, each topic's detail view and the
 * back button, and check through recorded toasts how it times its ads. The ad classes it uses post
 * every callback to the main looper, so each test must idle that looper before checking the toasts
 * those callbacks raise. The helpers read views and string arrays by resource id, and rows() turns
 * the sentence list into parallel active and passive columns for comparison with the arrays.
 */
package com.bravivex.active_to_passive_voice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ironsource.mediationsdk.IronSourceBannerLayout;

import java.security.Permission;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * JUnit makes a new instance for each test method, so every test gets its own freshly created,
     * started and resumed activity.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    private View view(int id) {
        return activity.findViewById(id);
    }

    private String[] array(int id) {
        return activity.getResources().getStringArray(id);
    }

    /**
     * Clicks through the list itself, with no row view and the position also passed as the row id.
     */
    private void open(int position) {
        ((ListView) view(R.id.list1x)).performItemClick(null, position, position);
    }

    private void assertListShowing() {
        assertEquals(View.VISIBLE, view(R.id.constraintLayout).getVisibility());
        assertEquals(View.GONE, view(R.id.lay_web1).getVisibility());
    }

    /**
     * The texts of sentenceList's rows: the active sentences, then the passive ones at the same
     * index.
     */
    private String[][] rows() {
        ListView sentenceList = (ListView) view(R.id.listts);
        ListAdapter adapter = sentenceList.getAdapter();
        // Row 0 holds the active texts and row 1 the passive ones, so three adapter rows give a 2
        // by 3 array.
        String[][] rows = new String[2][adapter.getCount()];
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convertView makes the adapter build a fresh row each time, so every row's
            // texts are read.
            View row = adapter.getView(i, null, sentenceList);
            rows[0][i] = ((TextView) row.findViewById(R.id.textView10)).getText().toString();
            rows[1][i] = ((TextView) row.findViewById(R.id.textView12)).getText().toString();
        }
        return rows;
    }

    private void idle() {
        // Runs only the main-looper tasks already due, without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Moves the looper clock forward by the given seconds and runs any delayed tasks that fall
     * due.
     */
    private void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void launchShowsTopicList() {
        ListAdapter titles = ((ListView) view(R.id.list1x)).getAdapter();
        String[] hh = array(R.array.hh);
        // The topic count is pinned at 17 so that a missing or extra title fails here and not only
        // in the loop below.
        assertEquals(17, hh.length);
        assertEquals(17, titles.getCount());
        for (int i = 0; i < hh.length; i++) {
            assertEquals(hh[i], titles.getItem(i));
        }
        assertListShowing();
    }

    private void assertBackExits() {
        // checkPermission allows everything, so installing and later removing this manager is not
        // refused, while checkExit turns System.exit into an exception the test can catch.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            activity.onBackPressed();
            fail("back on the topic list did not end the app");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            // Removed in finally so that later tests run with no manager, whether the assertion
            // passed or failed.
            System.setSecurityManager(null);
        }
    }

    @Test
    public void openTopicShowsItsPairsUnderItsTitle() {
        open(3);
        assertEquals(array(R.array.hh)[3], ((TextView) view(R.id.rules_txt)).getText().toString());
        assertEquals(View.VISIBLE, view(R.id.lay_web1).getVisibility());
        assertEquals(View.GONE, view(R.id.constraintLayout).getVisibility());
        assertArrayEquals(new String[][] {array(R.array.let4_active), array(R.array.let4_passive)}, rows());

        // Back first returns to the topic list, which has to be showing before the next topic can
        // be opened.
        activity.onBackPressed();
        open(9);
        assertEquals(array(R.array.hh)[9], ((TextView) view(R.id.rules_txt)).getText().toString());
        assertArrayEquals(new String[][] {array(R.array.factive_active), array(R.array.factive_passive)}, rows());
    }

    @Test
    public void everyTopicOpensWithMatchingPairs() {
        String[] hh = array(R.array.hh);
        for (int i = 0; i < hh.length; i++) {
            open(i);
            assertEquals(hh[i], ((TextView) view(R.id.rules_txt)).getText().toString());
            String[][] rows = rows();
            assertTrue("topic " + i + " has no pairs", rows[0].length > 0);
            activity.onBackPressed();
        }
    }

    @Test
    public void backOnDetailShowsTopicList() {
        open(0);
        activity.onBackPressed();
        assertListShowing();
    }

    @Test
    public void backOnTopicListEndsApp() {
        assertBackExits();

        open(1);
        activity.onBackPressed();
        assertBackExits();
    }

    @Test
    public void launchPlacesBannerAndShowsInterstitials() {
        FrameLayout bannerContainer = (FrameLayout) view(R.id.facebook_banner);
        assertTrue(bannerContainer.getChildAt(0) instanceof IronSourceBannerLayout);
        // The SDK callbacks only run once the looper is idled, so no ad toast exists before this
        // point.
        idle();
        // Only the IronSource interstitial's close requests the Facebook one.
        assertTrue(ShadowToast.showedToast("onAdLoaded0"));
        assertTrue(ShadowToast.showedToast("show"));
        assertTrue(ShadowToast.showedToast("onInterstitialDisplayed0"));
        assertTrue(ShadowToast.showedToast("onInterstitialDismissed0"));
    }

    @Test
    public void backDuringCoolDownAsksForNoAd() {
        // Clears the toasts from launch, so the check below sees only what the back press caused.
        ShadowToast.reset();
        open(0);
        activity.onBackPressed();
        idle();
        assertFalse(ShadowToast.showedToast("onAdLoaded0"));

        // After 45 seconds the cool-down has ended, and the next back press is expected to show an
        // ad.
        idleFor(45);
        assertTrue(ShadowToast.showedToast("Thanks For supporting "));
        ShadowToast.reset();
        open(0);
        activity.onBackPressed();
        idle();
        assertTrue(ShadowToast.showedToast("show"));
    }

    @Test
    public void replacedAdRetriesAfterSixSeconds() {
        // Waits out the launch cool-down so that both back presses below request an ad.
        idleFor(45);
        ShadowToast.reset();
        open(0);
        activity.onBackPressed();
        open(0);
        activity.onBackPressed();
        idle();
        assertTrue(ShadowToast.showedToast("Not Loaded"));

        ShadowToast.reset();
        // At 5 seconds the retry must not have loaded yet; one more second reaches the 6-second
        // mark, where it does.
        idleFor(5);
        assertFalse(ShadowToast.showedToast("onAdLoaded0"));
        idleFor(1);
        assertTrue(ShadowToast.showedToast("Thanks For supporting "));
        assertTrue(ShadowToast.showedToast("onAdLoaded0"));
    }
}
