/*
 * Holds two objects that each callback casts to its own pair of types. b() loads up to a limit of
 * events for one context from SQLite, fetches all their metadata in one IN query, and rebuilds
 * each event that has metadata with those name/value pairs added. d() serializes a click event and
 * hands the bytes to a sink, f() asks the uploader for a context's data, and g() forwards an
 * intent to a handler.
 */
package app.events;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.events.s;

import d4.a0_2;

import h9.o0_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Objects;
import java.util.Set;

public final class EventStoreCallback
    implements e4.b_2.a_2, a0_2.b_2, e6.f_2, e6.d_2 {

  /**
   * Which types these must be depends on the method called, so the constructor arguments must
   * match the callback being used.
   */
  public final Object target;
  public final Object value;

  public EventStoreCallback(final Object target, final Object value) {
    this.target = target;
    this.value = value;
  }

  @Override
  public final Object b(final Object o) {
    a0_2 eventStore = (a0_2) this.target;
    w3.q_2 context = (w3.q_2) this.value;
    SQLiteDatabase db = (SQLiteDatabase) o;

    t3.b_2 encoding = a0_2.f;
    Objects.requireNonNull(eventStore);

    ArrayList events = new ArrayList();
    // A null context id skips the event query, leaving the events list empty.
    Long contextId = eventStore.i(db, context);

    if (contextId != null) {
      // The row limit is eventStore.d.c() passed as a string, and rows are restricted to the
      // matching context_id.
      Cursor eventCursor = db.query("events", new String[]{"_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload", "code", "inline"}, "context_id = ?", new String[]{String.valueOf(contextId)}, (String) null, (String) null, (String) null, String.valueOf(eventStore.d.c()));
      // The collector receives the same events list; the later steps read its entries as d4.j_2
      // records.
      d4.u_2 collector = new d4.u_2(eventStore, events, context);
      a0_2.p(eventCursor, collector);
    }

    HashMap map = new HashMap();
    StringBuilder selection = (new StringBuilder()).append("event_id IN (");

    // Joins each record's b() with commas, so ids 4, 7 and 9 give "event_id IN (4,7,9)".
    for (int i = 0; i < events.size(); ++i) {
      selection.append(((d4.j_2) events.get(i)).b());
      if (i < events.size() - 1) {
        selection.append(',');
      }
    }

    selection.append(')');
    Cursor metadataCursor = db.query("event_metadata", new String[]{"event_id", "name", "value"}, selection.toString(), (String[]) null, (String) null, (String) null, (String) null);

    try {
      while (metadataCursor.moveToNext()) {
        long eventId = metadataCursor.getLong(0);
        // Metadata rows are grouped into one set per event id, and the set is created on the first
        // row for that id.
        Set metadata = (Set) map.get(eventId);
        if (metadata == null) {
          metadata = new HashSet();
          map.put(eventId, metadata);
        }

        metadata.add(new a0_2.c_2(metadataCursor.getString(1), metadataCursor.getString(2), null));
      }
    } finally {
      // The finally block closes the cursor even if reading a row throws.
      metadataCursor.close();
    }

    ListIterator iterator = events.listIterator();

    while (iterator.hasNext()) {
      d4.j_2 rec = (d4.j_2) iterator.next();
      // Records without metadata rows are left as they are.
      if (map.containsKey(rec.b())) {
        w3.m_2.a_2 builder = rec.a().j();

        a0_2.c_2 meta;
        // The loop body is empty; the update clause adds each name/value pair to the builder.
        for (Iterator metaIterator = ((Set) map.get(rec.b())).iterator(); metaIterator.hasNext(); builder.a(meta.a, meta.b)) {
          meta = (a0_2.c_2) metaIterator.next();
        }

        d4.b_2 persisted = new d4.b_2(
                rec.b(),
                rec.c(),
                builder.b()
        );

        // set() replaces the record in place, so the list keeps its order.
        iterator.set(persisted);
      }
    }

    return events;
  }

  @Override
  public final void d(final Object o) {
    o0_2 handler = (o0_2) this.target;
    l9.i_2 listener = (l9.i_2) this.value;

    String msg = (String) o;

    final o0_2.b_2 sink = handler.a;
    w8.j_2 eventType = w8.j_2.CLICK_EVENT_TYPE;
    aa.w_2.a_2 builder = handler.a(listener, msg);

    // k() is called before writing into builder.b, and ImpressionEventHandler.d repeats this
    // sequence with another event type.
    builder.k();
    w8.a_2.w((w8.a_2) builder.b, eventType);

    byte[] data = ((w8.a_2) builder.i()).toByteArray();

    ((u3.c_2) sink).a(data);
  }

  @Override
  public final Object f() {
    s uploader = (s) this.target;
    w3.q_2 context = (w3.q_2) this.value;

    return uploader.c.I(context);
  }

  @Override
  public final void g(final e6.i_2 instance) {
    s9.h_2 handler = (s9.h_2) this.target;
    Intent intent = (Intent) this.value;

    int code = s9.h_2.f;
    handler.a(intent);
  }
}
