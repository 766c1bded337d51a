package velvilin.dalralio.com.velvilin.ec.main.nearby.listener;

import android.view.View;

/**
 * Told which category title was tapped: CategorySelectClickListener reports a parent category
 * (position, parent id, view), ChildTitleClickListener a child category (view, position, child id).
 */
public interface ChildSelectedListener {
    void onChildSelected(int position, int parentId, View view);

    void onChildSelected(View view, int position, int childId);
}
