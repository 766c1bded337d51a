/*
 * Shows PoiItem results in a RecyclerView as rows with a title and snippet, plus a single checked
 * box that marks the selected row. The selection is an index into the current list and is reset to
 * the first row whenever a new list is set. Tapping a row moves the selection, redraws every row,
 * and passes the index to an optional listener. The fragment given at construction supplies the
 * context used to inflate the rows.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.map2;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;

import java.util.List;

public class SearchLocationAdapter extends RecyclerView.Adapter<SearchLocationAdapter.LocationViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Current rows. This may be null, in which case getItemCount reports zero rows.
     */
    private List<PoiItem> poiItems;
    /**
     * Index of the checked row. It starts at 0, so the first row is checked as soon as results
     * appear.
     */
    private int selectedPosition = 0;

    private StatusBarFragment delegate;
    private OnItemClickListener itemClickListener;


    public SearchLocationAdapter(StatusBarFragment delegate, List<PoiItem> poiItems) {

        this.delegate=delegate;

        this.poiItems = poiItems;
    }


    /**
     * Stores the given list by reference and moves the selection back to the first row. The whole
     * list is redrawn because no per-item change is reported.
     */
    public void setPoiItems(List<PoiItem> poiItems) {if (PatchProxy.proxy(new Object[]{poiItems}, this, changeQuickRedirect, false, 2628, new Class[]{List.class}, void.class).isSupported) {return;}
        this.poiItems = poiItems;
        selectedPosition = 0;
        notifyDataSetChanged();
    }


    /**
     * Redraws every row so the previously checked box is cleared and the new one is set.
     */
    public void setSelectedPosition(int position) {if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 2629, new Class[]{int.class}, void.class).isSupported) {return;}
        selectedPosition = position;
        notifyDataSetChanged();
    }



    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public LocationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 2630, new Class[]{ViewGroup.class, int.class}, LocationViewHolder.class);
        if (result.isSupported) {return (LocationViewHolder) result.result;}
        View view = LayoutInflater.from(delegate.getContext()).inflate(R.layout.item_location_info_2, parent, false);
        return new LocationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LocationViewHolder viewHolder, final int position) {if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(position)}, this, changeQuickRedirect, false, 2631, new Class[]{LocationViewHolder.class, int.class}, void.class).isSupported) {return;}
        // The position is stored as the row's tag, and the click handler reads it back from the
        // clicked view.
        viewHolder.itemView.setTag(position);
        PoiItem item = poiItems.get(position);
        // Only the row at selectedPosition is checked. Every other row is explicitly unchecked,
        // because recycled views keep their previous check state.
        if (position == selectedPosition) {
            viewHolder.checkBox.setChecked(true);
        } else {
            viewHolder.checkBox.setChecked(false);
        }
        viewHolder.titleView.setText(item.getTitle());
        viewHolder.subtitleView.setText(item.getSnippet());

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onClick(View view) {if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2633, new Class[]{View.class}, void.class).isSupported) {return;}
                // The selection is updated before the listener runs, so a listener that reads the
                // adapter already sees the new row checked.
                int pos = (Integer) view.getTag();
                setSelectedPosition(pos);
                if (itemClickListener != null) {
                    itemClickListener.onItemClick2(pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2632, new Class[0], int.class);
        if (result.isSupported) {return (Integer) result.result;}
        return poiItems != null ? poiItems.size() : 0;
    }

    public interface OnItemClickListener {
        void onItemClick2(int pos);
    }

    /**
     * Holds the title, message and checkbox views, looked up once when a row is inflated.
     */
    public class LocationViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView subtitleView;
        CheckBox checkBox;

        public LocationViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            subtitleView = itemView.findViewById(R.id.tv_message);
            checkBox = itemView.findViewById(R.id.checkBox);
        }
    }
}
