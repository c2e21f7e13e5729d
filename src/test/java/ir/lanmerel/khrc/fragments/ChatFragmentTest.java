/*
 * Exercises the chat screen, ViewChatActivity hosting ChatFragment, against a mock server. open()
 * logs in, queues the message-list reply, builds the activity, checks the load request and waits
 * for the progress view to hide. The tests then send text and images, push messages through the
 * messaging service, and inspect the rows, request bodies and dialogs that follow.
 * MainActivity.IS_PREMIUM is a static flag that two tests set to true. Where a test leaves it
 * unset, a send shows a subscribe dialog instead of reaching the server. part() reads text parts
 * out of multipart bodies, and push() builds push messages from a data bundle.
 */
package ir.lanmerel.khrc.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.kroegerama.imgpicker.BottomSheetImagePicker;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import ir.lanmerel.khrc.AppTestCase;
import ir.lanmerel.khrc.R;
import ir.lanmerel.khrc.activities.CheckoutActivity;
import ir.lanmerel.khrc.activities.ImageZoomActivity;
import ir.lanmerel.khrc.activities.MainActivity;
import ir.lanmerel.khrc.activities.ViewChatActivity;
import ir.lanmerel.khrc.adapters.ChatAdapter;
import ir.lanmerel.khrc.models.ChatItem;
import ir.lanmerel.khrc.notification.MyFirebaseMessagingService;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ChatFragmentTest extends AppTestCase {

    /**
     * A message from the other side: messageSender is 1 and the author matches the username extra
     * that open() passes.
     */
    private static final String DOCTOR_SAYS = "{\"id\":\"1\",\"author\":\"مریم رضایی\",\"date\":\"2024-01-20 10:00:00\","
            + "\"message\":\"سلام\",\"messageSender\":1}";

    private ViewChatActivity activity;
    private RecyclerView list;
    private EditText input;

    /**
     * messages is spliced into the data array as comma-separated JSON objects; an empty string
     * gives an empty list.
     */
    private void open(String messages) throws Exception {
        logIn("2", "علی احمدی", "subscriber");
        // The reply is queued before the activity is built, so the load made at start-up finds it.
        enqueue("{\"status\":true,\"data\":[" + messages + "]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewChatActivity.class)
                .putExtra("convId", "7").putExtra("userId", "1").putExtra("username", "مریم رضایی");
        activity = Robolectric.buildActivity(ViewChatActivity.class, intent).setup().get();
        RecordedRequest request = takeRequest();
        // The load is a POST whose form body carries the logged-in user id, 2, and the
        // conversation id from the extras, 7.
        assertEquals("/kh_api/post.php?do=get_chats", request.getPath());
        assertEquals("user_id=2&conv_id=7", request.getBody().readUtf8());
        // until polls the condition, and the progress view hides once the load has been handled.
        until(() -> activity.findViewById(R.id.progress).getVisibility() == View.GONE);
        list = activity.findViewById(R.id.recyclerView);
        input = activity.findViewById(R.id.input);
    }

    @Test
    public void textGoesOutAsMultipartAndShowsAsSentAfterTheReply() throws Exception {
        // With this flag set, the send goes to the server instead of opening the subscribe dialog.
        MainActivity.IS_PREMIUM = true;
        open(DOCTOR_SAYS);
        assertEquals("مریم رضایی", activity.getSupportActionBar().getTitle().toString());
        // Whitespace alone counts as empty: the only result is a toast.
        input.setText("   ");
        activity.findViewById(R.id.send).performClick();
        assertEquals("پیام خود را وارد کنید!", ShadowToast.getTextOfLatestToast());

        // The message part below comes without the surrounding spaces, so the text is trimmed
        // before it goes out.
        input.setText(" سلام دکتر ");
        activity.findViewById(R.id.send).performClick();
        idle();
        // The sent message appears at once as a second row showing ic_sending, before any reply
        // exists.
        assertEquals(2, list.getChildCount());
        ImageView icon = list.getChildAt(1).findViewById(R.id.send_icon);
        assertEquals(R.drawable.ic_sending, shadowOf(icon.getDrawable()).getCreatedFromResId());
        RecordedRequest send = takeRequest();
        assertEquals("/kh_api/post.php?do=send_chat", send.getPath());
        String body = send.getBody().readUtf8();
        assertEquals("2", part(body, "user_id"));
        assertEquals("سلام دکتر", part(body, "message"));
        assertEquals("7", part(body, "conv_id"));

        // The mock server holds the send until a response is queued, so the row keeps ic_sending
        // until now and must then switch to ic_confirm.
        enqueue("{\"status\":true,\"message\":\"پیام ارسال شد.\"}");
        until(() -> shadowOf(((ImageView) list.getChildAt(1).findViewById(R.id.send_icon)).getDrawable())
                .getCreatedFromResId() == R.drawable.ic_confirm);
    }

    @Test
    public void aFailedLoadOrSendHidesTheProgressDropsTheMessageAndSaysSo() throws Exception {
        MainActivity.IS_PREMIUM = true;
        logIn("2", "علی احمدی", "subscriber");
        // With the server shut down, both the start-up load and the later send fail to connect.
        server.shutdown();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewChatActivity.class)
                .putExtra("convId", "7").putExtra("userId", "1").putExtra("username", "مریم رضایی");
        activity = Robolectric.buildActivity(ViewChatActivity.class, intent).setup().get();
        // The first toast comes from the failed load, after which the progress view must be
        // hidden.
        until(() -> ShadowToast.shownToastCount() == 1);
        assertEquals(activity.getString(R.string.message_connection_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.progress).getVisibility());

        ((EditText) activity.findViewById(R.id.input)).setText("سلام");
        activity.findViewById(R.id.send).performClick();
        // The second toast comes from the failed send. The message added on send is removed again,
        // leaving no rows.
        until(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void aBrokenThumbnailShowsItsLoaderAndAPlaceholderRowServesAMessageAgain() throws Exception {
        // The attachment points at a file that does not exist, so the row's thumbnail loader stays
        // visible.
        open("{\"id\":\"1\",\"author\":\"مریم رضایی\",\"date\":\"2024-01-20 10:00:00\",\"message\":\"\","
                + "\"attachment\":\"file:///missing.png\",\"messageSender\":1}");
        until(() -> list.getChildAt(0).findViewById(R.id.thumb_loader).getVisibility() == View.VISIBLE);

        // A list holding a single null item: the adapter renders a null entry as a progress row.
        ArrayList<ChatItem> items = new ArrayList<>(Collections.singletonList(null));
        ChatAdapter adapter = new ChatAdapter(activity, items) {
            public void onClicked(ChatItem item) { }
            public void onShowMedia(ChatItem item) { }
            public void onLoaderClick(ChatItem item) { }
            public void onChatLongPress(ChatItem item) { }
        };
        // Replaces the fragment's adapter with this bare one so the test controls the items
        // directly.
        list.setAdapter(adapter);
        idle();
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.progress).getVisibility());
        // Swapping in a real message at the same position and notifying turns that view into a
        // balloon with the progress hidden. This shows that a view used for the placeholder can be
        // rebound to a message.
        items.set(0, new ChatItem("2", "2024-01-20 10:05:00", "سلام", "1"));
        adapter.notifyDataSetChanged();
        idle();
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.progress).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.ballon).getVisibility());
    }

    @Test
    public void withoutPremiumASendShowsTheSubscribeDialogAndSendsNothing() throws Exception {
        // IS_PREMIUM is not set here, so the send opens the subscribe dialog.
        open(DOCTOR_SAYS);
        input.setText("سلام");
        activity.findViewById(R.id.send).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        idle();
        // Only the start-up load reached the server, and the list still holds just the doctor's
        // message.
        assertEquals(1, server.getRequestCount());
        assertEquals(1, list.getChildCount());

        // The dialog's positive button leads to CheckoutActivity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(CheckoutActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPushedMessageFromAnotherAuthorIsAddedAndItsEchoIsNot() throws Exception {
        // An empty chat shows the list_empty view.
        open("");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.list_empty).getVisibility());
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // Author 2 is the logged-in user, so this push is treated as an echo of the user's own
        // message and not added.
        service.onMessageReceived(push("2", "من"));
        // A push from author 1 is added, giving exactly one row.
        service.onMessageReceived(push("1", "باشه"));
        idle();
        assertEquals(1, list.getChildCount());

        // a long press copies the pressed message, not the text being typed
        input.setText("متن");
        // The long press opens a dialog whose first entry copies. The clipboard must receive the
        // row's message, not the input's text.
        list.getChildAt(0).performLongClick();
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        items.performItemClick(items.getChildAt(0), 0, 0);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("باشه", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aPickedImageGoesOutAsTheImagePartShowsFullScreenAndItsLoaderCancels() throws Exception {
        open("");
        // A 40 by 30 PNG in the cache directory, so its 4:3 shape can be checked once the zoom
        // screen loads it.
        File file = new File(activity.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        input.setText("عکس");
        // The typed text is sent together with the image as the message part.
        pickFromGallery(Uri.fromFile(file));
        String body = takeRequest().getBody().readUtf8();
        // The image goes out as a file part named image that keeps the file's own name.
        assertTrue(body.contains("name=\"image\"; filename=\"photo.png\""));
        assertEquals("عکس", part(body, "message"));
        assertEquals(1, list.getChildCount());

        list.getChildAt(0).findViewById(R.id.thumb).performClick();
        Intent zoom = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageZoomActivity.class.getName(), zoom.getComponent().getClassName());
        // The zoom screen receives the file URI as a string extra named url.
        assertEquals(Uri.fromFile(file).toString(), zoom.getStringExtra("url"));
        ImageView image = Robolectric.buildActivity(ImageZoomActivity.class, zoom).setup().get().findViewById(R.id.image);
        // the placeholder is a bitmap too: wait for the picked image itself
        until(() -> image.getDrawable() instanceof BitmapDrawable
                && shadowOf(image.getDrawable()).getCreatedFromResId() != R.drawable.image_holder);
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // The shape must survive any uniform scaling: for the original, 40 × 3 and 30 × 4 are both
        // 120.
        assertEquals(shown.getWidth() * 3, shown.getHeight() * 4);

        // Clicking the loader of the uploading row removes that row, leaving an empty list.
        list.getChildAt(0).findViewById(R.id.thumb_loader).performClick();
        idle();
        assertEquals(0, list.getChildCount());
    }

    /** Opens the picker from the attach button and hands it this gallery choice. */
    private void pickFromGallery(Uri uri) throws Exception {
        // The attach button adds a BottomSheetImagePicker as a child fragment of ChatFragment;
        // idling commits it.
        activity.findViewById(R.id.attachment).performClick();
        idle();
        ChatFragment chat = (ChatFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        BottomSheetImagePicker picker = (BottomSheetImagePicker) chat.getChildFragmentManager().getFragments().get(0);
        // The test relies on the picker's layout: its third child holds the source buttons, and
        // the second of those opens the gallery.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) picker.getView()).getChildAt(2);
        buttons.getChildAt(1).performClick();
        // peek leaves the request queued. receiveResult then answers it with RESULT_OK and the
        // chosen URI, as a gallery app would.
        Intent gallery = shadowOf(activity).peekNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(uri));
        idle();
    }

    @Test
    public void aContentUriWithoutADataColumnIsUploadedFromACopy() throws Exception {
        open("");
        // getUriForFile throws unless the provider's configured paths cover this images folder in
        // the cache directory.
        File file = new File(activity.getCacheDir(), "images/camera_1.jpg");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), "jpeg bytes".getBytes());
        String authority = activity.getString(R.string.file_provider);
        // Creates the FileProvider from the ProviderInfo resolved for the app's authority, so the
        // content URI below can be opened.
        Robolectric.buildContentProvider(FileProvider.class)
                .create(activity.getPackageManager().resolveContentProvider(authority, PackageManager.GET_META_DATA));
        pickFromGallery(FileProvider.getUriForFile(activity, authority, file));
        String body = takeRequest().getBody().readUtf8();
        // A FileProvider URI offers no file-path column. The upload must still carry the file's
        // name and its exact bytes.
        assertTrue(body, body.contains("name=\"image\"; filename=\"camera_1.jpg\""));
        assertTrue(body.contains("jpeg bytes"));
    }

    /**
     * The message id and id both derive from the author, so the two pushes in a test differ.
     */
    private static RemoteMessage push(String author, String message) {
        Bundle data = new Bundle();
        data.putString("google.message_id", "m-" + author);
        data.putString("id", "50" + author);
        data.putString("author", author);
        data.putString("message", message);
        data.putString("date", "2024-01-20 10:15:00");
        return new RemoteMessage(data);
    }

    /** The value of a text part of a multipart body. */
    private static String part(String body, String name) {
        // Finds the part header by name, then skips the CRLF CRLF that ends the headers, which is
        // 4 characters. It reads up to the CRLF before the next boundary's "--".
        int start = body.indexOf("\r\n\r\n", body.indexOf("name=\"" + name + "\"")) + 4;
        return body.substring(start, body.indexOf("\r\n--", start));
    }
}
