package ir.lanmerel.khrc.api;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the Retrofit client of ApiInterface. The server address is the system property
 * "khrc.api.base" when set (it must end in "/"), else http://127.0.0.1:8080/ on this machine. It
 * is read on every call, so a changed property takes effect on the next request.
 */
public class ApiUtils {
    private static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080/";
    private static Retrofit retrofit;

    public static ApiInterface getApiInterface() {
        String baseUrl = System.getProperty("khrc.api.base", DEFAULT_BASE_URL);
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            // Scalars first, so String replies stay raw text; Gson takes the model types.
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(runnable -> new Handler(Looper.getMainLooper()).post(runnable))
                    .build();
        }
        return retrofit.create(ApiInterface.class);
    }
}
