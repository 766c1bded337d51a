/*
 * Non-cancelable dialog that fills popup_permission_layout with an icon, a title and a detail text
 * given to its constructor. It applies them when BaseDialog's onCreate calls initView and tints
 * the root layout with the dialog_background color.
 */
package velvilin.dalralio.com.velvilin.dialog;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import velvilin.dalralio.com.velvilin.R;

public class PermissionDialog extends BaseDialog{
    private FrameLayout dialogLayout;
    private TextView detailView;
    private TextView titleView;
    private ImageView logoView;
    private String detail;
    private String title;
    private int iconResId;
    /**
     * Values are only stored here; the views exist only once onCreate inflates contentView.
     */
    public PermissionDialog(Context context,int iconResid, String detailInfo, String titleInfo) {
        super(context, R.layout.popup_permission_layout, false);
        iconResId=iconResid;
        detail=detailInfo;
        title=titleInfo;
    }
    public static ChangeQuickRedirect quickRedirect2;
    @Override
    public void initView() {
        // Guarded by this class's own static quickRedirect2 with index 232, not by the inherited
        // quickRedirect.
        if (PatchProxy.proxy(new Object[0], this, quickRedirect2, false, 232, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // findViewById returns null for an id missing from the layout, and the setters below would
        // then throw NullPointerException.
        dialogLayout=contentView.findViewById(R.id.permission_dialog_layout);
        detailView=contentView.findViewById(R.id.tv_detail);
        titleView=contentView.findViewById(R.id.tv_title);
        logoView=contentView.findViewById(R.id.iv_logo);

        detailView.setText(detail);
        titleView.setText(title);
        logoView.setImageResource(iconResId);
        dialogLayout.setBackgroundColor(getContext().getResources().getColor(R.color.dialog_background));
    }
    
}
