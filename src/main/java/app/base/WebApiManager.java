/*
 * Holds one process-wide manager that lazily builds a single OkHttpClient and a Retrofit WebApi on
 * top of it, so loaders and API calls share timeouts, TLS setup and URL rewriting. Every request's
 * URL is passed through UrlBuilder.serverUrl before it is sent. On API level 21 and below, the
 * client gets its own socket factory whose server check delegates to the platform trust store. The
 * manager also saves and reads a key in the "web_preferences" file, which BaseLoader reads as
 * well.
 */
package app.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import com.selmetec.dls.features.WebApi;

import app.binding.UrlBuilder;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class WebApiManager {
    public static WebApiManager instance;

    public WebApi webApi;
    public OkHttpClient httpClient;
    public Context context;

    public WebApiManager(Context context) {
        this.context = context;
    }

    /**
     * Created on the first call with the application context; later calls return that instance
     * whatever context they pass.
     */
    public static WebApiManager getInstance(final Context context) {
        if(instance == null) {
            instance = new WebApiManager(context.getApplicationContext());
        }
        return instance;
    }

    public WebApi getWebApi() {
        if(webApi == null) {
            // Built on getHttpClient so Retrofit calls use the same client, interceptor included.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(WebApi.serviceBaseUrl)
                    .client(getHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            webApi = retrofit.create(WebApi.class);
        }
        return webApi;
    }

    public OkHttpClient getHttpClient() {
        if(httpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();

            // 30-second connect and read timeouts apply to every call through this client.
            builder.connectTimeout(30L, TimeUnit.SECONDS);
            builder.readTimeout(30L, TimeUnit.SECONDS);
            if(Build.VERSION.SDK_INT <= 21) {
                // ssl validation against the platform trust store
                final X509TrustManager trustManager = new X509TrustManager() {
                    @Override
                    public void checkClientTrusted(X509Certificate[] chain, String authType)
                            throws CertificateException {
                    }

                    @Override
                    public void checkServerTrusted(X509Certificate[] chain, String authType)
                            throws CertificateException {
                        // Looks up the platform trust manager on each check; if none can be
                        // obtained, defaultTrustManager throws and the server is rejected.
                        defaultTrustManager().checkServerTrusted(chain, authType);
                    }

                    @Override
                    public X509Certificate[] getAcceptedIssuers() {
                        return new X509Certificate[0];
                    }
                };

                SSLSocketFactory sslSocketFactory = null;
                // If the SSL context cannot be created or initialised, the error is logged, the
                // factory stays null and the builder keeps its default TLS setup.
                try {
                    final SSLContext sslContext = SSLContext.getInstance("SSL");
                    sslContext.init(null, new TrustManager[] {
                        trustManager
                    }, new SecureRandom());
                    sslSocketFactory = sslContext.getSocketFactory();
                } catch(NoSuchAlgorithmException | KeyManagementException e) {
                    Log.e("WebApiManager", "getOkHttpClient", e);
                }

                if(sslSocketFactory != null) {
                    Objects.requireNonNull(trustManager, "trustManager == null");
                    builder.sslSocketFactory(sslSocketFactory, trustManager);
                    // Hostname checks delegate to the platform default verifier.
                    builder.hostnameVerifier(new HostnameVerifier() {
                        @Override
                        public boolean verify(String hostname, SSLSession session) {
                            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                        }
                    });
                }
            }

            // Rebuilds each request with the URL that UrlBuilder.serverUrl returns for its current
            // URL, keeping the method, headers and body.
            builder.addInterceptor(chain -> chain.proceed(chain.request().newBuilder().url(UrlBuilder.serverUrl(chain.request().url().toString())).build()));
            httpClient = builder.build();
        }
        return httpClient;
    }

    /**
     * Returns the first X509TrustManager from the default factory initialised with a null
     * keystore, which selects the platform trust store; lookup failures become
     * CertificateExceptions.
     */
    private static X509TrustManager defaultTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for(TrustManager tm : factory.getTrustManagers()) {
                if(tm instanceof X509TrustManager) {
                    return (X509TrustManager) tm;
                }
            }
        } catch(NoSuchAlgorithmException | KeyStoreException e) {
            throw new CertificateException(e);
        }
        throw new CertificateException("No X509TrustManager available");
    }

    public String getSavedKey() {
        SharedPreferences prefs = context.getSharedPreferences("web_preferences", Context.MODE_PRIVATE);
        // Returns an empty string when no key has been saved.
        return prefs.getString("web_preferences_pk", "");
    }

    @SuppressLint("ApplySharedPref")
    public void saveKey(String pk) {
        SharedPreferences prefs = context.getSharedPreferences("web_preferences", Context.MODE_PRIVATE);
        // commit writes synchronously and its success flag is ignored; the lint suppression covers
        // using it instead of apply.
        prefs.edit().putString("web_preferences_pk", pk).commit();
    }
}
