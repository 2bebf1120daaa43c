/*
 * Runs a one-activity app that lists topic titles and, on a tap, swaps to a list that pairs each
 * active sentence with its passive form. The tapped row index picks the pair of string-array
 * resources to show. currentPage records which of the two layouts is showing, and onBackPressed
 * uses it either to return to the topics or to exit. IronSource supplies a banner and an
 * interstitial, both set up in onCreate, and loadInterstitialAd() loads a Facebook Audience
 * Network interstitial. Two CountDownTimers, a 45 s cool-down and a 6 s retry delay, clear
 * adRecentlyShown, which decides whether going back to the topic list starts another Facebook
 * load.
 */
package com.bravivex.active_to_passive_voice;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

/**
 * One screen with two views: the topic list (topicLayout) and a detail list (sentenceLayout) of
 * paired active and passive sentences, plus banner and interstitial ads.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * topicList shows the titles inside topicLayout; sentenceList shows the sentence pairs inside
     * sentenceLayout.
     */
    private ListView topicList, sentenceList;
    private String[] topicTitles;
    private ArrayAdapter<String> adapter_for_title, adapter_for_voice;
    /**
     * The item click listener and onBackPressed switch between these two by setting one VISIBLE
     * and the other GONE.
     */
    private ConstraintLayout topicLayout, sentenceLayout;
    private CardView cardView;
    private TextView rules;
    private LottieAnimationView lottieAnimationView;
    /**
     * 1 while an ad cool-down timer runs and 0 otherwise. onBackPressed loads another interstitial
     * only when it is 0. startCoolDown() and startRetryDelay() reset it when they finish.
     */
    private int adRecentlyShown = 0;
    /**
     * Set to 1 when a topic is tapped and back to 0 when back returns to the topics; no other
     * value is ever assigned.
     */
    private int currentPage = 0;
    /**
     * Row index of the tapped topic. loadTopicSentences() maps indices 0 to 16 onto a pair of
     * string arrays.
     */
    private int click_position = 0;
    /**
     * Parallel arrays that CustomAdapter reads at the same index. The active array's length sets
     * the row count, so the passive array must be at least as long.
     */
    private String[] activeSentences, passiveSentences;
    /**
     * IronSource banner, placed inside the facebook_banner container in onCreate.
     */
    private IronSourceBannerLayout bannerLayout;

    //For Facebook
    private InterstitialAd interstitialAd;
    private AdView adView;
    /**
     * Log tag taken from InterstitialAdActivity's simple name, not from this class.
     */
    private final String TAG = InterstitialAdActivity.class.getSimpleName();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // These ids come from activity_main, so the lookups only work after setContentView above.
        topicList = findViewById(R.id.list1x);
        sentenceList = findViewById(R.id.listts);
        topicLayout = findViewById(R.id.constraintLayout);
        sentenceLayout = findViewById(R.id.lay_web1);
        cardView = findViewById(R.id.cart1);
        rules = findViewById(R.id.rules_txt);
        lottieAnimationView = findViewById(R.id.animationView);

        // Initializes the Audience Network SDK before any Facebook interstitial is created, both
        // below and in loadInterstitialAd().
        AudienceNetworkAds.initialize(this);

        // Initialized ahead of the banner and interstitial calls that follow.
        IronSource.init(this, "YOUR_IRONSOURCE_APP_KEY");
        IronSource.setMetaData("Facebook_IS_CacheFlag","IMAGE");

        // init BannerLayout
        final FrameLayout bannerContainer = findViewById(R.id.facebook_banner);

        // Standard banner size. It is added at child index 0 with full width and wrapped height,
        // so it draws beneath any later children of the container.
        bannerLayout = IronSource.createBanner(this, ISBannerSize.BANNER);
        bannerContainer.addView(bannerLayout, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        // Requests banner content for the named placement.
        IronSource.loadBanner(bannerLayout, "DefaultBanner");

        IronSource.loadInterstitial();

        // Shows the IronSource interstitial as soon as it is ready, so one can appear right after
        // launch. Closing it moves on to the Facebook load and the cool-down.
        IronSource.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialAdReady() {
                IronSource.showInterstitial("DefaultInterstitial");
            }

            @Override
            public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
            }

            @Override
            public void onInterstitialAdOpened() {
            }

            @Override
            public void onInterstitialAdClosed() {
                // After an IronSource interstitial closes, a Facebook interstitial load begins at
                // once and the 45 s cool-down starts.
                loadInterstitialAd();
                startCoolDown();
                // Set right after startCoolDown() starts, so the flag stays 1 until that timer's
                // onFinish clears it 45 s later.
                adRecentlyShown = 1;
            }

            @Override
            public void onInterstitialAdShowSucceeded() {
            }

            @Override
            public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
            }

            @Override
            public void onInterstitialAdClicked() {
            }
        });

        // Topic titles. A title's position must match the click_position branch in
        // loadTopicSentences() that loads its sentences.
        topicTitles = getResources().getStringArray(R.array.hh);
        // Preloads topic 0's pair so the arrays are non-null before any tap; sentenceList gets its
        // CustomAdapter only in loadTopicSentences().
        this.activeSentences = getResources().getStringArray(R.array.let1_active);
        this.passiveSentences = getResources().getStringArray(R.array.let1_passive);
        // loadInterstitialAd() replaces this instance with a fresh one before each load.
        interstitialAd = new InterstitialAd(this, "YOUR_FACEBOOK_PLACEMENT_ID");

        // Each row inflates listrows2 and puts its title into the text7 TextView.
        adapter_for_title = new ArrayAdapter<String>(this, R.layout.listrows2, R.id.text7, topicTitles);
        topicList.setAdapter(adapter_for_title);
        topicList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Stored before loadTopicSentences() reads it.
                click_position = i;
                // getItem(i) returns topicTitles[i], the same title the row shows.
                rules.setText(adapter_for_title.getItem(i));
                // Runs before sentenceLayout becomes visible, so sentenceList already has its
                // adapter when shown.
                loadTopicSentences();
                topicLayout.setVisibility(View.GONE);
                sentenceLayout.setVisibility(View.VISIBLE);
                // Tells onBackPressed that the sentence list is now showing.
                currentPage = 1;
            }
        });
    }

    /**
     * Creates a new Facebook interstitial, replacing the field's previous instance, and starts an
     * asynchronous load; the listener's onAdLoaded decides whether to show it. It is called from
     * the IronSource close callback, from startRetryDelay's onFinish, and from onBackPressed when
     * adRecentlyShown is 0.
     */
    public void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this, "YOUR_FACEBOOK_PLACEMENT_ID");
        // Set the adListener
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e(TAG, "Interstitial ad displayed.");
                // Each toast adds currentPage, so the message shows which screen was up when the
                // callback fired.
                Toast.makeText(MainActivity.this, "onInterstitialDisplayed" + currentPage, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

                // Interstitial dismissed callback
                Log.e(TAG, "Interstitial ad dismissed.");
                Toast.makeText(MainActivity.this, "onInterstitialDismissed" + currentPage, Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Toast.makeText(MainActivity.this, "onError" + currentPage + adError.getErrorMessage() , Toast.LENGTH_SHORT).show();

                // A failed load only logs and toasts, and schedules no retry. The next attempt
                // comes from a later back press or an IronSource close.
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Toast.makeText(MainActivity.this, "onAdLoaded"+ currentPage, Toast.LENGTH_SHORT).show();
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
                Toast.makeText(MainActivity.this, "Loaded", Toast.LENGTH_SHORT).show();

                // If the loaded flag is not set, this requests another load and restarts the whole
                // cycle through startRetryDelay() after 6 s. Otherwise it shows the ad and starts
                // the 45 s cool-down.
                if (interstitialAd == null || !interstitialAd.isAdLoaded()) {
                    interstitialAd.loadAd();
                    Toast.makeText(MainActivity.this, "Not Loaded", Toast.LENGTH_SHORT).show();
                    startRetryDelay();
                }
                else {
                    // Show the ad
                    interstitialAd.show();
                    startCoolDown();
                    // Keeps back presses from starting another interstitial load until the 45 s
                    // cool-down clears the flag.
                    adRecentlyShown = 1;
                    Toast.makeText(MainActivity.this, "show", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(TAG, "Interstitial ad clicked!");

            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(TAG, "Interstitial ad impression logged!");

            }
        };

        // The listener is attached through the load config built from this instance. Inside the
        // callbacks, though, interstitialAd means whatever instance the field holds when the
        // callback runs, and a later call may have replaced it.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());

    }

    /**
     * Starts a 45 s timer (45 * 1000 = 45000 ms, ticking every 1000 ms with nothing done per
     * tick); when it finishes it shows a toast and sets adRecentlyShown to 0. Each call makes its
     * own timer, and nothing here cancels them, so overlapping calls each clear the flag when
     * their own 45 s run out.
     */
    public void startCoolDown()
    {
        new CountDownTimer(45 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                Toast.makeText(MainActivity.this, "Thanks For supporting ", Toast.LENGTH_SHORT).show();
                adRecentlyShown = 0;
            }
        }.start();
    }

    /**
     * Waits 6 s (6 * 1000 = 6000 ms), then calls loadInterstitialAd() and sets adRecentlyShown to
     * 0. Because the flag is cleared, a back press during that new load can start yet another one.
     */
    public void startRetryDelay()
    {
        new CountDownTimer(6 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                loadInterstitialAd();

                Toast.makeText(MainActivity.this, "Thanks For supporting ", Toast.LENGTH_SHORT).show();
                adRecentlyShown = 0;
            }
        }.start();
    }

    /**
     * On the topic list (0) this ends the process. On the sentence list (1) it shows the topics
     * again and starts a Facebook interstitial load when no timer has left adRecentlyShown at 1.
     */
    @Override
    public void onBackPressed() {
        switch (currentPage) {
            case 0:
                System.exit(0);
                break;
            case 1:
                topicLayout.setVisibility(View.VISIBLE);
                sentenceLayout.setVisibility(View.GONE);
                currentPage = 0;
                // Example: an ad closed 20 s ago leaves the flag at 1, so this back press loads
                // nothing; once the 45 s cool-down resets it to 0, the next back press loads.
                if (adRecentlyShown == 0){
                    loadInterstitialAd();
                }
        }
    }

    /**
     * Loads the active and passive arrays for click_position and gives sentenceList a new
     * CustomAdapter. A position outside 0..16 changes nothing, so the previous arrays and adapter
     * stay.
     */
    public void loadTopicSentences() {
        // Each branch is a separate if, but click_position can match only one of them. For
        // example, tapping row 5 loads who_active and who_passive.
        if (click_position == 0){
            activeSentences = getResources().getStringArray(R.array.let1_active);
            passiveSentences = getResources().getStringArray(R.array.let1_passive);
            adapter_for_voice = new ArrayAdapter<String>(MainActivity.this, R.layout.listrows2, R.id.text7, topicTitles);
            // A new CustomAdapter makes the list rebuild its rows from the arrays just assigned.
            sentenceList.setAdapter(new CustomAdapter());
        }

        if (click_position == 1){
            activeSentences = getResources().getStringArray(R.array.let2_active);
            passiveSentences = getResources().getStringArray(R.array.let2_passive);
            adapter_for_voice = new ArrayAdapter<String>(MainActivity.this, R.layout.listrows2, R.id.text7, topicTitles);
            sentenceList.setAdapter(new CustomAdapter());
        }

        if (click_position == 2){
            activeSentences = getResources().getStringArray(R.array.let3_active);
            passiveSentences = getResources().getStringArray(R.array.let3_passive);
            adapter_for_voice = new ArrayAdapter<String>(MainActivity.this, R.layout.listrows2, R.id.text7, topicTitles);
            sentenceList.setAdapter(new CustomAdapter());
        }

        if (click_position == 3){
            activeSentences = getResources().getStringArray(R.array.let4_active);
            passiveSentences = getResources().getStringArray(R.array.let4_passive);
            adapter_for_voice = new ArrayAdapter<String>(MainActivity.this, R.layout.listrows2, R.id.text7, topicTitles);
            sentenceList.setAdapter(new CustomAdapter());
        }

        if (click_position == 4){
            activeSentences = getResources().getStringArray(R.array.let5_active);
            passiveSentences = getResources().getStringArray(R.array.let5_passive);
            adapter_for_voice = new ArrayAdapter<String>(MainActivity.this, R.layout.listrows2, R.id.text7, topicTitles);
            sentenceList.setAdapter(new CustomAdapter());
        }

        if (click_position == 5){
            activeSentences = getResources().getStringArray(R.array.who_active);
            passiveSentences = getResources().getStringArray(R.array.who_passive);
            adapter_for_voice = new ArrayAdapter<String>(MainActivity.this, R.layout.listrows2, R.id.text7, topicTitles);
            sentenceList.setAdapter(new CustomAdapter());
        }

        if (click_position == 6){
            activeSentences = getResources().getStringArray(R.array.whom_active);
            passiveSentences = getResources().getStringArray(R.array.whom_passive);
            adapter_for_voice = new ArrayAdapter<String>(MainActivity.this, R.layout.listrows2, R.id.text7, topicTitles);
            sentenceList.setAdapter(new CustomAdapter());
        }

        if (click_position == 7){
            activeSentences = getResources().getStringArray(R.array.what_active);
            passiveSentences = getResources().getStringArray(R.array.what_passive);
            adapter_for_voice = new ArrayAdapter<String>(MainActivity.this, R.layout.listrows2, R.id.text7, topicTitles);
            sentenceList.setAdapter(new CustomAdapter());
        }

        if (click_position == 8){
            activeSentences = getResources().getStringArray(R.array.wh_active);
            passiveSentences = getResources().getStringArray(R.array.wh_passive);
            adapter_for_voice = new ArrayAdapter<String>(MainActivity.this, R.layout.listrows2, R.id.text7, topicTitles);
            sentenceList.setAdapter(new CustomAdapter());
        }

        if (click_position == 9){
            activeSentences = getResources().getStringArray(R.array.factive_active);
            passiveSentences = getResources().getStringArray(R.array.factive_passive);
            adapter_for_voice = new ArrayAdapter<String>(MainActivity.this, R.layout.listrows2, R.id.text7, topicTitles);
            sentenceList.setAdapter(new CustomAdapter());
        }

        if (click_position == 10){
            activeSentences = getResources().getStringArray(R.array.one_should_active);
            passiveSentences = getResources().getStringArray(R.array.one_shound_passive);
            adapter_for_voice = new ArrayAdapter<String>(MainActivity.this, R.layout.listrows2, R.id.text7, topicTitles);
            sentenceList.setAdapter(new CustomAdapter());
        }

        if (click_position == 11){
            activeSentences = getResources().getStringArray(R.array.agree_active);
            passiveSentences = getResources().getStringArray(R.array.agree_passive);
            adapter_for_voice = new ArrayAdapter<String>(MainActivity.this, R.layout.listrows2, R.id.text7, topicTitles);
            sentenceList.setAdapter(new CustomAdapter());
        }

        if (click_position == 12){
            activeSentences = getResources().getStringArray(R.array.infinitive_active);
            passiveSentences = getResources().getStringArray(R.array.infinitive_passive);
            adapter_for_voice = new ArrayAdapter<String>(MainActivity.this, R.layout.listrows2, R.id.text7, topicTitles);
            sentenceList.setAdapter(new CustomAdapter());
        }

        if (click_position == 13){
            activeSentences = getResources().getStringArray(R.array.has_to_active);
            passiveSentences = getResources().getStringArray(R.array.has_to_passive);
            adapter_for_voice = new ArrayAdapter<String>(MainActivity.this, R.layout.listrows2, R.id.text7, topicTitles);
            sentenceList.setAdapter(new CustomAdapter());
        }

        if (click_position == 14){
            activeSentences = getResources().getStringArray(R.array.positive_voice_active);
            passiveSentences = getResources().getStringArray(R.array.positive_voice_passive);
            adapter_for_voice = new ArrayAdapter<String>(MainActivity.this, R.layout.listrows2, R.id.text7, topicTitles);
            sentenceList.setAdapter(new CustomAdapter());
        }

        if (click_position == 15){
            activeSentences = getResources().getStringArray(R.array.infinitive_active);
            passiveSentences = getResources().getStringArray(R.array.infinitive_passive);
            adapter_for_voice = new ArrayAdapter<String>(MainActivity.this, R.layout.listrows2, R.id.text7, topicTitles);
            sentenceList.setAdapter(new CustomAdapter());
        }

        if (click_position == 16){
            activeSentences = getResources().getStringArray(R.array.negative_active);
            passiveSentences = getResources().getStringArray(R.array.negative_passive);
            adapter_for_voice = new ArrayAdapter<String>(MainActivity.this, R.layout.listrows2, R.id.text7, topicTitles);
            sentenceList.setAdapter(new CustomAdapter());
        }
    }

    /**
     * Builds one row per active sentence, pairing it with the passive sentence at the same index
     * from the activity's current arrays.
     */
    class CustomAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Read each time the list asks, so it follows whatever arrays loadTopicSentences() last
            // assigned.
            return activeSentences.length;
        }

        @Override
        public Object getItem(int i) {
            // Returns null and id 0 for every row; nothing here uses either, since the click
            // listener is set only on topicList.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Inflates a fresh custom_list row on each call and ignores the recycled view passed
            // in. The null parent means the row comes back unattached, and the ListView adds it
            // itself.
            view = getLayoutInflater().inflate(R.layout.custom_list, null);
            TextView active_voice = view.findViewById(R.id.textView10);
            TextView passive_voice = view.findViewById(R.id.textView12);

            // Both arrays use the same index, so a passiveSentences array shorter than
            // activeSentences would throw ArrayIndexOutOfBoundsException here.
            active_voice.setText(activeSentences[i]);
            passive_voice.setText(passiveSentences[i]);

            return view;
        }
    }

}
