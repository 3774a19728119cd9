/*
 * Holds an OkHttp client that is built on the first getClient call and reused for later calls on
 * the same holder. The lazy delegate runs OkHttpClientFactory, whose client sends every call
 * through a body-level logging interceptor. The static property array mirrors Kotlin's
 * delegated-property metadata for the client property.
 */
package app.weather.ui;

import android.content.Context;

import kotlin.LazyKt;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;

public final class ApiClientHolder {
  /**
   * Kotlin reflection metadata for the delegated client property, with a single entry filled once
   * in the static block.
   */
  public static final KProperty[] delegates;
  public final Context context;
  public final kotlin.Lazy client$delegate;

  static {
    KProperty[] properties = new KProperty[1];
    kotlin.jvm.internal.PropertyReference1Impl clientProperty = new kotlin.jvm.internal.PropertyReference1Impl(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ApiClientHolder.class), "client", "getClient()Lokhttp3/OkHttpClient;");
    kotlin.jvm.internal.Reflection.property1(clientProperty);
    properties[0] = clientProperty;
    delegates = properties;
  }

  public ApiClientHolder(@NotNull Context context) {
    this.context = context;
    this.client$delegate = LazyKt.lazy(OkHttpClientFactory.INSTANCE);
  }

  @NotNull
  public final okhttp3.OkHttpClient getClient() {
    // The cast is needed because the Lazy is untyped; the first call runs the factory, and later
    // calls return that same instance.
    return (okhttp3.OkHttpClient) client$delegate.getValue();
  }

  // Builds the HTTP client that logs full request and response bodies.
  public static final class OkHttpClientFactory
      extends kotlin.jvm.internal.Lambda
      implements kotlin.jvm.functions.Function0 {
    public static final OkHttpClientFactory INSTANCE =
      new OkHttpClientFactory();

    public OkHttpClientFactory() {
      super(0);
    }

    @Override
    public Object invoke() {
      okhttp3.OkHttpClient.Builder builder = new okhttp3.OkHttpClient.Builder();
      okhttp3.logging.HttpLoggingInterceptor loggingInterceptor = new okhttp3.logging.HttpLoggingInterceptor();
      loggingInterceptor.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.BODY);
      builder.addInterceptor(loggingInterceptor);
      return new okhttp3.OkHttpClient(builder);
    }
  }
}
