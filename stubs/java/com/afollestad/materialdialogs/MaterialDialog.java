// Stand-in for material-dialogs' MaterialDialog: a single-choice android.app.AlertDialog with one OK button.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

public class MaterialDialog {

    /** Button callback. */
    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    /** Single-choice callback; returning true keeps the choice and closes the dialog. */
    public interface ListCallbackSingleChoice {
        boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text);
    }

    private AlertDialog dialog;

    public void dismiss() {
        dialog.dismiss();
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence[] items;
        private SingleButtonCallback callback;
        private int selected = -1;
        private ListCallbackSingleChoice choiceCallback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        /** Items from a string-array resource. */
        public Builder items(int arrayRes) {
            this.items = context.getResources().getTextArray(arrayRes);
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder itemsCallbackSingleChoice(int selectedIndex, ListCallbackSingleChoice choiceCallback) {
            this.selected = selectedIndex;
            this.choiceCallback = choiceCallback;
            return this;
        }

        /** Builds and shows the dialog. */
        public MaterialDialog show() {
            final MaterialDialog result = new MaterialDialog();
            AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title);
            if (items != null) {
                builder.setSingleChoiceItems(items, selected, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        ListView list = result.dialog.getListView();
                        View itemView = list.getChildAt(which - list.getFirstVisiblePosition());
                        if (choiceCallback == null || choiceCallback.onSelection(result, itemView, which, items[which])) {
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
            // An OK button is always added, whatever the builder was given, whereas
            // material-dialogs shows a positive button only once positive text has been set.
            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    if (callback != null) callback.onClick(result, DialogAction.POSITIVE);
                }
            });
            result.dialog = builder.show();
            return result;
        }
    }
}
