/*
 * Shows one row per entry in the tag array. Each row has a display label from a second array and
 * an icon from AppConstant.popularPlaceTagIcon at the same index. Binding also sets a bold font
 * from the app's assets and tints the icon's background with an accent colour picked at random.
 * Tapping the icon sends an ACTION_VIEW intent with a geo: query for the row's tag, aimed at a
 * fixed maps package. The label and icon arrays must be at least as long as the tag array, because
 * getItemCount uses the tag array's length.
 */
package ir.lanmerel.khrc.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import ir.lanmerel.khrc.R;
import ir.lanmerel.khrc.utils.AppConstant;

import java.util.Random;

public class HomeScreenItemListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Tags used in the map query. The length of this array sets the item count.
     */
    private String[] mPlacesListTag;
    /**
     * Labels shown to the user, indexed by the same position as the tags.
     */
    private String[] mPlacesListFaTag;

    public HomeScreenItemListAdapter(Context context, String[] placesListTag, String[] placesListFaTag) {
        mContext = context;
        this.mPlacesListTag = placesListTag;
        this.mPlacesListFaTag = placesListFaTag;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HomeScreenItemListHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.home_screen_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((HomeScreenItemListHolder) holder).bindView(position);
    }

    @Override
    public int getItemCount() {
        return mPlacesListTag.length;
    }

    private class HomeScreenItemListHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView mPlaceTextView;
        private ImageView mPlaceImageView;
        /**
         * Position from the last bind, which onClick reads to pick the tag. It has to be stored
         * here because the listener is set once in the constructor, not on each bind.
         */
        private int mItemPosition;

        private HomeScreenItemListHolder(View itemView) {
            super(itemView);
            mPlaceTextView = itemView.findViewById(R.id.place_text_view);
            mPlaceImageView = itemView.findViewById(R.id.place_icon);
            mPlaceImageView.setOnClickListener(this);
        }

        private void bindView(int position) {
            mPlaceTextView.setText(mPlacesListFaTag[position]);
            mPlaceImageView.setImageDrawable(ContextCompat.getDrawable(mContext, AppConstant.popularPlaceTagIcon[position]));
            // Typeface.createFromAsset loads the font file from assets again on every bind.
            mPlaceTextView.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/iran_bold.ttf"));

            // The index runs from 0 to accentColor.length - 1, so any colour in the array can be
            // chosen, and a new one is drawn each time the row binds.
            int index = new Random().nextInt(AppConstant.accentColor.length);
            int color = AppConstant.accentColor[index];

            ((GradientDrawable) mPlaceImageView.getBackground()).setColor(ContextCompat.getColor(mContext, color));
            mItemPosition = position;
        }

        @Override
        public void onClick(View v) {
            // Uses the tag, not the display label, so the map query gets the value from the tag
            // array.
            String locationTag = mPlacesListTag[mItemPosition];

            // Create a Uri from an intent string. Use the result to create an Intent.
            Uri gmmIntentUri = Uri.parse("geo:32.6622,51.5469?q=" + Uri.encode(locationTag));

            // Create an Intent from gmmIntentUri. Set the action to ACTION_VIEW
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);

            // Make the Intent explicit by setting the Google Maps package
            mapIntent.setPackage("com.google.android.apps.maps");

            // Attempt to start an activity that can handle the Intent
            mContext.startActivity(mapIntent);
        }

        private boolean isNetworkAvailable() {
            ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

            return networkInfo != null && networkInfo.isConnectedOrConnecting();
        }
    }
}
