/*
 * Declares the Retrofit endpoints of the server's kh_api scripts, each selected by the fixed do
 * value in the path's query string. Calling a method only builds a Call, and nothing is sent until
 * that Call is enqueued or executed, which RequestManager does. GET methods append their @Query
 * arguments after the fixed query string, while @FormUrlEncoded POST methods send their @Field
 * arguments as a form body. String and List results come from the converters of the Retrofit
 * instance these methods are created from, and ResponseBody results come back unconverted.
 */
package ir.lanmerel.khrc.api;

import ir.lanmerel.khrc.models.CommentsAndReplies;
import ir.lanmerel.khrc.models.CourseItem;
import ir.lanmerel.khrc.models.PostItem;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiInterface {


    /**
     * Only the username is sent, as a form field; the action is carried by the path, so every call
     * hits the same URL.
     */
    @FormUrlEncoded
    @POST("kh_api/post.php?do=login_or_register")
    Call<String> login(@Field("username") String username);



    /**
     * Retrofit writes the boolean as the text true or false in the sub_cats parameter.
     */
    @GET("kh_api/get.php?do=get-categories")
    Call<List<CourseItem>> getCategories(@Query("sub_cats") boolean isSubCats);


    @GET("kh_api/get.php?do=get-comments")
    Call<List<CommentsAndReplies>> getCommentsAndReplies(@Query("post_id") String postId, @Query("count") int count);


    /**
     * featured=true is part of the path itself, so every call carries it and only the page number
     * varies. The three methods below reach the same get-posts action and differ only in the query
     * parameters they add.
     */
    @GET("kh_api/get.php?do=get-posts&featured=true")
    Call<List<PostItem>> getFeaturedPosts(@Query("page") int page);

    @GET("kh_api/get.php?do=get-posts")
    Call<List<PostItem>> getRecentPosts(@Query("page") int page);

    /**
     * Same as recent posts plus a token parameter: page 2 with token abc gives
     * ?do=get-posts&page=2&token=abc.
     */
    @GET("kh_api/get.php?do=get-posts")
    Call<List<PostItem>> getSearchedPosts(@Query("page") int page, @Query("token") String token);

    @GET("kh_api/get.php?do=get-posts")
    Call<List<PostItem>> getPostsByCategory(@Query("cat_id") String catId, @Query("page") int page);


    /**
     * Returned as a plain String, so the caller parses the details itself.
     */
    @GET("kh_api/get.php?do=get-post-details")
    Call<String> getPostDetails(@Query("post_id") String postId);

    @GET("kh_api/get.php?do=get-index-page")
    Call<ResponseBody> getIndex(@Query("user_id") String UserId, @Query("version") int version);

    /**
     * comment_parent is an int and is sent as its decimal text in the form body.
     */
    @FormUrlEncoded
    @POST("kh_api/post.php?do=send-comment")
    Call<String> sendComment(
            @Field("user_id") String userId,
            @Field("post_id") String postId,
            @Field("author_name") String authorName,
            @Field("content") String content,
            @Field("comment_parent") int comment_parent
    );

    @FormUrlEncoded
    @POST("kh_api/post.php?do=set-read")
    Call<String> setRead(
            @Field("user_id") String userId,
            @Field("post_id") String postId
    );

    @FormUrlEncoded
    @POST("kh_api/post.php?do=GetActivationCode")
    Call<String> getActivationCode(
            @Field("phone") String phone
    );

    @FormUrlEncoded
    @POST("kh_api/post.php?do=Forget")
    Call<String> forget(
            @Field("phone") String phone
    );

    @FormUrlEncoded
    @POST("kh_api/post.php?do=CheckValidationCode")
    Call<String> checkValidationCode(
            @Field("phone") String phone,
            @Field("code") String activationCode,
            @Field("fcmToken") String token
    );

    /**
     * A form POST aimed at the get.php script rather than post.php; the user and category go in
     * the body, not the URL.
     */
    @FormUrlEncoded
    @POST("kh_api/get.php?do=get-quiz")
    Call<String> getQuiz(
            @Field("user_id") String userId,
            @Field("cat_id") String catId
    );

    @FormUrlEncoded
    @POST("kh_api/post.php?do=add_new_subscription")
    Call<String> addNewSubscription(
            @Field("user_id") String userId
    );

    @FormUrlEncoded
    @POST("kh_api/post.php?do=save-user-info")
    Call<String> saveUserInfo(
            @Field("user_id") String userId,
            @Field("f_name") String f_name,
            @Field("l_name") String l_name,
            @Field("birth_date") String birth_date,
            @Field("n_id") String n_id
    );

    @FormUrlEncoded
    @POST("kh_api/post.php?do=get-user-info")
    Call<String> getUserInfo(
            @Field("user_id") String userId
    );

    @FormUrlEncoded
    @POST("kh_api/post.php?do=get-view-user-info")
    Call<String> getViewUserInfo(
            @Field("current_user_id") String current_user_id,
            @Field("user_id") String userId
    );

    @FormUrlEncoded
    @POST("kh_api/post.php?do=get-users-list")
    Call<String> getUsersList(
            @Field("user_id") String user_id
    );

    @FormUrlEncoded
    @POST("kh_api/post.php?do=activate-user")
    Call<String> activateUser(
            @Field("current_user_id") String current_user_id,
            @Field("user_id") String user_id,
            @Field("status") String status
    );

    @FormUrlEncoded
    @POST("kh_api/post.php?do=add-user")
    Call<String> addUser(
            @Field("current_user_id") String current_user_id,
            @Field("phone") String phone,
            @Field("fName") String fName,
            @Field("lName") String lName,
            @Field("nid") String nid,
            @Field("birthDate") String birthDate
    );

    @FormUrlEncoded
    @POST("kh_api/post.php?do=SendUsageTime")
    Call<String> sendUsageTime(
            @Field("user_id") String user_id,
            @Field("data") String data
    );

    @FormUrlEncoded
    @POST("kh_api/post.php?do=ChangePassword")
    Call<String> changePassword(
            @Field("phone") String userName,
            @Field("password") String password
    );

    /**
     * Here points and type come before cat_id, and RequestManager.sendResults reorders its own
     * parameters to fit.
     */
    @FormUrlEncoded
    @POST("kh_api/post.php?do=send-results")
    Call<String> sendResults(
            @Field("user_id") String userId,
            @Field("points") int points,
            @Field("type") int type,
            @Field("cat_id") String catId,
            @Field("results") String results
    );

    @FormUrlEncoded
    @POST("kh_api/post.php?do=submit_validation")
    Call<String> submitValidation(
            @Field("user_id") String user_id,
            @Field("code") String code
    );

    @FormUrlEncoded
    @POST("kh_api/post.php?do=get_chats")
    Call<String> getChats(
            @Field("user_id") String user_id,
            @Field("conv_id") String conv_id
    );

    @FormUrlEncoded
    @POST("kh_api/post.php?do=get-conversations")
    Call<String> getConversations(
            @Field("user_id") String user_id
    );

    @FormUrlEncoded
    @POST("kh_api/post.php?do=check_payment")
    Call<String> checkPayment(
            @Field("user_id") String user_id
    );

    /**
     * Also a form POST to get.php, but its response is converted into a list of comment models
     * instead of a String.
     */
    @FormUrlEncoded
    @POST("kh_api/get.php?do=get-my-comments")
    Call<List<CommentsAndReplies>> getMyComments(
            @Field("user_id") String user_id
    );

    /**
     * The file part has no name in its annotation, which Retrofit allows only for a
     * MultipartBody.Part that carries its own name and headers. The other three are RequestBody
     * parts named by their annotations.
     */
    @Multipart
    @POST("kh_api/post.php?do=send_chat")
    Call<String> sendChat(@Part MultipartBody.Part file,
                          @Part("user_id") RequestBody userId,
                          @Part("message") RequestBody message,
                          @Part("conv_id") RequestBody convId);

    @GET
    Call<ResponseBody> downloadFile(@Url String url);



}
