/*
 * Turns an inflated layout's root view into the matching typed binding object for the data binding
 * library, and answers the reverse lookups the library asks for. A layout resource id first goes
 * through INTERNAL_LAYOUT_ID_LOOKUP to a small local number. The switch in getDataBinder then
 * checks the root view's tag string against the one expected for that layout and builds the
 * binding class. InnerLayoutIdLookup maps the other way, from tag string to resource id, and
 * InnerBrLookup turns binding property ids into their names. All tables are static and filled once
 * in static initializers, and the lookup methods only read them.
 */
package com.telronor.park;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.telronor.park.databinding.ActivityAddLockBindingImpl;
import com.telronor.park.databinding.ActivityBindCarportBindingImpl;
import com.telronor.park.databinding.ActivityBleBindingImpl;
import com.telronor.park.databinding.ActivityBrandBindingImpl;
import com.telronor.park.databinding.ActivityCarAddBindingImpl;
import com.telronor.park.databinding.ActivityCarManageBindingImpl;
import com.telronor.park.databinding.ActivityCarPortBindingImpl;
import com.telronor.park.databinding.ActivityChooseLocationBindingImpl;
import com.telronor.park.databinding.ActivityChooseParkBindingImpl;
import com.telronor.park.databinding.ActivityLockManageBindingImpl;
import com.telronor.park.databinding.ActivityMonthlyBindingImpl;
import com.telronor.park.databinding.ActivityMonthlyDetailBindingImpl;
import com.telronor.park.databinding.ActivityNotifyPublishBindingImpl;
import com.telronor.park.databinding.ActivityPublishDetailBindingImpl;
import com.telronor.park.databinding.ActivityPublishLockBindingImpl;
import com.telronor.park.databinding.ActivityRxBleBindingImpl;
import com.telronor.park.databinding.FragmentAddCarportBindingImpl;
import com.telronor.park.databinding.FragmentBindLockBindingImpl;
import com.telronor.park.databinding.FragmentMineSBindingImpl;
import com.telronor.park.databinding.LayoutBotoomChooseDialogBindingImpl;
import com.telronor.park.databinding.LayoutCarItemBindingImpl;
import com.telronor.park.databinding.LayoutCarportItemBindingImpl;
import com.telronor.park.databinding.LayoutDialogChoosingItemBindingImpl;
import com.telronor.park.databinding.LayoutItemShareInputItemBindingImpl;
import com.telronor.park.databinding.LayoutLockItemBindingImpl;
import com.telronor.park.databinding.LayoutPublishLockShareItemBindingImpl;
import com.telronor.park.databinding.LayoutPublishLockShareTimeItemBindingImpl;
import com.telronor.park.databinding.LayoutShareInputAllwaysBindingImpl;
import com.telronor.park.databinding.LayoutShareResultAllwaysBindingImpl;
import com.telronor.park.databinding.LayoutShareResultBindingImpl;
import com.telronor.park.databinding.LayputMonthlyPaymentItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Answers only for the 31 layouts listed in its tables; for any other layout id or tag, its layout
 * methods return null or 0.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run densely from 1 to 31 and must start at 1, because SparseIntArray.get
   * returns 0 for a missing key. That makes 0 mean "not one of these layouts", which getDataBinder
   * tells apart with its > 0 test. Adding a layout needs the next unused number here, a put in the
   * static block and a case in each switch that builds bindings.
   */
  private static final int LAYOUT_ACTIVITYADDLOCK = 1;
  private static final int LAYOUT_ACTIVITYBINDCARPORT = 2;
  private static final int LAYOUT_ACTIVITYBLE = 3;
  private static final int LAYOUT_ACTIVITYBRAND = 4;
  private static final int LAYOUT_ACTIVITYCARADD = 5;
  private static final int LAYOUT_ACTIVITYCARMANAGE = 6;
  private static final int LAYOUT_ACTIVITYCARPORT = 7;
  private static final int LAYOUT_ACTIVITYCHOOSELOCATION = 8;
  private static final int LAYOUT_ACTIVITYCHOOSEPARK = 9;
  private static final int LAYOUT_ACTIVITYLOCKMANAGE = 10;
  private static final int LAYOUT_ACTIVITYMONTHLY = 11;
  private static final int LAYOUT_ACTIVITYMONTHLYDETAIL = 12;
  private static final int LAYOUT_ACTIVITYNOTIFYPUBLISH = 13;
  private static final int LAYOUT_ACTIVITYPUBLISHDETAIL = 14;
  private static final int LAYOUT_ACTIVITYPUBLISHLOCK = 15;
  private static final int LAYOUT_ACTIVITYRXBLE = 16;
  private static final int LAYOUT_FRAGMENTADDCARPORT = 17;
  private static final int LAYOUT_FRAGMENTBINDLOCK = 18;
  private static final int LAYOUT_FRAGMENTMINES = 19;
  private static final int LAYOUT_LAYOUTBOTOOMCHOOSEDIALOG = 20;
  private static final int LAYOUT_LAYOUTCARITEM = 21;
  private static final int LAYOUT_LAYOUTCARPORTITEM = 22;
  private static final int LAYOUT_LAYOUTDIALOGCHOOSINGITEM = 23;
  private static final int LAYOUT_LAYOUTITEMSHAREINPUTITEM = 24;
  private static final int LAYOUT_LAYOUTLOCKITEM = 25;
  private static final int LAYOUT_LAYOUTPUBLISHLOCKSHAREITEM = 26;
  private static final int LAYOUT_LAYOUTPUBLISHLOCKSHARETIMEITEM = 27;
  private static final int LAYOUT_LAYOUTSHAREINPUTALLWAYS = 28;
  private static final int LAYOUT_LAYOUTSHARERESULT = 29;
  private static final int LAYOUT_LAYOUTSHARERESULTALLWAYS = 30;
  private static final int LAYOUT_LAYPUTMONTHLYPAYMENTITEM = 31;
  /**
   * Maps an R.layout resource id to one of the local numbers above; its initial capacity of 31
   * matches the number of entries put in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(31);
  static {
    // Each put pairs a resource id with its local number; for example, R.layout.activity_ble maps
    // to 3, which getDataBinder then switches on. The order of the puts does not matter, since
    // SparseIntArray keeps its keys sorted.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_lock, LAYOUT_ACTIVITYADDLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_carport, LAYOUT_ACTIVITYBINDCARPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ble, LAYOUT_ACTIVITYBLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_brand, LAYOUT_ACTIVITYBRAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_car_add, LAYOUT_ACTIVITYCARADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_car_manage, LAYOUT_ACTIVITYCARMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_car_port, LAYOUT_ACTIVITYCARPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_choose_location, LAYOUT_ACTIVITYCHOOSELOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_choose_park, LAYOUT_ACTIVITYCHOOSEPARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lock_manage, LAYOUT_ACTIVITYLOCKMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_monthly, LAYOUT_ACTIVITYMONTHLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_monthly_detail, LAYOUT_ACTIVITYMONTHLYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notify_publish, LAYOUT_ACTIVITYNOTIFYPUBLISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_publish_detail, LAYOUT_ACTIVITYPUBLISHDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_publish_lock, LAYOUT_ACTIVITYPUBLISHLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rx_ble, LAYOUT_ACTIVITYRXBLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_carport, LAYOUT_FRAGMENTADDCARPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bind_lock, LAYOUT_FRAGMENTBINDLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine_s, LAYOUT_FRAGMENTMINES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_botoom_choose_dialog, LAYOUT_LAYOUTBOTOOMCHOOSEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_car_item, LAYOUT_LAYOUTCARITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_carport_item, LAYOUT_LAYOUTCARPORTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_dialog_choosing_item, LAYOUT_LAYOUTDIALOGCHOOSINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_share_input_item, LAYOUT_LAYOUTITEMSHAREINPUTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_lock_item, LAYOUT_LAYOUTLOCKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_publish_lock_share_item, LAYOUT_LAYOUTPUBLISHLOCKSHAREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_publish_lock_share_time_item, LAYOUT_LAYOUTPUBLISHLOCKSHARETIMEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_share_input_allways, LAYOUT_LAYOUTSHAREINPUTALLWAYS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_share_result, LAYOUT_LAYOUTSHARERESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_share_result_allways, LAYOUT_LAYOUTSHARERESULTALLWAYS);
    // Last of the 31 entries; its number 31 is also the highest case in getDataBinder's switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layput_monthly_payment_item, LAYOUT_LAYPUTMONTHLYPAYMENTITEM);
  }
  /**
   * Builds the binding for a single root view by translating the layout id to a local number,
   * requiring a non-null tag, and accepting only the tag string for that layout. For example,
   * layoutId R.layout.activity_ble gives 3, and a view tagged "layout/activity_ble_0" yields a new
   * ActivityBleBindingImpl(component, view); the same view with any other tag throws
   * IllegalArgumentException. A new binding object is created on every call.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id not in the table reads back as 0, so the whole block is skipped and the method returns
    // null without touching the view's tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known to this mapper. A known layout whose root
      // view has no tag is treated as an error, not a null result, and fails with
      // RuntimeException.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case follows the same pattern. It compares the tag with the exact string for its
      // layout and constructs that layout's binding class on a match. Otherwise it throws
      // IllegalArgumentException naming the layout and the tag received, so a tag belonging to
      // another layout is rejected the same way as a malformed one.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADDLOCK: {
          // Calling equals on the literal keeps the test to plain string equality; a tag that is
          // not a String never matches and ends in the exception below.
          if ("layout/activity_add_lock_0".equals(tag)) {
            return new ActivityAddLockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_lock is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBINDCARPORT: {
          if ("layout/activity_bind_carport_0".equals(tag)) {
            return new ActivityBindCarportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bind_carport is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBLE: {
          if ("layout/activity_ble_0".equals(tag)) {
            return new ActivityBleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ble is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBRAND: {
          if ("layout/activity_brand_0".equals(tag)) {
            return new ActivityBrandBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_brand is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCARADD: {
          if ("layout/activity_car_add_0".equals(tag)) {
            return new ActivityCarAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_car_add is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCARMANAGE: {
          if ("layout/activity_car_manage_0".equals(tag)) {
            return new ActivityCarManageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_car_manage is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCARPORT: {
          if ("layout/activity_car_port_0".equals(tag)) {
            return new ActivityCarPortBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_car_port is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHOOSELOCATION: {
          if ("layout/activity_choose_location_0".equals(tag)) {
            return new ActivityChooseLocationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_choose_location is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHOOSEPARK: {
          if ("layout/activity_choose_park_0".equals(tag)) {
            return new ActivityChooseParkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_choose_park is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOCKMANAGE: {
          if ("layout/activity_lock_manage_0".equals(tag)) {
            return new ActivityLockManageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lock_manage is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMONTHLY: {
          if ("layout/activity_monthly_0".equals(tag)) {
            return new ActivityMonthlyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_monthly is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMONTHLYDETAIL: {
          if ("layout/activity_monthly_detail_0".equals(tag)) {
            return new ActivityMonthlyDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_monthly_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTIFYPUBLISH: {
          if ("layout/activity_notify_publish_0".equals(tag)) {
            return new ActivityNotifyPublishBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notify_publish is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPUBLISHDETAIL: {
          if ("layout/activity_publish_detail_0".equals(tag)) {
            return new ActivityPublishDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_publish_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPUBLISHLOCK: {
          if ("layout/activity_publish_lock_0".equals(tag)) {
            return new ActivityPublishLockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_publish_lock is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRXBLE: {
          if ("layout/activity_rx_ble_0".equals(tag)) {
            return new ActivityRxBleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_rx_ble is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDCARPORT: {
          if ("layout/fragment_add_carport_0".equals(tag)) {
            return new FragmentAddCarportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_carport is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBINDLOCK: {
          if ("layout/fragment_bind_lock_0".equals(tag)) {
            return new FragmentBindLockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bind_lock is invalid. Received: " + tag);
        }
        // Local number 19 pairs fragment_mine_s with FragmentMineSBindingImpl. The tag literal
        // here, the key put into INTERNAL_LAYOUT_ID_LOOKUP and the entry in InnerLayoutIdLookup
        // all have to name the same layout.
        case  LAYOUT_FRAGMENTMINES: {
          if ("layout/fragment_mine_s_0".equals(tag)) {
            return new FragmentMineSBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine_s is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBOTOOMCHOOSEDIALOG: {
          if ("layout/layout_botoom_choose_dialog_0".equals(tag)) {
            return new LayoutBotoomChooseDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_botoom_choose_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCARITEM: {
          if ("layout/layout_car_item_0".equals(tag)) {
            return new LayoutCarItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_car_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCARPORTITEM: {
          if ("layout/layout_carport_item_0".equals(tag)) {
            return new LayoutCarportItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_carport_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDIALOGCHOOSINGITEM: {
          if ("layout/layout_dialog_choosing_item_0".equals(tag)) {
            return new LayoutDialogChoosingItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_dialog_choosing_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTITEMSHAREINPUTITEM: {
          if ("layout/layout_item_share_input_item_0".equals(tag)) {
            return new LayoutItemShareInputItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_share_input_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLOCKITEM: {
          if ("layout/layout_lock_item_0".equals(tag)) {
            return new LayoutLockItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_lock_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPUBLISHLOCKSHAREITEM: {
          if ("layout/layout_publish_lock_share_item_0".equals(tag)) {
            return new LayoutPublishLockShareItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_publish_lock_share_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPUBLISHLOCKSHARETIMEITEM: {
          if ("layout/layout_publish_lock_share_time_item_0".equals(tag)) {
            return new LayoutPublishLockShareTimeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_publish_lock_share_time_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSHAREINPUTALLWAYS: {
          if ("layout/layout_share_input_allways_0".equals(tag)) {
            return new LayoutShareInputAllwaysBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_share_input_allways is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSHARERESULT: {
          if ("layout/layout_share_result_0".equals(tag)) {
            return new LayoutShareResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_share_result is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSHARERESULTALLWAYS: {
          if ("layout/layout_share_result_allways_0".equals(tag)) {
            return new LayoutShareResultAllwaysBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_share_result_allways is invalid. Received: " + tag);
        }
        // The final case; a positive local number without a case of its own would fall out of the
        // switch and reach the null return.
        case  LAYOUT_LAYPUTMONTHLYPAYMENTITEM: {
          if ("layout/layput_monthly_payment_item_0".equals(tag)) {
            return new LayputMonthlyPaymentItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layput_monthly_payment_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP, since every case either
    // returns or throws; null tells the caller this mapper has no binding for the layout.
    return null;
  }

  /**
   * Variant for a layout inflated as several root views; it applies the same id lookup and tag
   * check, reading the tag from the first view. It returns null for a null or empty array and for
   * an unknown layout id. Because its switch holds no cases, it also returns null for a known
   * layout whose first view is tagged.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before views[0] is read, so an empty array gives null instead of an
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined, and the rest of the array is not read; a null tag
      // on it throws just as in the single-view method.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }
  /**
   * Reverse of the tag check in getDataBinder: given a tag string, it returns the R.layout id. For
   * example, "layout/activity_car_add_0" gives R.layout.activity_car_add. A null or unknown tag
   * returns 0, the same "no layout" value used by the local lookup.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // tmpVal is unboxed only when non-null, since an absent key would otherwise throw a
    // NullPointerException on unboxing.
    return tmpVal == null ? 0 : tmpVal;
  }
  /**
   * Returns the property name for a binding property id from InnerBrLookup; for example, 7 gives
   * "car" and 0 gives "_all". An id not in the table returns null, as SparseArray.get does for
   * missing keys. The first call loads InnerBrLookup and runs its static block.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }
  /**
   * Lists the other mapper this one relies on: a single instance of the base adapters mapper,
   * created afresh on each call. The list capacity of 1 matches the one element added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
  /**
   * Holds the id-to-name table in its own nested class so that, by Java's class initialization
   * rules, the table is built only when convertBrIdToString first touches sKeys.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(15);
    static {
      // Id 0 is "_all", the name data binding uses for a change to all properties at once; the
      // other ids run from 1 to 13, one name each.
      sKeys.put(0, "_all");
      sKeys.put(1, "hasData");
      sKeys.put(2, "sharePublishItem");
      sKeys.put(3, "isNew");
      sKeys.put(4, "SharePublishItem");
      sKeys.put(5, "isBottom");
      sKeys.put(6, "result");
      sKeys.put(7, "car");
      sKeys.put(8, "publishShareItem");
      sKeys.put(9, "phone");
      sKeys.put(10, "imgPath");
      sKeys.put(11, "customerId");
      sKeys.put(12, "lock");
      // Highest id is 13; larger or negative ids come back as null from convertBrIdToString.
      sKeys.put(13, "carport");
    }
  }
  /**
   * Tag-to-resource-id table, built the first time getLayoutId touches sKeys. It inverts the tag
   * checks in getDataBinder, so each key must be the very string the matching case compares with.
   * Each value must be the resource id that INTERNAL_LAYOUT_ID_LOOKUP maps to that same layout.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(31);
    static {
      // For example, "layout/activity_add_lock_0" maps back to R.layout.activity_add_lock, which
      // INTERNAL_LAYOUT_ID_LOOKUP turns into local number 1 and getDataBinder into
      // ActivityAddLockBindingImpl.
      sKeys.put("layout/activity_add_lock_0", R.layout.activity_add_lock);
      sKeys.put("layout/activity_bind_carport_0", R.layout.activity_bind_carport);
      sKeys.put("layout/activity_ble_0", R.layout.activity_ble);
      sKeys.put("layout/activity_brand_0", R.layout.activity_brand);
      sKeys.put("layout/activity_car_add_0", R.layout.activity_car_add);
      sKeys.put("layout/activity_car_manage_0", R.layout.activity_car_manage);
      sKeys.put("layout/activity_car_port_0", R.layout.activity_car_port);
      sKeys.put("layout/activity_choose_location_0", R.layout.activity_choose_location);
      sKeys.put("layout/activity_choose_park_0", R.layout.activity_choose_park);
      sKeys.put("layout/activity_lock_manage_0", R.layout.activity_lock_manage);
      sKeys.put("layout/activity_monthly_0", R.layout.activity_monthly);
      sKeys.put("layout/activity_monthly_detail_0", R.layout.activity_monthly_detail);
      sKeys.put("layout/activity_notify_publish_0", R.layout.activity_notify_publish);
      sKeys.put("layout/activity_publish_detail_0", R.layout.activity_publish_detail);
      sKeys.put("layout/activity_publish_lock_0", R.layout.activity_publish_lock);
      sKeys.put("layout/activity_rx_ble_0", R.layout.activity_rx_ble);
      sKeys.put("layout/fragment_add_carport_0", R.layout.fragment_add_carport);
      sKeys.put("layout/fragment_bind_lock_0", R.layout.fragment_bind_lock);
      sKeys.put("layout/fragment_mine_s_0", R.layout.fragment_mine_s);
      sKeys.put("layout/layout_botoom_choose_dialog_0", R.layout.layout_botoom_choose_dialog);
      sKeys.put("layout/layout_car_item_0", R.layout.layout_car_item);
      sKeys.put("layout/layout_carport_item_0", R.layout.layout_carport_item);
      sKeys.put("layout/layout_dialog_choosing_item_0", R.layout.layout_dialog_choosing_item);
      sKeys.put("layout/layout_item_share_input_item_0", R.layout.layout_item_share_input_item);
      sKeys.put("layout/layout_lock_item_0", R.layout.layout_lock_item);
      sKeys.put("layout/layout_publish_lock_share_item_0", R.layout.layout_publish_lock_share_item);
      sKeys.put("layout/layout_publish_lock_share_time_item_0", R.layout.layout_publish_lock_share_time_item);
      sKeys.put("layout/layout_share_input_allways_0", R.layout.layout_share_input_allways);
      sKeys.put("layout/layout_share_result_0", R.layout.layout_share_result);
      sKeys.put("layout/layout_share_result_allways_0", R.layout.layout_share_result_allways);
      // The 31st key, matching the 31 entries of INTERNAL_LAYOUT_ID_LOOKUP and the initial
      // capacity given to this map.
      sKeys.put("layout/layput_monthly_payment_item_0", R.layout.layput_monthly_payment_item);
    }
  }
}
