/*
 * Places one drawable at its intrinsic size on the left or right of an AppCompatTextView and sets
 * the gap between the drawable and the text.
 */
package velvilin.dalralio.com.velvilin.ec.util.image;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;

public class ViewUtils {
    public static void setLeftDrawable(Context context,AppCompatTextView view,int drawRes,int drawablePaddingDp){
        // Passing null for the other three sides removes any drawable set there earlier, so when
        // both methods are called only the last one's drawable remains.
        view.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(drawRes),null,null,null);
        view.setCompoundDrawablePadding(drawablePaddingDp);
    }

    public static void setRightDrawable(Context context,AppCompatTextView view,int drawRes,int drawablePaddingDp){
        view.setCompoundDrawablesWithIntrinsicBounds(null,null,context.getResources().getDrawable(drawRes),null);
        view.setCompoundDrawablePadding(drawablePaddingDp);
    }
}
