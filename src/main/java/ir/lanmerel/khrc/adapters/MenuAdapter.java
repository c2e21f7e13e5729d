/*
 * Lists menu entries as rows with a title and an optional icon, inflating each row from the
 * parent's context, and passes the tapped MenuItem to the subclass's onItemClicked. Binding and
 * clicks both read the same menuItems list, the first by bind position and the second by the
 * holder's current position.
 */
package ir.lanmerel.khrc.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.lanmerel.khrc.R;
import ir.lanmerel.khrc.models.MenuItem;

import java.util.ArrayList;

public abstract class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuViewHolder> {
    private ArrayList<MenuItem> menuItems;

    public MenuAdapter(ArrayList<MenuItem> menuItems) {
        this.menuItems = menuItems;
    }

     class MenuViewHolder extends RecyclerView.ViewHolder {
        ImageView icon ;
        TextView title;
        View itemView;
        public MenuViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.menu_icon);
            title = itemView.findViewById(R.id.menu_title);

            this.itemView=itemView;

            // Attached once when the holder is created; the item is fetched at click time, so the
            // position reflects any recycling since then.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    onItemClicked(menuItems.get(getAdapterPosition()));

                }
            });
        }
    }


    public abstract void onItemClicked(MenuItem menuItem);

    @NonNull
    @Override
    public MenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.list_menu_item, parent, false);
        return new MenuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MenuViewHolder holder, int position) {
        MenuItem menuItem = menuItems.get(position);

        holder.title.setText(menuItem.getTitle());

        // An icon value of 0 is not a valid resource id, so the call is skipped and the image view
        // keeps whatever drawable it already holds.
        if (menuItem.getIcon()!=0)
                holder.icon.setImageResource(menuItem.getIcon());

    }


    @Override
    public int getItemCount() {
        return menuItems.size();
    }

}
