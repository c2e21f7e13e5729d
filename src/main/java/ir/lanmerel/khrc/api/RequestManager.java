/*
 * Wraps the ApiInterface endpoints so that every request is sent asynchronously and reported to
 * one listener. Each public method builds a Call through ApiUtils.getApiInterface(), tags it with
 * a REQUEST_ID and passes it to enque, which checks connectivity and enqueues it. Responses reach
 * onResponseReceived with that tag, so a listener serving several requests tells them apart by the
 * ID. Network failures, listener exceptions and the offline state all go to onErrorReceived. The
 * listener field is read when each callback fires, so setRequestListener also redirects requests
 * already in flight, while the context stays the one found at construction.
 */
package ir.lanmerel.khrc.api;

import android.content.Context;
import android.util.Log;

import androidx.fragment.app.Fragment;

import ir.lanmerel.khrc.models.CommentsAndReplies;
import ir.lanmerel.khrc.models.PostItem;
import ir.lanmerel.khrc.utils.AppUtils;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressWarnings("ALL")
public class RequestManager {
    private RequestListener requestListener;
    private Context context;

    /**
     * The listener also supplies the context that enque's connectivity check needs. An Activity or
     * other Context is used directly, a Fragment gives its host activity, and anything else leaves
     * context null.
     */
    public RequestManager(RequestListener requestListener) {
        this.requestListener = requestListener;
        if (requestListener instanceof Context) {
            this.context = (Context) requestListener;
        } else if (requestListener instanceof Fragment) {
            Log.d("hdb", "its fragment");
            // getActivity() is read only once, here, so the fragment should already be attached
            // when the manager is built.
            this.context = ((Fragment) requestListener).getActivity();
        }
    }

    public RequestListener getRequestListener() {
        return requestListener;
    }

    /**
     * Changes only the listener; context keeps its constructor value.
     */
    public void setRequestListener(RequestListener requestListener) {
        this.requestListener = requestListener;
    }

    /**
     * Methods returning void and those returning the Call behave the same. The returned Call is
     * already enqueued, so callers may cancel it but must not enqueue or execute it again, which
     * Retrofit rejects with IllegalStateException.
     */
    public void login(String userName) {
        Call<String> call = ApiUtils.getApiInterface().login(userName);
        enque(REQUEST_ID.REQUEST_LOGIN, call);
    }

    public void getQuiz(String userId,String catId) {
        Call<String> call = ApiUtils.getApiInterface().getQuiz(userId,catId);
        enque(REQUEST_ID.GET_QUIZ, call);
    }

    /**
     * When offline, the returned Call has never been enqueued, and the error was already delivered
     * before this method returns.
     */
    public Call<List<PostItem>> getCategoryPosts(String catID, int page) {
        Call<List<PostItem>> call = ApiUtils.getApiInterface().getPostsByCategory(catID, page);
        enque(REQUEST_ID.REQUEST_CATEGORY_LIST, call);
        return call;
    }

    /**
     * Arguments are reordered for the endpoint: catId moves from second place here to fourth,
     * after points and type.
     */
    public Call<String> sendResults(String user_id,String catId, int points, int type, String results) {
        Call<String> call = ApiUtils.getApiInterface().sendResults(user_id,points, type,catId, results);
        enque(REQUEST_ID.REQUEST_SEND_RESULTS, call);
        return call;
    }

    public void checkActivation(String phone, String code, String fcmToken) {
        Call<String> call = ApiUtils.getApiInterface().checkValidationCode(phone, code, fcmToken);
        enque(REQUEST_ID.CHECK_VALIDATION_CODE, call);
    }

    public void changePassword(String phone, String password) {
        Call<String> call = ApiUtils.getApiInterface().changePassword(phone, password);
        enque(REQUEST_ID.CHANGE_PASSWORD, call);
    }

    public void getActivationCode(String phone) {
        Call<String> call = ApiUtils.getApiInterface().getActivationCode(phone);
        enque(REQUEST_ID.GET_ACTIVATION_CODE, call);
    }

    public void forget(String phone) {
        Call<String> call = ApiUtils.getApiInterface().forget(phone);
        enque(REQUEST_ID.FORGET_PASSWORD, call);
    }

    public void get_my_comments(String user_id) {
        Call<List<CommentsAndReplies>> call = ApiUtils.getApiInterface().getMyComments(user_id);
        enque(REQUEST_ID.GET_MY_COMMENTS, call);
    }

    public void sendUsageTime(String user_id,String data) {
        Call<String> call = ApiUtils.getApiInterface().sendUsageTime(user_id,data);
        enque(REQUEST_ID.SEND_USAGE_TIME, call);
    }

    public void getChats(String user_id,String conv_id) {
        Call<String> call = ApiUtils.getApiInterface().getChats(user_id,conv_id);
        enque(REQUEST_ID.GET_CHATS, call);
    }



    public Call<String> sendChat(MultipartBody.Part file,
                                RequestBody userId,
                                RequestBody message,
                                RequestBody convId) {
        Call<String> call = ApiUtils.getApiInterface().sendChat(file,userId,message,convId);
        enque(REQUEST_ID.SEND_CHAT, call);
        return call;
    }


    public Call<String> saveUserInfo(String user_id, String fName, String lName, String nId, String bDate) {
        Call<String> call = ApiUtils.getApiInterface().saveUserInfo(user_id,fName,lName,nId,bDate);
        // Listeners must match the user-info calls by the tags SAVE_UER_INFO, GET_UER_INFO and
        // GET_VIEW_UER_INFO, spelled as they stand in the enum.
        enque(REQUEST_ID.SAVE_UER_INFO, call);
        return call;
    }

    public Call<String> getUserInfo(String user_id) {
        Call<String> call = ApiUtils.getApiInterface().getUserInfo(user_id);
        enque(REQUEST_ID.GET_UER_INFO, call);
        return call;
    }

    public Call<String> getViewUserInfo(String current_id,String user_id) {
        Call<String> call = ApiUtils.getApiInterface().getViewUserInfo(current_id,user_id);
        enque(REQUEST_ID.GET_VIEW_UER_INFO, call);
        return call;
    }

    public Call<String> getUsersList(String user_id) {
        Call<String> call = ApiUtils.getApiInterface().getUsersList(user_id);
        enque(REQUEST_ID.GET_USERS_LIST, call);
        return call;
    }


    public Call<String> getConversations(String user_id) {
        Call<String> call = ApiUtils.getApiInterface().getConversations(user_id);
        enque(REQUEST_ID.GET_CONVERSATIONS, call);
        return call;
    }

    public Call<String> activateUser(String current_id, String user_id, String type) {
        Call<String> call = ApiUtils.getApiInterface().activateUser(current_id,user_id,type);
        enque(REQUEST_ID.ACTIVATE_USER, call);
        return call;
    }

    public Call<String> addNewUser(String current_id,String phone, String fName, String lName, String nid, String birthDate) {
        Call<String> call = ApiUtils.getApiInterface().addUser(current_id,phone,fName,lName,nid,birthDate);
        enque(REQUEST_ID.ADD_NEW_USER, call);
        return call;
    }

    public Call<String> setRead(String user_id, String postId) {
        Call<String> call = ApiUtils.getApiInterface().setRead(user_id,postId);
        enque(REQUEST_ID.SET_READ, call);
        return call;
    }

    public void getPostDetails(String postId) {
        Call<String> call = ApiUtils.getApiInterface().getPostDetails(postId);
        enque(REQUEST_ID.GET_POST_DETAILS, call);
    }

    public void getComments(String postId, int count) {
        Call<List<CommentsAndReplies>> call = ApiUtils.getApiInterface().getCommentsAndReplies(postId, count);
        enque(REQUEST_ID.GET_COMMENTS, call);
    }

    public Call<String> sendComment(String user_id, String postId, String authorName, String content, int commentParent) {
        Call<String> call = ApiUtils.getApiInterface().sendComment(user_id, postId, authorName, content, commentParent);
        enque(REQUEST_ID.SEND_COMMENT, call);
        return call;
    }

    /**
     * The payment check is tagged CHECKOUT rather than by a name matching the method, so listeners
     * must test for that value.
     */
    public Call<String> checkPayment(String user_id) {
        Call<String> call = ApiUtils.getApiInterface().checkPayment(user_id);
        enque(REQUEST_ID.CHECKOUT, call);
        return call;
    }

    public Call<String> addNewSubscription(String user_id) {
        Call<String> call = ApiUtils.getApiInterface().addNewSubscription(user_id);
        enque(REQUEST_ID.NEW_SUBSCRIPTION, call);
        return call;
    }

    public Call<String> submitValidation(String user_id,String code) {
        Call<String> call = ApiUtils.getApiInterface().submitValidation(user_id,code);
        enque(REQUEST_ID.SUBMIT_CODE, call);
        return call;
    }



    private <T> Call enque(REQUEST_ID requestId, Call<T> call) {
        // Connectivity is checked once, before sending. If the check fails, no request is made,
        // and the listener gets a ConnectionFailedException synchronously on the calling thread.
        if (AppUtils.isOnline(context)) {
            call.enqueue(new Callback<T>() {
                // Called for every HTTP response, including error statuses such as 404 or 500, so
                // the listener must check the status itself; on Android, Retrofit runs this on the
                // main thread.
                @Override
                public void onResponse(Call<T> call, Response<T> response) {
                    // Any exception the listener throws while handling the response is caught and
                    // forwarded to onErrorReceived. One request can therefore reach both
                    // callbacks, for example when parsing fails after handling has begun.
                    try {
                        // Logs the final URL, with all query parameters, under the hdb-url tag.
                        Log.d("hdb-url", "" + call.request().url());
                        requestListener.onResponseReceived(requestId, response);
                    } catch (Exception e) {
                        e.printStackTrace();
                        requestListener.onErrorReceived(e);
                    }
                }

                @Override
                public void onFailure(Call<T> call, Throwable t) {
                    t.printStackTrace();
                    requestListener.onErrorReceived(t);
                }
            });
        } else
            requestListener.onErrorReceived(new ConnectionFailedException());

        return call;
    }

    /**
     * Tags passed back with each response. The listener switches on them to know which request a
     * Response belongs to, since one listener may have several requests in flight.
     */
    public enum REQUEST_ID {
        REQUEST_LOGIN,
        REQUEST_CATEGORY_LIST,
        REQUEST_SEND_RESULTS,
        FORGET_PASSWORD,
        GET_ACTIVATION_CODE,
        CHANGE_PASSWORD,
        CHECK_VALIDATION_CODE,
        GET_MY_COMMENTS, GET_CHATS,
        SEND_CHAT, SAVE_UER_INFO, GET_UER_INFO,
        GET_CONVERSATIONS,
        GET_VIEW_UER_INFO, GET_USERS_LIST,
        ACTIVATE_USER, ADD_NEW_USER,
        GET_QUIZ,
        SET_READ,
        GET_POST_DETAILS, GET_COMMENTS, SEND_COMMENT,
        CHECKOUT, NEW_SUBSCRIPTION, SUBMIT_CODE, SEND_USAGE_TIME
    }
}
