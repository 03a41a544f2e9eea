/*
 * Binds SnapUpNewActivity's header views and its tab container from the activity's view tree. It
 * nulls them again on unbind. Each lookup is required: a missing id, or a view of the wrong type,
 * makes bind fail with the quoted field name.
 */
package com.daldanex.shoppingguide.page.rank;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app510388.R;

public class SnapUpNewActivity$$ViewBinder<T extends SnapUpNewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.linear_snap_up_back = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_snap_up_back, "field 'linear_snap_up_back'"), R.id.linear_snap_up_back, "field 'linear_snap_up_back'");
    target.tv_snap_up_new_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_snap_up_new_title, "field 'tv_snap_up_new_title'"), R.id.tv_snap_up_new_title, "field 'tv_snap_up_new_title'");
    target.img_snap_up_new_title = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_snap_up_new_title, "field 'img_snap_up_new_title'"), R.id.img_snap_up_new_title, "field 'img_snap_up_new_title'");
    // tab is only a container. initViews inflates the actual tab layout into it.
    target.tab = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.tab, "field 'tab'"), R.id.tab, "field 'tab'");
  }

  @Override public void unbind(T target) {
    target.linear_snap_up_back = null;
    target.tv_snap_up_new_title = null;
    target.img_snap_up_new_title = null;
    target.tab = null;
  }
}
