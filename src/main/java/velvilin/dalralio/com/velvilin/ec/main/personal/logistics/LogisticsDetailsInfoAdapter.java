/*
 * Shows a parcel's tracking history as a vertical timeline. Each type-47 row gets its date, time
 * and station text, a dot that is selected only on the first row, and a connector line that is
 * hidden on the last row. When the station text contains a run of ten or more digits, the first
 * such run becomes a coloured clickable span. Tapping it opens a bottom dialog, and tapping the
 * number there opens the dialer. The entity's isStore flag chooses the colours of the span and the
 * dialog text.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.logistics;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.util.DensityUtils;
import velvilin.dalralio.com.velvilin.ec.util.DialogUtils;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleRecyclerAdapter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LogisticsDetailsInfoAdapter extends MultipleRecyclerAdapter {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * This field is overwritten on every bind that finds a number. It holds the number of the last
     * such row bound, not of any particular row.
     */
    private String firstPhone;

    public LogisticsDetailsInfoAdapter(List<MultipleItemEntity> data) {
        super(data);
        addItemType(47, R.layout.item_logistics_info_layout);

    }

    @Override
    public void convert(MultipleViewHolder holder, MultipleItemEntity entity) {
        // This is a Robust hot-patch hook: an installed patch replaces the whole binding.
        if (PatchProxy.proxy(new Object[]{holder, entity}, this, quickRedirect, false, 2521, new Class[]{MultipleViewHolder.class, MultipleItemEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        super.convert(holder, entity);
        switch (holder.getItemViewType()) {
            case 47:
                final AppCompatTextView tv_logistics_date = holder.getView(R.id.tv_logistics_date);
                final AppCompatTextView tv_logistics_time = holder.getView(R.id.tv_logistics_time);
                final AppCompatImageView iv_logistics_icon = holder.getView(R.id.iv_logistics_icon);
                final AppCompatImageView view_logistics_line = holder.getView(R.id.view_logistics_line);
                final AppCompatTextView tv_logistics_state = holder.getView(R.id.tv_logistics_state);
                final AppCompatTextView tv_logistics_details = holder.getView(R.id.tv_logistics_details);
                final String station = entity.getField(LogisticsFields.STATION);
                final String express_date = entity.getField(LogisticsFields.EXPRESS_DATE);
                final String time = entity.getField(LogisticsFields.TIME);
                // ISSTORE is read into a primitive boolean, so every entity must carry it.
                final boolean isStore = entity.getField(LogisticsFields.ISSTORE);

                tv_logistics_date.setText(express_date);
                tv_logistics_time.setText(time);
                tv_logistics_details.setText(station);

                // Position 0 is the top row, whose dot is drawn selected. Every other row is reset
                // explicitly because holders are reused.
                if (holder.getLayoutPosition() == 0) {
                    iv_logistics_icon.setSelected(true);
                } else {
                    iv_logistics_icon.setSelected(false);
                }

                // The state label is hidden on every row.
                tv_logistics_state.setVisibility(View.GONE);

                // The icon's existing layout params are changed in place to a 10dp square with 4dp
                // above and below. DensityUtils converts dp to pixels for the current screen.
                final LinearLayoutCompat.LayoutParams params = (LinearLayoutCompat.LayoutParams) iv_logistics_icon.getLayoutParams();
                params.setMargins(0,DensityUtils.dipToPx(mContext , 4) ,0,DensityUtils.dipToPx(mContext , 4));
                params.height = DensityUtils.dipToPx(mContext ,10);
                params.width = DensityUtils.dipToPx(mContext ,10);

                iv_logistics_icon.setImageResource(R.drawable.dot_logistics);

                // Only the bottom row, at getItemCount() - 1, hides the line under its dot, so the
                // timeline ends at the last entry.
                final int itemCount = getItemCount();
                if (holder.getLayoutPosition() == itemCount - 1) {
                    view_logistics_line.setVisibility(View.GONE);
                } else {
                    view_logistics_line.setVisibility(View.VISIBLE);
                }

                // For example, a station text with one 11-digit number gives a one-element list.
                // With no number, the plain station text set above is left unchanged.
                final List<String> numberList = extractNumbers(station);
                if (numberList != null && numberList.size() > 0){
                    firstPhone = numberList.get(0);
                    // The span captures this local copy. Each row's span keeps its own number even
                    // after a later bind overwrites firstPhone.
                    final String rowPhone = firstPhone;
                    SpannableString spannableString = new SpannableString(station);

                    final ClickableSpan clickableSpan = new ClickableSpan() {
                        public static ChangeQuickRedirect quickRedirect;

                        @Override
                        public void onClick(View widget) {
                            if (PatchProxy.proxy(new Object[]{widget}, this, quickRedirect, false, 2523, new Class[]{View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // The dialog is shown full width at the bottom of the screen. Its
                            // number text turns FFFD756C for non-store rows.
                            final AlertDialog dialog = DialogUtils.showFullWidthDialog(mContext, R.layout.call_phone_layout, Gravity.BOTTOM);
                            final AppCompatTextView tv_call_phone = dialog.findViewById(R.id.tv_call_phone);
                            if (!isStore){
                                tv_call_phone.setTextColor(mContext.getResources().getColor(R.color.FFFD756C));
                            }

                            tv_call_phone.setText(rowPhone);
                            tv_call_phone.setOnClickListener(new View.OnClickListener() {
                                public static ChangeQuickRedirect quickRedirect;

                                @Override
                                public void onClick(View v) {
                                    if (PatchProxy.proxy(new Object[]{v}, this, quickRedirect, false, 2525, new Class[]{View.class}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    dialog.dismiss();
                                    // ACTION_DIAL only opens the dialer with the number filled in
                                    // and does not place the call. The number is read back from
                                    // the dialog text, which was set to rowPhone.
                                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tv_call_phone.getText().toString()));
                                    mContext.startActivity(intent);
                                }
                            });
                            // Cancel only closes the dialog.
                            dialog.findViewById(R.id.tv_call_cancel).setOnClickListener(new View.OnClickListener() {
                                public static ChangeQuickRedirect quickRedirect;

                                @Override
                                public void onClick(View v) {
                                    if (PatchProxy.proxy(new Object[]{v}, this, quickRedirect, false, 2526, new Class[]{View.class}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    dialog.dismiss();
                                }
                            });
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            if (PatchProxy.proxy(new Object[]{ds}, this, quickRedirect, false, 2524, new Class[]{TextPaint.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // The default link styling is applied first. The underline is then
                            // removed and the colour replaced: FD605B for non-store rows, FFAF48
                            // for store rows.
                            super.updateDrawState(ds);
                            ds.setUnderlineText(false);

                            if (!isStore){
                                ds.setColor(mContext.getResources().getColor(R.color.FD605B));
                            }else {
                                ds.setColor(mContext.getResources().getColor(R.color.FFAF48));
                            }

                        }
                    };
                    // indexOf finds the first match's own position. An earlier copy of the same
                    // digits would be an earlier run of ten or more digits, and so would itself
                    // have been the first match. The span covers exactly that number, and
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside it.
                    spannableString.setSpan(clickableSpan, station.indexOf(firstPhone),station.indexOf(firstPhone) + firstPhone.length() , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    tv_logistics_details.setText(spannableString);
                    // LinkMovementMethod sends touches to the ClickableSpan. Without it the span
                    // is coloured but taps do nothing.
                    tv_logistics_details.setMovementMethod(LinkMovementMethod.getInstance());
                }

                break;
        }

    }

    /**
     * Collects every maximal run of at least ten digits, in order of appearance. Shorter runs,
     * such as a 6-digit code, are ignored, and text with no such run gives an empty list. Because
     * the match is greedy, a 13-digit run is returned as one entry.
     */
    private List<String> extractNumbers(String info) {
        // This is a Robust hot-patch hook: an installed patch returns the list instead.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{info}, this, quickRedirect, false, 2522, new Class[]{String.class}, List.class);
        if (result.isSupported) {
            return (List<String>) result.result;
        }
        List<String> strings = new ArrayList<>();
        String reg = "(\\d{10,})";
        Pattern pattern = Pattern.compile(reg);
        Matcher matcher = pattern.matcher(info);
        while (matcher.find()) {
            strings.add(matcher.group(1).toString());
        }
        return strings;
    }

}
