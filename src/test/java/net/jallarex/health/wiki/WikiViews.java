package net.jallarex.health.wiki;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Finding what the wiki screens show: a text, a view of a type, the row of a list that holds a text. */
public final class WikiViews {
    private WikiViews() {
    }

    /** The TextView under root showing exactly this text, or null. */
    public static TextView text(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = text(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first view of this type under root (root itself excluded), or null. */
    public static <T extends View> T first(View root, Class<T> type) {
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View child = ((ViewGroup) root).getChildAt(i);
            if (type.isInstance(child)) {
                return type.cast(child);
            }
            T found = first(child, type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Lays a list (RecyclerView, ListView, ...) out tall enough to show every row. */
    public static void layout(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
    }

    /** The row of a list holding this text. */
    public static View row(ViewGroup list, String text) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row showing " + text);
    }

    /** The texts of a list's rows: for each row, the text of its view with this id. */
    public static java.util.List<String> texts(ViewGroup list, int id) {
        layout(list);
        java.util.List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(id);
            if (v instanceof TextView) {
                out.add(((TextView) v).getText().toString());
            }
        }
        return out;
    }
}
