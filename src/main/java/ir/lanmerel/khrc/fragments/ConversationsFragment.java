/*
 * Lists the user's conversations, loaded from the server through RequestManager for the user id in
 * preferences, and opens ViewChatActivity for a tapped one. The request is sent when the view is
 * created and again on each swipe-to-refresh. Every reply stops the refresh spinner and hides the
 * progress, and when its status is true it replaces the whole list.
 */
package ir.lanmerel.khrc.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;

import ir.lanmerel.khrc.R;
import ir.lanmerel.khrc.activities.ViewChatActivity;
import ir.lanmerel.khrc.adapters.ConvAdapter;
import ir.lanmerel.khrc.api.RequestListener;
import ir.lanmerel.khrc.api.RequestManager;
import ir.lanmerel.khrc.databinding.FragmentConversationsBinding;
import ir.lanmerel.khrc.models.ConversationItem;
import ir.lanmerel.khrc.utils.AppPreference;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;

import retrofit2.Response;

public class ConversationsFragment extends Fragment implements RequestListener, SwipeRefreshLayout.OnRefreshListener {

    private FragmentConversationsBinding binding;
    private final ArrayList<ConversationItem> conversationItems = new ArrayList<>();
    private ConvAdapter adapter;
    private RequestManager requestManager;
    private AppPreference appPreference;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, so the same manager serves the first load and every refresh.
        requestManager = new RequestManager(this);
        appPreference = AppPreference.getInstance(requireContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = FragmentConversationsBinding.inflate(inflater);
        // The adapter holds this same list, so a reload shows by replacing the list's contents and
        // then calling notifyDataSetChanged.
        adapter = new ConvAdapter(requireContext(), conversationItems) {
            @Override
            public void onClicked(ConversationItem model) {

                Intent intent = new Intent(requireContext(), ViewChatActivity.class);
                // The conversation id, the item's user id and its username go to ViewChatActivity
                // as extras.
                intent.putExtra("convId", model.getId());
                intent.putExtra("userId", model.getUserId());
                intent.putExtra("username", model.getUsername());
                Log.d("hdb---", model.getUserId() + ">" + model.getId());
                startActivity(intent);
            }

            @Override
            public void onChatLongPress(ConversationItem model) {

            }
        };
        binding.swiprRefresh.setOnRefreshListener(this);
        binding.recyclerView.setAdapter(adapter);
        // The first load starts here, each time the view is created.
        requestManager.getConversations(appPreference.getUserId());

        return binding.getRoot();
    }

    @Override
    public void onResponseReceived(RequestManager.REQUEST_ID requestId, Response response) {
        binding.swiprRefresh.setRefreshing(false);
        binding.progress.setVisibility(View.GONE);
        try {
            // An error body is parsed the same way, so a server message inside it is still shown.
            String body = response.body() != null ? response.body().toString() : response.errorBody().string();
            JSONObject object = new JSONObject(body);
            if (object.has("message")) {
                Toast.makeText(requireContext(), object.getString("message"), Toast.LENGTH_SHORT).show();
            }
            // A missing status throws a JSONException, which the catch absorbs, leaving the
            // current list as it was.
            if (object.getBoolean("status") == true) {
                conversationItems.clear();
                conversationItems.addAll(Arrays.asList(new Gson().fromJson(object.getString("data"), ConversationItem[].class)));
                adapter.notifyDataSetChanged();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onErrorReceived(Throwable throwable) {
        // Only a toast is shown; the list keeps what it had.
        Toast.makeText(requireContext(), getString(R.string.no_connection_string), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRefresh() {
        // Turns the spinner on explicitly as well; onResponseReceived turns it off.
        binding.swiprRefresh.setRefreshing(true);
        requestManager.getConversations(appPreference.getUserId());
    }
}
