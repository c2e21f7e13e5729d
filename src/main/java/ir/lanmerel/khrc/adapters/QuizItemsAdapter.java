/*
 * Shows a quiz's answer choices and lets the user pick one. The first tap reports the chosen
 * QuizItem to onQuizSelect, records its position, switches on result mode and rebinds every row.
 * In result mode only the chosen row is coloured, green when its item is true and red otherwise,
 * and further taps are ignored until setShowResults turns the mode off.
 */
package ir.lanmerel.khrc.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.lanmerel.khrc.R;
import ir.lanmerel.khrc.models.QuizItem;

import java.util.ArrayList;

public abstract class QuizItemsAdapter extends RecyclerView.Adapter<QuizItemsAdapter.QuizViewHolder> {
    private ArrayList<QuizItem> quizItems = new ArrayList<>();
    /**
     * Read by both the click handler and onBindViewHolder; together with choseNum it decides which
     * row gets a result colour.
     */
    boolean showResults=false;
    int choseNum = -1;
     class QuizViewHolder extends RecyclerView.ViewHolder {
        TextView answer;
        View quizBg;
        public QuizViewHolder(@NonNull View itemView) {
            super(itemView);

            answer= itemView.findViewById(R.id.quiz_answer);

            quizBg= itemView.findViewById(R.id.quiz_bg);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (showResults)return;

                    QuizItem quizItem = quizItems.get(getAbsoluteAdapterPosition());

                    onQuizSelect(quizItem);
                    showResults=true;
                    choseNum =getAbsoluteAdapterPosition();

                    // A full refresh is needed because the chosen row changes its background and
                    // every other row must be rebound with the plain background.
                    notifyDataSetChanged();

                }
            });
        }
    }

    public  abstract  void onQuizSelect(QuizItem quizItem);

    public QuizItemsAdapter(ArrayList<QuizItem> quizItems) {
        this.quizItems = quizItems;
    }

    @NonNull
    @Override
    public QuizViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.list_quiz_item, parent, false);

        return new QuizViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull QuizViewHolder holder, int position) {
        QuizItem quizItem = quizItems.get(position);

        if (showResults && position== choseNum)
        holder.quizBg.setBackgroundResource(quizItem.isTrue()? R.drawable.round_card_bg_green:
                R.drawable.round_card_bg_red);

        else
            holder.quizBg.setBackgroundResource(R.drawable.round_card_bg);


        holder.answer.setText(quizItem.getAnswer());

    }

    @Override
    public int getItemCount() {
        return quizItems.size();
    }

    /**
     * Only the mode flag changes here: choseNum keeps the last pick and no refresh is triggered,
     * so rows change on their next bind.
     */
    public void setShowResults(boolean showResults) {
        this.showResults=showResults;
    }
}
