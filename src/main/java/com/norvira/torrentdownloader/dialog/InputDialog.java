/*
 * Builds an AlertDialog from the title, message, layout and button texts stored in its arguments.
 * Each button is added only when its text is non-null. Clicks hand the inflated custom view, or
 * null, to a ButtonClickListener, and showing the dialog hands it to a DialogCreatedListener. Each
 * click or show looks the listener up again.
 */
package com.norvira.torrentdownloader.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * An AlertDialog with an optional custom layout and up to three buttons. Once shown it reports
 * itself to its DialogCreatedListener; button clicks go to its ButtonClickListener. The listener
 * is the object given to newInstance, or else the host activity.
 */
public class InputDialog extends DialogFragment {
    public interface DialogCreatedListener {
        void onDialogShown(AlertDialog dialog);
    }

    public interface ButtonClickListener {
        void onPositiveClicked(@Nullable View view);

        void onNegativeClicked(@Nullable View view);

        void onNeutralClicked(@Nullable View view);
    }

    /**
     * Not stored in the arguments, so it is null after the fragment is recreated. listener() then
     * falls back to the host activity.
     */
    private Object listener;

    public static InputDialog newInstance(String title, String message, int layoutId, String positiveText,
                                          String negativeText, String neutralText, Object listener) {
        InputDialog dialog = new InputDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        args.putInt("layout_id", layoutId);
        args.putString("positive_text", positiveText);
        args.putString("negative_text", negativeText);
        args.putString("neutral_text", neutralText);
        dialog.setArguments(args);
        dialog.listener = listener;
        return dialog;
    }

    private Object listener() {
        return listener != null ? listener : getActivity();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity())
                .setTitle(args.getString("title"))
                .setMessage(args.getString("message"));
        View view = null;
        // getInt returns 0 when the key is absent, so 0 means no custom layout.
        if (args.getInt("layout_id") != 0) {
            // The view is inflated with no parent, because the dialog attaches it through setView.
            view = getLayoutInflater().inflate(args.getInt("layout_id"), null);
            builder.setView(view);
        }
        // A final copy lets the click lambdas capture the view.
        final View content = view;
        if (args.getString("positive_text") != null) {
            builder.setPositiveButton(args.getString("positive_text"), (d, w) -> {
                // The listener is checked at click time. If it does not implement
                // ButtonClickListener, the click only closes the dialog.
                if (listener() instanceof ButtonClickListener) ((ButtonClickListener) listener()).onPositiveClicked(content);
            });
        }
        if (args.getString("negative_text") != null) {
            builder.setNegativeButton(args.getString("negative_text"), (d, w) -> {
                if (listener() instanceof ButtonClickListener) ((ButtonClickListener) listener()).onNegativeClicked(content);
            });
        }
        if (args.getString("neutral_text") != null) {
            builder.setNeutralButton(args.getString("neutral_text"), (d, w) -> {
                if (listener() instanceof ButtonClickListener) ((ButtonClickListener) listener()).onNeutralClicked(content);
            });
        }
        final AlertDialog dialog = builder.create();
        // The dialog is reported after it is shown, when its buttons and views exist.
        dialog.setOnShowListener(d -> {
            if (listener() instanceof DialogCreatedListener) {
                ((DialogCreatedListener) listener()).onDialogShown(dialog);
            }
        });
        return dialog;
    }
}
