/*
 * Shows key/value pairs in a RecyclerView, one inflated row per MapItem, and hands the tapped item
 * to the subclass through onItemClicked. The list given to the constructor is used directly, so
 * this adapter reads its items and count from the caller's list.
 */
package ir.lanmerel.khrc.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.lanmerel.khrc.R;
import ir.lanmerel.khrc.databinding.ListMapItemBinding;
import ir.lanmerel.khrc.models.MapItem;

import java.util.ArrayList;

public abstract class MapAdapter extends RecyclerView.Adapter<MapAdapter.MyViewHolder> {
    private ArrayList<MapItem> mapItems = new ArrayList<>();
    private final LayoutInflater layoutInflater;

    /**
     * The inflater is taken from the given context once and reused for every row that
     * onCreateViewHolder creates.
     */
    public MapAdapter(Context context, ArrayList<MapItem> mapItems) {
        this.mapItems = mapItems;
        layoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.list_map_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        MapItem mapItem = mapItems.get(position);

        holder.binding.mapKey.setText(mapItem.getKey());
        holder.binding.mapValue.setText(mapItem.getValue());

    }

    @Override
    public int getItemCount() {
        return mapItems.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ListMapItemBinding binding;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ListMapItemBinding.bind(itemView);

            // The listener is attached once per holder and looks the item up by the holder's
            // current adapter position, so a recycled row reports the item it shows now, not the
            // one it was created for.
            itemView.setOnClickListener(view -> {
                onItemClicked(mapItems.get(getAdapterPosition()));
            });
        }
    }

    public abstract void onItemClicked(MapItem mapItem);
}
