/*
 * Turns a tap on a category row into navigation. The tapped entity's title, banner image and id
 * are copied into a Bundle, which is attached to a new SubClassifyDelegate and passed through the
 * parent fragment's delegate. Long presses and taps on child views have empty handlers, so only
 * plain item taps do anything.
 */
package velvilin.dalralio.com.velvilin.ec.main.index.classify;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.main.index.classify.second.SubClassifyDelegate;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleFields;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;

public class CategoryClickListener extends SimpleClickListener {

   //传父级fragment
    private StatusBarFragment fragment;

    public CategoryClickListener(StatusBarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //点击列表上二级分类列表
        final MultipleItemEntity entity = (MultipleItemEntity) adapter.getData().get(position);
        // A fresh page is built on every tap. The three argument keys, title, cateBannerUrl and
        // id, are the only data handed to it.
        final SubClassifyDelegate subClassifyDelegate = new SubClassifyDelegate();
        final Bundle args = new Bundle();
        //取出标题名
        args.putString("title", (String) entity.getField(MultipleFields.TEXT));
        //取出图片信息
        args.putString("cateBannerUrl", (String) entity.getField(MultipleFields.BANNERS));
        //取出分类的id
        args.putInt("id", (int) entity.getField(MultipleFields.ID));
        // The ID field is unboxed with (int) just above, so it must hold an Integer.
        subClassifyDelegate.setArguments(args);
        // The page goes to a(...) on the parent's fragment delegate, not on the stored fragment's
        // own delegate as in GoodsClickListener.
        fragment.getParentDelegate().getFragmentDelegate().a(subClassifyDelegate);
    }
}
