/*
 * Runs a multiple-choice quiz from a JSON array of questions passed in the intent extras, one
 * question at a time, in a RecyclerView driven by an anonymous QuizItemsAdapter. Picking an answer
 * adds a point when it is the correct one, records the chosen answer id under the question id,
 * advances currentQuestion and reveals the button. Pressing the button either loads the next
 * question or, once all are answered, sends the score and results through RequestManager. A
 * GET_QUIZ response replaces the questions and reloads the current one. Any other response marks
 * the category and the pre- or post-test as passed and shows the server message, closing the
 * screen on dismiss.
 */
package ir.lanmerel.khrc.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import ir.lanmerel.khrc.R;
import ir.lanmerel.khrc.adapters.QuizItemsAdapter;
import ir.lanmerel.khrc.api.RequestListener;
import ir.lanmerel.khrc.api.RequestManager;
import ir.lanmerel.khrc.databinding.ActivityQuizQuestionBinding;
import ir.lanmerel.khrc.models.QuizItem;
import ir.lanmerel.khrc.utils.AppPreference;
import ir.lanmerel.khrc.utils.DelayedProgressDialog;
import ir.lanmerel.khrc.utils.Utilities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class QuizQuestionActivity extends FullAppCompatActivity implements RequestListener {

    private ActivityQuizQuestionBinding binding;

    /**
     * The single list instance handed to the adapter; loadQuestion clears and refills it in place,
     * so the adapter only sees the new answers after notifyDataSetChanged.
     */
    private ArrayList<QuizItem> quizItems;
    private JSONArray questions;
    /**
     * Index into questions of the question on screen; it is incremented on each selection, so
     * after a pick it already points at the next question.
     */
    private int currentQuestion;
    private int point;
    private RequestManager requestManager;
    /**
     * Maps question id to chosen answer id; it is sent to the server as its toString() form.
     */
    private HashMap<String, String> results = new HashMap<>();
    private String catId;
    private QuizItemsAdapter adapter;
    private TextView title;
    private ImageView image;
    private DelayedProgressDialog progressDialog = new DelayedProgressDialog();


    /**
     * Read from the extras with default 0; it is sent with the results, and 0 sets the pre_test
     * flag while any other value sets post_test.
     */
    int type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((binding = ActivityQuizQuestionBinding.inflate(getLayoutInflater())).getRoot());

        try {
            quizItems = new ArrayList<>();
            String strQuestion = getIntent().getExtras().getString("questions");
            catId = getIntent().getExtras().getString("catId");
            type = getIntent().getIntExtra("type", 0);
            questions = new JSONArray(strQuestion);
            requestManager = new RequestManager(this);

            RecyclerView recyclerView = findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            adapter = new QuizItemsAdapter(quizItems) {
                @Override
                public void onQuizSelect(QuizItem quizItem) {
                    try {
                        if (quizItem.isTrue())
                            point++;
                        // The entry is recorded before the increment so the key is the id of the
                        // question just answered.
                        results.put(questions.getJSONObject(currentQuestion).getString("id"), quizItem.getId());
                        currentQuestion++;
                        // The button stays hidden until an answer is chosen; checkQue hides it
                        // again.
                        binding.button.setVisibility(View.VISIBLE);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            recyclerView.setAdapter(adapter);
            title = findViewById(R.id.quiz_title);
            image = findViewById(R.id.quiz_image);
            binding.button.setOnClickListener((view) -> checkQue());

            Utilities.setupCustomActivtyCloseToolbar(Utilities.setToolbar(this, "آزمون"));
            loadQuestion(questions.getJSONObject(currentQuestion));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void checkQue() {
        try {
            // Example: with 5 questions, the fifth pick leaves currentQuestion at 5, so 5 < 5 is
            // false and the results are sent instead.
            if (currentQuestion < questions.length()) {
                adapter.setShowResults(false);
                loadQuestion(questions.getJSONObject(currentQuestion));
            } else {
                // The dialog is cancelled in onResponseReceived or onErrorReceived.
                progressDialog.show(getSupportFragmentManager(), "");
                Log.d("hdb--poi", point + "poi");
                requestManager.sendResults(appPreference.getUserId(), catId, point, type, results.toString());
            }

            binding.button.setVisibility(View.GONE);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void loadQuestion(JSONObject question) throws JSONException {
        JSONArray answers = question.getJSONArray("answers");
        quizItems.clear();
        // The first answer in the list is the correct one; order is shuffled afterwards
        for (int i = 0; i < answers.length(); i++) {
            JSONObject answer = answers.getJSONObject(i);
            quizItems.add(new QuizItem(answer.getString("id"), answer.getString("answer"), i == 0));
        }
        // The shuffle runs after the correct flag is set, so correctness travels with each item,
        // not with its position.
        Collections.shuffle(quizItems);
        adapter.notifyDataSetChanged();
        title.setText(question.getString("question"));
        String url = question.getString("img");
        // An empty img string hides the image; the null check covers a layout without quiz_image.
        if (image != null && !url.isEmpty()) {
            image.setVisibility(View.VISIBLE);

            Glide.with(currentActivity)
                    .applyDefaultRequestOptions(new RequestOptions()
                            .placeholder(R.drawable.image_holder)
                            .centerCrop())
                    .load(url)
                    .into(image);
        } else if (image != null)
            image.setVisibility(View.GONE);

        // The title counts from 1, so index 0 of 5 questions reads as question 1 of 5.
        Utilities.setupCustomActivtyCloseToolbar(Utilities.setToolbar(this, "سوال " + (currentQuestion + 1) + " از " + questions.length()));
    }

    @Override
    public void onResponseReceived(RequestManager.REQUEST_ID request_id, Response response) {
        try {
            String result = response.body().toString();
            JSONObject jsonObject = new JSONObject(result);

            // A GET_QUIZ reply replaces the question array and redraws the question at the current
            // index.
            if (request_id == RequestManager.REQUEST_ID.GET_QUIZ) {
                binding.quizTitle.setText(jsonObject.getString("title"));
                binding.quizDesc.setText(Utilities.getHtml(null, jsonObject.getString("desc")));
                questions = jsonObject.getJSONArray("question");
                loadQuestion(questions.getJSONObject(currentQuestion));


            } else {

                AlertDialog.Builder dialog = new AlertDialog.Builder(currentActivity);
                // Marks this category as passed before the server message is shown.
                appPreference.setBoolean("passed-" + catId, true);

                dialog.setMessage(jsonObject.getString("message"));
                // The neutral button has no listener, so it only dismisses the dialog, and the
                // dismissal finishes the activity.
                dialog.setOnDismissListener(v -> finish());

                if (type == 0)
                    AppPreference.getInstance(currentActivity).setBoolean("pre_test", true);
                else
                    AppPreference.getInstance(currentActivity).setBoolean("post_test", true);
                dialog.setNeutralButton("تایید و ادامه", null);
                dialog.show();
            }

            // The progress dialog is cancelled on both branches and also in the catch block.
            progressDialog.cancel();
        } catch (Exception e) {
            e.printStackTrace();
            progressDialog.cancel();
        }

    }

    @Override
    public void onErrorReceived(Throwable throwable) {
        throwable.printStackTrace();
        progressDialog.cancel();
        // A network failure keeps the user on the last screen with only a toast.
        Toast.makeText(currentActivity, getString(R.string.message_connection_failed), Toast.LENGTH_SHORT).show();
    }
}
