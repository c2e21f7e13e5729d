/*
 * Binds a list of CourseItem objects to rows in a RecyclerView, inflating either the default
 * course layout or one passed to the constructor. onCreateViewHolder builds a CourseViewHolder
 * that looks up its four views and installs its click listener once, and onBindViewHolder fills
 * those views from the item at the bound position. A tap reaches the subclass through
 * onItemClicked only when the item's isOpen() is true; otherwise a short toast is shown. The
 * constructor keeps the caller's list by reference, so getItemCount follows that list.
 */
package ir.lanmerel.khrc.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import ir.lanmerel.khrc.R;
import ir.lanmerel.khrc.models.CourseItem;

import java.util.ArrayList;
import java.util.Random;

public abstract class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.CourseViewHolder> {

    private ArrayList<CourseItem> courses;
    /**
     * Default row layout. The two-argument constructor replaces it, and onCreateViewHolder
     * inflates whichever layout is set for every row.
     */
    private int layoutId = R.layout.list_course_item;

    public CategoriesAdapter(ArrayList<CourseItem> courses) {
        this.courses = courses;
    }

    public CategoriesAdapter(ArrayList courses, int layoutId) {
        this.courses = courses;
        this.layoutId = layoutId;
    }

    @NonNull
    @Override
    public CourseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to the parent itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new CourseViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull CourseViewHolder holder, int position) {
        CourseItem item = courses.get(position);
        Context context = holder.itemView.getContext();

        holder.title.setText(item.getTitle());
        holder.desc.setText(item.getDesc());
        // The count is converted to text by string concatenation and followed by a fixed suffix.
        holder.count.setText((item.getCount() + " موضوع"));

        // An empty image string skips the Glide load. getImage() must not be null here, because
        // isEmpty() is called on it.
        if (!item.getImage().isEmpty()) {
            Glide.with(holder.itemView)
                    .load(item.getImage())
                    .into(holder.image);
        }

        // nextInt(5) returns 0 to 4, and the +1 shifts that to 1 to 5, one value per drawable
        // below; for example, 0 becomes case 1 (blue) and 4 becomes case 5 (green). A new colour
        // is drawn on every bind, so a row can get a different background when it is bound again.
        Random rand = new Random();
        switch (rand.nextInt(5) + 1) {
            case 1:
                holder.image.setBackground(ContextCompat.getDrawable(context, R.drawable.rectangle_blue));
                break;
            case 2:
                holder.image.setBackground(ContextCompat.getDrawable(context, R.drawable.rectangle_red));
                break;
            case 3:
                holder.image.setBackground(ContextCompat.getDrawable(context, R.drawable.rectangle_purple));
                break;
            case 4:
                holder.image.setBackground(ContextCompat.getDrawable(context, R.drawable.rectangle_orange));
                break;
            case 5:
                holder.image.setBackground(ContextCompat.getDrawable(context, R.drawable.rectangle_green));
                break;
        }
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    /**
     * The holder is a non-static inner class, so its click listener can read the adapter's courses
     * list and call onItemClicked.
     */
    class CourseViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView title;
        TextView desc;
        TextView count;

        public CourseViewHolder(@NonNull View itemView) {
            super(itemView);

            this.image = itemView.findViewById(R.id.course_image);
            this.title = itemView.findViewById(R.id.course_title);
            this.desc = itemView.findViewById(R.id.course_desc);
            this.count = itemView.findViewById(R.id.course_count);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The item is looked up at tap time from the holder's current adapter
                    // position, not captured at bind time.
                    CourseItem item = courses.get(getAdapterPosition());
                    if (item.isOpen()) {
                        onItemClicked(item);
                    } else {
                        Toast.makeText(itemView.getContext(), "امکان دسترسی به این سرفصل تا قبل از پایان سرفصل قبل وجود ندارد!", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * Called only for items whose isOpen() returns true.
     */
    public abstract void onItemClicked(CourseItem item);
}
