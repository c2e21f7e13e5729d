/*
 * Shows ConversationItem rows through the ListConvItemBinding view binding of a single layout.
 * onBindViewHolder writes the username, the message, a Jalali-formatted date and the username's
 * first character as an icon. The holder attaches click and long-press listeners once. They look
 * the item up by its current position and pass it to the subclass's onClicked and onChatLongPress.
 * delete removes an entry from the shared list and notifies the RecyclerView.
 */
package ir.lanmerel.khrc.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ir.lanmerel.khrc.R;
import ir.lanmerel.khrc.databinding.ListConvItemBinding;
import ir.lanmerel.khrc.models.ConversationItem;
import ir.lanmerel.khrc.utils.JalaliCalendar;
import ir.lanmerel.khrc.utils.Utilities;

import java.text.ParseException;
import java.util.ArrayList;

public abstract class ConvAdapter extends RecyclerView.Adapter<ConvAdapter.MyViewHolder> {

    /**
     * The constructor replaces this empty list with the caller's list, which is kept by reference.
     */
    ArrayList<ConversationItem> data = new ArrayList<>();
    private final LayoutInflater inflater;
    Context context;

    public ConvAdapter(Context context, ArrayList<ConversationItem> data) {
        inflater = LayoutInflater.from(context);
        this.data = data;
        this.context = context;
    }

    /**
     * position must be a valid index in the list. notifyItemRemoved comes after the removal so the
     * adapter's count and the displayed rows stay in step.
     */
    public void delete(int position) {
        data.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view = inflater.inflate(R.layout.list_conv_item, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // bind the data with the holder
        final ConversationItem item = data.get(position);

        holder.binding.convName.setText(item.getUsername());
        holder.binding.convMsg.setText(item.getMsg());

        try {
            // The stored date is parsed as a MySQL date string and shown as a Jalali date. On
            // ParseException the date text is cleared and the rest of the row still binds.
            holder.binding.convDate.setText(JalaliCalendar.getDate(Utilities.parseMysqlDate(item.getDate())));
        } catch (ParseException e) {
            e.printStackTrace();
            holder.binding.convDate.setText("");
        }

        // When the username is empty, the icon text is not set and keeps whatever it already
        // showed. getUsername() must not be null here.
        if (!item.getUsername().isEmpty()) {
            // Appending "" turns the char into a one-character String, for example "abc" gives
            // "a".
            String icon = item.getUsername().charAt(0) + "";
            holder.binding.convIcon.setText(icon);
        }
    }

    // get the size of the data list
    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ListConvItemBinding binding;

        MyViewHolder(View v) {
            super(v);
            // bind() attaches the binding to the view that is already inflated, so the child views
            // are resolved once per holder.
            binding = ListConvItemBinding.bind(v);

            // events
            // A row being removed or rebound has no position and is ignored.
            v.setOnClickListener(view -> {
                if (getAdapterPosition() != RecyclerView.NO_POSITION)
                    ConvAdapter.this.onClicked(ConvAdapter.this.data.get(getAdapterPosition()));
            });

            v.setOnLongClickListener(view -> {
                if (getAdapterPosition() != RecyclerView.NO_POSITION)
                    onChatLongPress(ConvAdapter.this.data.get(getAdapterPosition()));
                // Returning true consumes the long press, so the click listener does not also fire
                // for it.
                return true;
            });
        }
    }

    public abstract void onClicked(ConversationItem item);
    public abstract void onChatLongPress(ConversationItem item);
}
