/*
 * Lists tests with title, description and an optional icon, covers a row when that test was
 * already filled in on the current day, and passes the tapped QuestionItem to onItemClicked. The
 * filled check reads a boolean from AppPreference under a key built from the calendar date and the
 * row's 1-based position. The stored keys therefore depend on list order rather than on any id of
 * the item.
 */
package ir.lanmerel.khrc.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.lanmerel.khrc.R;
import ir.lanmerel.khrc.models.QuestionItem;
import ir.lanmerel.khrc.utils.AppPreference;

import java.util.ArrayList;
import java.util.Calendar;

public abstract class TestsAdapter extends RecyclerView.Adapter<TestsAdapter.TestsViewHolder> {
    private ArrayList<QuestionItem> questionItems = new ArrayList<>();
    private LayoutInflater layoutInflater;
    private AppPreference appPreference;
    /**
     * Captured once when the adapter is created. Every bind builds its key from this moment, so a
     * list left open past midnight keeps reading the previous day's keys.
     */
    Calendar calendar = Calendar.getInstance();

    public TestsAdapter(Context context, ArrayList<QuestionItem> questionItems) {
        this.questionItems = questionItems;
        appPreference= AppPreference.getInstance(context);

        layoutInflater = LayoutInflater.from(context);
    }

     class TestsViewHolder extends RecyclerView.ViewHolder {

        TextView title ,desc,cover;
        ImageView icon;
        public TestsViewHolder(@NonNull View itemView) {
            super(itemView);


            title = itemView.findViewById(R.id.test_title);
            desc = itemView.findViewById(R.id.test_desc);
            cover=itemView.findViewById(R.id.cover);
            icon = itemView.findViewById(R.id.test_icon);
            itemView.setOnClickListener(view -> {

                onItemClicked(questionItems.get(getAdapterPosition()));

            });


        }
    }

    public abstract void onItemClicked(QuestionItem questionItem);

    @NonNull
    @Override
    public TestsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.list_tests_item, parent, false);


        return new TestsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TestsAdapter.TestsViewHolder holder, int position) {



        QuestionItem questionItem = questionItems.get(position);


        holder.title.setText(questionItem.getTitle());
        holder.desc.setText(questionItem.getDesc());


        // key "year-dayOfYear-testNumber" marks a test already filled in today
        boolean isFilled = appPreference.getBoolean(calendar.get(Calendar.YEAR)+"-"+calendar.get(Calendar.DAY_OF_YEAR)+"-"+
                (position+1),false);

        // Logs the same key that was just read, built from the same calendar fields and position.
        Log.d("hdb",calendar.get(Calendar.YEAR)+"-"+calendar.get(Calendar.DAY_OF_YEAR)+"-"+(position+1));

        // For position 2 on day-of-year 45 the key read is <year>-45-3, and a stored true shows
        // the cover over the row.
        holder.cover.setVisibility(isFilled?View.VISIBLE:View.GONE);

        // An image value of 0 is not a valid resource id, so the icon is left as it is.
        if (questionItem.getImage()!=0)
            holder.icon.setImageResource(questionItem.getImage());

    }

    @Override
    public int getItemCount() {
        return questionItems.size();
    }
}
