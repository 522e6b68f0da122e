/*
 * RecyclerView adapter that shows a list of NoteEntry items, each with a title, a body plus an
 * optional suffix, and a copy button. The constructor copies the given list, and no method here
 * changes it afterwards. Each bind also builds the copy text for that row.
 */
package app.history.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.raldetra.unitraflow.R;
import listeners.ButtonClickListener;
import androidx.recyclerview.widget.RecyclerView;
import text.TextFormat;

import java.util.ArrayList;

public final class NoteAdapter extends RecyclerView.Adapter {
  public final ArrayList items = new ArrayList();

  public NoteAdapter(final ArrayList notes) {
    // Entries are copied into items, so later changes to the caller's list are not seen by the
    // adapter.
    items.addAll(notes);
    setHasStableIds(true);
  }

  @Override
  public final int getItemCount() {

    return items.size();
  }

  @Override
  public final long getItemId(final int position) {

    // Stable IDs are the title's hashCode, so each title is expected to appear only once in the
    // list.
    return ((NoteEntry) items.get(position)).title.hashCode();
  }

  @Override
  public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

    final NoteViewHolder h = (NoteViewHolder) holder;
    final NoteEntry entry = (NoteEntry) items.get(position);

    h.titleView.setText(entry.title);
    String body = entry.body;

    // A null, empty or blank suffix is left off; otherwise it follows the body after one space,
    // e.g. body "12 in" and suffix "(approx.)" give "12 in (approx.)".
    if (entry.suffix != null && !entry.suffix.trim().isEmpty()) {
      body = body + " " + entry.suffix;
    }

    h.bodyView.setText(body);

    // The copy text joins the title, ": " and the body as displayed, suffix included, so it
    // matches what the row shows.
    final String copyText = TextFormat.join(new StringBuilder(), entry.title, ": ", body);
    final ButtonClickListener copyListener = new ButtonClickListener(10, copyText);
    h.copyButton.setOnClickListener(copyListener);
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

    final android.view.View v = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_concept_note, parent, false);
    return new NoteViewHolder(v);
  }
}
