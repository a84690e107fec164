/*
 * Acts as a callback whose constructor stores a source object and a mode, and each interface
 * method casts that source to the type it needs. When a provider delivers the analytics connector,
 * a() registers a listener under one origin string and then a second, and on success gives the
 * registry and the listener one shared list and timeout. b() uses the mode: mode 1 marks every row
 * of a cursor with the max-retries reason, and every other mode builds a reactive pipeline for a
 * session. f() only delegates to a producer.
 */
package app.events;

import android.database.Cursor;
import android.util.Log;

import bc.s1_2;

import d4.a0_2;

import h9.b0_2;
import h9.l0_2;

import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class AnalyticsListenerRegistrar
    implements e4.b_2.a_2, a0_2.b_2, m9.a_2.a_3, oc.c_2 {

  /**
   * Chooses the branch of b(): 1 handles cursor rows, and any other value, such as 0 or 2, takes
   * the session pipeline.
   */
  public final int mode;
  public final Object source;

  public AnalyticsListenerRegistrar(final Object source, final int mode) {
    this.mode = mode;
    this.source = source;
  }

  @Override
  public void a(m9.b_2 provider) {
    // The caller must build this object with the registry as source before the provider fires a().
    z7.b_2 registry = (z7.b_2) this.source;
    Objects.requireNonNull(registry);

    a8.f_2 logger = a8.f_2.a;
    String message = "AnalyticsConnector now available.";
    logger.s(message);

    w7.a_2 connector = (w7.a_2) provider.get();

    final u9.d_2 adapter = new u9.d_2(connector, 9);

    z7.c_2 analyticsListener = new z7.c_2();
    // A null registration means the connector did not accept this listener under the "clx" origin.
    w7.a_2.a_3 registration = connector.b("clx", analyticsListener);

    if (registration == null) {
      String notRegisteredMessage = "Could not register AnalyticsConnectorListener with Crashlytics origin.";
      if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
        Log.d("FirebaseCrashlytics", notRegisteredMessage, null);
      }

      // Falls back to the "crash" origin, and if that works it logs a warning asking for an SDK
      // update.
      registration = connector.b("crash", analyticsListener);
      if (registration != null) {
        String updateMessage = "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.";
        Log.w("FirebaseCrashlytics", updateMessage, null);
      }
    }

    if (registration != null) {
      String registeredMessage = "Registered Firebase Analytics listener.";
      logger.s(registeredMessage);
      u4.d_2 list = new u4.d_2();
      // Wraps the adapter in a 500 ms timeout; the same instance is handed to both the listener
      // and the registry.
      b8.c_2 timeout = new b8.c_2(adapter, 500, TimeUnit.MILLISECONDS);
      // Locking the registry makes copying its pending listeners and swapping its fields one step
      // for other code that locks the registry.
      synchronized (registry) {

        c8.a_2 listener;
        // The loop body is empty; the update clause adds each pending listener from registry.d to
        // the new list, so listeners queued before the connector existed carry over.
        for (Iterator pending = registry.d.iterator(); pending.hasNext(); list.a(listener)) {
          listener = (c8.a_2) pending.next();
        }

        analyticsListener.b = list;
        analyticsListener.a = timeout;

        registry.c = list;
        registry.b = timeout;
      }
    } else {
      String alreadyRegisteredMessage = "Could not register Firebase Analytics listener; a listener is already registered.";
      logger.w(alreadyRegisteredMessage);
    }
  }

  @Override
  public final Object b(final Object o) {
    switch (this.mode) {
      default: {
        l0_2 repository = (l0_2) this.source;
        y9.c_2 session = (y9.c_2) o;

        Objects.requireNonNull(repository);

        jc.h_2 observable;

        // When y() is true the session is simply wrapped by vc.m_2 and the rest of the pipeline is
        // skipped.
        if (session.y()) {
          observable = new vc.m_2(session);
        } else {
          b0_2 holder = repository.g;
          Objects.requireNonNull(holder);

          String level;

          // The level string comes from C() or x(), depending on t.h_2.b's check of z() against 1.
          if (t.h_2.b(session.z(), 1)) {
            level = session.C().w();
          } else {
            level = session.x().w();
          }

          jc.h_2 stream = holder.a();

          d4.q_2 mapper = d4.q_2.e;
          vc.n_2 mapped = new vc.n_2(stream, mapper);

          s7.e_2 function = s7.e_2.c;
          // An rc.d_2 supplies its own flowable through a(); any other stream is wrapped in
          // vc.v_2.
          jc.l_2 flowable = (jc.l_2) ((Object) mapped instanceof rc.d_2 ? ((rc.d_2) (Object) mapped).a() : new vc.v_2(mapped));
          Objects.requireNonNull(flowable);

          int bufferSize = jc.d_2.a;
          a5.w_2.z(Integer.MAX_VALUE, "maxConcurrency");
          a5.w_2.z(bufferSize, "bufferSize");

          Object merged;
          jc.l_2 mergedFlowable;
          // An rc.h_2 yields its single item eagerly via call(): null gives the shared wc.d_2.a,
          // otherwise wc.m_2 applies the function to that one item; anything else is merged by
          // wc.f_2 with unbounded concurrency.
          if (flowable instanceof rc.h_2) {
            Object item = ((rc.h_2) flowable).call();
            if (item == null) {
              merged = wc.d_2.a;
              mergedFlowable = (jc.l_2) merged;
            } else {
              merged = new wc.m_2(item, function);
              mergedFlowable = (jc.l_2) merged;
            }
          } else {
            merged = new wc.f_2(flowable, function, false, Integer.MAX_VALUE, bufferSize);
            mergedFlowable = (jc.l_2) merged;
          }

          s7.f_2 predicate = s7.f_2.b;
          wc.k_2 filtered = new wc.k_2(mergedFlowable, predicate);
          // A null level throws NullPointerException with "element is null" before the matcher is
          // built.
          Objects.requireNonNull(level, "element is null");
          qc.a_2.e_2 levelMatcher = new qc.a_2.e_2(level);
          wc.c_2 matching = new wc.c_2(filtered, levelMatcher);
          s1_2 converter = s1_2.a;
          xc.a_2 converted = new xc.a_2(matching, converter);
          // Boolean.FALSE becomes the fallback source used by xc.d_2.
          Boolean fallbackValue = Boolean.FALSE;
          Objects.requireNonNull(fallbackValue, "value is null");
          xc.c_2 fallbackSource = new xc.c_2(fallbackValue);
          qc.a_2.g fallback = new qc.a_2.g(fallbackSource);
          xc.d_2 withFallback = new xc.d_2(converted, fallback);
          d4.p sessionCallback = new d4.p(session, 1);
          xc.b_2 withCallback = new xc.b_2(withFallback, sessionCallback);

          // The final vc.f_2 stage uses s7.e_2.d, not the s7.e_2.c that the merge used.
          function = s7.e_2.d;
          vc.f_2 filteredSession = new vc.f_2(withCallback, function);

          // Mode 2 sends ResultAdapter.b to its default branch, which returns this session for
          // every Boolean it receives.
          ResultAdapter resultAdapter = new ResultAdapter(session, 2);

          observable = new vc.n_2(filteredSession, resultAdapter);
        }

        return observable;
      }
      case 1: {
        a0_2 eventStore = (a0_2) this.source;
        Cursor cursor = (Cursor) o;
        t3.b_2 encoding = a0_2.f;
        Objects.requireNonNull(eventStore);

        int id;
        // For each row, column 0 (int id) and column 1 (string) go to eventStore.a with
        // MAX_RETRIES_REACHED; an empty cursor does nothing, and null is returned.
        while (cursor.moveToNext()) {
          id = cursor.getInt(0);
          String name = cursor.getString(1);

          a4.c_2.a_2 reason = a4.c_2.a_2.MAX_RETRIES_REACHED;
          eventStore.a(id, reason, name);
        }

        return null;
      }
    }
  }

  @Override
  public final Object f() {
    d4.c_2 producer = (d4.c_2) this.source;
    return producer.d();
  }

}
