/*
 * Shows one conversation as a chat list and sends new messages, either text alone or text with one
 * picked image, through a RequestManager that is built with this fragment as its listener.
 * onCreateView builds the adapter, wires the send and attachment buttons, creates the broadcast
 * receiver and requests the conversation's history; the GET_CHATS reply then replaces the whole
 * list. Each sent message is appended at once and kept in lastSent, so the later reply or error
 * can clear its sending state or take it back out. Messages pushed by others arrive as local
 * broadcasts, which are received only between onStart and onStop.
 */
package ir.lanmerel.khrc.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.kroegerama.imgpicker.BottomSheetImagePicker;
import com.kroegerama.imgpicker.ButtonType;

import ir.lanmerel.khrc.R;
import ir.lanmerel.khrc.activities.CheckoutActivity;
import ir.lanmerel.khrc.activities.ImageZoomActivity;
import ir.lanmerel.khrc.activities.MainActivity;
import ir.lanmerel.khrc.adapters.ChatAdapter;
import ir.lanmerel.khrc.api.RequestListener;
import ir.lanmerel.khrc.api.RequestManager;
import ir.lanmerel.khrc.databinding.FragmentChatBinding;
import ir.lanmerel.khrc.models.ChatItem;
import ir.lanmerel.khrc.notification.MyFirebaseMessagingService;
import ir.lanmerel.khrc.utils.AppPreference;
import ir.lanmerel.khrc.utils.Utilities;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class ChatFragment extends Fragment implements RequestListener<String>, BottomSheetImagePicker.OnImagesSelectedListener {

    private FragmentChatBinding binding;
    private ChatAdapter chatAdapter;
    /**
     * The adapter is handed this same list and draws straight from it, so each change here needs a
     * matching notify call before it shows.
     */
    private final ArrayList<ChatItem> chatItems = new ArrayList<>();
    private RequestManager requestManager;
    private AppPreference appPreference;
    private String convId;
    /**
     * The newest outgoing message. Send replies and errors are applied to this item only, so an
     * earlier send still in flight is no longer tracked once another one starts.
     */
    private ChatItem lastSent;
    private String userId;
    private BroadcastReceiver receiver;

    /**
     * Both values go into the arguments, but onCreateView reads only convId; the user id it uses
     * comes from AppPreference.
     */
    public static ChatFragment newInstance(String userid, String id) {
        ChatFragment fragment = new ChatFragment();
        Bundle args = new Bundle();
        args.putString("userId", userid);
        args.putString("convId", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = FragmentChatBinding.inflate(inflater);
        requestManager = new RequestManager(this);
        appPreference = AppPreference.getInstance(getContext());
        userId = appPreference.getUserId();

        // Without arguments convId stays null. toRequestBody then sends it as an empty string,
        // while getChats receives the null as is.
        if (getArguments() != null) {
            if (getArguments().containsKey("convId")) {
                convId = getArguments().getString("convId");
            }
        }
        Log.d("hdb---", convId + " - " + userId);

        chatAdapter = new ChatAdapter(getContext(), chatItems) {


            @Override
            public void onShowMedia(ChatItem chat) {
                Intent myIntent = new Intent(requireContext(), ImageZoomActivity.class);
                myIntent.putExtra("url", chat.getAttachment());
                startActivity(myIntent);
            }

            @Override
            public void onLoaderClick(ChatItem chatItem) {
                // Only items with a stored call can be withdrawn, and onImagesSelected is what
                // stores one. The index is taken before removal because indexOf returns -1 once
                // the item is gone; for example, cancelling the fourth row gives index 3 and
                // notifyItemRemoved(3).
                if (chatItem.isSending() && chatItem.getSendingCall() != null) {
                    chatItem.getSendingCall().cancel();
                    int index = chatItems.indexOf(chatItem);
                    chatItems.remove(chatItem);
                    chatAdapter.notifyItemRemoved(index);
                }
            }

            @Override
            public void onClicked(ChatItem chat) {

            }

            @Override
            public void onChatLongPress(ChatItem model) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(requireContext());
                dialog.setItems(new String[]{"کپی پیام", "انصراف"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int position) {
                        // Case 0 has no break, so choosing copy also falls into case 1 and closes
                        // the dialog after setting the clipboard.
                        switch (position) {
                            case 0:
                                Utilities.setClipboard(requireContext(), model.getMessage());
                            case 1:
                                dialogInterface.cancel();
                                break;
                        }
                    }
                });
                dialog.show();
            }
        };
        binding.recyclerView.setAdapter(chatAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // Stacking from the end keeps a short conversation at the bottom of the screen, next to
        // the input.
        layoutManager.setStackFromEnd(true);

        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.scrollToPosition(chatItems.size() - 1);

        binding.send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a subscription nothing is sent and the typed text stays in the input;
                // the dialog only offers CheckoutActivity.
                if (!MainActivity.IS_PREMIUM) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(requireContext());
                    dialog.setMessage("برای دسترسی به تمام امکانات اپلیکیشن لطفا اشتراک اپلیکیشن را تهیه کنید.");
                    dialog.setNegativeButton("انصراف", null);
                    dialog.setPositiveButton("خرید اشتراک", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            startActivity(new Intent(requireContext(), CheckoutActivity.class));
                        }
                    });
                    dialog.show();
                    return;
                }
                String msg = binding.input.getText().toString().trim();
                if (!msg.isEmpty()) {
                    binding.listEmpty.setVisibility(View.GONE);
                    // The message is shown before the server answers. onResponseReceived or
                    // onErrorReceived later settles it through lastSent.
                    lastSent = ChatItem.addNewChat(msg);
                    chatItems.add(lastSent);

                    chatAdapter.notifyItemInserted(chatItems.size() - 1);
                    binding.recyclerView.scrollToPosition(chatItems.size() - 1);

                    binding.input.setText("");
                    RequestBody user = toRequestBody(appPreference.getUserId());
                    RequestBody message = toRequestBody(msg);
                    RequestBody id = toRequestBody(convId);
                    // The returned call is not kept, so onLoaderClick cannot cancel a text-only
                    // message from its row.
                    requestManager.sendChat(null, user, message, id);

                } else {
                    Toast.makeText(requireContext(), "پیام خود را وارد کنید!", Toast.LENGTH_SHORT).show();

                }

            }
        });

        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {

                    String author = intent.getStringExtra("author");

                    // Own messages are skipped because the sender already appended them locally. A
                    // missing author throws here, and the catch drops the broadcast.
                    if (author.equalsIgnoreCase(appPreference.getUserId()))
                        return;
                    String id = intent.getStringExtra("id");
                    String time = intent.getStringExtra("date");
                    String message = intent.getStringExtra("message");

                    chatItems.add(new ChatItem(id, time, message, author));
                    chatAdapter.notifyItemInserted(chatItems.size() - 1);

                    binding.recyclerView.scrollToPosition(chatItems.size() - 1);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        // History is requested once per view creation. Its reply replaces chatItems wholesale,
        // including any messages already appended.
        requestManager.getChats(userId, convId);


        // Only single selection is configured; the picked images come back through
        // onImagesSelected with tag "single".
        binding.attachment.setOnClickListener(view -> {
            new BottomSheetImagePicker.Builder(getString(R.string.file_provider))
                    .cameraButton(ButtonType.Button)
                    .galleryButton(ButtonType.Button)
                    .singleSelectTitle(R.string.pick_single)
                    .emptyText(R.string.empty_images)
                    .loadingText(R.string.loading_images)
                    .requestTag("single")
                    .show(getChildFragmentManager(), null);
        });
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // This registration and the removal in onStop must stay paired, since
        // LocalBroadcastManager keeps a receiver until it is unregistered.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver,
                new IntentFilter(MyFirebaseMessagingService.REQUEST_ACCEPT));
    }

    @Override
    public void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
    }

    @Override
    public <T> void onResponseReceived(RequestManager.REQUEST_ID request_id, Response<T> response) {
        try {
            // When the body is null the error body is read instead, so a non-success status is
            // still parsed below rather than going to onErrorReceived.
            String body = response.body() != null ? response.body().toString() : response.errorBody().string();
            Log.d("hdb--", body);

            // Any request id other than GET_CHATS is taken as the answer to the latest send.
            if (request_id == RequestManager.REQUEST_ID.GET_CHATS) {
                binding.progress.setVisibility(View.GONE);
                JSONObject object = new JSONObject(body);
                if (object.has("status") && object.getBoolean("status")) {
                    chatItems.clear();
                    // The "data" field is read as a string and parsed by Gson into a ChatItem
                    // array. A false or missing status leaves the list untouched.
                    chatItems.addAll(Arrays.asList(new Gson().fromJson(object.getString("data"), ChatItem[].class)));
                    chatAdapter.notifyDataSetChanged();

                }
            } else {
                if (lastSent != null) {
                    // The flag is cleared for any reply, even an error body, and only that row is
                    // redrawn.
                    lastSent.setSending(false);
                    chatAdapter.notifyItemChanged(chatItems.indexOf(lastSent));
                }

            }

            binding.listEmpty.setVisibility(chatItems.isEmpty() ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A failed load or send: the progress hides, a message still sending leaves the list as a
     * cancelled one does, and the user is told. The error of a cancelled image is not reported.
     */
    @Override
    public void onErrorReceived(Throwable throwable) {
        // A cancelled image was already removed by onLoaderClick, so this returns before the
        // progress is hidden or the toast is shown.
        if (lastSent != null && lastSent.getSendingCall() != null && lastSent.getSendingCall().isCanceled())
            return;
        binding.progress.setVisibility(View.GONE);
        // indexOf gives -1 when lastSent is null or already removed, for example after a failed
        // history load with nothing sent. An item whose flag a reply already cleared also stays in
        // the list.
        int index = chatItems.indexOf(lastSent);
        if (index >= 0 && lastSent.isSending()) {
            chatItems.remove(index);
            chatAdapter.notifyItemRemoved(index);
            binding.listEmpty.setVisibility(chatItems.isEmpty() ? View.VISIBLE : View.GONE);
        }
        Toast.makeText(binding.getRoot().getContext(), R.string.message_connection_failed, Toast.LENGTH_SHORT).show();
    }

    /**
     * Wraps a value as a text/plain part for the multipart send. Null becomes an empty string so
     * the part is still sent.
     */
    public static RequestBody toRequestBody(String value) {
        if (value == null) value = "";
        return RequestBody.create(
                MediaType.parse("text/plain"), value);
    }

    @Override
    public void onImagesSelected(List<? extends Uri> list, String tag) {
        // Text typed in the input goes along with the image as its message.
        String msg = binding.input.getText().toString().trim();
        // Only the first picked image is used. Its file path feeds the upload, while the uri
        // string becomes the row's attachment for display.
        String filePath = Utilities.getRealPathFromURI(requireContext(), list.get(0));
        Log.d("hdb---", filePath);
        lastSent = ChatItem.addNewChat(msg);
        lastSent.setAttachment(list.get(0).toString());
        lastSent.setSending(true);
        binding.listEmpty.setVisibility(View.GONE);
        binding.input.setText("");
        MultipartBody.Part imagePart = null;
        // With an empty path no image part is built and sendChat receives null, the same as a
        // text-only send.
        if (!filePath.trim().isEmpty()) {
            File originalFile = new File(filePath);
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), originalFile);
            imagePart = MultipartBody.Part.createFormData("image", originalFile.getName(), requestBody);

        }
        // add the text parts of the multipart request
        RequestBody user = toRequestBody(appPreference.getUserId());
        RequestBody message = toRequestBody(msg);
        RequestBody id = toRequestBody(convId);
        // The call is stored on the item so the row's loader can cancel the upload. The item is
        // added to the list only after the request has started.
        Call<String> sending = requestManager.sendChat(imagePart, user, message, id);
        lastSent.setSendingCall(sending);
        chatItems.add(lastSent);
        chatAdapter.notifyItemInserted(chatItems.size() - 1);
        binding.recyclerView.scrollToPosition(chatItems.size() - 1);
    }
}
