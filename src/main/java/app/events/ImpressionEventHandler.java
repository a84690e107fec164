/*
 * Holds two objects that each callback casts as it needs. a() passes one provider to two handlers,
 * b() returns a copy of a counters message whose entry for a key has its impression count raised
 * by one, d() serializes an impression event to a sink, f() hands events to the uploader, and r()
 * removes a key from a store under its lock.
 */
package app.events;

import aa.j0_2;

import app.events.s;

import h9.c1_2;
import h9.o0_2;
import h9.y0_2;
import h9.z0_2;

import s9.a0_2;

import java.util.Objects;

public final class ImpressionEventHandler
    implements e4.b_2.a_2, m9.a_2.a_3, e6.f_2, oc.c_2, e6.a_2 {

  public final Object first;
  public final Object second;

  public ImpressionEventHandler(final Object first, final Object second) {
    this.first = first;
    this.second = second;
  }

  @Override
  public final void a(final m9.b_2 provider) {
    m9.a_2.a_3 firstHandler = (m9.a_2.a_3) this.first;
    m9.a_2.a_3 secondHandler = (m9.a_2.a_3) this.second;

    int staticValue = y7.v_2.c;

    // The first handler always runs before the second, and both get the same provider.
    firstHandler.a(provider);
    secondHandler.a(provider);
  }

  @Override
  public final Object b(final Object o) {
    z0_2 counters = (z0_2) this.first;
    l9.n_2 key = (l9.n_2) this.second;
    y0_2 existing = (y0_2) o;

    z0_2 defaults = c1_2.d;

    aa.w_2.a_2 entryBuilder = y0_2.C(existing);
    entryBuilder.k();

    y0_2.w((y0_2) entryBuilder.b);

    // The count is read from the incoming entry, so A() of 4 stores 5.
    long impressions = existing.A() + 1L;
    entryBuilder.k();
    y0_2.v((y0_2) entryBuilder.b, impressions);

    y0_2 updated = (y0_2) entryBuilder.i();
    // Builds from a copy of the counters so the updated entry can be put under the key's id.
    aa.w_2.a_2 countersBuilder = z0_2.y(counters);

    String id = key.b();
    // A null id throws before anything is written.
    Objects.requireNonNull(id);
    countersBuilder.k();

    ((j0_2) z0_2.v((z0_2) countersBuilder.b)).put(id, updated);
    return countersBuilder.i();
  }

  @Override
  public final void d(final Object o) {
    o0_2 handler = (o0_2) this.first;
    l9.i_2 listener = (l9.i_2) this.second;

    String msg = (String) o;

    final o0_2.b_2 sink = handler.a;
    // Differs from EventStoreCallback.d only in this event type.
    w8.j_2 eventType = w8.j_2.IMPRESSION_EVENT_TYPE;
    aa.w_2.a_2 builder = handler.a(listener, msg);

    builder.k();
    w8.a_2.w((w8.a_2) builder.b, eventType);

    byte[] data = ((w8.a_2) builder.i()).toByteArray();

    ((u3.c_2) sink).a(data);
  }

  @Override
  public final Object f() {
    s uploader = (s) this.first;
    Iterable events = (Iterable) this.second;

    uploader.c.h(events);

    return null;
  }

  @Override
  public final Object r(final e6.i_2 value) {
    a0_2 store = (a0_2) this.first;
    String key = (String) this.second;

    // The lock on the store serializes the removal with other code locking it; the given value is
    // returned unchanged.
    synchronized (store) {
      store.b.remove(key);
      return value;
    }
  }

}
