/*
 * Renders post rows with title, flattened text, category, a read marker and an image, and greys
 * out premium posts the user cannot open. Each bind combines the post's premium flag with the
 * app-wide MainActivity.IS_PREMIUM flag, and reads the read marker from AppPreference under the
 * key read-<ID>. Posts without an image URL get a placeholder chosen from the category index fixed
 * at construction. Taps go to OnPostClicked whether or not the post is locked.
 */
package ir.lanmerel.khrc.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import ir.lanmerel.khrc.R;
import ir.lanmerel.khrc.activities.MainActivity;
import ir.lanmerel.khrc.models.PostItem;
import ir.lanmerel.khrc.utils.AppPreference;

import java.util.ArrayList;

public abstract class PostsAdapter  extends RecyclerView.Adapter<PostsAdapter.CourseViewHolder>{
    private final ArrayList<PostItem> courses;
    private final AppPreference appPreference;
    private final int catIndex;

    public PostsAdapter(Context context,int catIndex,ArrayList<PostItem> courses) {
        this.courses = courses;
        appPreference= AppPreference.getInstance(context);
        this.catIndex=catIndex;
    }

    class CourseViewHolder extends RecyclerView.ViewHolder {
        ImageView image ,lock;
        TextView title,desc,viewed,category ;
        public CourseViewHolder(@NonNull View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.content_image);
            lock = itemView.findViewById(R.id.content_lock);
           viewed= itemView.findViewById(R.id.content_viewed);
            category = itemView.findViewById(R.id.content_category);
            title = itemView.findViewById(R.id.content_title);

            desc = itemView.findViewById(R.id.content_desc);

           itemView.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {

                   OnPostClicked(courses.get(getAdapterPosition()));

               }
           });

        }
    }

    public abstract void OnPostClicked(PostItem postItem);

    @NonNull
    @Override
    public CourseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.list_content_item, parent, false);
        return new CourseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CourseViewHolder holder, int position) {
        PostItem coursesItem = courses.get(position);
        // A post is open when it is not premium or the app-wide premium flag is set; this one
        // value drives the lock icon, the title colour and the image filter below.
        boolean isMember = !coursesItem.isPremium() || MainActivity.IS_PREMIUM;

        holder.lock.setVisibility(isMember?View.GONE:View.VISIBLE);


        holder.title.setText(coursesItem.getTitle());
        holder.title.setTextColor(isMember? Color.BLACK:Color.LTGRAY);
        // Newlines become spaces so the description reads as one run of text in the row.
        holder.desc.setText(coursesItem.getPlainContent().replaceAll("\n"," "));

      holder.category.setText(coursesItem.getCategory());

        boolean isReaded = appPreference.getBoolean("read-"+coursesItem.getID(),false);
        holder.viewed.setVisibility(isReaded?View.VISIBLE:View.GONE);

        // A non-empty URL is loaded through Glide with a placeholder shown while it arrives; an
        // empty URL skips Glide and uses the category placeholder directly.
        if (!coursesItem.getImage().isEmpty())
            Glide.with(holder.itemView).applyDefaultRequestOptions(new RequestOptions().placeholder(R.drawable.image_holder))
                    .load(coursesItem.getImage()).into(holder.image);
        else holder.image.setImageResource(getPlaceholderImage(catIndex));

        // locked posts are shown in greyscale
        if (!isMember ){
            // Saturation 0 removes all colour from the image. The else branch clears the filter
            // because holders are recycled, and a row that last showed a locked post would
            // otherwise stay grey.
            ColorMatrix colorMatrix = new ColorMatrix();
            colorMatrix.setSaturation(0);
            ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);
            holder.image.setColorFilter(colorFilter);
        }else holder.image.setColorFilter(null);

    }

    // placeholder image picked from the category index
    private int getPlaceholderImage(int catIndex) {

        // Indices above 2 are reduced by 2 until they fit the three-entry table: 5 becomes 3 and
        // then 1, giving the second drawable, while 4 becomes 2, giving the third.
        if (catIndex>2)
            return getPlaceholderImage(catIndex-2);

        return new int[]{R.drawable.holder_blue,
                R.drawable.holder_colors04,R.drawable.holder_indiago}[catIndex];
    }


    @Override
    public int getItemCount() {
        return courses.size();
    }
}
