/*
 * Shows another user's details, course and question lists, and an activation toggle. onCreate
 * reads userId from the extras and requests that user's info along with the signed-in user's id.
 * The reply fills the text fields, builds a MapAdapter for each non-empty list and sets the toggle
 * from is_active. Tapping the toggle asks for confirmation and then sends activateUser with the
 * negation of isActive, and that reply updates isActive and the button. isActive is the state
 * shared between the click handler and the response handler.
 */
package ir.lanmerel.khrc.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;

import ir.lanmerel.khrc.R;
import ir.lanmerel.khrc.adapters.MapAdapter;
import ir.lanmerel.khrc.api.RequestListener;
import ir.lanmerel.khrc.api.RequestManager;
import ir.lanmerel.khrc.databinding.ActivityViewUserBinding;
import ir.lanmerel.khrc.models.MapItem;
import ir.lanmerel.khrc.utils.AppPreference;
import ir.lanmerel.khrc.utils.DelayedProgressDialog;
import ir.lanmerel.khrc.utils.Utilities;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;

import retrofit2.Response;

public class ViewUserActivity extends FullAppCompatActivity implements RequestListener {

    private ActivityViewUserBinding binding;
    private RequestManager requestManager;
    /**
     * Shown only for activation requests. It is cancelled by the activation reply, by any caught
     * exception and by onErrorReceived.
     */
    private DelayedProgressDialog progressDialog;

    /**
     * These lists back the adapters; each load reply appends to them.
     */
    private ArrayList<MapItem> courses = new ArrayList<>();
    private ArrayList<MapItem> questions = new ArrayList<>();

    /**
     * Stays true until a reply carries is_active, so a tap before the load finishes asks to
     * deactivate and sends "false".
     */
    boolean isActive = true;

    public ViewUserActivity(){
        progressDialog = new DelayedProgressDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestManager = new RequestManager(this);
        binding = ActivityViewUserBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if(getIntent().getExtras() == null) {
            finish();
            return;
        }
        String username = getIntent().getExtras().getString("username");
        String userId = getIntent().getExtras().getString("userId");

        Utilities.setupCustomActivtyCloseToolbar(Utilities.setToolbar(this, "مشاهده اطلاعات"));
        // The reply arrives in onResponseReceived under a request type other than ACTIVATE_USER
        // and takes the load branch.
        requestManager.getViewUserInfo(AppPreference.getInstance(this).getUserId(), userId);

        binding.activate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(currentActivity);
                builder.setMessage((isActive? " این کاربر فعال است." : "این کاربر غیر فعال شده است.") + " آیا قصد تغییر وضعیت را دارید؟");
                builder.setNegativeButton("انصراف", null);
                builder.setPositiveButton("تایید", (dialog, which) -> {
                    progressDialog.show(getSupportFragmentManager(), "");
                    // Sends the requested new state as text, for example String.valueOf(!true)
                    // gives "false". The shown state then comes from the server's is_active reply,
                    // not from this value.
                    requestManager.activateUser(appPreference.getUserId(), userId, String.valueOf(!isActive));
                });
                builder.show();

            }
        });
    }

    @Override
    public void onResponseReceived(RequestManager.REQUEST_ID requestType, Response response) {
        try{
            String json;
            if (response.body() != null) json = response.body().toString();
            else json = response.errorBody().string();
            JSONObject jsonObject = new JSONObject(json);
            // A message field in either kind of reply is shown as a toast before branching.
            if(jsonObject.has("message")) Toast.makeText(this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            if(requestType == RequestManager.REQUEST_ID.ACTIVATE_USER){
               // getBoolean throws when status is missing, and the catch then cancels the dialog.
               if(jsonObject.getBoolean("status")) {
                   isActive = jsonObject.getBoolean("is_active");
                   binding.activate.invalidate();
                   // Styling reflects the opposite action: an inactive user gets the primary
                   // button with the activation label, an active user the red button with the
                   // deactivation label.
                   binding.activate.setBackgroundResource(!isActive ? R.drawable.selector_button_primary : R.drawable.rectangle_red_normal);
                   binding.activate.setText(!isActive ? "فعال کردن کاربر" : "غیر فعال کردن کاربر");
               }
                // The dialog is cancelled whatever the status was.
                progressDialog.cancel();
            }else {
                // The spinner is hidden and the content shown even when status is false; in that
                // case the four text fields are not set.
                binding.progress.setVisibility(View.GONE);
                binding.content.setVisibility(View.VISIBLE);
                if(jsonObject.getBoolean("status")){
                    binding.userName.setText(jsonObject.getString("username"));
                    binding.userPhone.setText(jsonObject.getString("phone"));
                    binding.userNid.setText(jsonObject.getString("nid"));
                    binding.userBirthdate.setText(jsonObject.getString("birth_date"));
                }
                // A missing or empty list leaves the empty placeholder visible. Parsed items are
                // appended to courses rather than replacing it.
                if(jsonObject.has("courses") && jsonObject.getJSONArray("courses").length() > 0) {
                    binding.coursesRecyclerView.setVisibility(View.VISIBLE);
                    binding.coursesEmpty.setVisibility(View.GONE);
                    courses.addAll(Arrays.asList(new Gson().fromJson(jsonObject.getString("courses"), MapItem[].class)));
                    // Clicks on an item go to an empty onItemClicked in this screen.
                    MapAdapter mapAdapter = new MapAdapter(currentActivity, courses) {
                        @Override
                        public void onItemClicked(MapItem item) {
                        }
                    };
                    binding.coursesRecyclerView.setAdapter(mapAdapter);
                }

                if(jsonObject.has("questions") && jsonObject.getJSONArray("questions").length() > 0) {
                    binding.questionsRecyclerView.setVisibility(View.VISIBLE);
                    binding.questionsEmpty.setVisibility(View.GONE);
                    questions.addAll(Arrays.asList(new Gson().fromJson(jsonObject.getString("questions"), MapItem[].class)));
                    MapAdapter mapAdapter = new MapAdapter(currentActivity, questions) {
                        @Override
                        public void onItemClicked(MapItem item) {
                        }
                    };
                    binding.questionsRecyclerView.setAdapter(mapAdapter);
                }
                // Without is_active in the reply, isActive and the button keep their current
                // state.
                if(jsonObject.has("is_active")){
                    isActive = jsonObject.getBoolean("is_active");
                    binding.activate.invalidate();
                    binding.activate.setBackgroundResource(!isActive ? R.drawable.selector_button_primary : R.drawable.rectangle_red_normal);
                    binding.activate.setText(!isActive ? "فعال کردن کاربر" : "غیر فعال کردن کاربر");
                }
            }
        }catch (Exception e){
            // On an exception during a load, whatever was set before the failing key stays on
            // screen; the dialog cancel matters for activation replies.
            e.printStackTrace();
            progressDialog.cancel();
        }

    }

    @Override
    public void onErrorReceived(Throwable error) {
        // Both request types share this toast and dialog cancel.
        Toast.makeText(currentActivity, getString(R.string.no_connection_string), Toast.LENGTH_SHORT).show();
        progressDialog.cancel();
    }
}
