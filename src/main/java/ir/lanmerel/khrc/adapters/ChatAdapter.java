package ir.lanmerel.khrc.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.abdularis.buttonprogress.DownloadButtonProgress;

import ir.lanmerel.khrc.R;
import ir.lanmerel.khrc.models.ChatItem;
import ir.lanmerel.khrc.utils.Utilities;

import java.util.ArrayList;

/**
 * Subclasses receive row clicks, thumbnail taps, download-button taps and long presses.
 */
public abstract class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.MyViewHolder> {

    ArrayList<ChatItem> data = new ArrayList<>();
    private LayoutInflater inflater;
    Context context;

    public ChatAdapter(Context context, ArrayList<ChatItem> data) {
        inflater = LayoutInflater.from(context);
        this.data = data;
        this.context = context;
    }

    /**
     * This removes from the shared list and notifies only that row. The position must be within
     * 0..size-1, or remove throws IndexOutOfBoundsException.
     */
    public void delete(int position) {
        data.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view;
        // The view type is the sender code from getItemViewType (0 for a null placeholder). 2
        // selects the current user's balloon, and any other value selects the other layout. Both
        // layouts need thumb and thumb_loader, because the holder attaches listeners to them at
        // creation.
        if (type == ChatItem.ME) {
            view = inflater.inflate(R.layout.row_chat_ballon_me, viewGroup, false);
        } else {
            view = inflater.inflate(R.layout.row_chat_ballon, viewGroup, false);
        }
        return new MyViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position) != null ? data.get(position).getMessageSender() : 0;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // bind the data with the holder
        final ChatItem item = data.get(position);

        if (item == null) {
            holder.progress.setVisibility(View.VISIBLE);
            holder.layout.setVisibility(View.GONE);
        } else {
            // A holder that showed a placeholder shows the balloon again.
            holder.progress.setVisibility(View.GONE);
            holder.layout.setVisibility(View.VISIBLE);
            // An attachment counts only when it is non-null and not just whitespace.
            boolean hasAttachment = (item.getAttachment() != null) && !item.getAttachment().trim().isEmpty();

            if (hasAttachment) {
                // Both callbacks return false so that Glide still applies the result or error to
                // the target. While the item is sending, neither callback touches the thumb
                // loader. After a failure it goes idle, showing the download button, and after a
                // success it is hidden.
                RequestListener<Drawable> requestListener = new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // on thumbnail failed to load
                        // show download button
                        if (!item.isSending()) {
                            holder.thumbLoader.setIdle();
                            holder.thumbLoader.setVisibility(View.VISIBLE);
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (!item.isSending()) {
                            holder.thumbLoader.setVisibility(View.GONE);
                        }

                        return false;
                    }
                };

                Glide.with(context)
                    .load(item.getAttachment())
                    .listener(requestListener)
                    .into(holder.thumb);

                // The loader container is shown for every attachment. The thumb loader is visible
                // at bind time only while the message is still sending, and again when the
                // thumbnail fails to load.
                holder.loader.setVisibility(View.VISIBLE);
                holder.thumbLoader.setVisibility(item.isSending() ? View.VISIBLE : View.GONE);
            } else {
                holder.loader.setVisibility(View.GONE);
            }

            if (item.getDate() != null) holder.time.setText(item.getDate());

            // getMessage() must not be null. HTML tags are stripped before display.
            if (!item.getMessage().isEmpty()) {
                holder.message.setVisibility(View.VISIBLE);
                holder.message.setText(Utilities.removeHtmlTags(item.getMessage()));
            } else {
                holder.message.setVisibility(View.GONE);
            }

            // sender type 2 is the current user
            if (item.getMessageSender() == ChatItem.ME) {
                // Only the current user's own messages show a delivery icon: sending or confirmed.
                holder.sendIcon.setVisibility(View.VISIBLE);

                if (item.isSending()) {
                    holder.sendIcon.setImageResource(R.drawable.ic_sending);
                } else {
                    holder.sendIcon.setImageResource(R.drawable.ic_confirm);
                }
            } else {
                // A null user becomes an empty string, so a recycled row does not keep the
                // previous author's name.
                holder.author.setText(item.getUser() != null ? item.getUser() : "");
            }

            // Rebound on each bind to capture this item. The holder's other listeners instead look
            // up the item by adapter position.
            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClicked(item);
                }
            });
        }
    }

    // get the size of the data list
    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView author;
        TextView message;
        TextView time;
        ImageView sendIcon;
        View layout;
        View progress;
        View loader;
        ImageView thumb;
        DownloadButtonProgress thumbLoader;

        View view;

        MyViewHolder(View v) {
            super(v);
            author = v.findViewById(R.id.author);
            message = v.findViewById(R.id.message);
            time = v.findViewById(R.id.time);
            sendIcon = v.findViewById(R.id.send_icon);
            layout = v.findViewById(R.id.ballon);
            progress = v.findViewById(R.id.progress);
            loader = v.findViewById(R.id.loader);
            thumb = v.findViewById(R.id.thumb);
            thumbLoader = v.findViewById(R.id.thumb_loader);

            view = v;

            // events
            thumb.setOnClickListener(view -> {
                // Thumbnail and loader taps resolve the item by adapter position at tap time, not
                // at bind time. A row being removed or rebound has no position and is ignored.
                if (getAdapterPosition() != RecyclerView.NO_POSITION)
                    ChatAdapter.this.onShowMedia(ChatAdapter.this.data.get(getAdapterPosition()));
            });
            thumbLoader.setOnClickListener(view -> {
                if (getAdapterPosition() != RecyclerView.NO_POSITION)
                    ChatAdapter.this.onLoaderClick(ChatAdapter.this.data.get(getAdapterPosition()));
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // A placeholder row has no message to offer.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION && ChatAdapter.this.data.get(getAdapterPosition()) != null)
                        onChatLongPress(ChatAdapter.this.data.get(getAdapterPosition()));
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });
        }
    }

    public abstract void onClicked(ChatItem item);
    public abstract void onShowMedia(ChatItem item);
    public abstract void onLoaderClick(ChatItem item);
    public abstract void onChatLongPress(ChatItem item);
}
