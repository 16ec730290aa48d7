/*
 * Maps the app's data-bound layouts to their generated binding classes. A layout resource id is
 * first turned into a small local number through INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then
 * checks that the root view carries the matching "layout/<name>_0" tag before it builds the
 * binding. getLayoutId goes the other way, from that tag back to the resource id, and
 * convertBrIdToString turns a BR number into its variable name. All the tables are filled in
 * static initializers and are only read afterward.
 */
package com.welretix.bixin;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welretix.bixin.databinding.ActivityVipBindingImpl;
import com.welretix.bixin.databinding.BannerLayoutBindingImpl;
import com.welretix.bixin.databinding.DialogAnnounceBindingImpl;
import com.welretix.bixin.databinding.FragmentLivePlayBindingImpl;
import com.welretix.bixin.databinding.FragmentMineBindingImpl;
import com.welretix.bixin.databinding.ListChannelDataItemBindingImpl;
import com.welretix.bixin.databinding.ListLivePageItemBindingImpl;
import com.welretix.bixin.databinding.ListVideoDataItemBindingImpl;

import java.util.HashMap;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean a layout this mapper does not know.
   */
  private static final int LAYOUT_ACTIVITYVIP = 1;

  private static final int LAYOUT_BANNERLAYOUT = 2;

  private static final int LAYOUT_DIALOGANNOUNCE = 3;

  private static final int LAYOUT_FRAGMENTLIVEPLAY = 4;

  private static final int LAYOUT_FRAGMENTMINE = 5;

  private static final int LAYOUT_LISTCHANNELDATAITEM = 6;

  private static final int LAYOUT_LISTLIVEPAGEITEM = 7;

  private static final int LAYOUT_LISTVIDEODATAITEM = 8;

  /**
   * Sized for the eight data-bound layouts; each entry maps a resource id to one of the LAYOUT_
   * constants above.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welretix.bixin.R.layout.activity_vip, LAYOUT_ACTIVITYVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welretix.bixin.R.layout.banner_layout, LAYOUT_BANNERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welretix.bixin.R.layout.dialog_announce, LAYOUT_DIALOGANNOUNCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welretix.bixin.R.layout.fragment_live_play, LAYOUT_FRAGMENTLIVEPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welretix.bixin.R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welretix.bixin.R.layout.list_channel_data_item, LAYOUT_LISTCHANNELDATAITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welretix.bixin.R.layout.list_live_page_item, LAYOUT_LISTLIVEPAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welretix.bixin.R.layout.list_video_data_item, LAYOUT_LISTVIDEODATAITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout not in the table yields 0, which skips the whole block and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The layout writes this tag on its root view, so a null tag means the view was not inflated
      // from a data-bound layout and is rejected outright.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the "_0" tag. Any other tag on a known layout, for example
      // "layout/activity_vip_1", throws instead of falling through to null.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYVIP: {
          if ("layout/activity_vip_0".equals(tag)) {
            return new ActivityVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_BANNERLAYOUT: {
          if ("layout/banner_layout_0".equals(tag)) {
            return new BannerLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for banner_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGANNOUNCE: {
          if ("layout/dialog_announce_0".equals(tag)) {
            return new DialogAnnounceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_announce is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIVEPLAY: {
          if ("layout/fragment_live_play_0".equals(tag)) {
            return new FragmentLivePlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_live_play is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTCHANNELDATAITEM: {
          if ("layout/list_channel_data_item_0".equals(tag)) {
            return new ListChannelDataItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_channel_data_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTLIVEPAGEITEM: {
          if ("layout/list_live_page_item_0".equals(tag)) {
            return new ListLivePageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_live_page_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTVIDEODATAITEM: {
          if ("layout/list_video_data_item_0".equals(tag)) {
            return new ListVideoDataItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_video_data_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout has a case here, so a known layout with a tag still ends in return null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null returns 0, the same value an unknown tag gets below, so callers cannot tell the two
    // cases apart.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Guards the unboxing, because HashMap.get returns null for a missing key.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id outside 0 to 7, and that null is passed straight
    // back to the caller.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    /**
     * Entries must match BR: for example, BR.url is 5 and this table maps 5 to "url".
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "announce");
      sKeys.put(2, "avatar");
      sKeys.put(3, "item");
      sKeys.put(4, "name");
      sKeys.put(5, "url");
      sKeys.put(6, "user");
      sKeys.put(7, "viewModel");
    }
  }

  /**
   * Being a nested holder class, its static block runs on first access to sKeys, that is, on the
   * first getLayoutId call.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The keys are the same tag strings that getDataBinder compares against, so the two methods
     * stay consistent only if both are edited together.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/activity_vip_0", com.welretix.bixin.R.layout.activity_vip);
      sKeys.put("layout/banner_layout_0", com.welretix.bixin.R.layout.banner_layout);
      sKeys.put("layout/dialog_announce_0", com.welretix.bixin.R.layout.dialog_announce);
      sKeys.put("layout/fragment_live_play_0", com.welretix.bixin.R.layout.fragment_live_play);
      sKeys.put("layout/fragment_mine_0", com.welretix.bixin.R.layout.fragment_mine);
      sKeys.put("layout/list_channel_data_item_0", com.welretix.bixin.R.layout.list_channel_data_item);
      sKeys.put("layout/list_live_page_item_0", com.welretix.bixin.R.layout.list_live_page_item);
      sKeys.put("layout/list_video_data_item_0", com.welretix.bixin.R.layout.list_video_data_item);
    }
  }
}
