/*
 * Hosts the snap-up ranking screen: a title bar with a back button, a custom tab strip, and a view
 * pager of list fragments whose setup is left to SnapUpActivityPresenter. onCreate copies the
 * pager and the floating button views into static fields. SnapUpListFragment reads those fields,
 * so fragments reach the buttons without holding an activity reference. initViews builds the tabs
 * and the title and then starts the presenter. onDestroy releases the statics only when they still
 * belong to this instance.
 */
package com.daldanex.shoppingguide.page.rank;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app510388.R;
import com.daldanex.shoppingguide.page.rank.presenter.SnapUpActivityPresenter;
import com.daldanex.shoppingguide.page.rank.presenter.SnapUpActivityPresenterApi;
import com.daldanex.shoppingguide.ui.activity.base.BaseActivity;
import com.daldanex.shoppingguide.ui.widget.HackyViewPager;
import com.daldanex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.daldanex.shoppingguide.util.PageTrackUtil;

public class SnapUpNewActivity extends BaseActivity implements SnapUpActivityView {

  /**
   * Static fields outlive the activity. Each new instance's onCreate overwrites them, so they hold
   * the views of the last one created, until its onDestroy lets them go.
   */
  public static HackyViewPager viewPager;
  @Bind(R.id.linear_snap_up_back)
  LinearLayout linear_snap_up_back;
  @Bind(R.id.tv_snap_up_new_title)
  TextView tv_snap_up_new_title;
  @Bind(R.id.img_snap_up_new_title)
  ImageView img_snap_up_new_title;
  @Bind(R.id.tab)
  FrameLayout tab;
  private CustomTabLayout tabLayout;
  private static TextView currentNumView;
  private static TextView totalNumView;
  private static LinearLayout numLayout;
  private static LinearLayout toTopLayout;
  /**
   * These static getters return null before any instance's onCreate and after the owning
   * instance's onDestroy.
   */
  private static RelativeLayout floatButtonLayout;

  public static RelativeLayout getFloatButtonLayout() {
    return floatButtonLayout;
  }

  public static LinearLayout getNumLayout() {
    return numLayout;
  }

  public static TextView getCurrentNumView() {
    return currentNumView;
  }

  public static TextView getTotalNumView() {
    return totalNumView;
  }

  public static LinearLayout getToTopLayout() {
    return toTopLayout;
  }

  private SnapUpActivityPresenterApi presenter;

  @Override
  public BaseActivity getBaseActivity() {
    return this;
  }

  @Override
  protected void initListeners() {

  }

  @Override
  protected void loadData() {

  }

  @Override
  public void initViews(Bundle savedInstanceState) {
    // The tab strip comes from a separate layout added as a child of the bound FrameLayout. It
    // must be added before the lookup on the next line can find custom_smart_text_tab.
    tab.addView(LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_indicator_custom_tab_snap_up, tab, false));
    tabLayout = tab.findViewById(R.id.custom_smart_text_tab);
    tabLayout.setTabTextSize(15.0F, 15.0F);

    // intent comes from the superclass. If the extra is missing, the title text is null.
    title = intent.getStringExtra("intent_title");
    tv_snap_up_new_title.setText(title);

    // Runs after tabLayout is assigned, so the presenter gets a non-null tab layout from
    // getTabLayout.
    presenter.init();
    linear_snap_up_back.setOnClickListener(this);
  }

  @Override
  public HackyViewPager getViewPager() {
    return viewPager;
  }

  @Override
  public CustomTabLayout getTabLayout() {
    return tabLayout;
  }

  /**
   * Shows "Title" only until initViews replaces it with the intent extra.
   */
  private String title = "Title";

  public void closeActivity() {
    this.finish();
  }

  /**
   * Receives clicks from the listener set on the back row in initViews. Any other id does nothing.
   */
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.linear_snap_up_back:
        closeActivity();
        break;
    }
  }

  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // These lookups rely on super.onCreate having set the content view. Without it, every field
    // would be null.
    viewPager = findViewById(R.id.viewpager);
    currentNumView = findViewById(R.id.tv_float_btn_num_current);
    totalNumView = findViewById(R.id.tv_float_btn_num_total);
    numLayout = findViewById(R.id.linear_float_btn_num);
    toTopLayout = findViewById(R.id.linear_float_btn_to_top);
    floatButtonLayout = findViewById(R.id.relative_float_btn);
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  @Override
  protected void onResume() {
    super.onResume();
    PageTrackUtil.trackPage(getApplicationContext(), "榜单");
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Suppose instance A is created, then instance B, so the statics hold B's views. When A is
    // destroyed, A's float button view differs from B's, so nothing is cleared. Only the instance
    // that owns the statics releases them.
    if (floatButtonLayout == findViewById(R.id.relative_float_btn)) {
      viewPager = null;
      currentNumView = null;
      totalNumView = null;
      numLayout = null;
      toTopLayout = null;
      floatButtonLayout = null;
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_snap_up_new;
  }

  @Override
  public void initPresenter() {
    presenter = new SnapUpActivityPresenter(this);
  }

}
