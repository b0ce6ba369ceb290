/*
 * Maps the app's eleven layouts between their resource ids, root view tags and generated binding
 * classes. getLayoutId turns a root view tag into an R.layout id, and getDataBinder(View) binds a
 * view of that layout to its binding class. The array overload and convertBrIdToString return null
 * for every input.
 */
package android.databinding;

import android.view.View;

import com.lm.zk.*;
import com.lm.zk.binding.*;

class DataBinderMapper {
    static final int TARGET_MIN_SDK = 16;

    /**
     * Each case calls the layout's generated static bind method with the view and component. A
     * layoutId outside the listed layouts falls through to null, so callers must handle a null
     * binding.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.activity_handle_main: return ActivityHandleMainBinding.bind(view, component);
            case R.layout.activity_list: return ActivityListBinding.bind(view, component);
            case R.layout.activity_more: return ActivityMoreBinding.bind(view, component);
            case R.layout.activity_details: return ActivityDetailsBinding.bind(view, component);
            case R.layout.activity_about: return ActivityAboutBinding.bind(view, component);
            case R.layout.activity_crosstalk: return ActivityCrosstalkBinding.bind(view, component);
            case R.layout.activity_publish_work: return ActivityPublishWorkBinding.bind(view, component);
            case R.layout.dialog_update: return DialogUpdateBinding.bind(view, component);
            // This binding class name is not derived from the layout name: item_layout_packet
            // binds to PacketItemBinding.
            case R.layout.item_layout_packet: return PacketItemBinding.bind(view, component);
            case R.layout.item_layout_home_func: return ItemLayoutHomeFuncBinding.bind(view, component);
            case R.layout.item_layout_acticle: return ItemLayoutActicleBinding.bind(view, component);
        }
        return null;
    }

    /**
     * Returns null for any views array and layout id.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    /**
     * Tags have the form "layout/<name>_0", and each one maps back to the layout of that name. A
     * null or unknown tag gives 0, which is never a valid Android resource id, so 0 stands for "no
     * binding".
     */
    public int getLayoutId(String tag) {
        if (tag != null) switch (tag) {
            case "layout/activity_handle_main_0": return R.layout.activity_handle_main;
            case "layout/activity_list_0": return R.layout.activity_list;
            case "layout/activity_more_0": return R.layout.activity_more;
            case "layout/activity_details_0": return R.layout.activity_details;
            case "layout/activity_about_0": return R.layout.activity_about;
            case "layout/activity_crosstalk_0": return R.layout.activity_crosstalk;
            case "layout/activity_publish_work_0": return R.layout.activity_publish_work;
            case "layout/dialog_update_0": return R.layout.dialog_update;
            case "layout/item_layout_packet_0": return R.layout.item_layout_packet;
            case "layout/item_layout_home_func_0": return R.layout.item_layout_home_func;
            case "layout/item_layout_acticle_0": return R.layout.item_layout_acticle;
        }
        return 0;
    }

    /**
     * Returns null for every id.
     */
    public String convertBrIdToString(int id) {
        return null;
    }
}
