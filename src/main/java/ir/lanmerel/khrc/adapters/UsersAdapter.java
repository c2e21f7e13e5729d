/*
 * Lists users with name, phone and a status badge, inflating rows with an inflater taken once from
 * the constructor's context, and forwards the tapped UserItem to onItemClicked. Status 0 is shown
 * as the first label on the accent background, and any other status value as the second label on
 * the red rectangle.
 */
package ir.lanmerel.khrc.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.lanmerel.khrc.R;
import ir.lanmerel.khrc.models.UserItem;

import java.util.ArrayList;

public abstract class UsersAdapter extends RecyclerView.Adapter<UsersAdapter.MyViewHolder> {
    /**
     * Replaced by the constructor's list, which is used directly, so later changes to the caller's
     * list appear once the adapter is notified.
     */
    private ArrayList<UserItem> userItems = new ArrayList<>();
    private final LayoutInflater layoutInflater;

    public UsersAdapter(Context context, ArrayList<UserItem> userItems) {
        this.userItems = userItems;
        layoutInflater = LayoutInflater.from(context);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView userName, phone,status;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            userName = itemView.findViewById(R.id.user_name);
            phone = itemView.findViewById(R.id.user_phone);
            image = itemView.findViewById(R.id.test_icon);
            status=itemView.findViewById(R.id.user_status);

            // Looks the user up at click time by the holder's current position, so a recycled row
            // reports the user it shows now.
            itemView.setOnClickListener(view -> {

                onItemClicked(userItems.get(getAdapterPosition()));

            });
        }
    }

    public abstract void onItemClicked(UserItem userItem);

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.list_user_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        UserItem userItem = userItems.get(position);

        holder.userName.setText(userItem.getUserName());
        holder.phone.setText(userItem.getPhone());


        // The text and the background test the same condition, so a row never shows the active
        // label on the red background.
        holder.status.setText(userItem.getStatus()==0?"فعال":"غیر فعال");
        holder.status.setBackgroundResource(userItem.getStatus()==0?R.drawable.round_rectangle_accent:
                R.drawable.rectangle_red_normal);
    }

    @Override
    public int getItemCount() {
        return userItems.size();
    }
}
