/*
 * Holder that looks up the note row's title, body and copy button once, when the row view is
 * created, so binding a row reuses these views instead of searching the view tree again.
 */
package app.history.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.raldetra.unitraflow.R;
import androidx.recyclerview.widget.RecyclerView;

public final class NoteViewHolder extends RecyclerView.ViewHolder {

  public final TextView titleView;
  public final TextView bodyView;
  public final ImageButton copyButton;

    public NoteViewHolder(final View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.noteTitle);
        bodyView = (TextView) itemView.findViewById(R.id.noteBody);
        copyButton = (ImageButton) itemView.findViewById(R.id.btnCopyNote);
    }
}
