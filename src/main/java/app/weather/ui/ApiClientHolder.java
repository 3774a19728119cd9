package app.weather.ui;

import android.content.Context;

import kotlin.reflect.KProperty;

import m.e.b.b.h.a.kb1;

import org.jetbrains.annotations.NotNull;

/**
 * Index 0 holds the metadata for the "client" delegate, described by the getter signature in the
 * string.
 */
public final class ApiClientHolder {
  public static final KProperty[] delegates;
  public final Context context;
  public final r.d client$delegate;

  static {
    KProperty[] properties = new KProperty[1];
    r.q.c.l_2 clientProperty = new r.q.c.l_2(r.q.c.o_2.a(ApiClientHolder.class), "client", "getClient()Lokhttp3/OkHttpClient;");
    r.q.c.o_2.b(clientProperty);
    properties[0] = clientProperty;
    delegates = properties;
  }

  public ApiClientHolder(@NotNull Context context) {
    this.context = context;
    // Every holder is given the same shared factory instance, and the stored context plays no part
    // in building the client.
    this.client$delegate = kb1.I0(OkHttpClientFactory.INSTANCE);
  }

  // Builds the HTTP client that logs full request and response bodies.
  public static final class OkHttpClientFactory
      extends r.q.c.j_2
      implements r.q.b.a {
    public static final OkHttpClientFactory INSTANCE =
      new OkHttpClientFactory();

    public OkHttpClientFactory() {
      super(0);
    }

    @Override
    public Object invoke() {
      // The interceptor is configured and added before the client is built from the builder.
      s.x.b builder = new s.x.b();
      s.k0.a loggingInterceptor = new s.k0.a();
      loggingInterceptor.d(s.k0.a.a_2.BODY);
      builder.a(loggingInterceptor);
      return new s.x(builder);
    }
  }
}
