// Stand-in for material-dialogs' MaterialDialog: a single-choice android.app.AlertDialog with one OK button.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

public class f {

    /** Button callback. */
    public interface j {
        void onClick(f dialog, b which);
    }

    /** Single-choice callback; returning true keeps the choice and closes the dialog. */
    public interface g {
        boolean a(f dialog, View itemView, int which, CharSequence text);
    }

    private AlertDialog dialog;

    public void dismiss() {
        dialog.dismiss();
    }

    public static class a_2 {
        private final Context context;
        private CharSequence title;
        private CharSequence[] items;
        private j callback;
        private int selected = -1;
        private g choiceCallback;

        public a_2(Context context) {
            this.context = context;
        }

        public a_2 a(CharSequence title) {
            this.title = title;
            return this;
        }

        /** Items from a string-array resource. */
        public a_2 a(int arrayRes) {
            this.items = context.getResources().getTextArray(arrayRes);
            return this;
        }

        public a_2 a(j callback) {
            this.callback = callback;
            return this;
        }

        public a_2 a(int selectedIndex, g choiceCallback) {
            this.selected = selectedIndex;
            this.choiceCallback = choiceCallback;
            return this;
        }

        /** Builds and shows the dialog. */
        public f c() {
            final f result = new f();
            AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title);
            if (items != null) {
                builder.setSingleChoiceItems(items, selected, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        ListView list = result.dialog.getListView();
                        View itemView = list.getChildAt(which - list.getFirstVisiblePosition());
                        if (choiceCallback == null || choiceCallback.a(result, itemView, which, items[which])) {
                            selected = which;
                            result.dismiss();
                        } else if (selected >= 0) {
                            list.setItemChecked(selected, true);
                        } else {
                            list.clearChoices();
                        }
                    }
                });
            }
            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    if (callback != null) callback.onClick(result, b.POSITIVE);
                }
            });
            result.dialog = builder.show();
            return result;
        }
    }
}
