/*
 * Requests the course's quiz with the user id and catId, showing only the progress view until the
 * answer comes. An answer with a question array fills the title, the description (rendered from
 * HTML) and the count, then reveals the start button. An answer without it only toasts the
 * server's message, if there is one. The start button passes the questions as JSON text and the
 * catId to QuizQuestionActivity, then finishes this screen.
 */
package ir.lanmerel.khrc.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import ir.lanmerel.khrc.api.RequestListener;
import ir.lanmerel.khrc.api.RequestManager;
import ir.lanmerel.khrc.databinding.ActivityQuizBinding;
import ir.lanmerel.khrc.utils.Utilities;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * Quiz intro of a course (extra "catId"): title, description and question count from get-quiz,
 * then the questions screen. The pre-test comes first (type 0), afterwards the post-test (type 1).
 */
public class QuizActivity extends FullAppCompatActivity implements RequestListener {

    private ActivityQuizBinding binding;
    private RequestManager requestManager;
    private String catId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityQuizBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        requestManager = new RequestManager(this);
        catId = getIntent().getStringExtra("catId");

        // The start button stays hidden until quiz data arrives, so it can't start an empty quiz.
        binding.quizStart.setVisibility(View.GONE);
        binding.progress.setVisibility(View.VISIBLE);
        requestManager.getQuiz(appPreference.getUserId(), catId);
    }

    @Override
    public void onResponseReceived(RequestManager.REQUEST_ID request_id, Response response) {
        try {
            // The progress view is hidden first, so every outcome ends the loading state.
            binding.progress.setVisibility(View.GONE);
            JSONObject jsonObject = new JSONObject(response.body().toString());
            if (!jsonObject.has("question")) {
                if (jsonObject.has("message"))
                    Toast.makeText(currentActivity, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                return;
            }
            // Final, so the start button's listener can capture the array.
            final JSONArray questions = jsonObject.getJSONArray("question");
            binding.quizTitle.setText(jsonObject.getString("title"));
            binding.quizDesc.setText(Utilities.getHtml(null, jsonObject.getString("desc")));
            // The label is followed by questions.length(); for example, 10 questions append 10.
            binding.quizCount.setText("تعداد سوالات: " + questions.length());
            binding.quizStart.setVisibility(View.VISIBLE);
            binding.quizStart.setOnClickListener(v -> {
                Intent intent = new Intent(currentActivity, QuizQuestionActivity.class);
                intent.putExtra("questions", questions.toString());
                intent.putExtra("catId", catId);
                // An unset or false pre_test flag gives type 0; once the flag is true, the type is
                // 1.
                intent.putExtra("type", appPreference.getBoolean("pre_test", false) ? 1 : 0);
                startActivity(intent);
                // Finishing keeps back on the questions screen from returning to this intro.
                finish();
            });
        } catch (Exception e) {
            // A parse failure is only logged; the progress view is already hidden and the start
            // button stays hidden.
            e.printStackTrace();
        }
    }

    @Override
    public void onErrorReceived(Throwable throwable) {
        binding.progress.setVisibility(View.GONE);
        Toast.makeText(currentActivity, "خطا در اتصال به شبکه، لطفا در زمانی دیگر مجددا تلاش کنید.", Toast.LENGTH_SHORT).show();
    }
}
