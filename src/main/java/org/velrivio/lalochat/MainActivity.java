/*
 * Hosts the app's screens in the app_screen container, swapping the category, list and data-entry
 * fragments from the drawer and the options menu. onCreate loads a banner and an interstitial ad,
 * publishes itself in the static main field for fragments and the adapter, and builds one DbHelper
 * per category. Their listeners start loading at once. showList stores the category in the
 * adapter's static type before opening a ListFragment. waiting polls an empty store and reopens
 * the list once data arrives. On the main screen, a back press leaves only if it comes within two
 * seconds of the previous one.
 */
package org.velrivio.lalochat;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.List;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    InterstitialAd mInterstitialAd;

    String type;
    /**
     * Latest created activity, assigned in onCreate; fragments and the adapter reach the category
     * stores and ads through it.
     */
    public static MainActivity main;
    Toolbar toolbar;
    CountDownTimer cdt;
    TypeFragment typeFragment;
    DataEntryFragment dataEntryFragment;
    /**
     * Tick counter for waiting; it picks which toast shows and is reset to 0 when a wait ends.
     */
    int waitTicks = 1;

    /**
     * Window in milliseconds for the second back press that exits.
     */
    private static final int TIME_INTERVAL = 2000;
    int show = 0;
    /**
     * Starts at creation time, so a back press on the main screen within two seconds of launch
     * already counts as the exiting press.
     */
    private long mBackPressed = System.currentTimeMillis();
    Toast toast;
    private AdView mAdView;
    /**
     * Set by the exiting back press when no screen is left to go back to, so the next interstitial
     * close ends the process.
     */
    boolean destroy =false;
    public DbHelper db;
    /**
     * One store per category path, created in intialize and selected by the adapter and the
     * data-entry spinner.
     */
    DbHelper kokteal,sport,technic,tradment,islamic,learning,news;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The ads library is initialized before the banner and interstitial requests below.
        MobileAds.initialize(this,"ca-app-pub-0000000000000000/0000000000");
        typeFragment = new TypeFragment();
        dataEntryFragment = new DataEntryFragment();
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                // Load the next interstitial.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                // Ends the process only when the closed ad was the one shown by an exiting back
                // press.
                if (destroy) {
                    android.os.Process.killProcess(android.os.Process.myPid());
                    destroy=false;

                }
            }
        });

        // Must be set before fragments are created, because DataEntryFragment and the adapter read
        // the category stores through main.
        main = this;
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // Every category store attaches its listener here, so data starts arriving before the user
        // opens a list.
        intialize();

        // This is the singleton bound to "tradment", a different object from the tradment field.
        db = DbHelper.getInstance();


        // The "main" tag is what onBackPressed checks. This first screen is a fresh TypeFragment
        // rather than the typeFragment field, and it is not on the back stack.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.app_screen, new TypeFragment(),"main").commit();

    }






    public void intialize()
    {
        islamic=new DbHelper("islamic");
        kokteal=new DbHelper("kokteal");
        sport=new DbHelper("sport");
        technic=new DbHelper("technic");
        tradment=new DbHelper("tradment");
        learning=new DbHelper("learning");
        news=new DbHelper("news");

    }





    @Override
    public void onBackPressed() {

        try {
            // The title is reset to the app title on every back press, including one that only
            // closes the drawer.
            toolbar.setTitle("قروبات واتس اب");

        } catch (Exception e) {
            e.printStackTrace();

        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);

        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {
            show=1;
            // Only the screen tagged "main" asks for a double press; any other screen simply pops
            // back.
            if (getVisibleFragment().getTag()=="main") {


                if (mBackPressed + TIME_INTERVAL > System.currentTimeMillis()) {
                    // True only when nothing is left on the back stack, so this press finishes the
                    // activity and closing the ad then ends the process.
                    destroy=getSupportFragmentManager().getBackStackEntryCount()==0;
                    super.onBackPressed();
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else
                    {
                        Log.d("TAG", "The interstitial wasn't loaded yet.");
                    }



                } else {


                    Toast.makeText(getBaseContext(), " اضغط مرة اخرى للخروج", Toast.LENGTH_SHORT).show();
                }

            }
            else {
                super.onBackPressed();
                show=0;


            }
            // Restamps only on the main-screen path, where show is 1. Popping from another screen
            // sets show to 0, so arriving on main does not count as a first press.
            if (getVisibleFragment().getTag()=="main" & show==1)
                mBackPressed = System.currentTimeMillis();

        }


        }

   @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The options-menu entry opens the same data-entry screen as the drawer item.
        if (id == R.id.addyourgroup) {
            showAddition();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == R.id.nav_add) {
            Shareapp();
        } else if (id == R.id.nav_list) {
            Moreapp();
        } else if (id == R.id.addyourself) {
            showAddition();

        } else if (id == R.id.main) {
            showTypes();
        }

        else if (id == R.id.rateapp) {
            rateApp();
        }


        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(Gravity.START);
        // Returning true marks the item as handled after the drawer is closed.
        return true;

    }

    private void rateApp()
    {
        // Store page for this app's own package.
        String url = "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();


        Intent i = new Intent(Intent.ACTION_VIEW);

        i.setData(Uri.parse(url));

        startActivity(i);

    }


    public void showList(String type) {

        show=1;
        // The adapter reads this static value in its constructor, so it must be set before the
        // ListFragment below is created.
        MyGroupRecyclerViewAdapter.type=type;
        this.type=type;

        try {
            // A type with no match here leaves the toolbar title unchanged.
            if (type=="islamic") {
                toolbar.setTitle("قروبات اسلامية");
            }
            if (type=="kokteal") {
                toolbar.setTitle("قروبات منوعة");
            }
            if (type=="sport") {
                toolbar.setTitle("قروبات رياضية");
            }
            if (type=="technic") {
                toolbar.setTitle("قروبات تقنية");
            }
            if (type=="tradment") {
                toolbar.setTitle("قروبات تجارية واعلانية");
            }
            if (type=="learning") {
                toolbar.setTitle("قروبات تعليمية");
            }
            if (type=="news") {
                toolbar.setTitle("قروبات اخبارية");
            }



        } catch (Exception e) {
            e.printStackTrace();

        }

        try {
            // Each call creates a new list screen and adds it to the back stack, so back returns
            // to the previous screen.
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.app_screen, new ListFragment())
                    .addToBackStack(null)
                    .commit();

        } catch (Exception e) {
            e.printStackTrace();

        }

    }




    public void showTypes() {

        // Reuses the single typeFragment under the "main" tag, and shows the interstitial on each
        // visit if one is loaded.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.app_screen, typeFragment,"main")
                .addToBackStack(null)
                .commit();
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else
        {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }

    }
    public void showAddition() {

        // The same dataEntryFragment instance is reused, so its chosen store stays in place across
        // visits.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.app_screen, dataEntryFragment)
                .addToBackStack(null)
                .commit();
        show=1;
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else
        {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }

    }

    public void groupsubscribtion(final String group_url) {
        try {

            // Turns a stored ":https..." link into "https..."; the same colon prefix before "http"
            // is not stripped.
            String url = group_url.replace(":https", "https");
            Uri uri = Uri.parse(url);
            // A link that fails the group-link check is ignored with no message.
            if (!isGroupLink(uri)) {
                return;
            }

            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_VIEW);
            sendIntent.setData(uri);

            startActivity(sendIntent);
        } catch (ActivityNotFoundException e)
        {
            // No app could handle the view intent; this is only logged.
            e.printStackTrace();
        }

    }

    /**
     * Accepts only an http or https scheme with host exactly chat.whatsapp.com, ignoring case.
     */
    private static boolean isGroupLink(Uri uri) {
        String scheme = uri.getScheme();
        String host = uri.getHost();
        return scheme != null && host != null
                && (scheme.equalsIgnoreCase("https") || scheme.equalsIgnoreCase("http"))
                && host.equalsIgnoreCase("chat.whatsapp.com");
    }

    private void Moreapp() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=example-developer"));
        startActivity(intent);
    }

    private void Shareapp() {

        // String resource id of the app's label, used as the share subject.
        int applicationNameId = getApplicationContext().getApplicationInfo().labelRes;
        final String appPackageName = getApplicationContext().getPackageName();

        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("text/plain");

        intent.putExtra(Intent.EXTRA_SUBJECT, getApplicationContext().getString(applicationNameId));


        String link = "https://play.google.com/store/apps/details?id=" + appPackageName;

        intent.putExtra(Intent.EXTRA_TEXT, "تطبيق " + " قروبات واتساب  " + " " + link);
        startActivity(Intent.createChooser(intent, "Share link:"));
    }


    public void sharegroupe(final String link) {
        Intent sharegroup = new Intent(
                android.content.Intent.ACTION_SEND);

        sharegroup.setType("text/plain");

        sharegroup.putExtra(
                android.content.Intent.EXTRA_TEXT, link);

        startActivity(Intent.createChooser(sharegroup,
                "مجموعة واتساب"));
    }

    /**
     * Checks once a second for up to 20 seconds. While the store is empty, it shows the wait toast
     * while waitTicks is below 10 and the connection toast after that. Once any group exists, it
     * opens the list for the current type, stops the timer and resets waitTicks to 0. The end of
     * the 20 seconds resets waitTicks to 0 too, so the next wait starts with the wait toast.
     */
    public void waiting(final DbHelper db) {
        // Each call replaces cdt, so the cancel below reaches only the newest timer.
        cdt = new CountDownTimer(20 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Log.i("", " millis left");
                // Reads the store's live list, which fills as its Firebase listener receives
                // children.
                if (db.getGroupsList().size() == 0) {

                    if (waitTicks < 10) {

                        toast = Toast.makeText(MainActivity.this, "انتظر للتحميل من فضلك", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 90);
                        toast.show();

                    } else {
                        toast = Toast.makeText(MainActivity.this, "تأكد من توصيل النت لديك", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 90);
                        toast.show();

                    }
                    waitTicks++;

                } else
                {
                    // Rebuilds the list for the stored type, so the new adapter now finds data.
                    showList(type);
                    // Stops further ticks so the list is not reopened every second.
                    cdt.cancel();
                    waitTicks = 0;

                }
            }


            @Override
            public void onFinish() {
                Log.i("", "Timer finished");
                waitTicks = 0;

            }
        };
        cdt.start();
    }

    /**
     * Returns the first visible fragment in the manager's list order, or null when none is
     * visible; onBackPressed reads its tag.
     */
    public Fragment getVisibleFragment(){
        FragmentManager fragmentManager = MainActivity.this.getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        if(fragments != null){
            for(Fragment fragment : fragments){
                if(fragment != null && fragment.isVisible())
                    return fragment;
            }
        }
        return null;
    }

}
