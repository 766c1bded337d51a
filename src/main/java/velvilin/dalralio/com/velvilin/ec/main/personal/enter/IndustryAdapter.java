/*
 * Recycler adapter that lists industries. Each item is a NameCodePair and is shown as its name in
 * the item_industry layout, which is registered for item type 36. convert casts the untyped item
 * and passes it to setIndustryText, which an installed Robust patch can replace.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.enter;

import android.support.v7.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import velvilin.dalralio.com.velvilin.ec.R;

import java.util.List;

public class IndustryAdapter extends BaseMultiItemQuickAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;

    public IndustryAdapter(List data) {
        super(data);
        // Type 36 is the only type mapped to a layout here, so every item given to this adapter
        // must report that type.
        this.addItemType(36, R.layout.item_industry);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object o) {
        // The cast assumes every item is a NameCodePair; any other object throws
        // ClassCastException.
        this.setIndustryText(baseViewHolder, (NameCodePair) o);
    }

    public void setIndustryText(BaseViewHolder baseViewHolder, NameCodePair data) {
        if (PatchProxy.proxy(new Object[]{baseViewHolder, data}, this, changeQuickRedirect, false, 2287, new Class[]{BaseViewHolder.class, NameCodePair.class}, Void.TYPE).isSupported) {
            return;
        }
        AppCompatTextView industryTextView = baseViewHolder.getView(R.id.tv_industy_item);
        // Only the pair's name field is put into the text view.
        industryTextView.setText(data.name);
    }
}
