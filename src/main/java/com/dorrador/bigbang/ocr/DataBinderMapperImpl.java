package com.dorrador.bigbang.ocr;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dorrador.bigbang.ocr.common.ui.views.TitleView;
import com.dorrador.bigbang.ocr.databinding.ActivityMainBindingImpl;
import com.dorrador.bigbang.ocr.databinding.ActivitySettingBindingImpl;
import com.dorrador.bigbang.ocr.databinding.FragmentMainBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_ACTIVITYSETTING = 2;

  private static final int LAYOUT_FRAGMENTMAIN = 3;

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    // Each resource id maps to one of the local ids 1 to 3 used by the switch statements. A new
    // layout needs an entry here and a matching case, and the initial capacity of 3 then no longer
    // covers every entry.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a layout id that was never registered, and the local ids
    // start at 1, so a result above 0 means the layout belongs to this module. Any other id falls
    // through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag identifies which layout variant was inflated. A root with no tag
      // cannot be matched, so it fails immediately rather than returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          if("layout/activity_main_0".equals(tag)) {
            // The count of 12 must exceed the highest index read from bindings below (11). If an
            // index beyond 11 is added, this count has to grow with it.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 12, null, ActivityMainBindingImpl.sViewsWithIds);
            DrawerLayout drawerLayout = (DrawerLayout) bindings[0];
            View boundView11 = (View) bindings[11];
            View boundView7 = (View) bindings[7];
            ImageView boundImage6 = (ImageView) bindings[6];
            ConstraintLayout boundLayout4 = (ConstraintLayout) bindings[4];
            View boundView5 = (View) bindings[5];
            FrameLayout boundFrame9 = (FrameLayout) bindings[9];
            TextView boundText8 = (TextView) bindings[8];
            // The included notice layout must contain all of its required children.
            if(bindings[2] != null) {
              View noticeView = (View) bindings[2];
              int id;
              // When a required child is missing, the code breaks to noticeMissing and throws,
              // naming the id last assigned. When all three are present, it breaks to
              // noticeChecked and skips the throw. The check order therefore decides which missing
              // id is reported.
              noticeChecked: {
                noticeMissing: {
                  id = com.dorrador.bigbang.ocr.R.id.notice_close;
                  if((ImageView) ViewBindings.findChildViewById(noticeView, id) == null) break noticeMissing;
                  id = com.dorrador.bigbang.ocr.R.id.notice_dsp;
                  if((TextView) ViewBindings.findChildViewById(noticeView, id) == null) break noticeMissing;
                  id = com.dorrador.bigbang.ocr.R.id.see;
                  if((TextView) ViewBindings.findChildViewById(noticeView, id) == null) break noticeMissing;
                  // This cast runs only after every child check passes. If the included root is
                  // not a LinearLayout, a ClassCastException is raised instead of the missing-view
                  // error.
                  LinearLayout noticeLayout = (LinearLayout) noticeView;
                  break noticeChecked;
                }
                throw new NullPointerException("Missing required view with ID: "
                    .concat(noticeView.getResources().getResourceName(id)));
              }
            }
            View boundView10 = (View) bindings[10];
            ActivityMainBindingImpl binding = new ActivityMainBindingImpl(component, view, drawerLayout, boundView11,
                boundView7, boundView5, boundView10);
            // Setting every bit of the dirty mask makes the first binding pass treat all
            // expressions as changed.
            binding.mDirtyFlags = -1L;
            // Clears the layout tag that was only needed to identify the layout in the tag check
            // above.
            binding.drawerLayout.setTag(null);
            // The included navigation layout must contain all of its required children.
            if(bindings[3] != null) {
              View navView = (View) bindings[3];
              int id;
              // This works the same way as the notice check. The first id found missing is the one
              // named in the exception, so reordering these checks changes which id gets reported.
              navChecked: {
                navMissing: {
                  id = R.id.account;
                  if((LinearLayout) ViewBindings.findChildViewById(navView, id) == null) break navMissing;
                  id = R.id.account_image;
                  if((ImageView) ViewBindings.findChildViewById(navView, id) == null) break navMissing;
                  // This cast sits between the child checks. A root that is not a ConstraintLayout
                  // fails here, before any of the later ids are checked.
                  ConstraintLayout navLayout = (ConstraintLayout) navView;
                  id = R.id.cache_clear;
                  if((LinearLayout) ViewBindings.findChildViewById(navView, id) == null) break navMissing;
                  id = R.id.cache_clear_arrow;
                  if((ImageView) ViewBindings.findChildViewById(navView, id) == null) break navMissing;
                  id = R.id.cache_clear_im;
                  if((ImageView) ViewBindings.findChildViewById(navView, id) == null) break navMissing;
                  id = R.id.center;
                  if((LinearLayout) ViewBindings.findChildViewById(navView, id) == null) break navMissing;
                  id = R.id.center_image;
                  if((ImageView) ViewBindings.findChildViewById(navView, id) == null) break navMissing;
                  id = R.id.center_name;
                  if((TextView) ViewBindings.findChildViewById(navView, id) == null) break navMissing;
                  id = R.id.help_notice;
                  if((TextView) ViewBindings.findChildViewById(navView, id) == null) break navMissing;
                  id = R.id.icache_tv;
                  if((TextView) ViewBindings.findChildViewById(navView, id) == null) break navMissing;
                  id = R.id.icode_tv;
                  if((TextView) ViewBindings.findChildViewById(navView, id) == null) break navMissing;
                  id = R.id.invitation_code_image;
                  if((ImageView) ViewBindings.findChildViewById(navView, id) == null) break navMissing;
                  id = R.id.invitation_code_layout;
                  if((LinearLayout) ViewBindings.findChildViewById(navView, id) == null) break navMissing;
                  id = R.id.invitation_tips;
                  if((TextView) ViewBindings.findChildViewById(navView, id) == null) break navMissing;
                  id = R.id.invoice;
                  if((LinearLayout) ViewBindings.findChildViewById(navView, id) == null) break navMissing;
                  id = R.id.invoice_im;
                  if((ImageView) ViewBindings.findChildViewById(navView, id) == null) break navMissing;
                  id = R.id.iv_red_dot;
                  if((ImageView) ViewBindings.findChildViewById(navView, id) == null) break navMissing;
                  id = R.id.my_ai_paint;
                  if((LinearLayout) ViewBindings.findChildViewById(navView, id) == null) break navMissing;
                  id = R.id.nav_main_login_btn;
                  if((LinearLayout) ViewBindings.findChildViewById(navView, id) == null) break navMissing;
                  id = R.id.paint_image;
                  if((ImageView) ViewBindings.findChildViewById(navView, id) == null) break navMissing;
                  id = R.id.recommend_friend;
                  if((LinearLayout) ViewBindings.findChildViewById(navView, id) == null) break navMissing;
                  id = R.id.recommend_friend_im;
                  if((ImageView) ViewBindings.findChildViewById(navView, id) == null) break navMissing;
                  id = R.id.recycle_bin;
                  if((LinearLayout) ViewBindings.findChildViewById(navView, id) == null) break navMissing;
                  id = R.id.recycle_bin_im;
                  if((ImageView) ViewBindings.findChildViewById(navView, id) == null) break navMissing;
                  id = R.id.setting;
                  if((ConstraintLayout) ViewBindings.findChildViewById(navView, id) == null) break navMissing;
                  id = R.id.setting_image;
                  if((ImageView) ViewBindings.findChildViewById(navView, id) == null) break navMissing;
                  id = R.id.sync;
                  if((LinearLayout) ViewBindings.findChildViewById(navView, id) == null) break navMissing;
                  id = R.id.sync_image;
                  if((ImageView) ViewBindings.findChildViewById(navView, id) == null) break navMissing;
                  id = R.id.theme_switch;
                  if((ConstraintLayout) ViewBindings.findChildViewById(navView, id) == null) break navMissing;
                  id = R.id.theme_switch_im;
                  if((ImageView) ViewBindings.findChildViewById(navView, id) == null) break navMissing;
                  id = R.id.theme_switch_title;
                  if((TextView) ViewBindings.findChildViewById(navView, id) == null) break navMissing;
                  id = R.id.theme_switch_title_root;
                  if((LinearLayout) ViewBindings.findChildViewById(navView, id) == null) break navMissing;
                  id = R.id.tv_join_unlock;
                  if((TextView) ViewBindings.findChildViewById(navView, id) == null) break navMissing;
                  id = R.id.update_dot;
                  if((ImageView) ViewBindings.findChildViewById(navView, id) == null) break navMissing;
                  id = R.id.user_feedback_fragment;
                  if((LinearLayout) ViewBindings.findChildViewById(navView, id) == null) break navMissing;
                  id = R.id.user_feedback_im;
                  if((ImageView) ViewBindings.findChildViewById(navView, id) == null) break navMissing;
                  break navChecked;
                }
                throw new NullPointerException("Missing required view with ID: "
                    .concat(navView.getResources().getResourceName(id)));
              }
            }
            ((ConstraintLayout) bindings[1]).setTag(null);
            // Ties this binding to the root view. invalidateAll then schedules the first full
            // rebind, which relies on the dirty mask set above.
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          // A known layout id with an unexpected tag is a hard error, not a null result.
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if("layout/activity_setting_0".equals(tag)) {
            // The highest index read below is 31, so the binding count is 32.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 32, null, ActivitySettingBindingImpl.sViewsWithIds);
            ConstraintLayout boundLayout4 = (ConstraintLayout) bindings[4];
            LinearLayout boundLinear15 = (LinearLayout) bindings[15];
            LinearLayout boundLinear16 = (LinearLayout) bindings[16];
            ImageView boundImage6 = (ImageView) bindings[6];
            ImageView boundImage27 = (ImageView) bindings[27];
            LinearLayout boundLinear14 = (LinearLayout) bindings[14];
            ConstraintLayout boundLayout3 = (ConstraintLayout) bindings[3];
            LinearLayout boundLinear7 = (LinearLayout) bindings[7];
            ConstraintLayout boundLayout22 = (ConstraintLayout) bindings[22];
            LinearLayout boundLinear23 = (LinearLayout) bindings[23];
            View boundView24 = (View) bindings[24];
            ImageView boundImage20 = (ImageView) bindings[20];
            ConstraintLayout boundLayout18 = (ConstraintLayout) bindings[18];
            ConstraintLayout boundLayout17 = (ConstraintLayout) bindings[17];
            LinearLayout boundLinear21 = (LinearLayout) bindings[21];
            ConstraintLayout boundLayout25 = (ConstraintLayout) bindings[25];
            TextView boundText19 = (TextView) bindings[19];
            TextView boundText28 = (TextView) bindings[28];
            TextView boundText26 = (TextView) bindings[26];
            LinearLayout boundLinear10 = (LinearLayout) bindings[10];
            TextView boundText11 = (TextView) bindings[11];
            ConstraintLayout boundLayout13 = (ConstraintLayout) bindings[13];
            View boundView12 = (View) bindings[12];
            ImageView boundImage31 = (ImageView) bindings[31];
            ConstraintLayout boundLayout29 = (ConstraintLayout) bindings[29];
            TextView boundText30 = (TextView) bindings[30];
            TextView boundText5 = (TextView) bindings[5];
            ScrollView boundScroll2 = (ScrollView) bindings[2];
            TextView boundText9 = (TextView) bindings[9];
            LinearLayout boundLinear8 = (LinearLayout) bindings[8];
            TitleView boundTitle1 = (TitleView) bindings[1];
            ActivitySettingBindingImpl binding = new ActivitySettingBindingImpl(component, view, boundView24, boundView12);
            binding.mDirtyFlags = -1L;
            ((LinearLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAIN: {
          if("layout/fragment_main_0".equals(tag)) {
            // The highest index read below is 6, so the binding count is 7.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 7, null, FragmentMainBindingImpl.sViewsWithIds);
            Group boundGroup2 = (Group) bindings[2];
            FrameLayout boundFrame3 = (FrameLayout) bindings[3];
            ViewPager2 boundPager1 = (ViewPager2) bindings[1];
            FrameLayout boundFrame6 = (FrameLayout) bindings[6];
            ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
            RadioButton boundRadio4 = (RadioButton) bindings[4];
            RadioButton boundRadio5 = (RadioButton) bindings[5];
            FragmentMainBindingImpl binding = new FragmentMainBindingImpl(component, view, rootLayout);
            binding.mDirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this mapper does not handle the layout, including for an
    // unregistered id.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array yields null before any lookup, so views[0] is only read when it
    // exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is checked. A missing tag still throws, even though no case
      // below can build a binding.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // None of this module's layouts have multiple roots, so every registered id falls through to
      // null here.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // 0 is the "not found" result. Both a null tag and a tag with no entry map to it.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = (Integer) InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    String tmpVal = (String) InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The capacity of 9 matches the nine mappers added below. When a module is added or removed,
    // keep this list and the capacity in step.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dorrador.bigbang.ocr.cynodex.DataBinderMapperImpl());
    result.add(new com.dorrador.bigbang.ocr.cloud.DataBinderMapperImpl());
    result.add(new com.dorrador.bigbang.ocr.common.DataBinderMapperImpl());
    result.add(new com.dorrador.bigbang.ocr.file.DataBinderMapperImpl());
    result.add(new com.dorrador.bigbang.ocr.login.DataBinderMapperImpl());
    result.add(new com.dorrador.bigbang.ocr.pay.DataBinderMapperImpl());
    result.add(new com.dorrador.bigbang.ocr.person.DataBinderMapperImpl());
    result.add(new me.hgj.jetpackmvvm.DataBinderMapperImpl());
    return result;
  }
}
