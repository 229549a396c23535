/*
 * Hosts the main wallpaper grid and a navigation drawer that opens from the right. onCreate sets
 * the layout and stores the activity in mContext. It then calls initView to wire the drawer,
 * banner and menu, and fills a two-column staggered RecyclerView with the files from ShuffleUtil.
 * Tapping a grid item or the navigation button first goes through AdsManager's interstitial. The
 * follow-up action, opening ImageShowActivity with the item's position or opening the drawer, runs
 * only in the onAdClosed callback.
 */
package com.zaldanix.buddha.wallpaper.offline.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldanix.buddha.wallpaper.offline.R;
import com.zaldanix.buddha.wallpaper.offline.ads.AdsManager;
import com.zaldanix.buddha.wallpaper.offline.ads.InterstitialAdListener;
import com.zaldanix.buddha.wallpaper.offline.ui.adapter.ImageAdapter;
import com.zaldanix.buddha.wallpaper.offline.util.Constants;
import com.zaldanix.buddha.wallpaper.offline.util.LogUtil;
import com.zaldanix.buddha.wallpaper.offline.util.NavMenuUtil;
import com.zaldanix.buddha.wallpaper.offline.util.ShuffleUtil;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;

import java.io.File;
import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

    final String TAG = this.getClass().getSimpleName();

    private RecyclerView mLv;

    DrawerLayout mDrawer;
    private TextView devName;
    private LinearLayout mMenuShare;
    private LinearLayout mMenuRate;
    private LinearLayout mMenuAbout;
    private LinearLayout mMenuPolicy;
    private ImageView mNav;
    private ImageView mNavigationBtn;
    private ImageView logo;

    /**
     * Set to this activity in onCreate before initView. The menu listeners pass it to NavMenuUtil,
     * and the about item casts it to FragmentActivity, a cast that holds because AppCompatActivity
     * extends FragmentActivity.
     */
    Context mContext;

    /**
     * Looks up views of activity_main, so it must run after setContentView. It also requests the
     * banner ad into publisherAdView and attaches each drawer and button click listener.
     */
    private void initView() {
        logo = findViewById(R.id.iv_logo);
        Glide.with(this).load(R.drawable.logo).into(logo);
        mDrawer = findViewById(R.id.drawer_layout);
        devName = findViewById(R.id.nav_dev_name);
        mMenuShare = findViewById(R.id.menu_share);
        mMenuRate = findViewById(R.id.menu_rate);
        mMenuAbout = findViewById(R.id.menu_about);
        mMenuPolicy = findViewById(R.id.menu_policy);
        mNavigationBtn = findViewById(R.id.iv_navigation);
        // A plain AdListener with no overrides is passed, so the banner's callbacks do nothing
        // here.
        AdsManager.getInstance(this).showBannerAd(findViewById(R.id.publisherAdView), new AdListener());

        devName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each drawer entry delegates to NavMenuUtil and then closes the drawer on the
                // right edge, the same edge the navigation button opens.
                NavMenuUtil.getInstance(mContext).go_to_store();
                mDrawer.closeDrawer(Gravity.RIGHT);
            }
        });

        mNavigationBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drawer is not opened directly. Opening is deferred to onAdClosed, so it
                // happens only when AdsManager invokes that callback on the listener.
                AdsManager.getInstance(getApplicationContext()).showInterstitialAd(AdsManager.intersAds, new InterstitialAdListener() {
                    @Override
                    public void onAdClosed() {
                        mDrawer.openDrawer(Gravity.RIGHT);
                    }
                });
            }
        });
        mMenuShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.d(TAG, "share onclick");
                NavMenuUtil.getInstance(mContext).share();
                mDrawer.closeDrawer(Gravity.RIGHT);
            }
        });
        mMenuRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavMenuUtil.getInstance(mContext).rate();
                mDrawer.closeDrawer(Gravity.RIGHT);
            }
        });
        mMenuAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavMenuUtil.getInstance(mContext).about((FragmentActivity) mContext);
                mDrawer.closeDrawer(Gravity.RIGHT);
            }
        });
        mMenuPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavMenuUtil.getInstance(mContext).privatePolicy();
                mDrawer.closeDrawer(Gravity.RIGHT);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // While the end-side drawer is open, Back only closes it. Otherwise the default handling
        // finishes the activity.
        if (mDrawer.isDrawerOpen(GravityCompat.END)) {
            mDrawer.closeDrawer(GravityCompat.END);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Assigned before initView so every listener created there has a context to hand to
        // NavMenuUtil.
        mContext = this;
        initView();
        mLv = findViewById(R.id.rv_image);
        // Two vertical columns, and the staggered layout lets cells in the same row differ in
        // height.
        mLv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // A null item animator turns off RecyclerView's add, remove and change animations.
        mLv.setItemAnimator(null);
        // The adapter keeps this list, so a clicked position is an index into it, and that same
        // index is what ImageShowActivity receives.
        ArrayList<File> files = ShuffleUtil.getInstance(MainActivity.this).getListFiles();
        ImageAdapter adapter = new ImageAdapter(files, new ImageAdapter.OnItemEventListener() {
            @Override
            public void OnItemClick(final int position) {
                AdsManager.getInstance(getApplicationContext()).showInterstitialAd(AdsManager.intersAds, new InterstitialAdListener() {
                    @Override
                    public void onAdClosed() {
                        Intent intent = new Intent(mContext, ImageShowActivity.class);
                        // position is declared final so this nested callback can still read it
                        // after the ad closes.
                        intent.putExtra(Constants.EXTRA_INTENT_IMAGE_POSITION, position);
                        startActivity(intent);
                    }
                });
            }
        });
        mLv.setAdapter(adapter);
    }
}
