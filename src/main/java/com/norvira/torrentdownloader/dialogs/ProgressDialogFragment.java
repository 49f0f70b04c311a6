/*
 * Builds a ProgressDialog from values stored in its arguments when the fragment creates its
 * dialog. The arguments are set by newInstance, so the dialog can be rebuilt with the same values.
 */
package com.norvira.torrentdownloader.dialogs;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * A progress dialog with a title, a message and a progress value, indeterminate or not.
 */
public class ProgressDialogFragment extends DialogFragment {
    /**
     * titleResId is a string resource id. It is stored as an int and resolved when the dialog is
     * built.
     */
    public static ProgressDialogFragment newInstance(int titleResId, String message, int progress,
                                                     boolean indeterminate, boolean cancelable) {
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        Bundle args = new Bundle();
        args.putInt("title", titleResId);
        args.putString("message", message);
        args.putInt("progress", progress);
        args.putBoolean("indeterminate", indeterminate);
        fragment.setArguments(args);
        // Cancelability is set on the fragment itself and not put in the arguments.
        fragment.setCancelable(cancelable);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        ProgressDialog dialog = new ProgressDialog(requireActivity());
        dialog.setTitle(args.getInt("title"));
        dialog.setMessage(args.getString("message"));
        dialog.setIndeterminate(args.getBoolean("indeterminate"));
        dialog.setProgress(args.getInt("progress"));
        return dialog;
    }
}
