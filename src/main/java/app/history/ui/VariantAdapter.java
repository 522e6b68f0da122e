/*
 * RecyclerView adapter listing the sources behind historical variant rows. sourceParts splits each
 * row's pipe-separated source string into title, author, URL and type, falling back to the note
 * for the URL and to keyword guesses for the type. bindSource then fills the title, the type chip,
 * the URL line and a summary of confidence and range. The info button, the row itself and the
 * open-link button each get a listener that holds this adapter, and setItems replaces the whole
 * list and redraws every row.
 */
package app.history.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.raldetra.unitraflow.R;
import com.raldetra.unitraflow.history.HistoricalVariant;
import app.ui.handlers.ActionClickListener;
import holders.SourceLine;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public final class VariantAdapter extends RecyclerView.Adapter {
  public final ArrayList items = new ArrayList();

  public SourcesActivityHolder onInfoClick;
  public SourcesActivityHolder onRowClick;
  public SourcesActivityHolder onOpenClick;

  @Override
  public final int getItemCount() {

    return items.size();
  }

  @Override
  public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

    final VariantViewHolder h = (VariantViewHolder) holder;
    final VariantRow row = (VariantRow) items.get(position);
    // Parsing runs again on every bind, and nothing is cached between binds.
    bindSource(h, row, sourceParts(row));
  }

  /**
   * Title, author, url and type of the row's source: the type after the third pipe, else guessed
   * from the url (the note when the source has none) and the title. The library's source-type
   * filter reads its type here too.
   */
  public static String[] sourceParts(final VariantRow row) {
    // row.source is never null, because VariantRow turns a null source into an empty string.
    final String raw = row.source;

      String title = "";
      String author = "";
      String url = null;
      String type = "";

      // Source format: title|author|url|type
      String[] parts = raw.split("\\|");
      // With no pipe, the whole trimmed string is the title, e.g. "Old Measures" gives that title
      // with an empty author, a null URL and an empty type.
      if (parts.length == 1) {
        title = raw.trim();
      } else {
        // split drops trailing empty fields, so "Book|Author||" yields only two parts, and a
        // source made only of pipes yields none, which leaves the title empty.
        if (parts.length > 0)
          title = parts[0].trim();
        if (parts.length > 1)
          author = parts[1].trim();
        if (parts.length > 2) {
          url = parts[2].trim();
          if (!url.startsWith("http://") && !url.startsWith("https://"))
            url = null;
        }
        if (parts.length > 3)
          type = parts[3].trim();
      }

      // When the source has no usable URL, a non-blank note is used as the URL instead, trimmed
      // and without the prefix check applied above.
      if ((url == null || url.trim().isEmpty()) && row.note != null && !row.note.trim().isEmpty()) {
        url = row.note.trim();
      }

      // The type is guessed only when none was given and a URL exists; without a URL it stays
      // empty. The checks run in order and the first match wins, e.g. a wikipedia URL with a title
      // containing "archive" gives ENCYCLOPEDIA.
      if ((type == null || type.trim().isEmpty()) && url != null && !url.trim().isEmpty()) {
        // Locale.ROOT keeps the lowercasing independent of the device language, e.g. under a
        // Turkish locale "I" would lowercase to a dotless i and miss the matches.
        final String lUrl = url.toLowerCase(java.util.Locale.ROOT);
        final String lTitle = title == null ? "" : title.toLowerCase(java.util.Locale.ROOT);

        if (lUrl.contains("doi.org") || lUrl.contains("journals") || lUrl.contains("springer")
            || lUrl.contains("sciencedirect") || lUrl.contains("academia") || lUrl.contains("researchgate")) {
          type = "ACADEMIC";
        } else if (lUrl.contains("britannica") || lUrl.contains("wikipedia") || lUrl.contains("encyclopedia")
            || lTitle.contains("ansiklopedi")) {
          type = "ENCYCLOPEDIA";
        } else if (lUrl.contains("archive.org") || lUrl.contains("archives") || lTitle.contains("arşiv")
            || lTitle.contains("archive")) {
          type = "ARCHIVE";
        } else if (lUrl.contains("books.google") || lUrl.contains("google.com/books")
            || lTitle.contains("book") || lTitle.contains("kitap")) {
          type = "BOOK";
        } else if (lTitle.contains("genel") && lTitle.contains("referans")) {
          type = "GENERAL";
        } else {
          // OTHER is the fallback once a URL exists but no keyword matched.
          type = "OTHER";
        }
      }
    return new String[] {title, author, url, type};
  }

  private void bindSource(final VariantViewHolder h, final VariantRow row, final String[] parts) {
    String title = parts[0], author = parts[1], url = parts[2], type = parts[3];
    // An author or type of "-" or "unknown" (the latter in any case) is blanked, so it is left out
    // of both the chip and the note line.
    if (author.equals("-") || author.equalsIgnoreCase("unknown")) {
      author = "";
    }
    if (type.equals("-") || type.equalsIgnoreCase("unknown")) {
      type = "";
    }

      // The SourceLine carries title, author, URL and type to the info and link listeners, with
      // the title as first.
      final SourceLine binding = new SourceLine(title, author, url, type);

      // 1) Main Title (Book/Site Name)
      h.titleView.setText((String) binding.first);

      // 2) Type Chip (ACADEMIC, BOOK, etc.)
      final Chip typeChip = h.typeChip;
      // A blank type hides the chip, and its text is cleared so a recycled row does not show an
      // old type.
      if (!type.trim().isEmpty()) {
      typeChip.setVisibility(android.view.View.VISIBLE);
      typeChip.setText(type.trim());
      } else {
        typeChip.setVisibility(android.view.View.GONE);
      typeChip.setText("");
    }

      // 3) URL (Source View)
    final TextView sourceView = h.sourceView;
    if (url != null && !url.isEmpty()) {
      sourceView.setVisibility(android.view.View.VISIBLE);
      sourceView.setText(url);
    } else {
      // Clearing the text while hidden keeps a recycled holder from keeping the previous row's
      // URL.
      sourceView.setVisibility(android.view.View.GONE);
      sourceView.setText("");
    }

      // 4) Confidence / Details (Bottom Line)
    final android.view.View root = h.itemView;

    String confLabel;
    // The disputed flag overrides the confidence level, and a null confidence would fall back to
    // MEDIUM.
    if (row.disputed) {
      confLabel = root.getContext().getString(R.string.history_confidence_disputed);
    } else {
      final HistoricalVariant.Confidence cf = (row.confidence == null)
          ? HistoricalVariant.Confidence.MEDIUM : row.confidence;
      switch (cf) {
          case HIGH:
              confLabel = root.getContext().getString(R.string.history_confidence_high);
              break;
          case LOW:
              confLabel = root.getContext().getString(R.string.history_confidence_low);
              break;
          case DISPUTED:
              confLabel = root.getContext().getString(R.string.history_confidence_disputed);
              break;
          default:
              confLabel = root.getContext().getString(R.string.history_confidence_medium);
              break;
      }
    }

    final StringBuilder note = new StringBuilder(confLabel);

    // The range is added only for two or more values with both bounds set, e.g. count 3, min 1.5
    // and max 2.0 append a bullet, the range label and "1.5 – 2".
    if (row.count > 1 && row.minValue != null && row.maxValue != null) {
      note.append("  •  ").append(root.getContext().getString(R.string.history_range_label)).append(" ");
      // The pattern prints up to twelve decimals with no trailing zeros, so 2.0 prints as 2 and
      // 0.125 as 0.125, using the default locale's decimal symbols.
      java.text.DecimalFormat df = new java.text.DecimalFormat("0.############");
      df.setDecimalSeparatorAlwaysShown(false);
      note.append(df.format(row.minValue)).append(" – ").append(df.format(row.maxValue));
    }

    // Author and type follow, each after a bullet separator, e.g. author X and type BOOK append "
    // •  X  •  BOOK".
    if (!author.isEmpty() || !type.isEmpty()) {
      if (note.length() > 0)
        note.append("  •  ");
      if (!author.isEmpty()) {
        note.append(author);
        if (!type.isEmpty())
          note.append("  •  ");
      }
      if (!type.isEmpty())
        note.append(type);
    }
    h.noteView.setText(note.toString());

    // The info button gets SourceActionListener in mode 0 and the link button in mode 1, both with
    // the parsed SourceLine, while a tap on the whole row passes the VariantRow to
    // ActionClickListener.
    h.infoButton.setOnClickListener(new SourceActionListener(this, binding, 0));
    h.itemView.setOnClickListener(new ActionClickListener(this, 7, row));

    final android.view.View link = h.linkButton;
    // The link button shows only when there is a URL; otherwise its listener is removed so a
    // recycled row cannot open a stale link.
    if (url != null && !url.isEmpty()) {
      link.setVisibility(android.view.View.VISIBLE);
      link.setOnClickListener(new SourceActionListener(this, binding, 1));
    } else {
      link.setVisibility(android.view.View.GONE);
      link.setOnClickListener(null);
    }
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

    final android.view.View v = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_source, parent, false);
    // The views are found once here and stored on the holder, since VariantViewHolder's fields
    // start out null.
    VariantViewHolder h = new VariantViewHolder(v);
    h.titleView = (TextView) v.findViewById(R.id.textSourceTitle);
    h.typeChip = (Chip) v.findViewById(R.id.chipSourceType);
    h.sourceView = (TextView) v.findViewById(R.id.textSource);
    h.noteView = (TextView) v.findViewById(R.id.textNote);
    h.infoButton = (MaterialButton) v.findViewById(R.id.btnSourceInfo);
    h.linkButton = (MaterialButton) v.findViewById(R.id.btnOpenUrl);
    return h;
  }

  /**
   * A null list empties the adapter; otherwise its elements are copied into items, so later
   * changes to the passed list are not seen until setItems is called again.
   */
  public final void setItems(final List list) {

    items.clear();
    if (list != null) {
      items.addAll(list);
    }
    notifyDataSetChanged();
  }
}
