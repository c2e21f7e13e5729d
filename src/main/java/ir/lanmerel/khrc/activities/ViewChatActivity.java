/*
 * Opens one conversation by hosting ChatFragment. The fragment is built from the userId and convId
 * extras and placed in the container view, and the toolbar is titled with the username extra. The
 * activity is registered as the RequestManager's listener but ignores responses, and on errors it
 * only shows a no-connection toast.
 */
package ir.lanmerel.khrc.activities;

import android.os.Bundle;
import android.widget.Toast;

import ir.lanmerel.khrc.R;
import ir.lanmerel.khrc.api.RequestListener;
import ir.lanmerel.khrc.api.RequestManager;
import ir.lanmerel.khrc.databinding.ActivityViewChatBinding;
import ir.lanmerel.khrc.fragments.ChatFragment;
import ir.lanmerel.khrc.utils.Utilities;

import retrofit2.Response;

public class ViewChatActivity extends FullAppCompatActivity implements RequestListener {

    private ActivityViewChatBinding binding;
    private RequestManager requestManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestManager = new RequestManager(this);

        binding = ActivityViewChatBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Without extras the activity closes before any fragment is created; the return keeps
        // later lines from reading a null bundle.
        if(getIntent().getExtras() == null) {
            finish();
            return;
        }
        String username = getIntent().getExtras().getString("username");
        ChatFragment chatFragment = ChatFragment.newInstance(getIntent().getExtras().getString("userId"), getIntent().getExtras().getString("convId"));
        // replace swaps out whatever fragment already sits in the container instead of stacking
        // another on top of it.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, chatFragment).commit();

        Utilities.setupCustomActivtyCloseToolbar(Utilities.setToolbar(this, username));
    }

    @Override
    public void onResponseReceived(RequestManager.REQUEST_ID requestType, Response response) {

    }

    @Override
    public void onErrorReceived(Throwable error) {
        Toast.makeText(this, getString(R.string.no_connection_string), Toast.LENGTH_SHORT).show();
    }
}
