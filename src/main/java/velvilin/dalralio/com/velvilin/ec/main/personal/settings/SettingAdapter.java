/*
 * A RecyclerView adapter for a settings list. Each PersonalListItem is drawn with one of two
 * layouts, chosen by its item type. Plain rows show a name and an optional hint. Switch rows show
 * a name and a SwitchCompat whose initial state comes from the "is_open" preference. Toggling the
 * switch sends "1" or "2" to the callback registered under VOICE_OPEN_OR_CLOSE.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.settings;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.main.personal.list.PersonalListItem;
import velvilin.dalralio.com.velvilin.util.LogUtil;
import velvilin.dalralio.com.velvilin.util.callback.CallbackRegistry;
import velvilin.dalralio.com.velvilin.util.callback.CallbackType;
import velvilin.dalralio.com.velvilin.util.callback.EventCallback;
import velvilin.dalralio.com.velvilin.util.prefs.PreferenceUtil;

import java.util.List;

public class SettingAdapter extends BaseMultiItemQuickAdapter {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Casts every element to PersonalListItem, so the list passed in must hold only that type.
     */
    @Override
    public void convert(BaseViewHolder baseViewHolder, Object o) {
        bindItem(baseViewHolder, (PersonalListItem) o);
    }

    /**
     * Maps view type 18 to the plain row layout and 93 to the switch row layout. An item whose
     * type matches neither has no registered layout.
     */
    public SettingAdapter(List list) {
        super(list);
        addItemType(18, R.layout.item_setting_layout);
        addItemType(93, R.layout.item_setting_switch_layout);
    }

    public void bindItem(BaseViewHolder holder, PersonalListItem item) {
        if (PatchProxy.proxy(new Object[]{holder, item}, this, patchRedirect, false, 3338, new Class[]{BaseViewHolder.class, PersonalListItem.class}, void.class).isSupported) {
            return;
        }

        // Only types 18 and 93 have a case, so a holder of any other type is left unbound.
        switch (holder.getItemViewType()) {
            case 18:
                //设置项
                holder.setText(R.id.tv_item_name, item.getPrimaryText());
                final AppCompatTextView hint = holder.getView(R.id.tv_item_hint);
                final String hintStr = item.getHint();
                // The hint is hidden with GONE rather than INVISIBLE, so a row with no hint takes
                // no space for it. Both branches set the visibility, which resets a recycled row.
                if (!TextUtils.isEmpty(hintStr)) {
                    hint.setVisibility(View.VISIBLE);
                    hint.setText(hintStr);
                } else {
                    hint.setVisibility(View.GONE);
                }
                break;
            case 93:
                //设置可切换项
                holder.setText(R.id.tv_item_name, item.getPrimaryText());
                final SwitchCompat switchCompat = holder.getView(R.id.item_switch_compat_btn);
                // A stored "1" or an empty value turns the switch on. The empty case writes "1"
                // back, so the default is stored explicitly. Any other value, for example "2",
                // leaves the switch off.
                String isOpen = PreferenceUtil.getString2("is_open");
                LogUtil.logDebug(TAG, "isOpen:" + isOpen);
                if (isOpen.equals("1") || TextUtils.isEmpty(isOpen)) {
                    switchCompat.setChecked(true);
                    PreferenceUtil.setString("is_open", "1");
                } else {
                    switchCompat.setChecked(false);
                }
                switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        // The boolean is passed to the proxy boxed as a Byte, 1 for true and 0 for
                        // false.
                        if (PatchProxy.proxy(new Object[]{(Object) compoundButton, new Byte(b ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 3339, new Class[]{CompoundButton.class, Boolean.TYPE}, void.class).isSupported) {
                            return;
                        }
                        // The callback is looked up on each toggle, so one registered after
                        // binding is still found. If none is registered, the toggle only changes
                        // the switch. The listener never writes "is_open" itself.
                        final EventCallback callback = CallbackRegistry.getInstance().getCallback(CallbackType.VOICE_OPEN_OR_CLOSE);
                        // Checked sends "1" and unchecked sends "2", matching the value this
                        // adapter reads as on from "is_open".
                        if (b) {
                            if (callback != null) {
                                callback.executeCallback("1");
                            }
                        } else {
                            if (callback != null) {
                                callback.executeCallback("2");
                            }
                        }

                    }
                });

                break;
        }
    }

}
