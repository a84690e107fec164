/*
 * Adapts several callback interfaces by casting its source according to a mode. b() in mode 1
 * marks each cursor row with the too-old reason, and in other modes returns the session it holds.
 * e() in mode 0 resets a holder's stream to empty after an error, and in other modes starts a
 * fetch chain for a request. k() forwards an exception to an emitter, and f() delegates to a
 * producer.
 */
package app.events;

import android.database.Cursor;

import d4.a0_2;

import h9.b0_2;
import h9.j0_2;
import h9.l0_2;

import java.util.Objects;

public final class ResultAdapter
    implements e4.b_2.a_2, a0_2.b_2, oc.c_2, e6.e_2, oc.b_2 {

  public final int mode;
  public final Object source;

  public ResultAdapter(final Object source, final int mode) {
    this.mode = mode;
    this.source = source;
  }

  @Override
  public final Object b(final Object o) {
    // AnalyticsListenerRegistrar builds this with mode 2, which reaches the default branch.
    switch (mode) {
      case 1: {
        a0_2 eventStore = (a0_2) source;
        Cursor cursor = (Cursor) o;
        t3.b_2 encoding = a0_2.f;
        Objects.requireNonNull(eventStore);

        int id;
        // Each row's id and string go to eventStore.a with MESSAGE_TOO_OLD, and null is returned
        // once the cursor is used up.
        while(cursor.moveToNext()) {
          id = cursor.getInt(0);
          String payload = cursor.getString(1);

          a4.c_2.a_2 reason = a4.c_2.a_2.MESSAGE_TOO_OLD;
          eventStore.a(id, reason, payload);
        }

        return null;
      }
      default: {
        y9.c_2 sessionData = (y9.c_2) source;
        Boolean flag = (Boolean) o;
        // The flag is not checked, so every value maps back to the stored session.
        return sessionData;
      }
    }
  }

  @Override
  public final void e(final Object o) {
    switch (mode) {
      case 0: {
        b0_2 holder = (b0_2) source;
        Throwable error = (Throwable) o;
        Objects.requireNonNull(holder);

        // After an error, holder.b is replaced by the empty stream from jc.h_2.f().
        jc.h_2 empty = jc.h_2.f();
        holder.b = empty;

        return;
      }
      default: {
        l0_2 repository = (l0_2) source;
        z9.e_2 request = (z9.e_2) o;

        final h9.h_2 fetch = repository.c;

        // Starts from fetch.a.b(request), chains h9.g and g8.a_2.b, then ends with j0_2.b.
        jc.a_2 flow = fetch.a.b(request)
                .d(new h9.g(fetch, request))
                .d(g8.a_2.b)
                .e(j0_2.b);

        d4.k_2 errorHandler = d4.k_2.d;
        tc.g completable = new tc.g(flow, errorHandler);

        // A new sc.e_2 is passed to b() on every call.
        completable.b(new sc.e_2());

        return;
      }
    }
  }

  @Override
  public final void k(final Exception exception) {
    vc.c_2.a_2 emitter = (vc.c_2.a_2) (jc.i_2) this.source;
    // The exception reaches the emitter through b() before a() is called.
    emitter.b(exception);
    emitter.a();
  }

  @Override
  public final Object f() {
    d4.d_2 producer = (d4.d_2) this.source;

    return producer.g();
  }
}
